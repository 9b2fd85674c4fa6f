/*
 * Mutable holder of six values, set through the six-argument constructor or individual setters and
 * returned unchanged by the getters.
 */
package entity;

public class Pago {
    int id_pago;
    int fk_factura;
    int fk_mediopago;
    /**
     * Any double is accepted, including zero and negatives; no check against other data is made
     * here.
     */
    double monto;
    String fecha;
    /**
     * Int status with no restricted range; the class attaches no meaning to any value.
     */
    int estado;
    /**
     * All fields start at 0, 0.0 or null.
     */
    public Pago() {}
    public Pago(
        int id_pago, int fk_factura, int fk_mediopago, double monto, String fecha, int estado
    ) {
        this.id_pago=id_pago;
        this.fk_factura=fk_factura;
        this.fk_mediopago=fk_mediopago;
        this.monto=monto;
        this.fecha=fecha;
        this.estado=estado;
    }
    public int getid_pago() {
       return this.id_pago;
    }
    public void setid_pago(int id_pago) {
       this.id_pago=id_pago;
    }
    public int getfk_factura() {
       return this.fk_factura;
    }
    public void setfk_factura(int fk_factura) {
       this.fk_factura=fk_factura;
    }
    public int getfk_mediopago() {
       return this.fk_mediopago;
    }
    public void setfk_mediopago(int fk_mediopago) {
       this.fk_mediopago=fk_mediopago;
    }
    public double getmonto() {
       return this.monto;
    }
    public void setmonto(double monto) {
       this.monto=monto;
    }
    public String getfecha() {
       return this.fecha;
    }
    public void setfecha(String fecha) {
       this.fecha=fecha;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
