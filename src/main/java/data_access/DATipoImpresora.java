/*
 * Executes SQL from the caller for TipoImpresora rows in the local SQLite store and maps rows into
 * TipoImpresora objects. The shared OperacionSQLite is closed at the end of each method. The SQL
 * and values in campos decide what is read or written, since the class builds no statements
 * itself.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.TipoImpresora;

import java.util.ArrayList;

public class DATipoImpresora {
    OperacionSQLite operacion;
    public DATipoImpresora(Context contexto) {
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
    public ArrayList<TipoImpresora> listar(StringBuilder sql, String[] campos){
        ArrayList<TipoImpresora> lista = new ArrayList<TipoImpresora>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // Returns a new empty list, not null, when the query has no rows.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Needs id_tipoimpresora, nombre and estado by name; a missing name makes
            // getColumnIndex return -1. Rows are added in cursor order.
            lista.add(new
                    TipoImpresora(cursor.getInt(cursor.getColumnIndex("id_tipoimpresora")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }

}
