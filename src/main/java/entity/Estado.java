package entity;

/**
 * Plain holder for one Estado row: only id_estado and nombre, with no estado column of its own.
 */
public class Estado {
    int id_estado;
    String nombre;

    public Estado() {
    }

    public Estado(int id_estado, String nombre) {
        this.id_estado = id_estado;
        this.nombre = nombre;
    }

    public int getid_estado() {
        return this.id_estado;
    }

    public String getnombre() {
        return this.nombre;
    }
}
