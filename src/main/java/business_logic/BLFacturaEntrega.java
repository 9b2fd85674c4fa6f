/*
 * Persists delivery records in FacturaEntrega, each linked to an invoice through fk_factura. Each
 * call builds its SQL and parameters and hands them to a new DAFacturaEntrega. The BLFactura lists
 * check whether an invoice's id appears as fk_factura here to split delivered from pending
 * invoices. Adding a row therefore moves that invoice from the pending list to the delivered one.
 */
package business_logic;

import android.content.Context;

import data_access.DAFacturaEntrega;

import entity.FacturaEntrega;

import java.util.ArrayList;

public class BLFacturaEntrega{

    Context context;

    public BLFacturaEntrega(Context context) {
        this.context = context;
    }

    /**
     * Records a delivery for the entrega's fk_factura, with its fecha as given; estado is fixed at
     * '1'.
     */
    public Long registrar(FacturaEntrega entrega) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    INSERT OR REPLACE INTO \t\t");
        consulta.append("FacturaEntrega");
        consulta.append("(");
        consulta.append("fk_factura,fecha,estado");
        consulta.append(")");
        consulta.append("\tVALUES \t\t( ?, ?,'1');");

        String[] parametro = {entrega.getfk_factura()+"",entrega.getfecha()+""};

        DAFacturaEntrega daFacturaEntrega = new DAFacturaEntrega(context);

        return daFacturaEntrega.Insertar(consulta, parametro);
    }

    public String consulta(FacturaEntrega entrega) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    INSERT OR REPLACE INTO \t\t");
        consulta.append("FacturaEntrega");
        consulta.append("(");
        consulta.append("id_facturaentrega,fk_factura,fecha,estado");
        consulta.append(")");
        // Three placeholders for id_facturaentrega, fk_factura and fecha in that order, matching
        // arreglo; estado is fixed at '5'.
        consulta.append("\tVALUES \t\t(?, ?, ?,'5');");

        return consulta.toString();
    }

    public String[] arreglo(FacturaEntrega entrega) {

        String[] parametro = {entrega.getid_facturaentrega()+"",entrega.getfk_factura()+"",entrega.getfecha()+""};

        return parametro;
    }

    /**
     * Changes only fk_factura and fecha; estado stays as stored.
     */
    public int actualizar(FacturaEntrega entrega) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    UPDATE FacturaEntrega\t");
        consulta.append("SET    ");
        consulta.append("        fk_factura = ?,    ");
        consulta.append("       fecha = ?\t");
        consulta.append("WHERE id_facturaentrega=?;");

        String[] parametro = {entrega.getfk_factura()+"",entrega.getfecha()+"",entrega.getid_facturaentrega()+""};

        DAFacturaEntrega daFacturaEntrega = new DAFacturaEntrega(context);

        return daFacturaEntrega.Actualizar(consulta, parametro);
    }

    /**
     * Soft delete to estado '2'. The BLFactura delivery lists check only fk_factura membership, so
     * the invoice still counts as delivered afterwards.
     */
    public int eliminar(FacturaEntrega entrega) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    UPDATE FacturaEntrega\t");
        consulta.append("SET estado ='2'\t");
        consulta.append("WHERE id_facturaentrega=?");

        String[] parametro = {entrega.getid_facturaentrega()+""};

        DAFacturaEntrega daFacturaEntrega = new DAFacturaEntrega(context);

        return daFacturaEntrega.Eliminar(consulta, parametro);
    }

    /**
     * Uses the same switch as the other listar methods. A non-empty estado selects the lookup by
     * id; otherwise "si" in mostrarTodos hides estado '5' rows, and any other value hides estado
     * '2' rows.
     */
    public ArrayList<FacturaEntrega> listar(String estado, String idFacturaEntrega, String mostrarTodos) {

        estado = estado == null ? "" : estado;
        idFacturaEntrega = idFacturaEntrega == null ? "-1" : idFacturaEntrega;

        // The id fills both placeholders of the lookup: the count subquery and the outer filter.
        String[] parametro = {idFacturaEntrega, idFacturaEntrega};
        String[] sinParametros = new String[0];

        DAFacturaEntrega daFacturaEntrega = new DAFacturaEntrega(context);

        if (estado.equals("")) {
            StringBuilder consulta = new StringBuilder();
            consulta.append("\tSELECT *,1 total FROM ");
            // Written as facturaEntrega; SQLite matches table names without regard to case, so
            // this is the same table as FacturaEntrega.
            consulta.append("facturaEntrega");
            consulta.append(" WHERE estado");

            if (mostrarTodos.equals("si")) {
                consulta.append("<> '5';");
                return daFacturaEntrega.listar(consulta, sinParametros);
            } else {
                consulta.append("<> '2';");
                return daFacturaEntrega.listar(consulta, sinParametros);
            }
        } else {
            StringBuilder consulta = new StringBuilder();
            consulta.append("\tSELECT *,(");
            consulta.append("SELECT count(*) FROM ");
            consulta.append("facturaEntrega");
            consulta.append(" WHERE id_facturaentrega= ?)total FROM ");
            consulta.append("facturaEntrega");
            consulta.append(" WHERE id_facturaentrega= ?;");
            return daFacturaEntrega.listar(consulta, parametro);
        }
    }
}
