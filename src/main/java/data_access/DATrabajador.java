/*
 * Runs caller-supplied SQL against the local SQLite store through one OperacionSQLite and turns
 * query rows into Trabajador objects. Actualizar, Eliminar and Insertar pass the statement and
 * bound parameters straight through and return whatever count or id the helper reports. listar
 * walks the cursor and builds one object per row. Every method closes the helper's connection
 * before returning, so each call is one statement with its own close.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Trabajador;

import java.util.ArrayList;

public class DATrabajador {

    /**
     * Created once per instance and shared by all four methods, each of which closes its
     * connection at the end.
     */
    OperacionSQLite operacion;

    public DATrabajador(Context context){
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder sql, String[] parametros) {
        int rpta = this.operacion.ActualizarSql(sql, parametros);
        operacion.cerrarConexion();
        return rpta;
    }

    /**
     * Goes through the same ActualizarSql path as Actualizar, so only the caller's SQL text makes
     * this a delete.
     */
    public int Eliminar(StringBuilder sql, String[] parametros) {
        int rpta = this.operacion.ActualizarSql(sql, parametros);
        operacion.cerrarConexion();
        return rpta;

    }

    public Long Insertar(StringBuilder sql, String[] parametros) {
        Long rpta = -1L;
        rpta = this.operacion.ejecutarSql(sql, parametros);
        operacion.cerrarConexion();
        return rpta;

    }

    public ArrayList<Trabajador> listar(StringBuilder sql, String[] parametros) {
        ArrayList<Trabajador> data = new ArrayList<Trabajador>();
        Cursor cur = this.operacion.consultarSql(sql, parametros) ;

        // An empty result gives an empty list, never null, after the cursor and connection are
        // released.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion();
            return data;
        }

        while (cur.moveToNext())  {
            // Each column is looked up by name, so the query must select all fifteen of these
            // columns; the values reach Trabajador's constructor by position in this order.
            data.add(new Trabajador(

                    cur.getInt(cur.getColumnIndex("id_trabajador")),
                    cur.getString(cur.getColumnIndex("nombres")),
                    cur.getString(cur.getColumnIndex("apellidos")),
                    cur.getString(cur.getColumnIndex("nombre")),
                    cur.getString(cur.getColumnIndex("ci")),
                    cur.getString(cur.getColumnIndex("telefono")),
                    cur.getString(cur.getColumnIndex("correo")),
                    cur.getInt(cur.getColumnIndex("comision")),
                    cur.getInt(cur.getColumnIndex("fk_area")),
                    cur.getInt(cur.getColumnIndex("fk_sede")),
                    cur.getInt(cur.getColumnIndex("fk_cargo")),
                    cur.getString(cur.getColumnIndex("fecha_registro")),
                   cur.getInt(cur.getColumnIndex("nro")),
                    cur.getInt(cur.getColumnIndex("estado")),
                 cur.getString(cur.getColumnIndex("gcm_id"))
                  ));
        }

        cur.close();
        operacion.cerrarConexion();
        return data;
    }

}
