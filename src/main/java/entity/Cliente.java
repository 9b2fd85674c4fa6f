/*
 * Carries one client between the database layer, the lists and other screens, and implementing
 * Serializable lets screens pass it as an Intent extra. The full constructor fills every column in
 * table order. The empty one leaves the text fields null, the ints 0 and the coordinates 0.0.
 */
package entity;

import java.io.Serializable;

/**
 * One client row, Serializable for Intents; no column fills archivo, so it stays null.
 */
public class Cliente implements Serializable {
    int id_cliente;
    String nombre;
    String ruc;
    String direccion;
    String telefono;
    /**
     * latitud and longitud have getters but no setters, so a changed position means building a new
     * Cliente.
     */
    double latitud;
    double longitud;
    int fk_trabajador;
    int fk_tipoprecio;
    String observaciones;
    String url_imagen;
    String archivo;
    String email;
    String genero;
    String fnacimiento;
    int estado;

    public Cliente() {
    }

    public Cliente(int id_cliente, String nombre, String ruc, String direccion, String telefono, double latitud, double longitud, int fk_trabajador, int fk_tipoprecio, String observaciones, String url_imagen, String archivo, String email, String genero, String fnacimiento, int estado) {
        this.id_cliente = id_cliente;
        this.nombre = nombre;
        this.ruc = ruc;
        this.direccion = direccion;
        this.telefono = telefono;
        this.latitud = latitud;
        this.longitud = longitud;
        this.fk_trabajador = fk_trabajador;
        this.fk_tipoprecio = fk_tipoprecio;
        this.observaciones = observaciones;
        this.url_imagen = url_imagen;
        this.archivo = archivo;
        this.email = email;
        this.genero = genero;
        this.fnacimiento = fnacimiento;
        this.estado = estado;
    }

    public int getid_cliente() {
        return this.id_cliente;
    }

    public String getnombre() {
        return this.nombre;
    }

    /**
     * Only nombre, ruc and url_imagen have setters; they change this object in memory, and the
     * stored row stays as it was until something writes it back.
     */
    public void setnombre(String nombre) {
        this.nombre = nombre;
    }

    public String getruc() {
        return this.ruc;
    }

    public void setruc(String ruc) {
        this.ruc = ruc;
    }

    public String getdireccion() {
        return this.direccion;
    }

    public String gettelefono() {
        return this.telefono;
    }

    public double getlatitud() {
        return this.latitud;
    }

    public double getlongitud() {
        return this.longitud;
    }

    public int getfk_trabajador() {
        return this.fk_trabajador;
    }

    public int getfk_tipoprecio() {
        return this.fk_tipoprecio;
    }

    public String getobservaciones() {
        return this.observaciones;
    }

    public String geturl_imagen() {
        return this.url_imagen;
    }

    public void seturl_imagen(String url_imagen) {
        this.url_imagen = url_imagen;
    }

    /**
     * getEmail, getGenero and getFnacimiento return the raw text, so fnacimiento is a string in
     * whatever format its source supplied, not a parsed date.
     */
    public String getEmail() {
        return email;
    }

    public String getGenero() {
        return genero;
    }

    public String getFnacimiento() {
        return fnacimiento;
    }

    public int getestado() {
        return this.estado;
    }
}
