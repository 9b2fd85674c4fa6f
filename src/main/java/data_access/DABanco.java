/*
 * Runs SQL built by the caller for Banco records and turns query results into Banco objects from
 * id_banco, nombre and estado. Each call opens a connection through OperacionSQLite and closes it
 * once the statement or cursor is done.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Banco;

import java.util.ArrayList;

public class DABanco {

    OperacionSQLite operacion;

    public DABanco(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }

    /**
     * Shares ActualizarSql with Actualizar, so a DELETE here returns the number of removed rows.
     */
    public int Eliminar(StringBuilder querySql, String[] params) {
        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }


    /**
     * Returns the new row id from executeInsert, or -1 when the insert did not add a row.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<Banco> listar(StringBuilder querySql, String[] params) {

        ArrayList<Banco> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            lista.add(new Banco(cursor.getInt(cursor.getColumnIndex("id_banco")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
