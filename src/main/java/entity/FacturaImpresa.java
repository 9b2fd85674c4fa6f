/*
 * Mutable holder for one printing of a factura: its id, the factura id, the print format and
 * printer type ids used, a date as text, and an estado code. Values pass through unchanged;
 * nothing here prints anything or checks the ids.
 */
package entity;

public class FacturaImpresa {

    int id_facturaimpresa;
    int fk_factura;
    int fk_formatoimpresion;

    int fk_tipoimpresora;
    /**
     * Stored as a String with no enforced format.
     */
    String fecha;

    int estado;

    public FacturaImpresa(){}

    /**
     * The first four parameters are all ints, so mixing up fk_formatoimpresion and
     * fk_tipoimpresora compiles and stores each id in the other field.
     */
    public FacturaImpresa(int id_facturaimpresa, int fk_factura, int fk_formatoimpresion, int fk_tipoimpresora, String fecha, int estado )
    {
        this.id_facturaimpresa=id_facturaimpresa;
        this.fk_factura= fk_factura;

        this.fk_formatoimpresion=fk_formatoimpresion;
        this.fk_tipoimpresora=fk_tipoimpresora;
        this.fecha=fecha;

        this.estado=estado;
    }

    public int getid_facturaimpresa() {
        return id_facturaimpresa;
    }

    public void setid_facturaimpresa(int id_facturaimpresa) {
        this.id_facturaimpresa = id_facturaimpresa;
    }

    public int getfk_factura() {
        return fk_factura;
    }

    public void setfk_factura(int fk_factura) {
        this.fk_factura = fk_factura;
    }

    public int getfk_formatoimpresion() {
        return fk_formatoimpresion;
    }

    public void setfk_formatoimpresion(int fk_formatoimpresion) {
        this.fk_formatoimpresion = fk_formatoimpresion;
    }

    public int getfk_tipoimpresora() {
        return fk_tipoimpresora;
    }

    public void setfk_tipoimpresora(int fk_tipoimpresora) {
        this.fk_tipoimpresora = fk_tipoimpresora;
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
