/*
 * Runs SQL text and string parameters supplied by the caller through one OperacionSQLite helper.
 * Actualizar and Eliminar pass the statement to ActualizarSql, Insertar passes it to ejecutarSql,
 * and listar turns each cursor row into a Cliente. Every method calls cerrarConexion before it
 * returns, so a call is a full round trip and the caller never gets an open cursor.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Cliente;

import java.util.ArrayList;

public class DACliente {
    /**
     * Built once in the constructor and shared by every method of the instance; each method ends
     * by calling cerrarConexion on it.
     */
    OperacionSQLite operacion;
    public DACliente(Context context){
        operacion = new OperacionSQLite(context);
    }
    /**
     * Returns the int that ActualizarSql gives, unchanged; it is held in a local so the connection
     * can be closed before returning it.
     */
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Has the same body as Actualizar, so whether rows are changed or removed depends only on the
     * SQL text passed in.
     */
    public int Eliminar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Returns the Long from ejecutarSql as is; the -1 set first is replaced by that call's result.
     */
    public Long Insertar(StringBuilder sql,String[] parameter){
        Long result = Long.valueOf(-1);
        result = operacion.ejecutarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public ArrayList<Cliente> listar(StringBuilder sql,String[] parameter){
        ArrayList<Cliente> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // With no rows, the cursor and the connection are both closed and an empty list is
        // returned, never null.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // Columns are read by name, so the query must return every alias listed here. The
            // twelfth constructor argument is always null and is not read from any column.
            Cliente e = new Cliente(
                    c.getInt(c.getColumnIndex("id_cliente")),
                    c.getString(c.getColumnIndex("nombre")),
                    c.getString(c.getColumnIndex("ruc")),
                    c.getString(c.getColumnIndex("direccion")),
                    c.getString(c.getColumnIndex("telefono")),
                    c.getDouble(c.getColumnIndex("latitud")),
                    c.getDouble(c.getColumnIndex("longitud")),
                    c.getInt(c.getColumnIndex("fk_trabajador")),
                    c.getInt(c.getColumnIndex("fk_tipoprecio")),
                    c.getString(c.getColumnIndex("observaciones")),
                    c.getString(c.getColumnIndex("url_imagen")),null,
                    c.getString(c.getColumnIndex("email")),
                    c.getString(c.getColumnIndex("genero")),
                    c.getString(c.getColumnIndex("fnacimiento")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        // Every row has already been copied into the list, so the cursor and the connection can be
        // closed before the list is returned.
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
