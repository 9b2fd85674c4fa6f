/*
 * Holds one record's identifier, worker id, operation-type id, issue and payment dates, document
 * number and integer status as plain fields. It is filled either by setters after the empty
 * constructor or all at once by the seven-argument constructor. Unlike Producto and Trabajador, it
 * does not implement Serializable.
 */
package entity;

public class Rendicion {
	int id_liquidacion;
    int fk_trabajador;
    /**
     * Both dates are plain Strings, stored without parsing or format checks.
     */
    String fecha_emision;
    int fk_tipooperacion;
    String fecha_pago;
    String nro_documento;
    int estado;
public Rendicion(){
    
}
/**
 * Parameters map to fields in declaration order. The empty constructor instead leaves the ints at
 * 0 and the Strings at null.
 */
public Rendicion(int id_liquidacion, int fk_trabajador, String fecha_emision,int fk_tipooperacion, String fecha_pago, String nro_documento, int estado	){
    this.id_liquidacion=id_liquidacion; 
	this.fk_trabajador=fk_trabajador;
    this.fecha_emision=fecha_emision;
    this.fk_tipooperacion=fk_tipooperacion;
    this.fecha_pago=fecha_pago;
    this.nro_documento=nro_documento;
    this.estado=estado;
}

public int getid_liquidacion(){
    return this.id_liquidacion;
}

public void setid_liquidacion(int id_liquidacion){
    this.id_liquidacion=id_liquidacion;
}
public int getfk_trabajador(){
    return this.fk_trabajador;
}

public void setfk_trabajador(int fk_trabajador){
    this.fk_trabajador=fk_trabajador;
}

public String getfecha_emision(){
    return this.fecha_emision;
}

public void setfecha_emision(String fecha_emision){
    this.fecha_emision=fecha_emision;
}
public int getfk_tipooperacion(){
    return this.fk_tipooperacion;
}

public void setfk_tipooperacion(int fk_tipooperacion){
    this.fk_tipooperacion=fk_tipooperacion;
}

public String getfecha_pago(){
    return this.fecha_pago;
}

public void setfecha_pago(String fecha_pago){
    this.fecha_pago=fecha_pago;
}
public String getnro_documento(){
    return this.nro_documento;
}

public void setnro_documento(String nro_documento){
    this.nro_documento=nro_documento;
}


public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}
