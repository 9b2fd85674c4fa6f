/*
 * Holds one payment-method row that screens pass through Intents. Its setters let callers change
 * the id and the name after construction, while estado is set only by the full constructor.
 */
package entity;

import java.io.Serializable;

/**
 * Payment method row, Serializable for Intents; id_mediopago 1 is credit.
 */
public class MedioPago implements Serializable {
    int id_mediopago;
    String nombre;
    int estado;

    public MedioPago() {
    }

    public MedioPago(int id_mediopago, String nombre, int estado) {
        this.id_mediopago = id_mediopago;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_mediopago() {
        return this.id_mediopago;
    }

    public void setid_mediopago(int id_mediopago) {
        this.id_mediopago = id_mediopago;
    }

    public String getnombre() {
        return this.nombre;
    }

    public void setnombre(String nombre) {
        this.nombre = nombre;
    }
}
