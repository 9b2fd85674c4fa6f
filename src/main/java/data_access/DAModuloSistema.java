/*
 * Reads and writes module rows in the local SQLite store through one OperacionSQLite held per
 * instance. Callers build the SQL and pass its bound arguments. Update, delete and insert hand
 * these on and return the affected count or the new id, while listar maps each result row into a
 * ModuloSistema. Every method ends by closing the connection.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.ModuloSistema;

import java.util.ArrayList;

public class DAModuloSistema {
    OperacionSQLite operacion;

    //metodo constructor
    public DAModuloSistema(Context context) {
        // One helper per instance, shared by all four methods, each of which closes it on the way
        // out.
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
    public ArrayList<ModuloSistema> listar(StringBuilder sql, String[] parametros) {
        ArrayList<ModuloSistema> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // Columns are found by name, so the caller's SELECT must yield id_modulo_sistema,
            // nombre, descripcion, estado and orden, either under these names or as aliases.
            ModuloSistema obj = new ModuloSistema(
                    cur.getInt(cur.getColumnIndex("id_modulo_sistema")),
                    cur.getString(cur.getColumnIndex("nombre")),
                    cur.getString(cur.getColumnIndex("descripcion")),
                    cur.getInt(cur.getColumnIndex("estado")),
                    cur.getInt(cur.getColumnIndex("orden")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }
}
