/*
 * Executes caller-built SQL on the local SQLite database and maps query rows to UsuarioSistema
 * objects, releasing the connection at the end of every method. Updates and deletes share
 * ActualizarSql, inserts use ejecutarSql and return its id, and listar builds one object per
 * cursor row.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.UsuarioSistema;

import java.util.ArrayList;

public class DAUsuarioSistema {

    OperacionSQLite operacion;

    public DAUsuarioSistema(Context context){
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder sql, String[] parametros) {
        int rpta = this.operacion.ActualizarSql(sql, parametros);
        operacion.cerrarConexion();
        return rpta;
    }

    /**
     * Shares ActualizarSql with Actualizar; the SQL text alone decides that rows are removed.
     */
    public int Eliminar(StringBuilder sql, String[] parametros) {
        int rpta = this.operacion.ActualizarSql(sql, parametros);
        operacion.cerrarConexion();
        return rpta;

    }

    public Long Insertar(StringBuilder sql, String[] parametros) {
        Long rpta = -1L;
        rpta = this.operacion.ejecutarSql(sql, parametros);
        operacion.cerrarConexion();
        return rpta;

    }

    public ArrayList<UsuarioSistema> listar(StringBuilder sql, String[] parametros) {
        ArrayList<UsuarioSistema> data = new ArrayList<UsuarioSistema>();
        Cursor cur = this.operacion.consultarSql(sql, parametros) ;

        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion();
            return data;
        }

        while (cur.moveToNext())  {
            // Requires all five named columns in the result; usuario and password are read as
            // stored strings and passed on unchanged.
            data.add(new UsuarioSistema(

                    cur.getInt(cur.getColumnIndex("id_usuario_sistema")),
                    cur.getInt(cur.getColumnIndex("fk_trabajador")),
                    cur.getString(cur.getColumnIndex("usuario")),
                    cur.getString(cur.getColumnIndex("password")),
                    cur.getInt(cur.getColumnIndex("estado"))
                  ));
        }

        cur.close();
        operacion.cerrarConexion();
        return data;
    }

}
