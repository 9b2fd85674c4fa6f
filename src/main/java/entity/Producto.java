/*
 * Holds one product's values as plain fields in memory, with no logic beyond storing and returning
 * them. A caller either builds an empty instance and fills it through setters, or fills it at once
 * through the nineteen-argument constructor, and getters then read the fields back. Implementing
 * Serializable lets an instance pass through Java object streams, and every field here is a
 * primitive or a String.
 */
package entity;

import java.io.Serializable;

public class Producto implements Serializable{
	/**
	 * Fields carry no access modifier, so other classes in package entity can read and write them
	 * directly, without going through the setters.
	 */
	int id_producto;
    String grupo;
    String linea;
    String familia;
    String nombre;
    String codigo_barras;
    /**
     * Prices are doubles, so a value such as 0.1 is held as the nearest binary fraction, and sums
     * may differ slightly from decimal arithmetic.
     */
    double precio_compra;
    double precio_venta;
    double iva;
    int fk_categoria;
    String url_imagen;
    /**
     * The registration date is a plain String that is never parsed or checked, so any text is
     * accepted.
     */
    String fecha_registro;
    double pallet;
    double volumen;
    double cajas;
    String archivo;
    int cantidad;
    int porcentaje;
    int estado;
/**
 * Leaves every number at 0 and every String at null until the setters run.
 */
public Producto(){
    
}
/**
 * Assigns arguments to fields by position only. Many neighbouring parameters share a type, so
 * swapping two of them, such as precio_compra and precio_venta, still compiles without error.
 */
public Producto(int id_producto, String grupo, String linea, String familia, String nombre, String codigo_barras, double precio_compra, double precio_venta, double iva, int fk_categoria, String url_imagen, String fecha_registro, double pallet, double volumen, double cajas, String archivo, int cantidad, int porcentaje, int estado	){
    this.id_producto=id_producto; 
	this.grupo=grupo;
    this.linea=linea;
    this.familia=familia;
    this.nombre=nombre;
    this.codigo_barras=codigo_barras;
    this.precio_compra=precio_compra;
    this.precio_venta=precio_venta;
    this.iva=iva;
    this.fk_categoria=fk_categoria;
    this.url_imagen=url_imagen;
    this.fecha_registro=fecha_registro;
    this.pallet=pallet;
    this.volumen=volumen;
    this.cajas=cajas;
    this.archivo=archivo;
    this.cantidad=cantidad;
    this.porcentaje=porcentaje;
    this.estado=estado;
}
/**
 * Accessor names mix capitalised and lower-case forms. Under JavaBeans decapitalisation,
 * getPrecio_venta and getnombre still yield the property names precio_venta and nombre.
 */
public double getPrecio_venta() {
	return precio_venta;
}
public void setPrecio_venta(double precio_venta) {
	this.precio_venta = precio_venta;
}
public String getGrupo() {
	return grupo;
}
public void setGrupo(String grupo) {
	this.grupo = grupo;
}
public String getLinea() {
	return linea;
}
public void setLinea(String linea) {
	this.linea = linea;
}
public String getFamilia() {
	return familia;
}
public void setFamilia(String familia) {
	this.familia = familia;
}
public int getCantidad() {
	return cantidad;
}
public void setCantidad(int cantidad) {
	this.cantidad = cantidad;
}
public int getPorcentaje() {
	return porcentaje;
}
public void setPorcentaje(int porcentaje) {
	this.porcentaje = porcentaje;
}
public double getPrecio_compra() {
	return precio_compra;
}
public void setPrecio_compra(double precio_compra) {
	this.precio_compra = precio_compra;
}
public double getCajas() {
	return cajas;
}
public void setCajas(double cajas) {
	this.cajas = cajas;
}
public String getArchivo() {
	return archivo;
}
public void setArchivo(String archivo) {
	this.archivo = archivo;
}
public int getid_producto(){
    return this.id_producto;
}

public void setid_producto(int id_producto){
    this.id_producto=id_producto;
}

public String getnombre(){
    return this.nombre;
}

public void setnombre(String nombre){
    this.nombre=nombre;
}
public String getcodigo_barras(){
    return this.codigo_barras;
}

public void setcodigo_barras(String codigo_barras){
    this.codigo_barras=codigo_barras;
}
public double getiva(){
    return this.iva;
}

public void setiva(double iva){
    this.iva=iva;
}

public int getfk_categoria(){
    return this.fk_categoria;
}

public void setfk_categoria(int fk_categoria){
    this.fk_categoria=fk_categoria;
}

public String geturl_imagen(){
    return this.url_imagen;
}

public void seturl_imagen(String url_imagen){
    this.url_imagen=url_imagen;
}

public String getfecha_registro(){
    return this.fecha_registro;
}

public void setfecha_registro(String fecha_registro){
    this.fecha_registro=fecha_registro;
}

public double getpallet(){
    return this.pallet;
}

public void setpallet(double pallet){
    this.pallet=pallet;
}

public double getvolumen(){
    return this.volumen;
}

public void setvolumen(double volumen){
    this.volumen=volumen;
}


public int getestado(){
    return this.estado;
}

public void setestado(int estado){
    this.estado=estado;
}

}
