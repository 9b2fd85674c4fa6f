/*
 * Mutable holder for eight values of mixed types (ints, Strings and one double), filled by the
 * eight-argument constructor or by per-field setters and read back through matching getters with
 * no checks or conversion.
 */
package entity;

public class Gasto {
    int id_gasto;
    /**
     * The date is kept as a String exactly as passed in; no format is parsed or enforced, so any
     * text, an empty string or null is accepted.
     */
    String fecha_emision;
    String nro_factura;
    int fk_trabajador;
    String detalle;
    int fk_tipogasto;
    /**
     * Any double is accepted, including zero, negatives, NaN and infinity; no range check is made
     * on monto.
     */
    double monto;
    int estado;
    /**
     * With this constructor monto starts at 0.0, the ints at 0 and the Strings at null.
     */
    public Gasto() {}
    public Gasto(
        int id_gasto, String fecha_emision, String nro_factura, int fk_trabajador, String detalle, int fk_tipogasto, double monto, int estado
    ) {
        this.id_gasto=id_gasto;
        this.fecha_emision=fecha_emision;
        this.nro_factura=nro_factura;
        this.fk_trabajador=fk_trabajador;
        this.detalle=detalle;
        this.fk_tipogasto=fk_tipogasto;
        this.monto=monto;
        this.estado=estado;
    }
    public int getid_gasto() {
       return this.id_gasto;
    }
    public void setid_gasto(int id_gasto) {
       this.id_gasto=id_gasto;
    }
    public String getfecha_emision() {
       return this.fecha_emision;
    }
    public void setfecha_emision(String fecha_emision) {
       this.fecha_emision=fecha_emision;
    }
    public String getnro_factura() {
       return this.nro_factura;
    }
    public void setnro_factura(String nro_factura) {
       this.nro_factura=nro_factura;
    }
    public int getfk_trabajador() {
       return this.fk_trabajador;
    }
    public void setfk_trabajador(int fk_trabajador) {
       this.fk_trabajador=fk_trabajador;
    }
    public String getdetalle() {
       return this.detalle;
    }
    public void setdetalle(String detalle) {
       this.detalle=detalle;
    }
    public int getfk_tipogasto() {
       return this.fk_tipogasto;
    }
    public void setfk_tipogasto(int fk_tipogasto) {
       this.fk_tipogasto=fk_tipogasto;
    }
    public double getmonto() {
       return this.monto;
    }
    public void setmonto(double monto) {
       this.monto=monto;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
