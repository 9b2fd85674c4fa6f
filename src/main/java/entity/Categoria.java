package entity;

/**
 * Product category row; the category picker also adds a made-up "Todos" with id -1.
 */
public class Categoria {
    int id_categoria;
    String nombre;
    int estado;

    public Categoria() {
    }

    public Categoria(int id_categoria, String nombre, int estado) {
        this.id_categoria = id_categoria;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_categoria() {
        return this.id_categoria;
    }

    public String getnombre() {
        return this.nombre;
    }
}
