/*
 * Holds an id, an origin id and a destination id, a distance, a time and a status as plain fields.
 * Each field has a getter and a setter, and there is no further logic.
 */
package entity;

public class Ruta {
	int id_ruta;
    int fk_clienteorigen;
    int fk_clientedestino;
    /**
     * The code fixes no unit for distancia or tiempo. Nothing rejects negative values or an origin
     * equal to the destination.
     */
    double distancia;
    double tiempo;
    int estado;
public Ruta(){
    
}
public Ruta(int id_ruta, int fk_clienteorigen, int fk_clientedestino, double distancia,double tiempo,int estado) {
	// super() calls Object's no-argument constructor, which Java would run implicitly anyway.
	super();
	this.id_ruta = id_ruta;
	this.fk_clienteorigen = fk_clienteorigen;
	this.fk_clientedestino = fk_clientedestino;
	this.distancia = distancia;
	this.tiempo = tiempo;
	this.estado = estado;
}
public int getid_ruta(){
    return this.id_ruta;
}

public void setid_ruta(int id_ruta){
    this.id_ruta=id_ruta;
}
public int getfk_clienteorigen(){
    return this.fk_clienteorigen;
}

public void setfk_clienteorigen(int fk_clienteorigen){
    this.fk_clienteorigen=fk_clienteorigen;
}
public int getfk_clientedestino(){
    return this.fk_clientedestino;
}

public void setfk_clientedestino(int fk_clientedestino){
    this.fk_clientedestino=fk_clientedestino;
}
public double getdistancia(){
    return this.distancia;
}

public void setdistancia(double distancia){
    this.distancia=distancia;
}

public double gettiempo(){
    return this.tiempo;
}

public void settiempo(double tiempo){
    this.tiempo=tiempo;
}


public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}
