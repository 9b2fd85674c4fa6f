/*
 * Saves and reads Posicion rows holding fk_trabajador, latitud, longitud, bateria and two dates,
 * via SQL handed to a DAPosicion made per call from the Context set in the constructor. registrar
 * inserts with estado '1', actualizar rewrites every field of one id, and eliminar only sets
 * estado '2'. listar filters by estado or fetches one id with a count, and arreglo lines values up
 * with consulta's placeholders.
 */
package business_logic;

import android.content.Context;

import data_access.DAPosicion;

import entity.Posicion;

import java.util.ArrayList;

public class BLPosicion {
    Context context;

    public BLPosicion(Context context) {
        this.context = context;
    }

    /**
     * Six values are bound in column order; id_posicion is left out and estado is '1'. + ""
     * renders each value as text, and a null object as "null".
     */
    public Long registrar(Posicion entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		Posicion(fk_trabajador,latitud,longitud,bateria,fecha_dispositivo,fecha_sistema,estado)" +
                "	VALUES " +
                "		( ?, ?, ?, ?, ?, ?,'1');";

        String[] parametros = new String[6];
        parametros[0] = entidad.getfk_trabajador() + "";
        parametros[1] = entidad.getlatitud() + "";
        parametros[2] = entidad.getlongitud() + "";
        parametros[3] = entidad.getbateria() + "";
        parametros[4] = entidad.getfecha_dispositivo() + "";
        parametros[5] = entidad.getfecha_sistema() + "";

        DAPosicion daPosicion = new DAPosicion(context);
        return daPosicion.Insertar(new StringBuilder(query), parametros);
    }

    public String[] arreglo(Posicion entidad) {

        String[] parametros = new String[7];
        parametros[0] = entidad.getid_posicion() + "";
        parametros[1] = entidad.getfk_trabajador() + "";
        parametros[2] = entidad.getlatitud() + "";
        parametros[3] = entidad.getlongitud() + "";
        parametros[4] = entidad.getbateria() + "";
        parametros[5] = entidad.getfecha_dispositivo() + "";
        parametros[6] = entidad.getfecha_sistema() + "";

        return parametros;
    }

    public int actualizar(Posicion entidad) {

        String query = "" +
                "    UPDATE Posicion" +
                "	SET " +
                "           fk_trabajador = ?," +
                "           latitud = ?," +
                "           longitud = ?," +
                "           bateria = ?," +
                "           fecha_dispositivo = ?," +
                "           fecha_sistema = ?" +
                "	WHERE id_posicion=?;";

        // Order mirrors the SQL: six SET values, then id_posicion in parametros[6] for the WHERE.
        String[] parametros = new String[7];
        parametros[0] = entidad.getfk_trabajador() + "";
        parametros[1] = entidad.getlatitud() + "";
        parametros[2] = entidad.getlongitud() + "";
        parametros[3] = entidad.getbateria() + "";
        parametros[4] = entidad.getfecha_dispositivo() + "";
        parametros[5] = entidad.getfecha_sistema() + "";
        parametros[6] = entidad.getid_posicion() + "";

        DAPosicion daPosicion = new DAPosicion(context);
        return daPosicion.Actualizar(new StringBuilder(query), parametros);
    }

    /**
     * No row is removed; estado turns '2', which listar hides unless eliminar is "si".
     */
    public int eliminar(Posicion entidad) {

        String query = "" +
                "    UPDATE Posicion" +
                "	SET estado ='2'" +
                "	WHERE id_posicion=?";

        String[] parametros = new String[1];
        parametros[0] = entidad.getid_posicion() + "";

        DAPosicion daPosicion = new DAPosicion(context);
        return daPosicion.Eliminar(new StringBuilder(query), parametros);
    }

    public ArrayList<Posicion> listar(String id, String limite, String eliminar) {

        String id_posicion, limit;
        id_posicion = id;
        limit = limite;

        if (id_posicion == null) {
            id_posicion = "";
        }

        if (limit == null) {
            limit = "-1";
        }

        String[] parametros = new String[2];
        parametros[0] = id_posicion;
        parametros[1] = id_posicion;

        String[] argumentos = new String[0];

        DAPosicion daPosicion = new DAPosicion(context);

        // Without an id, "si" lists all rows but estado '5' and any other value all rows but
        // estado '2', each with total 1; a null eliminar throws at equals. With an id, parametros
        // repeats it for the count subquery and the outer WHERE, so total is the number of rows
        // with that id.
        if (id_posicion.equals("")) {
            if (eliminar.equals("si")) {
                return daPosicion.listar(new StringBuilder("	SELECT *,1 total FROM Posicion WHERE estado<> '5';"), argumentos);
            } else {
                return daPosicion.listar(new StringBuilder("	SELECT *,1 total FROM Posicion WHERE estado<> '2';"), argumentos);
            }
        } else {
            return daPosicion.listar(new StringBuilder("	SELECT *,(SELECT count(*) FROM Posicion WHERE id_posicion= ?)total FROM Posicion WHERE id_posicion= ?;"), parametros);
        }
    }

    /**
     * Returns only the SQL, with id_posicion first, then six fields and estado '5', matching
     * arreglo's seven values.
     */
    public String consulta(Posicion entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		Posicion(id_posicion,fk_trabajador,latitud,longitud,bateria,fecha_dispositivo,fecha_sistema,estado)" +
                "	VALUES " +
                "		(?, ?, ?, ?, ?, ?, ?,'5');";

        return query;
    }

}
