/*
 * Runs caller-built SQL for Accion records through OperacionSQLite and closes the connection after
 * each call. Updates and deletes report the affected row count, inserts report the new row id or
 * -1, and listar builds one Accion per row from id_accion, nombre and estado.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Accion;

import java.util.ArrayList;

public class DAAccion {

    OperacionSQLite operacion;

    public DAAccion(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }

    public int Eliminar(StringBuilder querySql, String[] params) {
        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }


    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<Accion> listar(StringBuilder querySql, String[] params) {

        ArrayList<Accion> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        // An empty result returns a new empty list, never null, after the cursor and connection
        // are released.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            lista.add(new Accion(cursor.getInt(cursor.getColumnIndex("id_accion")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        // The cursor is closed before the connection it reads from.
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
