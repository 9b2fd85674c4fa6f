/*
 * Executes caller-built SQL on the local SQLite database and maps query rows to UsuarioPerfil
 * objects, closing the connection after every call. Actualizar and Eliminar both use
 * ActualizarSql, Insertar uses ejecutarSql, and listar reads each cursor row into a new object.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.UsuarioPerfil;

import java.util.ArrayList;

public class DAUsuarioPerfil {

    OperacionSQLite operacion;

    public DAUsuarioPerfil(Context context){
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder sql, String[] parametros) {
        int rpta = this.operacion.ActualizarSql(sql, parametros);
        operacion.cerrarConexion();
        return rpta;
    }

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

    public ArrayList<UsuarioPerfil> listar(StringBuilder sql, String[] parametros) {
        ArrayList<UsuarioPerfil> data = new ArrayList<UsuarioPerfil>();
        Cursor cur = this.operacion.consultarSql(sql, parametros) ;

        // No rows yields an empty list rather than null; the cursor and connection are closed
        // first.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion();
            return data;
        }

        while (cur.moveToNext())  {
            // The query must return these four columns under these exact names, including the
            // spelling fk_pefil_sistema; values are passed positionally.
            data.add(new UsuarioPerfil(

                    cur.getInt(cur.getColumnIndex("id_usuario_perfil")),
                    cur.getInt(cur.getColumnIndex("fk_usuario")),
                    cur.getInt(cur.getColumnIndex("fk_pefil_sistema")),
                    cur.getInt(cur.getColumnIndex("estado"))
                  ));
        }

        cur.close();
        operacion.cerrarConexion();
        return data;
    }

}
