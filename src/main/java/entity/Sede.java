/*
 * Holds one branch row as filled by its full constructor. The getters expose every field except
 * estado, and the empty constructor leaves all text null and both ints 0.
 */
package entity;

/**
 * One Sede (branch) row; ruc, telefono and principal ("SI" for the main branch) are kept as text.
 */
public class Sede {
    int id_sede;
    String nombre;
    String ruc;
    String direccion;
    String telefono;
    String principal;
    /**
     * fecha_registro is plain text, so any date comparison depends on the text format its source
     * wrote.
     */
    String fecha_registro;
    int estado;

    public Sede() {
    }

    public Sede(int id_sede, String nombre, String ruc, String direccion, String telefono, String principal, String fecha_registro, int estado) {
        this.id_sede = id_sede;
        this.nombre = nombre;
        this.ruc = ruc;
        this.direccion = direccion;
        this.telefono = telefono;
        this.principal = principal;
        this.fecha_registro = fecha_registro;
        this.estado = estado;
    }

    public int getid_sede() {
        return this.id_sede;
    }

    public String getnombre() {
        return this.nombre;
    }

    public String getRuc() {
        return ruc;
    }

    public String getdireccion() {
        return this.direccion;
    }

    public String getTelefono() {
        return telefono;
    }

    public String getPrincipal() {
        return principal;
    }

    public String getfecha_registro() {
        return this.fecha_registro;
    }
}
