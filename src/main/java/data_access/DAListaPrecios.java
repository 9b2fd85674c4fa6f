/*
 * Runs caller-built SQL for ListaPrecios data through one OperacionSQLite helper owned by the
 * instance. Writes return the helper's result unchanged, and listar turns each row into a
 * ListaPrecios. The connection is closed at the end of every method.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.ListaPrecios;

import java.util.ArrayList;

public class DAListaPrecios {
    OperacionSQLite operacion;
    public DAListaPrecios(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Uses ActualizarSql exactly as Actualizar does, so the statement alone decides what is
     * removed.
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
    public ArrayList<ListaPrecios> listar(StringBuilder sql,String[] parameter){
        ArrayList<ListaPrecios> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // Zero rows gives an empty list after both the cursor and the connection are closed.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // Each row pairs fk_producto with fk_tipoprecio and a double precio. For example, 3
            // rows give 3 ListaPrecios objects in cursor order.
            ListaPrecios e = new ListaPrecios(
                    c.getInt(c.getColumnIndex("id_listaprecios")),
                    c.getInt(c.getColumnIndex("fk_producto")),
                    c.getInt(c.getColumnIndex("fk_tipoprecio")),
                    c.getDouble(c.getColumnIndex("precio")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        // Every row has been copied before the cursor and the connection are closed, so the
        // returned list stays usable afterwards.
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
