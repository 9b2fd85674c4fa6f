/*
 * Executes SQL built by the caller for Rendicion rows in the local SQLite store and maps the rows
 * it reads into Rendicion objects. All methods share the single OperacionSQLite in operacion and
 * close it before returning, so each call opens, uses and releases the connection on its own.
 * Actualizar and Eliminar run the same call, so the SQL passed in decides their effect.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Rendicion;

import java.util.ArrayList;

public class DARendicion {
    OperacionSQLite operacion;
    public DARendicion(Context contexto) {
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
    public ArrayList<Rendicion> listar(StringBuilder sql, String[] campos){
        ArrayList<Rendicion> lista = new ArrayList<Rendicion>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // When there are no rows, the result is an empty list, never null, and the cursor and
        // connection are already closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Columns are looked up by name, so the query must return id_liquidacion and the six
            // names below. If one is absent, getColumnIndex gives -1 and the read fails.
            lista.add(new
                    Rendicion(cursor.getInt(cursor.getColumnIndex("id_liquidacion")),
                    cursor.getInt(cursor.getColumnIndex("fk_trabajador")),
                    cursor.getString(cursor.getColumnIndex("fecha_emision")),
                    cursor.getInt(cursor.getColumnIndex("fk_tipooperacion")),
                    cursor.getString(cursor.getColumnIndex("fecha_pago")),
                    cursor.getString(cursor.getColumnIndex("nro_documento")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }

}
