package modelo;

/**
 * One day of the seller's invoice statistic: the day (text) and the count for that day.
 */
public class VentaDiariaCantidad {
    String fecha;
    double cantidad;

    public VentaDiariaCantidad(String fecha, double cantidad) {
        this.fecha = fecha;
        this.cantidad = cantidad;
    }

    public String getFecha() {
        return fecha;
    }

    public double getCantidad() {
        return cantidad;
    }
}
