package entity;

/**
 * Plain holder for one Area row (id_area, nombre, estado) from SQLite or the server.
 */
public class Area {
    int id_area;
    String nombre;
    int estado;

    public Area() {
    }

    public Area(int id_area, String nombre, int estado) {
        this.id_area = id_area;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_area() {
        return this.id_area;
    }

    public String getnombre() {
        return this.nombre;
    }
}
