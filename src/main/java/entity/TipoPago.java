/*
 * Holds one payment type's id, name and estado. estado has no getter, so outside the entity
 * package it is only set through the constructor.
 */
package entity;

/**
 * Plain holder for one TipoPago row (id_tipopago, nombre, estado).
 */
public class TipoPago {
    int id_tipopago;
    String nombre;
    int estado;

    public TipoPago() {
    }

    public TipoPago(int id_tipopago, String nombre, int estado) {
        this.id_tipopago = id_tipopago;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_tipopago() {
        return this.id_tipopago;
    }

    public String getnombre() {
        return this.nombre;
    }
}
