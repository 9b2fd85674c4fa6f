/*
 * Runs SQL supplied by the caller for TipoMovimiento rows in the local SQLite store and converts
 * result rows into TipoMovimiento objects. Every method uses the one OperacionSQLite held in
 * operacion and closes it before returning. Actualizar and Eliminar are the same ActualizarSql
 * call, so the statement decides the effect.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.TipoMovimiento;

import java.util.ArrayList;

public class DATipoMovimiento {
    OperacionSQLite operacion;
    public DATipoMovimiento(Context contexto) {
        operacion = new OperacionSQLite(contexto);
    }
    public int Actualizar(StringBuilder sql, String[] campos){
        int resultado = operacion.ActualizarSql(sql, campos);
        operacion.cerrarConexion();
        return resultado;
    }
    public int Eliminar(StringBuilder sql, String[] campos){
        int resultado = operacion.ActualizarSql(sql, campos);
        operacion.cerrarConexion();
        return resultado;
    }
    public Long Insertar(StringBuilder sql, String[] campos){
        Long idNuevoRegistro = Long.valueOf(-1);
        idNuevoRegistro = operacion.ejecutarSql(sql, campos);
        operacion.cerrarConexion();
        return idNuevoRegistro;
    }
    public ArrayList<TipoMovimiento> listar(StringBuilder sql, String[] campos){
        ArrayList<TipoMovimiento> lista = new ArrayList<TipoMovimiento>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // An empty result is returned as an empty list, not null, with the cursor and connection
        // closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Reads id_tipomovimiento, nombre and estado by name, so three rows give three objects
            // in cursor order.
            lista.add(new
                    TipoMovimiento(cursor.getInt(cursor.getColumnIndex("id_tipomovimiento")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }

}
