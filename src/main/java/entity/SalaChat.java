/*
 * Holds a record's id, name, creation-date String, status and fk_sede id. It also holds two values
 * that are set separately: an unread count and a last message.
 */
package entity;

public class SalaChat {
	/**
	 * no_leidos and ultimo_mensaje are not among the constructor's parameters. They stay 0 and
	 * null until setNo_leidos and setUltimo_mensaje are called.
	 */
	int no_leidos;
	String ultimo_mensaje;
	int id_salachat;
    String nombre;
    String fecha_creacion;
    int estado;
    int fk_sede;
public SalaChat(){
    
}
/**
 * Takes the five remaining fields in the order id, name, creation date, status and fk_sede.
 */
public SalaChat(int id_salachat,String nombre,String fecha_creacion,int estado,int fk_sede) {
	super();
	this.id_salachat = id_salachat;
	this.nombre = nombre;
	this.fecha_creacion = fecha_creacion;
	this.estado = estado;
	this.fk_sede = fk_sede;
}

public String getUltimo_mensaje() {
	return ultimo_mensaje;
}
public void setUltimo_mensaje(String ultimo_mensaje) {
	this.ultimo_mensaje = ultimo_mensaje;
}
public int getNo_leidos() {
	return no_leidos;
}
public void setNo_leidos(int no_leidos) {
	this.no_leidos = no_leidos;
}
public int getid_salachat(){
    return this.id_salachat;
}

public void setid_salachat(int id_salachat){
    this.id_salachat=id_salachat;
}

public String getnombre(){
    return this.nombre;
}

public void setnombre(String nombre){
    this.nombre=nombre;
}
public String getfecha_creacion(){
    return this.fecha_creacion;
}

public void setfecha_creacion(String fecha_creacion){
    this.fecha_creacion=fecha_creacion;
}
public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

public int getfk_sede(){
    return this.fk_sede;
}

public void setfk_sede(int fk_sede){
    this.fk_sede=fk_sede;
}

}
