/*
 * Runs caller-built SQL for FormatoImpresion data through one OperacionSQLite helper. The write
 * methods return the helper's result as is, and listar maps id, nombre and estado columns into
 * FormatoImpresion objects. Each call closes the connection before it returns.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.FormatoImpresion;

import java.util.ArrayList;

public class DAFormatoImpresion {
    OperacionSQLite operacion;
    public DAFormatoImpresion(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Uses ActualizarSql just as Actualizar does, so the SQL supplied is what makes it a delete.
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
    public ArrayList<FormatoImpresion> listar(StringBuilder sql,String[] parameter){
        ArrayList<FormatoImpresion> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // With zero rows, the cursor and the connection are closed and an empty list is returned.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // Three columns are read per row. For example, 2 rows give 2 FormatoImpresion objects
            // in the order the cursor returns them.
            FormatoImpresion e = new FormatoImpresion(
                    c.getInt(c.getColumnIndex("id_formatoimpresion")),
                    c.getString(c.getColumnIndex("nombre")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
