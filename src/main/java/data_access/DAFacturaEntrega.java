/*
 * Wraps an OperacionSQLite helper to run caller-built SQL for FacturaEntrega data. The insert,
 * update and delete methods forward to the helper and return its result, and listar maps rows into
 * FacturaEntrega objects. The connection is closed at the end of every method.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.FacturaEntrega;

import java.util.ArrayList;

public class DAFacturaEntrega {
    OperacionSQLite operacion;
    public DAFacturaEntrega(Context context){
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
     * Returns what ejecutarSql gives, unchanged.
     */
    public Long Insertar(StringBuilder sql,String[] parameter){
        Long result = Long.valueOf(-1);
        result = operacion.ejecutarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public ArrayList<FacturaEntrega> listar(StringBuilder sql,String[] parameter){
        ArrayList<FacturaEntrega> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // If the query finds nothing, the cursor and the connection are closed and an empty list
        // is returned.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // Reads four named columns per row; fecha is kept as the string stored in the row, and
            // no parsing is done here.
            FacturaEntrega e = new FacturaEntrega(
                    c.getInt(c.getColumnIndex("id_facturaentrega")),
                    c.getInt(c.getColumnIndex("fk_factura")),
                    c.getString(c.getColumnIndex("fecha")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
