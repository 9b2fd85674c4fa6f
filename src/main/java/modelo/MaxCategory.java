package modelo;

/**
 * One row of the quantity-sold-per-category statistic: the category name and its summed quantity.
 */
public class MaxCategory {
    String categoria;
    double percentaje;

    public MaxCategory(String categoria, double percentaje) {
        this.categoria = categoria;
        this.percentaje = percentaje;
    }

    public String getCategoria() {
        return categoria;
    }

    public double getPercentaje() {
        return percentaje;
    }
}
