/*
 * Holds one numbered entry that pairs an fk_rutacorta id with an fk_ruta id, plus an integer
 * status, as plain mutable fields.
 */
package entity;

public class RutaCortaDetalle {

	int id_rutacortadetalle;
	/**
	 * posicion is stored exactly as given. Nothing here keeps positions unique or consecutive
	 * within one fk_rutacorta, so ordering the entries depends entirely on the code that reads
	 * them.
	 */
	int posicion;
    int fk_rutacorta;
    int fk_ruta;
    int estado;
public RutaCortaDetalle(){
    
}
public RutaCortaDetalle(int id_rutacortadetalle, int posicion,int fk_rutacorta,int fk_ruta,int estado) {
	super();
	this.id_rutacortadetalle = id_rutacortadetalle;
	this.posicion = posicion;
	this.fk_rutacorta = fk_rutacorta;
	this.fk_ruta = fk_ruta;
	this.estado = estado;
}
public int getid_rutacortadetalle(){
    return this.id_rutacortadetalle;
}

public void setid_rutacortadetalle(int id_rutacortadetalle){
    this.id_rutacortadetalle=id_rutacortadetalle;
}
public int getposicion(){
    return this.posicion;
}

public void setposicion(int posicion){
    this.posicion=posicion;
}
public int getfk_rutacorta(){
    return this.fk_rutacorta;
}

public void setfk_rutacorta(int fk_rutacorta){
    this.fk_rutacorta=fk_rutacorta;
}

public int getfk_ruta(){
    return this.fk_ruta;
}

public void setfk_ruta(int fk_ruta){
    this.fk_ruta=fk_ruta;
}

public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}
