package entity;

/**
 * Price type row (id_tipoprecio, nombre, estado); a client's fk_tipoprecio picks one.
 */
public class TipoPrecio {
    int id_tipoprecio;
    String nombre;
    int estado;

    public TipoPrecio() {
    }

    public TipoPrecio(int id_tipoprecio, String nombre, int estado) {
        this.id_tipoprecio = id_tipoprecio;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_tipoprecio() {
        return this.id_tipoprecio;
    }

    public String getnombre() {
        return this.nombre;
    }
}
