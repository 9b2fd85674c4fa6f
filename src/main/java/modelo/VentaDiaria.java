package modelo;

/**
 * One day of the seller's sales statistic: the day (text) and the amount sold that day.
 */
public class VentaDiaria {
    String fecha;
    double monto;

    public VentaDiaria(String fecha, double monto) {
        this.fecha = fecha;
        this.monto = monto;
    }

    public String getFecha() {
        return fecha;
    }

    public double getMonto() {
        return monto;
    }
}
