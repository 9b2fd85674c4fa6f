/*
 * Mutable holder recording the entrega of a factura: its own id, the factura id, a date kept as
 * text, and an estado code.
 */
package entity;

public class FacturaEntrega {

    int id_facturaentrega;
    int fk_factura;

    String fecha;
    int estado;

    public FacturaEntrega(){}

    /**
     * id_facturaentrega and fk_factura are adjacent ints, so argument order must follow this
     * signature; the empty constructor leaves both at 0 and fecha null.
     */
    public FacturaEntrega(int id_facturaentrega, int fk_factura,String fecha,int estado )
    {
        this.id_facturaentrega=id_facturaentrega;
        this.fk_factura= fk_factura;

        this.fecha=fecha;
        this.estado=estado;
    }

    public int getid_facturaentrega() {
        return id_facturaentrega;
    }

    public void setid_facturaentrega(int id_facturaentrega) {
        this.id_facturaentrega = id_facturaentrega;
    }

    public int getfk_factura() {
        return fk_factura;
    }

    public void setfk_factura(int fk_factura) {
        this.fk_factura = fk_factura;
    }

    public String getfecha() {
        return fecha;
    }

    public void setfecha(String fecha) {
        this.fecha = fecha;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }
}
