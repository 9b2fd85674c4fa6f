/*
 * Runs SQL from the caller against RutaCortaDetalle rows in the local SQLite store and builds
 * RutaCortaDetalle objects from query results. The shared OperacionSQLite is closed at the end of
 * every method, so no call leaves it for the caller to close. Actualizar and Eliminar are the same
 * call; the SQL decides whether rows change or go.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.RutaCortaDetalle;

import java.util.ArrayList;

public class DARutaCortaDetalle {
    OperacionSQLite operacion;
    public DARutaCortaDetalle(Context contexto) {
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
    public ArrayList<RutaCortaDetalle> listar(StringBuilder sql, String[] campos){
        ArrayList<RutaCortaDetalle> lista = new ArrayList<RutaCortaDetalle>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // A query with zero rows yields a new empty list, never null, after the cursor and
        // connection are closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Each row is read by column name, and all five columns are ints. A three-row result
            // adds three objects in cursor order, and any name missing from the query makes the
            // read fail.
            lista.add(new
                    RutaCortaDetalle(cursor.getInt(cursor.getColumnIndex("id_rutacortadetalle")),
                    cursor.getInt(cursor.getColumnIndex("posicion")),
                    cursor.getInt(cursor.getColumnIndex("fk_rutacorta")),
                    cursor.getInt(cursor.getColumnIndex("fk_ruta")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
