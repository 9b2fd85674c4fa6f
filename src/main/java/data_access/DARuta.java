/*
 * Sends SQL supplied by the caller for Ruta rows to the local SQLite store through the shared
 * OperacionSQLite, and converts result rows into Ruta objects. Each method closes the connection
 * before it returns. The update, delete and insert methods pass their result straight back, and
 * the SQL text alone decides what changes.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Ruta;

import java.util.ArrayList;

public class DARuta {
    OperacionSQLite operacion;
    public DARuta(Context contexto) {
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
    public ArrayList<Ruta> listar(StringBuilder sql, String[] campos){
        ArrayList<Ruta> lista = new ArrayList<Ruta>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // Closes both resources and returns an empty list, not null, when the query matches
        // nothing.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Rows become Ruta objects in cursor order, so two rows give a two-element list.
            // distancia and tiempo are read as doubles and the rest as ints, and all six names
            // must be in the select list.
            lista.add(new
                    Ruta(cursor.getInt(cursor.getColumnIndex("id_ruta")),
                    cursor.getInt(cursor.getColumnIndex("fk_clienteorigen")),
                    cursor.getInt(cursor.getColumnIndex("fk_clientedestino")),
                    cursor.getDouble(cursor.getColumnIndex("distancia")),
                    cursor.getDouble(cursor.getColumnIndex("tiempo")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
