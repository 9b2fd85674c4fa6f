/*
 * Runs caller-built SQL for FormularioSistema data through one OperacionSQLite helper per
 * instance. Actualizar and Eliminar forward to ActualizarSql, Insertar forwards to ejecutarSql,
 * and listar copies each row into a FormularioSistema. Every method closes the connection before
 * it returns.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.FormularioSistema;

import java.util.ArrayList;

public class DAFormularioSistema {
    OperacionSQLite operacion;
    public DAFormularioSistema(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Has the same body as Actualizar; the SQL text alone decides whether rows are removed.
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
    public ArrayList<FormularioSistema> listar(StringBuilder sql,String[] parameter){
        ArrayList<FormularioSistema> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // No matching rows gives an empty list after the cursor and the connection are closed.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // The principal column is read as a string while estado is read as an int, and the
            // order follows the constructor's parameters rather than the column order of the
            // query.
            FormularioSistema e = new FormularioSistema(
                    c.getInt(c.getColumnIndex("id_formulario_sistema")),
                    c.getInt(c.getColumnIndex("fk_modulo")),
                    c.getString(c.getColumnIndex("nombre")),
                    c.getString(c.getColumnIndex("titulo")),
                    c.getInt(c.getColumnIndex("estado")),
                    c.getString(c.getColumnIndex("principal"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
