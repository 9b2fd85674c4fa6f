/*
 * Executes SQL supplied by the caller for SalaChat rows in the local SQLite store and maps results
 * into SalaChat objects. All methods use the one OperacionSQLite in operacion and close it before
 * returning. The class builds no SQL itself, so callers control every statement and its bound
 * values in campos.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.SalaChat;

import java.util.ArrayList;

public class DASalaChat {
    OperacionSQLite operacion;
    public DASalaChat(Context contexto) {
        operacion = new OperacionSQLite(contexto);
    }
    public int Actualizar(StringBuilder sql, String[] campos){
        int resultado = operacion.ActualizarSql(sql, campos);
        operacion.cerrarConexion();
        return resultado;
    }
    /**
     * Calls ActualizarSql exactly as Actualizar does. A row is deleted only if the caller's SQL is
     * a delete.
     */
    public int Eliminar(StringBuilder sql, String[] campos){
        int resultado = operacion.ActualizarSql(sql, campos);
        operacion.cerrarConexion();
        return resultado;
    }
    public Long Insertar(StringBuilder sql, String[] campos){
        Long idNuevoRegistro = Long.valueOf(-1);
        idNuevoRegistro = operacion.ejecutarSql(sql, campos);
        operacion.cerrarConexion();
        return idNuevoRegistro;
    }
    public ArrayList<SalaChat> listar(StringBuilder sql, String[] campos){
        ArrayList<SalaChat> lista = new ArrayList<SalaChat>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // An empty result gives back an empty list, not null, and closes both the cursor and the
        // connection first.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // nombre and fecha_creacion are read as strings, and the three other columns as ints.
            // The query must supply all five names or getColumnIndex yields -1.
            lista.add(new
                    SalaChat(cursor.getInt(cursor.getColumnIndex("id_salachat")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getString(cursor.getColumnIndex("fecha_creacion")),
                    cursor.getInt(cursor.getColumnIndex("estado")),
                    cursor.getInt(cursor.getColumnIndex("fk_sede"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
