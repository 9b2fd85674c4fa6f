package entity;

/**
 * Plain holder for one census Motivo row (id_motivo, nombre, estado).
 */
public class Motivo {
    int id_motivo;
    String nombre;
    int estado;

    public Motivo() {
    }

    public Motivo(int id_motivo, String nombre, int estado) {
        this.id_motivo = id_motivo;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_motivo() {
        return this.id_motivo;
    }

    public String getnombre() {
        return this.nombre;
    }
}
