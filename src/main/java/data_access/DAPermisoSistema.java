/*
 * Accesses permission data in the local SQLite database through one OperacionSQLite per instance.
 * Besides the common update, delete, insert and listar methods, listarAccesoMovil runs a second
 * kind of query and maps rows to PermisoSistemaMovil, which pairs a worker id with an option
 * string. Both list methods follow the same cursor flow: an empty result gives an empty list,
 * otherwise there is one object per row. Every method closes the connection before returning.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.PermisoSistema;

import java.util.ArrayList;

import modelo.PermisoSistemaMovil;

public class DAPermisoSistema {
    OperacionSQLite operacion;

    //metodo constructor
    public DAPermisoSistema(Context context) {
        operacion = new OperacionSQLite(context);
    }

    //para actualizar
    public int Actualizar(StringBuilder sql, String[] p) {
        int afectados = operacion.ActualizarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return afectados;
    }

    //para eliminar
    public int Eliminar(StringBuilder sql, String[] p) {
        int afectados = operacion.ActualizarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return afectados;
    }

    //para insertar
    public Long Insertar(StringBuilder sql, String[] p) {
        Long id = Long.valueOf(-1);
        id = operacion.ejecutarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return id;
    }

    //para listar
    public ArrayList<PermisoSistema> listar(StringBuilder sql, String[] parametros) {
        ArrayList<PermisoSistema> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // Needs id_permiso_sistema, fk_perfil_sistema, fk_accion_sistema and estado in the
            // result, all read as integers.
            PermisoSistema obj = new PermisoSistema(
                    cur.getInt(cur.getColumnIndex("id_permiso_sistema")),
                    cur.getInt(cur.getColumnIndex("fk_perfil_sistema")),
                    cur.getInt(cur.getColumnIndex("fk_accion_sistema")),
                    cur.getInt(cur.getColumnIndex("estado")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }

    //para listar
    public ArrayList<PermisoSistemaMovil> listarAccesoMovil(StringBuilder sql, String[] parametros) {
        ArrayList<PermisoSistemaMovil> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            PermisoSistemaMovil obj = new PermisoSistemaMovil(
                    cur.getInt(cur.getColumnIndex("id_trabajador")),
                    cur.getString(cur.getColumnIndex("opcion")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        // Closing here, after the cursor, leaves operacion closed, as after every other method.
        operacion.cerrarConexion();
        return lista;
    }

}
