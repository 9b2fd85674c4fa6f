package entity;

/**
 * Plain holder for one Accion row (id_accion, nombre, estado) from SQLite or the server.
 */
public class Accion {
    int id_accion;
    String nombre;
    int estado;

    public Accion() {
    }

    public Accion(int id_accion, String nombre, int estado) {
        this.id_accion = id_accion;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_accion() {
        return this.id_accion;
    }

    public String getnombre() {
        return this.nombre;
    }
}
