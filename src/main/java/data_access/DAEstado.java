/*
 * Runs caller-built SQL for Estado data through one OperacionSQLite helper. The write methods
 * return the helper's result unchanged, and listar maps rows to Estado objects. Every method
 * closes the connection before returning.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Estado;

import java.util.ArrayList;

public class DAEstado {
    OperacionSQLite operacion;
    public DAEstado(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Uses ActualizarSql exactly as Actualizar does; only the SQL text supplied makes it a delete.
     */
    public int Eliminar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public Long Insertar(StringBuilder sql,String[] parameter){
        Long result = Long.valueOf(-1);
        result = operacion.ejecutarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public ArrayList<Estado> listar(StringBuilder sql,String[] parameter){
        ArrayList<Estado> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // Zero rows gives an empty list after the cursor and the connection are closed.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // Only the id_estado and nombre columns are read; any other columns the query returns
            // are ignored.
            Estado e = new Estado(
                    c.getInt(c.getColumnIndex("id_estado")),
                    c.getString(c.getColumnIndex("nombre"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
