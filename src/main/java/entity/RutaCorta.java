/*
 * Holds an id, a date kept as an unparsed String, and an integer status, each read and written
 * through its own getter and setter.
 */
package entity;

public class RutaCorta {

	int id_rutacorta;
    String fecha;
    int estado;
/**
 * Leaves fecha null and both ints at 0.
 */
public RutaCorta(){
    
}
public RutaCorta(int id_rutacorta, String fecha, int estado) {
	super();
	this.id_rutacorta = id_rutacorta;
	this.fecha = fecha;
	this.estado = estado;
}
public int getid_rutacorta(){
    return this.id_rutacorta;
}

public void setid_rutacorta(int id_rutacorta){
    this.id_rutacorta=id_rutacorta;
}
public String getfecha(){
    return this.fecha;
}

public void setfecha(String fecha){
    this.fecha=fecha;
}

public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}
}
