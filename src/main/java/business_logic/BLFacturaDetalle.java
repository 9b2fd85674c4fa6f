/*
 * Builds SQLite statements for invoice lines in FacturaDetalle and runs each through a new
 * DAFacturaDetalle, following the same pattern as BLFactura. It offers an immediate insert, update
 * and soft delete, plus a consulta/arreglo pair that returns an insert with an explicit id and its
 * values for later execution. Reads are by status, by line id, or by parent invoice. Each call
 * builds its SQL from scratch; the only state held is the Context.
 */
package business_logic;

import android.content.Context;

import data_access.DAFacturaDetalle;

import entity.FacturaDetalle;

import java.util.ArrayList;

public class BLFacturaDetalle{

    Context context;

    public BLFacturaDetalle(Context context) {
        this.context = context;
    }

    /**
     * Adds a line with estado fixed at '1'. The six values bind in the listed column order, and
     * id_facturadetalle is left to the table definition.
     */
    public Long registrar(FacturaDetalle detalle) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    INSERT OR REPLACE INTO \t\t");
        consulta.append("FacturaDetalle");
        consulta.append("(");
        consulta.append("fk_factura,nro_item,fk_producto,cantidad,importe,descuento,estado");
        consulta.append(")");
        consulta.append("\tVALUES \t\t( ?, ?, ?, ?, ?, ?,'1');");

        String[] parametro = {detalle.getfk_factura()+"",detalle.getnro_item()+"",detalle.getfk_producto()+"",detalle.getcantidad()+"",detalle.getimporte()+"",detalle.getdescuento()+""};

        DAFacturaDetalle daFacturaDetalle = new DAFacturaDetalle(context);

        return daFacturaDetalle.Insertar(consulta, parametro);
    }

    public String consulta(FacturaDetalle detalle) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    INSERT OR REPLACE INTO \t\t");
        consulta.append("FacturaDetalle");
        consulta.append("(");
        consulta.append("id_facturadetalle,fk_factura,nro_item,fk_producto,cantidad,importe,descuento,estado");
        consulta.append(")");
        // Seven placeholders for the explicit columns, with estado fixed at '5'. The argument is
        // not read; arreglo supplies the values in this order.
        consulta.append("\tVALUES \t\t(?, ?, ?, ?, ?, ?, ?,'5');");

        return consulta.toString();
    }

    public String[] arreglo(FacturaDetalle detalle) {

        String[] parametro = {detalle.getid_facturadetalle()+"",detalle.getfk_factura()+"",detalle.getnro_item()+"",detalle.getfk_producto()+"",detalle.getcantidad()+"",detalle.getimporte()+"",detalle.getdescuento()+""};

        return parametro;
    }

    /**
     * estado is not among the updated columns, so an update keeps a row's stored status, including
     * '2' or '5'.
     */
    public int actualizar(FacturaDetalle detalle) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    UPDATE FacturaDetalle\t");
        consulta.append("SET    ");
        consulta.append("        fk_factura = ?,    ");
        consulta.append("       nro_item = ?,    ");
        consulta.append("       fk_producto = ?,    ");
        consulta.append("       cantidad = ?,    ");
        consulta.append("       importe = ?,    ");
        consulta.append("       descuento = ?\t");
        consulta.append("WHERE id_facturadetalle=?;");

        String[] parametro = {detalle.getfk_factura()+"",detalle.getnro_item()+"",detalle.getfk_producto()+"",detalle.getcantidad()+"",detalle.getimporte()+"",detalle.getdescuento()+"",detalle.getid_facturadetalle()+""};

        DAFacturaDetalle daFacturaDetalle = new DAFacturaDetalle(context);

        return daFacturaDetalle.Actualizar(consulta, parametro);
    }

    /**
     * Soft delete: sets estado to '2' instead of removing the line; only the id is read from the
     * argument.
     */
    public int eliminar(FacturaDetalle detalle) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    UPDATE FacturaDetalle\t");
        consulta.append("SET estado ='2'\t");
        consulta.append("WHERE id_facturadetalle=?");

        String[] parametro = {detalle.getid_facturadetalle()+""};

        DAFacturaDetalle daFacturaDetalle = new DAFacturaDetalle(context);

        return daFacturaDetalle.Eliminar(consulta, parametro);
    }

    public ArrayList<FacturaDetalle> listar(String estado, String idFacturaDetalle, String mostrarTodos) {

        estado = estado == null ? "" : estado;
        idFacturaDetalle = idFacturaDetalle == null ? "-1" : idFacturaDetalle;

        // The lookup query has two placeholders, one in the count subquery and one in the outer
        // WHERE, and both take the same id.
        String[] parametro = {idFacturaDetalle, idFacturaDetalle};
        String[] sinParametros = new String[0];

        DAFacturaDetalle daFacturaDetalle = new DAFacturaDetalle(context);

        if (estado.equals("")) {
            StringBuilder consulta = new StringBuilder();
            // The status listings add a constant total of 1 to each row, so they return the same
            // column set as the lookup by id.
            consulta.append("\tSELECT *,1 total FROM ");
            consulta.append("FacturaDetalle");
            consulta.append(" WHERE estado");

            if (mostrarTodos.equals("si")) {
                consulta.append("<> '5';");
                return daFacturaDetalle.listar(consulta, sinParametros);
            } else {
                consulta.append("<> '2';");
                return daFacturaDetalle.listar(consulta, sinParametros);
            }
        } else {
            StringBuilder consulta = new StringBuilder();
            // total is the number of lines with this id, computed in a subquery and repeated on
            // each returned row. When nothing matches, no rows come back at all.
            consulta.append("\tSELECT *,(");
            consulta.append("SELECT count(*) FROM ");
            consulta.append("FacturaDetalle");
            consulta.append(" WHERE id_facturadetalle= ?)total FROM ");
            consulta.append("FacturaDetalle");
            consulta.append(" WHERE id_facturadetalle= ?;");
            return daFacturaDetalle.listar(consulta, parametro);
        }
    }

    /**
     * Returns all lines of one invoice with no estado filter, so soft-deleted lines are included.
     */
    public ArrayList<FacturaDetalle> listarDetale(String idFactura) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("\tSELECT * FROM FacturaDetalle WHERE fk_factura= ?;");

        String[] parametro = {idFactura};

        DAFacturaDetalle daFacturaDetalle = new DAFacturaDetalle(context);
        return daFacturaDetalle.listar(consulta, parametro);
    }
}
