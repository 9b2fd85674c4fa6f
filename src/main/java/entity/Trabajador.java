/*
 * Holds one person record: names, identity and contact Strings, an integer commission, three fk_
 * ids, a registration-date String, a counter nro, a status and a gcm_id String. It is filled
 * either by the fifteen-argument constructor or by setters after the empty one, and the getters
 * return the fields unchanged. It implements Serializable, and every field is an int or a String,
 * so instances can be written to Java object streams.
 */
package entity;

import java.io.Serializable;

public class Trabajador implements Serializable{
	 int id_trabajador;
     /**
      * nombres, apellidos and nombre are stored independently. Nothing derives nombre from the
      * other two, and nothing keeps them in step when one setter is called.
      */
     String nombres;
     String apellidos;
     String nombre;
     String ci;
     String telefono;
     String correo;
     /**
      * comision is an int, so a fractional commission cannot be held.
      */
     int comision;
     
	 int fk_area;
     int fk_sede;
     int fk_cargo;
     String fecha_registro;
     int nro;
 
     int estado;
     
     String gcm_id;
     
    
/**
 * Arguments are assigned in field declaration order, purely by position. Adjacent Strings such as
 * nombres and apellidos can therefore be swapped without a compile error.
 */
public Trabajador(int id_trabajador, String nombres, String apellidos, String nombre, String ci, String telefono, String correo, int comision, int fk_area, int fk_sede, int fk_cargo, String fecha_registro, int nro, int estado, String gcm_id) {
	super();
	this.id_trabajador = id_trabajador;
	this.nombres = nombres;
	this.apellidos = apellidos;
	this.nombre = nombre;
	this.ci = ci;
	this.telefono = telefono;
	this.correo = correo;
	this.comision = comision;
	this.fk_area = fk_area;
	this.fk_sede = fk_sede;
	this.fk_cargo = fk_cargo;
	this.fecha_registro = fecha_registro;
	this.nro = nro;
	this.estado = estado;
	this.gcm_id = gcm_id;
}
/**
 * Leaves all ints at 0 and all Strings, including gcm_id, at null.
 */
public Trabajador(){
    
}
public int getComision() {
	return comision;
}
public void setComision(int comision) {
	this.comision = comision;
}
public String getGcm_id() {
	return gcm_id;
}

public void setGcm_id(String gcm_id) {
	this.gcm_id = gcm_id;
}

public int getid_trabajador(){
    return this.id_trabajador;
}

public void setid_trabajador(int id_trabajador){
    this.id_trabajador=id_trabajador;
}

public String getnombres(){
    return this.nombres;
}

public void setnombres(String nombres){
    this.nombres=nombres;
}

public String getapellidos(){
    return this.apellidos;
}

public void setapellidos(String apellidos){
    this.apellidos=apellidos;
}

public String getnombre(){
    return this.nombre;
}

public void setnombre(String nombre){
    this.nombre=nombre;
}

public String getci(){
    return this.ci;
}

public void setci(String ci){
    this.ci=ci;
}

public String gettelefono(){
    return this.telefono;
}

public void settelefono(String telefono){
    this.telefono=telefono;
}

public String getcorreo(){
    return this.correo;
}

public void setcorreo(String correo){
    this.correo=correo;
}

public int getfk_area(){
    return this.fk_area;
}

public void setfk_area(int fk_area){
    this.fk_area=fk_area;
}

public int getfk_sede(){
    return this.fk_sede;
}

public void setfk_sede(int fk_sede){
    this.fk_sede=fk_sede;
}

public int getfk_cargo(){
    return this.fk_cargo;
}

public void setfk_cargo(int fk_cargo){
    this.fk_cargo=fk_cargo;
}

public String getfecha_registro(){
    return this.fecha_registro;
}

public void setfecha_registro(String fecha_registro){
    this.fecha_registro=fecha_registro;
}

public int getnro(){
    return this.nro;
}

public void setnro(int nro){
    this.nro=nro;
}

public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}
