package entity;

/**
 * Plain holder for one Cargo row (id_cargo, nombre, estado) from SQLite or the server.
 */
public class Cargo {
    int id_cargo;
    String nombre;
    int estado;

    public Cargo() {
    }

    public Cargo(int id_cargo, String nombre, int estado) {
        this.id_cargo = id_cargo;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_cargo() {
        return this.id_cargo;
    }

    public String getnombre() {
        return this.nombre;
    }
}
