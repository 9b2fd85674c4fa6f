/*
 * Builds SQL for the Motivo table and runs it through a new DAMotivo per call, made from the
 * Context kept at construction. Inserts set estado '1', eliminar only sets estado '2', and listar
 * returns rows with an added total column. arreglo and consulta supply matching values and SQL
 * text, id first.
 */
package business_logic;

import android.content.Context;

import data_access.DAMotivo;

import entity.Motivo;

import java.util.ArrayList;

public class BLMotivo {
    Context context;

    public BLMotivo(Context context) {
        this.context = context;
    }

    /**
     * Binds only nombre; id_motivo is not listed and estado is fixed to '1'. Appending "" makes
     * the value text, so a null object is bound as "null".
     */
    public Long registrar(Motivo entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		Motivo(nombre,estado)" +
                "	VALUES " +
                "		( ?,'1');";

        String[] parametros = new String[1];
        parametros[0] = entidad.getnombre() + "";

        DAMotivo daMotivo = new DAMotivo(context);
        return daMotivo.Insertar(new StringBuilder(query), parametros);
    }

    public String[] arreglo(Motivo entidad) {

        String[] parametros = new String[2];
        parametros[0] = entidad.getid_motivo() + "";
        parametros[1] = entidad.getnombre() + "";

        return parametros;
    }

    public int actualizar(Motivo entidad) {

        String query = "" +
                "    UPDATE Motivo" +
                "	SET " +
                "           nombre = ?" +
                "	WHERE id_motivo=?;";

        // Order follows the placeholders, SET value then WHERE id: nombre "Caja" with id 7 binds
        // ["Caja", "7"].
        String[] parametros = new String[2];
        parametros[0] = entidad.getnombre() + "";
        parametros[1] = entidad.getid_motivo() + "";

        DAMotivo daMotivo = new DAMotivo(context);
        return daMotivo.Actualizar(new StringBuilder(query), parametros);
    }

    public int eliminar(Motivo entidad) {

        String query = "" +
                "    UPDATE Motivo" +
                "	SET estado ='2'" +
                "	WHERE id_motivo=?";

        String[] parametros = new String[1];
        parametros[0] = entidad.getid_motivo() + "";

        DAMotivo daMotivo = new DAMotivo(context);
        return daMotivo.Eliminar(new StringBuilder(query), parametros);
    }

    public ArrayList<Motivo> listar(String id, String limite, String eliminar) {

        String id_motivo, limit;
        id_motivo = id;
        limit = limite;

        if (id_motivo == null) {
            id_motivo = "";
        }

        if (limit == null) {
            limit = "-1";
        }

        String[] parametros = new String[2];
        parametros[0] = id_motivo;
        parametros[1] = id_motivo;

        String[] argumentos = new String[0];

        DAMotivo daMotivo = new DAMotivo(context);

        // A null or empty id lists all rows, hiding estado '5' when eliminar is "si" and estado
        // '2' otherwise; eliminar must be non-null because equals is called on it. An id instead
        // binds parametros, which repeats it for the count subquery and the outer WHERE.
        if (id_motivo.equals("")) {
            if (eliminar.equals("si")) {
                return daMotivo.listar(new StringBuilder("	SELECT *,1 total FROM Motivo WHERE estado<> '5';"), argumentos);
            } else {
                return daMotivo.listar(new StringBuilder("	SELECT *,1 total FROM Motivo WHERE estado<> '2';"), argumentos);
            }
        } else {
            return daMotivo.listar(new StringBuilder("	SELECT *,(SELECT count(*) FROM Motivo WHERE id_motivo= ?)total FROM Motivo WHERE id_motivo= ?;"), parametros);
        }
    }

    /**
     * Returns SQL only, with id_motivo listed and estado '5', its placeholders in arreglo's order.
     */
    public String consulta(Motivo entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		Motivo(id_motivo,nombre,estado)" +
                "	VALUES " +
                "		(?, ?,'5');";

        return query;
    }

}
