/*
 * Maps Pago rows, linking fk_factura and fk_mediopago to a monto and fecha, onto SQL run by a
 * DAPago created per call from the stored Context. registrar writes estado '1', eliminar sets
 * estado '2', and listar filters on estado unless it is given an id. arreglo and consulta produce
 * values and SQL text in the same id-first order.
 */
package business_logic;

import android.content.Context;

import data_access.DAPago;

import entity.Pago;

import java.util.ArrayList;

public class BLPago {
    Context context;

    public BLPago(Context context) {
        this.context = context;
    }

    /**
     * Four values are bound in column order; id_pago is left out and estado is the literal '1'. +
     * "" turns each value into text, and a null object into "null".
     */
    public Long registrar(Pago entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		Pago(fk_factura,fk_mediopago,monto,fecha,estado)" +
                "	VALUES " +
                "		( ?, ?, ?, ?,'1');";

        String[] parametros = new String[4];
        parametros[0] = entidad.getfk_factura() + "";
        parametros[1] = entidad.getfk_mediopago() + "";
        parametros[2] = entidad.getmonto() + "";
        parametros[3] = entidad.getfecha() + "";

        DAPago daPago = new DAPago(context);
        return daPago.Insertar(new StringBuilder(query), parametros);
    }

    public String[] arreglo(Pago entidad) {

        String[] parametros = new String[5];
        parametros[0] = entidad.getid_pago() + "";
        parametros[1] = entidad.getfk_factura() + "";
        parametros[2] = entidad.getfk_mediopago() + "";
        parametros[3] = entidad.getmonto() + "";
        parametros[4] = entidad.getfecha() + "";

        return parametros;
    }

    public int actualizar(Pago entidad) {

        String query = "" +
                "    UPDATE Pago" +
                "	SET " +
                "           fk_factura = ?," +
                "           fk_mediopago = ?," +
                "           monto = ?," +
                "           fecha = ?" +
                "	WHERE id_pago=?;";

        // WHERE id_pago comes last, so the id lands in parametros[4] after the four SET values.
        String[] parametros = new String[5];
        parametros[0] = entidad.getfk_factura() + "";
        parametros[1] = entidad.getfk_mediopago() + "";
        parametros[2] = entidad.getmonto() + "";
        parametros[3] = entidad.getfecha() + "";
        parametros[4] = entidad.getid_pago() + "";

        DAPago daPago = new DAPago(context);
        return daPago.Actualizar(new StringBuilder(query), parametros);
    }

    /**
     * The row is kept; only estado becomes '2', and listar hides it unless eliminar is "si".
     */
    public int eliminar(Pago entidad) {

        String query = "" +
                "    UPDATE Pago" +
                "	SET estado ='2'" +
                "	WHERE id_pago=?";

        String[] parametros = new String[1];
        parametros[0] = entidad.getid_pago() + "";

        DAPago daPago = new DAPago(context);
        return daPago.Eliminar(new StringBuilder(query), parametros);
    }

    public ArrayList<Pago> listar(String id, String limite, String eliminar) {

        String id_pago, limit;
        id_pago = id;
        limit = limite;

        if (id_pago == null) {
            id_pago = "";
        }

        if (limit == null) {
            limit = "-1";
        }

        String[] parametros = new String[2];
        parametros[0] = id_pago;
        parametros[1] = id_pago;

        String[] argumentos = new String[0];

        DAPago daPago = new DAPago(context);

        // No id: "si" returns every row except estado '5', any other value every row except estado
        // '2', each with total 1, and a null eliminar throws when equals is called. An id is bound
        // twice, for the subquery count and the outer WHERE.
        if (id_pago.equals("")) {
            if (eliminar.equals("si")) {
                return daPago.listar(new StringBuilder("	SELECT *,1 total FROM Pago WHERE estado<> '5';"), argumentos);
            } else {
                return daPago.listar(new StringBuilder("	SELECT *,1 total FROM Pago WHERE estado<> '2';"), argumentos);
            }
        } else {
            return daPago.listar(new StringBuilder("	SELECT *,(SELECT count(*) FROM Pago WHERE id_pago= ?)total FROM Pago WHERE id_pago= ?;"), parametros);
        }
    }

    /**
     * Gives SQL text only: id_pago plus four fields in arreglo's order, with estado '5'.
     */
    public String consulta(Pago entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		Pago(id_pago,fk_factura,fk_mediopago,monto,fecha,estado)" +
                "	VALUES " +
                "		(?, ?, ?, ?, ?,'5');";

        return query;
    }

}
