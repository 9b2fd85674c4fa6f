/*
 * Mutable, Serializable holder for one factura header: number, cliente, payment type and medium
 * ids, discount percentage, subtotal, discount, IVA, total, issue and credit dates, pending amount
 * and an estado code. All amounts are stored exactly as supplied. The class never derives total,
 * descuento or monto_pendiente from one another, so callers must keep them consistent.
 */
package entity;

import java.io.Serializable;

/**
 * Serializable lets instances go through Java object serialization; every field is a primitive or
 * a String, all of which serialize.
 */
public class Factura implements Serializable {

    int id_factura;
    String nro_factura;
    int fk_cliente;
    int fk_tipopago;
    int fk_mediopago;
    /**
     * Independent of descuento: if a caller sets porcentaje_descuento but never calls
     * setdescuento, descuento stays at 0.
     */
    double porcentaje_descuento;
    double subtotal;
    double descuento;
    double iva;
    double total;
    String fecha;
    String fecha_credito;
    /**
     * Kept separately from total and not updated when any other amount changes.
     */
    double monto_pendiente;
    int estado;

    public Factura(){}

    /**
     * Fourteen positional parameters, with a run of adjacent doubles from porcentaje_descuento to
     * total and two adjacent date Strings, so misordered arguments compile and land in the wrong
     * fields.
     */
    public Factura(int id_factura,String nro_factura, int fk_cliente,int fk_tipopago,int fk_mediopago,double porcentaje_descuento,double subtotal,double descuento,double iva,double total,String fecha,String fecha_credito,double monto_pendiente,int estado )
    {
        this.id_factura=id_factura;
        this.nro_factura=nro_factura;
        this.fk_cliente= fk_cliente;
        this.fk_tipopago=fk_tipopago;
        this.fk_mediopago=fk_mediopago;
        this.porcentaje_descuento=porcentaje_descuento;

        this.subtotal=subtotal;
        this.descuento=descuento;
        this.iva=iva;

        this.total=total;
        this.fecha=fecha;
        this.fecha_credito=fecha_credito;
        this.monto_pendiente=monto_pendiente;

        this.estado=estado;
    }

    /**
     * Capitalised unlike the other accessors, so callers must use getFk_mediopago and
     * setFk_mediopago for this field.
     */
    public int getFk_mediopago() {
        return fk_mediopago;
    }

    public void setFk_mediopago(int fk_mediopago) {
        this.fk_mediopago = fk_mediopago;
    }

    public int getid_factura() {
        return id_factura;
    }

    public void setid_factura(int id_factura) {
        this.id_factura = id_factura;
    }

    public String getnro_factura() {
        return nro_factura;
    }

    public void setnro_factura(String nro_factura) {
        this.nro_factura = nro_factura;
    }

    public int getfk_cliente() {
        return fk_cliente;
    }

    public void setfk_cliente(int fk_cliente) {
        this.fk_cliente = fk_cliente;
    }

    public int getfk_tipopago() {
        return fk_tipopago;
    }

    public void setfk_tipopago(int fk_tipopago) {
        this.fk_tipopago = fk_tipopago;
    }

    public double getporcentaje_descuento() {
        return porcentaje_descuento;
    }

    public void setporcentaje_descuento(double porcentaje_descuento) {
        this.porcentaje_descuento = porcentaje_descuento;
    }

    public double getsubtotal() {
        return subtotal;
    }

    public void setsubtotal(double subtotal) {
        this.subtotal = subtotal;
    }

    public double getdescuento() {
        return descuento;
    }

    public void setdescuento(double descuento) {
        this.descuento = descuento;
    }

    public double getiva() {
        return iva;
    }

    public void setiva(double iva) {
        this.iva = iva;
    }

    public double gettotal() {
        return total;
    }

    public void settotal(double total) {
        this.total = total;
    }

    public String getfecha() {
        return fecha;
    }

    public void setfecha(String fecha) {
        this.fecha = fecha;
    }

    public String getfecha_credito() {
        return fecha_credito;
    }

    public void setfecha_credito(String fecha_credito) {
        this.fecha_credito = fecha_credito;
    }

    public double getmonto_pendiente() {
        return monto_pendiente;
    }

    public void setmonto_pendiente(double monto_pendiente) {
        this.monto_pendiente = monto_pendiente;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }
}
