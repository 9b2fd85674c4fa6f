/*
 * Runs caller-built SQL for FacturaDetalle lines through one OperacionSQLite helper. Writes return
 * the helper's value unchanged, and listar copies each row into a FacturaDetalle. Every method
 * closes the connection before it returns.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.FacturaDetalle;

import java.util.ArrayList;

public class DAFacturaDetalle {
    OperacionSQLite operacion;
    public DAFacturaDetalle(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Has the same body as Actualizar, so the SQL text alone decides what is removed.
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
    public ArrayList<FacturaDetalle> listar(StringBuilder sql,String[] parameter){
        ArrayList<FacturaDetalle> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // No rows means an empty list after the cursor and the connection are closed.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // id_facturadetalle, fk_factura, nro_item, fk_producto and estado are read as ints,
            // while cantidad, importe and descuento are read as doubles. A query returning 4 lines
            // gives a 4-element list in cursor order.
            FacturaDetalle e = new FacturaDetalle(
                    c.getInt(c.getColumnIndex("id_facturadetalle")),
                    c.getInt(c.getColumnIndex("fk_factura")),
                    c.getInt(c.getColumnIndex("nro_item")),
                    c.getInt(c.getColumnIndex("fk_producto")),
                    c.getDouble(c.getColumnIndex("cantidad")),
                    c.getDouble(c.getColumnIndex("importe")),
                    c.getDouble(c.getColumnIndex("descuento")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
