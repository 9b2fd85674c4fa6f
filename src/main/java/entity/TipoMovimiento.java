/*
 * Holds one movement-type row with getters for the id and the name. An object made with the empty
 * constructor has id 0 and a null name.
 */
package entity;

/**
 * Plain holder for one TipoMovimiento row (id_tipomovimiento, nombre, estado).
 */
public class TipoMovimiento {
    int id_tipomovimiento;
    String nombre;
    int estado;

    public TipoMovimiento() {
    }

    public TipoMovimiento(int id_tipomovimiento, String nombre, int estado) {
        this.id_tipomovimiento = id_tipomovimiento;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_tipomovimiento() {
        return this.id_tipomovimiento;
    }

    public String getnombre() {
        return this.nombre;
    }
}
