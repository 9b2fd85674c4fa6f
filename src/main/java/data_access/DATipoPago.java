/*
 * Executes SQL from the caller for TipoPago rows in the local SQLite store and maps query results
 * into TipoPago objects. All methods share one OperacionSQLite and close it before returning. The
 * class adds no SQL of its own, so each effect depends on the statement passed in.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.TipoPago;

import java.util.ArrayList;

public class DATipoPago {
    OperacionSQLite operacion;
    public DATipoPago(Context contexto) {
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
    public ArrayList<TipoPago> listar(StringBuilder sql, String[] campos){
        ArrayList<TipoPago> lista = new ArrayList<TipoPago>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // No rows gives an empty list rather than null, once both resources are closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // The query must select id_tipopago, nombre and estado by these names, or
            // getColumnIndex returns -1 and the read fails.
            lista.add(new
                    TipoPago(cursor.getInt(cursor.getColumnIndex("id_tipopago")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
