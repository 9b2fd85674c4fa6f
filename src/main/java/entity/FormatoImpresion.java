/*
 * Holds one print-format row. The constructor sets all three fields, and callers can read only the
 * id and the name, since estado has no getter.
 */
package entity;

/**
 * Plain holder for one FormatoImpresion row (id_formatoimpresion, nombre, estado).
 */
public class FormatoImpresion {
    int id_formatoimpresion;
    String nombre;
    int estado;

    public FormatoImpresion() {
    }

    public FormatoImpresion(int id_formatoimpresion, String nombre, int estado) {
        this.id_formatoimpresion = id_formatoimpresion;
        this.nombre = nombre;
        this.estado = estado;
    }

    public int getid_formatoimpresion() {
        return this.id_formatoimpresion;
    }

    public String getnombre() {
        return this.nombre;
    }
}
