/*
 * Reads and writes MovimientoAlmacen rows that link nro_documento, fk_producto, fk_almacen and
 * fk_tipomovimiento to a cantidad and two dates. Each method builds its SQL, fills a String array
 * in placeholder order and hands both to a new DAMovimientoAlmacen built from the stored Context.
 * Rows start with estado '1', and eliminar only flips estado to '2', which listar then hides.
 * listar takes no eliminar flag, and its total column holds a real count in both branches.
 */
package business_logic;

import android.content.Context;

import data_access.DAMovimientoAlmacen;

import entity.MovimientoAlmacen;

import java.util.ArrayList;

public class BLMovimientoAlmacen {
    Context context;

    public BLMovimientoAlmacen(Context context) {
        this.context = context;
    }

    /**
     * Seven values are bound in column order, nro_documento through fecha_registro; estado is a
     * literal '1' and id_movimientoalmacen is omitted. Each value passes through + "", so a null
     * object becomes the text "null".
     */
    public Long registrar(MovimientoAlmacen entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		MovimientoAlmacen(nro_documento,fk_producto,fk_almacen,fk_tipomovimiento,cantidad,fecha,fecha_registro,estado)" +
                "	VALUES " +
                "		( ?, ?, ?, ?, ?, ?, ?,'1');";

        String[] parametros = new String[7];
        parametros[0] = entidad.getnro_documento() + "";
        parametros[1] = entidad.getfk_producto() + "";
        parametros[2] = entidad.getfk_almacen() + "";
        parametros[3] = entidad.getfk_tipomovimiento() + "";
        parametros[4] = entidad.getcantidad() + "";
        parametros[5] = entidad.getfecha() + "";
        parametros[6] = entidad.getfecha_registro() + "";

        DAMovimientoAlmacen daMovimientoAlmacen = new DAMovimientoAlmacen(context);
        return daMovimientoAlmacen.Insertar(new StringBuilder(query), parametros);
    }

    /**
     * Returns all eight fields as text with the id first, the order consulta's placeholders
     * expect; no database call is made.
     */
    public String[] arreglo(MovimientoAlmacen entidad) {

        String[] parametros = new String[8];
        parametros[0] = entidad.getid_movimientoalmacen() + "";
        parametros[1] = entidad.getnro_documento() + "";
        parametros[2] = entidad.getfk_producto() + "";
        parametros[3] = entidad.getfk_almacen() + "";
        parametros[4] = entidad.getfk_tipomovimiento() + "";
        parametros[5] = entidad.getcantidad() + "";
        parametros[6] = entidad.getfecha() + "";
        parametros[7] = entidad.getfecha_registro() + "";

        return parametros;
    }

    public int actualizar(MovimientoAlmacen entidad) {

        String query = "" +
                "    UPDATE MovimientoAlmacen" +
                "	SET " +
                "           nro_documento = ?," +
                "           fk_producto = ?," +
                "           fk_almacen = ?," +
                "           fk_tipomovimiento = ?," +
                "           cantidad = ?," +
                "           fecha = ?," +
                "           fecha_registro = ?" +
                "	WHERE id_movimientoalmacen=?;";

        // The id goes last because the WHERE placeholder follows the seven SET ones; moving it
        // would bind values to the wrong columns or row.
        String[] parametros = new String[8];
        parametros[0] = entidad.getnro_documento() + "";
        parametros[1] = entidad.getfk_producto() + "";
        parametros[2] = entidad.getfk_almacen() + "";
        parametros[3] = entidad.getfk_tipomovimiento() + "";
        parametros[4] = entidad.getcantidad() + "";
        parametros[5] = entidad.getfecha() + "";
        parametros[6] = entidad.getfecha_registro() + "";
        parametros[7] = entidad.getid_movimientoalmacen() + "";

        DAMovimientoAlmacen daMovimientoAlmacen = new DAMovimientoAlmacen(context);
        return daMovimientoAlmacen.Actualizar(new StringBuilder(query), parametros);
    }

    /**
     * Soft delete: the row stays, and only estado becomes '2'.
     */
    public int eliminar(MovimientoAlmacen entidad) {

        String query = "" +
                "    UPDATE MovimientoAlmacen" +
                "	SET estado ='2'" +
                "	WHERE id_movimientoalmacen=?";

        String[] parametros = new String[1];
        parametros[0] = entidad.getid_movimientoalmacen() + "";

        DAMovimientoAlmacen daMovimientoAlmacen = new DAMovimientoAlmacen(context);
        return daMovimientoAlmacen.Eliminar(new StringBuilder(query), parametros);
    }

    public ArrayList<MovimientoAlmacen> listar(String id, String limite) {

        String id_movimientoalmacen, limit;
        id_movimientoalmacen = id;
        limit = limite;

        if (id_movimientoalmacen == null) {
            id_movimientoalmacen = "";
        }

        if (limit == null) {
            limit = "-1";
        }

        String[] parametros = new String[2];
        parametros[0] = id_movimientoalmacen;
        parametros[1] = id_movimientoalmacen;

        String[] argumentos = new String[0];

        DAMovimientoAlmacen daMovimientoAlmacen = new DAMovimientoAlmacen(context);

        // With no id, every row whose estado is not '2' comes back, and total holds that same
        // count on each row, e.g. 4 such rows give total 4 on all four. Estado and estado name one
        // column, as SQLite matches column names without regard to case.
        if (id_movimientoalmacen.equals("")) {
            return daMovimientoAlmacen.listar(new StringBuilder(
                    "	SELECT *," +
                            "(SELECT count(*) FROM MovimientoAlmacen WHERE estado<> '2')total" +
                            " FROM MovimientoAlmacen WHERE Estado<> '2';"), argumentos);
        } else {
            // An id is bound twice, once for the count subquery and once for the outer WHERE, so
            // total is the number of rows with that id, whatever their estado.
            return daMovimientoAlmacen.listar(new StringBuilder(
                    "	SELECT *," +
                            "(SELECT count(*) FROM MovimientoAlmacen WHERE id_movimientoalmacen= ?)total" +
                            " FROM MovimientoAlmacen WHERE id_movimientoalmacen= ?;"), parametros);
        }
    }

    /**
     * Returns the SQL text only; its eight placeholders match arreglo's order and estado is fixed
     * to '5'.
     */
    public String consulta(MovimientoAlmacen entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		MovimientoAlmacen(id_movimientoalmacen,nro_documento,fk_producto,fk_almacen,fk_tipomovimiento,cantidad,fecha,fecha_registro,estado)" +
                "	VALUES " +
                "		(?, ?, ?, ?, ?, ?, ?, ?,'5');";

        return query;
    }

}
