/*
 * Handles PerfilSistema rows, each a perfil_sistema value with an id and estado, through SQL
 * passed to a DAPerfilSistema built per call from the stored Context. registrar sets estado '1',
 * eliminar sets '2', and listar reads rows back with a total column. arreglo and consulta pair up
 * as id-first values and matching SQL text.
 */
package business_logic;

import android.content.Context;

import data_access.DAPerfilSistema;

import entity.PerfilSistema;

import java.util.ArrayList;

public class BLPerfilSistema {
    Context context;

    public BLPerfilSistema(Context context) {
        this.context = context;
    }

    /**
     * Only perfil_sistema is bound; the id column is absent and estado is '1'. A null object
     * becomes the text "null" through + "".
     */
    public Long registrar(PerfilSistema entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		PerfilSistema(perfil_sistema,estado)" +
                "	VALUES " +
                "		( ?,'1');";

        String[] parametros = new String[1];
        parametros[0] = entidad.getperfil_sistema() + "";

        DAPerfilSistema daPerfilSistema = new DAPerfilSistema(context);
        return daPerfilSistema.Insertar(new StringBuilder(query), parametros);
    }

    public String[] arreglo(PerfilSistema entidad) {

        String[] parametros = new String[2];
        parametros[0] = entidad.getid_perfil_sistema() + "";
        parametros[1] = entidad.getperfil_sistema() + "";

        return parametros;
    }

    public int actualizar(PerfilSistema entidad) {

        String query = "" +
                "    UPDATE PerfilSistema" +
                "	SET " +
                "           perfil_sistema = ?" +
                "	WHERE id_perfil_sistema=?;";

        // The SET value comes first and the id second, following the placeholders: perfil_sistema
        // "admin" with id 2 gives ["admin", "2"].
        String[] parametros = new String[2];
        parametros[0] = entidad.getperfil_sistema() + "";
        parametros[1] = entidad.getid_perfil_sistema() + "";

        DAPerfilSistema daPerfilSistema = new DAPerfilSistema(context);
        return daPerfilSistema.Actualizar(new StringBuilder(query), parametros);
    }

    /**
     * Keeps the row and sets estado to '2', which listar skips unless eliminar is "si".
     */
    public int eliminar(PerfilSistema entidad) {

        String query = "" +
                "    UPDATE PerfilSistema" +
                "	SET estado ='2'" +
                "	WHERE id_perfil_sistema=?";

        String[] parametros = new String[1];
        parametros[0] = entidad.getid_perfil_sistema() + "";

        DAPerfilSistema daPerfilSistema = new DAPerfilSistema(context);
        return daPerfilSistema.Eliminar(new StringBuilder(query), parametros);
    }

    public ArrayList<PerfilSistema> listar(String id, String limite, String eliminar) {

        String id_perfil_sistema, limit;
        id_perfil_sistema = id;
        limit = limite;

        if (id_perfil_sistema == null) {
            id_perfil_sistema = "";
        }

        if (limit == null) {
            limit = "-1";
        }

        String[] parametros = new String[2];
        parametros[0] = id_perfil_sistema;
        parametros[1] = id_perfil_sistema;

        String[] argumentos = new String[0];

        DAPerfilSistema daPerfilSistema = new DAPerfilSistema(context);

        // A null or empty id lists all rows except estado '5' when eliminar is "si" and except
        // estado '2' otherwise, with total fixed at 1; eliminar must not be null. With an id,
        // parametros carries it for both the subquery and the outer WHERE.
        if (id_perfil_sistema.equals("")) {
            if (eliminar.equals("si")) {
                return daPerfilSistema.listar(new StringBuilder("	SELECT *,1 total FROM PerfilSistema WHERE estado<> '5';"), argumentos);
            } else {
                return daPerfilSistema.listar(new StringBuilder("	SELECT *,1 total FROM PerfilSistema WHERE estado<> '2';"), argumentos);
            }
        } else {
            return daPerfilSistema.listar(new StringBuilder("	SELECT *,(SELECT count(*) FROM PerfilSistema WHERE id_perfil_sistema= ?)total FROM PerfilSistema WHERE id_perfil_sistema= ?;"), parametros);
        }
    }

    /**
     * Returns SQL only, listing the id and estado '5'; its two placeholders take arreglo's two
     * values.
     */
    public String consulta(PerfilSistema entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		PerfilSistema(id_perfil_sistema,perfil_sistema,estado)" +
                "	VALUES " +
                "		(?, ?,'5');";

        return query;
    }

}
