/*
 * Executes SQL built by the caller for Sede rows in the local SQLite store and maps query results
 * into Sede objects. The single OperacionSQLite in operacion is used by every method and closed
 * before each returns. The insert, update and delete paths pass their result straight back, and
 * the SQL text alone decides what they change.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Sede;

import java.util.ArrayList;

public class DASede {
    OperacionSQLite operacion;
    public DASede(Context contexto) {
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
    /**
     * Returns the value that ejecutarSql gives, unchanged, after closing the connection.
     */
    public Long Insertar(StringBuilder sql, String[] campos){
        Long idNuevoRegistro = Long.valueOf(-1);
        idNuevoRegistro = operacion.ejecutarSql(sql, campos);
        operacion.cerrarConexion();
        return idNuevoRegistro;
    }
    public ArrayList<Sede> listar(StringBuilder sql, String[] campos){
        ArrayList<Sede> lista = new ArrayList<Sede>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // Returns an empty list, not null, when nothing matches, with both resources already
        // closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Only id_sede and estado are read as ints. principal and the other columns are read
            // as strings, so the query must expose all eight names as written here.
            lista.add(new
                    Sede(cursor.getInt(cursor.getColumnIndex("id_sede")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getString(cursor.getColumnIndex("ruc")),
                    cursor.getString(cursor.getColumnIndex("direccion")),
                    cursor.getString(cursor.getColumnIndex("telefono")),
                    cursor.getString(cursor.getColumnIndex("principal")),
                    cursor.getString(cursor.getColumnIndex("fecha_registro")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
