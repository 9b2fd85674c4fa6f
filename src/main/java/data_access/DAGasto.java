/*
 * Runs caller-built SQL for Gasto data through one OperacionSQLite helper. The write methods
 * forward to the helper and return its result, and listar maps each row into a Gasto by column
 * name. Each method closes the connection before returning.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Gasto;

import java.util.ArrayList;

public class DAGasto {
    OperacionSQLite operacion;
    public DAGasto(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public int Eliminar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Returns the Long from ejecutarSql; the connection is closed first, so only the returned
     * value carries the outcome.
     */
    public Long Insertar(StringBuilder sql,String[] parameter){
        Long result = Long.valueOf(-1);
        result = operacion.ejecutarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public ArrayList<Gasto> listar(StringBuilder sql,String[] parameter){
        ArrayList<Gasto> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // An empty result closes the cursor and the connection and returns an empty list, not
        // null.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // fecha_emision and nro_factura stay as strings, fk_trabajador and fk_tipogasto are
            // read as ints, and monto is read as a double. The query must name all eight columns
            // exactly.
            Gasto e = new Gasto(
                    c.getInt(c.getColumnIndex("id_gasto")),
                    c.getString(c.getColumnIndex("fecha_emision")),
                    c.getString(c.getColumnIndex("nro_factura")),
                    c.getInt(c.getColumnIndex("fk_trabajador")),
                    c.getString(c.getColumnIndex("detalle")),
                    c.getInt(c.getColumnIndex("fk_tipogasto")),
                    c.getDouble(c.getColumnIndex("monto")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
