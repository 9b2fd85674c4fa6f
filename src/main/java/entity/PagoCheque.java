/*
 * Mutable holder of eight values, three of them Strings and one a double, filled by the
 * eight-argument constructor or per-field setters; getters hand the values back unchanged and no
 * method checks or combines them.
 */
package entity;

public class PagoCheque {
    int id_pagocheque;
    int fk_factura;
    int fk_banco;
    /**
     * nro_cheque is a String, so leading zeros and non-digit characters are kept as typed, and
     * uniqueness is not enforced.
     */
    String nro_cheque;
    String librador;
    /**
     * No sign or range check on monto.
     */
    double monto;
    /**
     * Date kept as an unparsed String.
     */
    String fecha;
    int estado;
    /**
     * nro_cheque, librador and fecha are null until set.
     */
    public PagoCheque() {}
    public PagoCheque(
        int id_pagocheque, int fk_factura, int fk_banco, String nro_cheque, String librador, double monto, String fecha, int estado
    ) {
        this.id_pagocheque=id_pagocheque;
        this.fk_factura=fk_factura;
        this.fk_banco=fk_banco;
        this.nro_cheque=nro_cheque;
        this.librador=librador;
        this.monto=monto;
        this.fecha=fecha;
        this.estado=estado;
    }
    public int getid_pagocheque() {
       return this.id_pagocheque;
    }
    public void setid_pagocheque(int id_pagocheque) {
       this.id_pagocheque=id_pagocheque;
    }
    public int getfk_factura() {
       return this.fk_factura;
    }
    public void setfk_factura(int fk_factura) {
       this.fk_factura=fk_factura;
    }
    public int getfk_banco() {
       return this.fk_banco;
    }
    public void setfk_banco(int fk_banco) {
       this.fk_banco=fk_banco;
    }
    public String getnro_cheque() {
       return this.nro_cheque;
    }
    public void setnro_cheque(String nro_cheque) {
       this.nro_cheque=nro_cheque;
    }
    public String getlibrador() {
       return this.librador;
    }
    public void setlibrador(String librador) {
       this.librador=librador;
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
