/*
 * Runs SQL supplied by the caller for TipoGasto rows in the local SQLite store and builds
 * TipoGasto objects from query results. All methods share one OperacionSQLite and close it before
 * returning, so each call is its own open-use-close cycle. Actualizar and Eliminar make the same
 * call.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.TipoGasto;

import java.util.ArrayList;

public class DATipoGasto {
    OperacionSQLite operacion;
    public DATipoGasto(Context contexto) {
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
    public ArrayList<TipoGasto> listar(StringBuilder sql, String[] campos){
        ArrayList<TipoGasto> lista = new ArrayList<TipoGasto>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // A query with no rows returns an empty list, never null, after the cursor and connection
        // are closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // iva is read with getInt, so the column must exist under that name along with
            // id_tipogasto, nombre and estado.
            lista.add(new
                    TipoGasto(cursor.getInt(cursor.getColumnIndex("id_tipogasto")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("iva")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }

}
