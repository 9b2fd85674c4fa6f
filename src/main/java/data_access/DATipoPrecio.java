/*
 * Sends SQL supplied by the caller for TipoPrecio rows to the local SQLite store and builds
 * TipoPrecio objects from query results. Each method works through the shared OperacionSQLite and
 * closes it before returning. Actualizar and Eliminar are the same call, and the insert path
 * returns the ejecutarSql result unchanged.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.TipoPrecio;

import java.util.ArrayList;

public class DATipoPrecio {
    OperacionSQLite operacion;
    public DATipoPrecio(Context contexto) {
        operacion = new OperacionSQLite(contexto);
    }
    public int Actualizar(StringBuilder sql, String[] campos){
        int resultado = operacion.ActualizarSql(sql, campos);
        operacion.cerrarConexion();
        return resultado;
    }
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
    public ArrayList<TipoPrecio> listar(StringBuilder sql, String[] campos){
        ArrayList<TipoPrecio> lista = new ArrayList<TipoPrecio>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // A query that matches nothing returns an empty list, not null, with the cursor and
        // connection already closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Needs id_tipoprecio, nombre and estado in the result set by these exact names. Rows
            // are added in the order the cursor gives them.
            lista.add(new
                    TipoPrecio(cursor.getInt(cursor.getColumnIndex("id_tipoprecio")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
