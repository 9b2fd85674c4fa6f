/*
 * Mutable record of nine values: an id, a document string, three int references, a double
 * cantidad, two date Strings and estado. The nine-argument constructor fills every field in
 * declaration order, and each getter and setter reads or replaces one field with no validation, so
 * any consistency between fields is left to callers.
 */
package entity;

public class MovimientoAlmacen {
    int id_movimientoalmacen;
    String nro_documento;
    int fk_producto;
    int fk_almacen;
    int fk_tipomovimiento;
    /**
     * cantidad is a double with no sign check, so fractional, zero and negative amounts are all
     * stored as passed.
     */
    double cantidad;
    /**
     * fecha and fecha_registro are two independent Strings; nothing ties them together or requires
     * one to precede the other.
     */
    String fecha;
    String fecha_registro;
    int estado;
    /**
     * Produces a record with every int at 0, cantidad at 0.0 and the three Strings null.
     */
    public MovimientoAlmacen() {}
    public MovimientoAlmacen(
        int id_movimientoalmacen, String nro_documento, int fk_producto, int fk_almacen, int fk_tipomovimiento, double cantidad, String fecha, String fecha_registro, int estado
    ) {
        this.id_movimientoalmacen=id_movimientoalmacen;
        this.nro_documento=nro_documento;
        this.fk_producto=fk_producto;
        this.fk_almacen=fk_almacen;
        this.fk_tipomovimiento=fk_tipomovimiento;
        this.cantidad=cantidad;
        this.fecha=fecha;
        this.fecha_registro=fecha_registro;
        this.estado=estado;
    }
    public int getid_movimientoalmacen() {
       return this.id_movimientoalmacen;
    }
    public void setid_movimientoalmacen(int id_movimientoalmacen) {
       this.id_movimientoalmacen=id_movimientoalmacen;
    }
    public String getnro_documento() {
       return this.nro_documento;
    }
    public void setnro_documento(String nro_documento) {
       this.nro_documento=nro_documento;
    }
    public int getfk_producto() {
       return this.fk_producto;
    }
    public void setfk_producto(int fk_producto) {
       this.fk_producto=fk_producto;
    }
    public int getfk_almacen() {
       return this.fk_almacen;
    }
    public void setfk_almacen(int fk_almacen) {
       this.fk_almacen=fk_almacen;
    }
    public int getfk_tipomovimiento() {
       return this.fk_tipomovimiento;
    }
    public void setfk_tipomovimiento(int fk_tipomovimiento) {
       this.fk_tipomovimiento=fk_tipomovimiento;
    }
    public double getcantidad() {
       return this.cantidad;
    }
    public void setcantidad(double cantidad) {
       this.cantidad=cantidad;
    }
    public String getfecha() {
       return this.fecha;
    }
    public void setfecha(String fecha) {
       this.fecha=fecha;
    }
    public String getfecha_registro() {
       return this.fecha_registro;
    }
    public void setfecha_registro(String fecha_registro) {
       this.fecha_registro=fecha_registro;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
