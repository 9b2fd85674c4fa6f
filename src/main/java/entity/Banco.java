package entity;

/**
 * Plain holder for one Banco row (id_banco, nombre, estado) from SQLite or the server.
 */
public class Banco {
    int id_banco;
    String nombre;
    int estado;

    public Banco() {
    }

    public Banco(int id_banco, String nombre, int estado) {
        this.id_banco = id_banco;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_banco() {
        return this.id_banco;
    }

    public String getnombre() {
        return this.nombre;
    }
}
