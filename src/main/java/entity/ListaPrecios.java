/*
 * Mutable holder pairing two int references with a double precio and an int estado, set via the
 * five-argument constructor or setters and returned unchanged by getters.
 */
package entity;

public class ListaPrecios {
    int id_listaprecios;
    int fk_producto;
    int fk_tipoprecio;
    /**
     * No range check: a negative or zero precio is stored as given.
     */
    double precio;
    int estado;
    /**
     * Fields default to 0 and 0.0 here, so an unset fk_producto reads as 0.
     */
    public ListaPrecios() {}
    public ListaPrecios(
        int id_listaprecios, int fk_producto, int fk_tipoprecio, double precio, int estado
    ) {
        this.id_listaprecios=id_listaprecios;
        this.fk_producto=fk_producto;
        this.fk_tipoprecio=fk_tipoprecio;
        this.precio=precio;
        this.estado=estado;
    }
    public int getid_listaprecios() {
       return this.id_listaprecios;
    }
    public void setid_listaprecios(int id_listaprecios) {
       this.id_listaprecios=id_listaprecios;
    }
    public int getfk_producto() {
       return this.fk_producto;
    }
    public void setfk_producto(int fk_producto) {
       this.fk_producto=fk_producto;
    }
    public int getfk_tipoprecio() {
       return this.fk_tipoprecio;
    }
    public void setfk_tipoprecio(int fk_tipoprecio) {
       this.fk_tipoprecio=fk_tipoprecio;
    }
    public double getprecio() {
       return this.precio;
    }
    public void setprecio(double precio) {
       this.precio=precio;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
