/*
 * Mutable, Serializable holder for one line of a factura: the parent factura id, the line's item
 * number, the product id, quantity, importe, descuento and an estado code. Amounts are stored as
 * supplied; the class neither multiplies cantidad by a price nor subtracts descuento from importe.
 */
package entity;

import java.io.Serializable;

public class FacturaDetalle implements Serializable  {

    int id_facturadetalle;
    int fk_factura;

    /**
     * Item number within the parent factura; the class enforces neither uniqueness nor ordering.
     */
    int nro_item;
    int fk_producto;

    /**
     * A double, so fractional quantities can be stored.
     */
    double cantidad;
    double importe;
    double descuento;
    int estado;

    public FacturaDetalle(){}

    /**
     * Four leading ints, then three doubles, all positional; swapping importe and descuento
     * compiles and goes unnoticed.
     */
    public FacturaDetalle(int id_facturadetalle, int fk_factura,int nro_item,int fk_producto, double cantidad,double importe,double descuento,int estado )
    {
        this.id_facturadetalle=id_facturadetalle;
        this.fk_factura=fk_factura;
        this.nro_item=nro_item;
        this.fk_producto= fk_producto;

        this.cantidad=cantidad;
        this.importe=importe;
        this.descuento=descuento;
        this.estado=estado;
    }

    public int getid_facturadetalle() {
        return id_facturadetalle;
    }

    public void setid_facturadetalle(int id_facturadetalle) {
        this.id_facturadetalle = id_facturadetalle;
    }

    public int getfk_factura() {
        return fk_factura;
    }

    public void setfk_factura(int fk_factura) {
        this.fk_factura = fk_factura;
    }

    public int getnro_item() {
        return nro_item;
    }

    public void setnro_item(int nro_item) {
        this.nro_item = nro_item;
    }

    public int getfk_producto() {
        return fk_producto;
    }

    public void setfk_producto(int fk_producto) {
        this.fk_producto = fk_producto;
    }

    public double getcantidad() {
        return cantidad;
    }

    public void setcantidad(double cantidad) {
        this.cantidad = cantidad;
    }

    public double getimporte() {
        return importe;
    }

    public void setimporte(double importe) {
        this.importe = importe;
    }

    public double getdescuento() {
        return descuento;
    }

    public void setdescuento(double descuento) {
        this.descuento = descuento;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }
}
