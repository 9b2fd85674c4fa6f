/*
 * Holds one processed-invoice row for display: the invoice's id and number, days overdue, client
 * name and amount owed. The constructor sets every value, and the getters only read them back;
 * there are no setters.
 */
package modelo;

/**
 * One processed-invoice list row: invoice, client name, days overdue and amount owed.
 */
public class FacturaProcesada {
    int id_factura;
    String nro_factura;
    int dias_mora;
    String cliente;
    double monto_deuda;

    public FacturaProcesada(int id_factura, String nro_factura, int dias_mora, String cliente, double monto_deuda) {
        this.id_factura = id_factura;
        this.nro_factura = nro_factura;
        this.dias_mora = dias_mora;
        this.cliente = cliente;
        this.monto_deuda = monto_deuda;
    }

    public int getId_factura() {
        return id_factura;
    }

    public String getNro_factura() {
        return nro_factura;
    }

    public int getDias_mora() {
        return dias_mora;
    }

    public String getCliente() {
        return cliente;
    }

    public double getMonto_deuda() {
        return monto_deuda;
    }
}
