/*
 * Holds an id, a name, an integer iva value and a status as plain mutable fields.
 */
package entity;

public class TipoGasto {
	int id_tipogasto;
    String nombre;
    /**
     * iva is an int here, while Producto stores its iva as a double, so this class cannot hold
     * fractional values.
     */
    int iva;
    int estado;
public TipoGasto(){
    
}
public TipoGasto(int id_tipogasto, String nombre, int iva, int estado) {
	super();
	this.id_tipogasto = id_tipogasto;
	this.nombre = nombre;
	this.iva = iva;
	this.estado = estado;
}
public int getid_tipogasto(){
    return this.id_tipogasto;
}

public void setid_tipogasto(int id_tipogasto){
    this.id_tipogasto=id_tipogasto;
}

public String getnombre(){
    return this.nombre;
}

public void setnombre(String nombre){
    this.nombre=nombre;
}
public int getiva(){
    return this.iva;
}

public void setiva(int iva){
    this.iva=iva;
}

public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}
