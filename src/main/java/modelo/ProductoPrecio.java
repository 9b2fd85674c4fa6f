/*
 * Carries a product joined with one price: the product's own columns (name, barcode, iva,
 * category, image path, registration date and estado), plus precio, cantidad and porcentaje. The
 * constructor sets every value once, and getters read them back. ProductoAdapter uses nombre and
 * precio for each row, and decodes url_imagen as a file path.
 */
package modelo;

/**
 * A product with one price list's precio; porcentaje applies from cantidad units on.
 */
public class ProductoPrecio {
    int id_producto;
    String nombre;
    String codigo_barras;
    int iva;
    int fk_categoria;
    String url_imagen;
    /**
     * fecha_registro is kept as the text it was given; nothing here parses it.
     */
    String fecha_registro;
    int estado;
    double precio;
    int cantidad;
    /**
     * porcentaje is an int, so only whole percentages can be held.
     */
    int porcentaje;

    public ProductoPrecio(int id_producto, String nombre, String codigo_barras, int iva, int fk_categoria, String url_imagen, String fecha_registro, int estado, double precio, int cantidad, int porcentaje) {
        this.id_producto = id_producto;
        this.nombre = nombre;
        this.codigo_barras = codigo_barras;
        this.iva = iva;
        this.fk_categoria = fk_categoria;
        this.url_imagen = url_imagen;
        this.fecha_registro = fecha_registro;
        this.estado = estado;
        this.precio = precio;
        this.cantidad = cantidad;
        this.porcentaje = porcentaje;
    }

    public int getId_producto() {
        return id_producto;
    }

    public String getNombre() {
        return nombre;
    }

    public String getCodigo_barras() {
        return codigo_barras;
    }

    public int getIva() {
        return iva;
    }

    public int getFk_categoria() {
        return fk_categoria;
    }

    public String getUrl_imagen() {
        return url_imagen;
    }

    public String getFecha_registro() {
        return fecha_registro;
    }

    public int getEstado() {
        return estado;
    }

    public double getPrecio() {
        return precio;
    }

    public int getCantidad() {
        return cantidad;
    }

    public int getPorcentaje() {
        return porcentaje;
    }
}
