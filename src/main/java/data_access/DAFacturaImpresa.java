/*
 * Runs caller-built SQL for FacturaImpresa data through one OperacionSQLite helper held by the
 * instance. Writes forward to ActualizarSql or ejecutarSql, and listar builds one FacturaImpresa
 * per row. Each method closes the connection before returning, so the results do not depend on the
 * connection staying open.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.FacturaImpresa;

import java.util.ArrayList;

public class DAFacturaImpresa {
    OperacionSQLite operacion;
    public DAFacturaImpresa(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Identical to Actualizar; the statement passed in decides what happens to the rows.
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
    public ArrayList<FacturaImpresa> listar(StringBuilder sql,String[] parameter){
        ArrayList<FacturaImpresa> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // An empty result returns an empty list after both the cursor and the connection are
        // closed.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // fk_formatoimpresion and fk_tipoimpresora are read as ints beside fk_factura, and the
            // query must expose all six columns by these names.
            FacturaImpresa e = new FacturaImpresa(
                    c.getInt(c.getColumnIndex("id_facturaimpresa")),
                    c.getInt(c.getColumnIndex("fk_factura")),
                    c.getInt(c.getColumnIndex("fk_formatoimpresion")),
                    c.getInt(c.getColumnIndex("fk_tipoimpresora")),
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
