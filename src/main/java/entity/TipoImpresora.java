/*
 * Holds one printer-type row. The fields are set only by the constructor, and estado has no
 * getter, so only code in the entity package can read it.
 */
package entity;

/**
 * Plain holder for one TipoImpresora row (id_tipoimpresora, nombre, estado).
 */
public class TipoImpresora {
    int id_tipoimpresora;
    String nombre;
    int estado;

    public TipoImpresora() {
    }

    public TipoImpresora(int id_tipoimpresora, String nombre, int estado) {
        this.id_tipoimpresora = id_tipoimpresora;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_tipoimpresora() {
        return this.id_tipoimpresora;
    }

    public String getnombre() {
        return this.nombre;
    }
}
