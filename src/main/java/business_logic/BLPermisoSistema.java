/*
 * Manages PermisoSistema rows, which pair fk_perfil_sistema with fk_accion_sistema, using SQL run
 * by a DAPermisoSistema built per call from the stored Context. Besides insert, update, an
 * estado-based delete and listing, listarAccesoMovil joins AccesoMovil, PerfilSistema,
 * PermisoSistema and AccionSistema. That join returns the descripcion of each accion reachable
 * from one fk_trabajador's profiles. registrar uses estado '1', and eliminar sets '2'.
 */
package business_logic;

import android.content.Context;

import data_access.DAPermisoSistema;

import entity.PermisoSistema;

import java.util.ArrayList;

import modelo.PermisoSistemaMovil;

public class BLPermisoSistema {
    Context context;

    public BLPermisoSistema(Context context) {
        this.context = context;
    }

    /**
     * Binds fk_perfil_sistema then fk_accion_sistema; the id is not listed and estado is '1'.
     * Values go through + "", so a null object is bound as "null".
     */
    public Long registrar(PermisoSistema entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		PermisoSistema(fk_perfil_sistema,fk_accion_sistema,estado)" +
                "	VALUES " +
                "		( ?, ?,'1');";

        String[] parametros = new String[2];
        parametros[0] = entidad.getfk_perfil_sistema() + "";
        parametros[1] = entidad.getfk_accion_sistema() + "";

        DAPermisoSistema daPermisoSistema = new DAPermisoSistema(context);
        return daPermisoSistema.Insertar(new StringBuilder(query), parametros);
    }

    public String[] arreglo(PermisoSistema entidad) {

        String[] parametros = new String[3];
        parametros[0] = entidad.getid_permiso_sistema() + "";
        parametros[1] = entidad.getfk_perfil_sistema() + "";
        parametros[2] = entidad.getfk_accion_sistema() + "";

        return parametros;
    }

    public int actualizar(PermisoSistema entidad) {

        String query = "" +
                "    UPDATE PermisoSistema" +
                "	SET " +
                "           fk_perfil_sistema = ?," +
                "           fk_accion_sistema = ?" +
                "	WHERE id_permiso_sistema=?;";

        // The WHERE id is the third placeholder, so it must stay in parametros[2] after the two
        // SET values.
        String[] parametros = new String[3];
        parametros[0] = entidad.getfk_perfil_sistema() + "";
        parametros[1] = entidad.getfk_accion_sistema() + "";
        parametros[2] = entidad.getid_permiso_sistema() + "";

        DAPermisoSistema daPermisoSistema = new DAPermisoSistema(context);
        return daPermisoSistema.Actualizar(new StringBuilder(query), parametros);
    }

    /**
     * Soft delete: estado becomes '2', and the row remains visible to listar when eliminar is
     * "si".
     */
    public int eliminar(PermisoSistema entidad) {

        String query = "" +
                "    UPDATE PermisoSistema" +
                "	SET estado ='2'" +
                "	WHERE id_permiso_sistema=?";

        String[] parametros = new String[1];
        parametros[0] = entidad.getid_permiso_sistema() + "";

        DAPermisoSistema daPermisoSistema = new DAPermisoSistema(context);
        return daPermisoSistema.Eliminar(new StringBuilder(query), parametros);
    }

    public ArrayList<PermisoSistema> listar(String id, String limite, String eliminar) {

        String id_permiso_sistema, limit;
        id_permiso_sistema = id;
        limit = limite;

        if (id_permiso_sistema == null) {
            id_permiso_sistema = "";
        }

        if (limit == null) {
            limit = "-1";
        }

        String[] parametros = new String[2];
        parametros[0] = id_permiso_sistema;
        parametros[1] = id_permiso_sistema;

        String[] argumentos = new String[0];

        DAPermisoSistema daPermisoSistema = new DAPermisoSistema(context);

        // No id: rows with estado other than '5' come back for "si" and rows other than '2' for
        // anything else, with total constant 1; eliminar cannot be null. An id is bound twice,
        // subquery first, then outer WHERE.
        if (id_permiso_sistema.equals("")) {
            if (eliminar.equals("si")) {
                return daPermisoSistema.listar(new StringBuilder("	SELECT *,1 total FROM PermisoSistema WHERE estado<> '5';"), argumentos);
            } else {
                return daPermisoSistema.listar(new StringBuilder("	SELECT *,1 total FROM PermisoSistema WHERE estado<> '2';"), argumentos);
            }
        } else {
            return daPermisoSistema.listar(new StringBuilder("	SELECT *,(SELECT count(*) FROM PermisoSistema WHERE id_permiso_sistema= ?)total FROM PermisoSistema WHERE id_permiso_sistema= ?;"), parametros);
        }
    }

    /**
     * Returns one PermisoSistemaMovil per joined row: the given fk_trabajador as id_trabajador and
     * the AccionSistema descripcion as opcion. No estado filter is applied in any joined table,
     * and an accion reached through two profiles appears twice, since there is no DISTINCT.
     */
    public ArrayList<PermisoSistemaMovil> listarAccesoMovil(String idTrabajador) {

        String[] parametros = new String[1];
        parametros[0] = idTrabajador;

        DAPermisoSistema daPermisoSistema = new DAPermisoSistema(context);
        return daPermisoSistema.listarAccesoMovil(new StringBuilder(
                "	select am.fk_trabajador id_trabajador,acs.descripcion opcion from AccesoMovil am " +
                        "inner join PerfilSistema ps on am.fk_perfilsistema=ps.id_perfil_sistema " +
                        "inner join PermisoSistema psi on ps.id_perfil_sistema=psi.fk_perfil_sistema  " +
                        "inner join AccionSistema acs on psi.fk_accion_sistema=acs.id_accion_sistema " +
                        "where am.fk_trabajador=?;"), parametros);
    }

    /**
     * Returns SQL text only, with id_permiso_sistema, both foreign keys and estado '5', its
     * placeholders in arreglo's order.
     */
    public String consulta(PermisoSistema entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		PermisoSistema(id_permiso_sistema,fk_perfil_sistema,fk_accion_sistema,estado)" +
                "	VALUES " +
                "		(?, ?, ?,'5');";

        return query;
    }

}
