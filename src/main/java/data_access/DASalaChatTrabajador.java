/*
 * Passes SQL from the caller for SalaChatTrabajador rows to the local SQLite store and turns query
 * rows into SalaChatTrabajador objects. Every method goes through the shared OperacionSQLite and
 * closes it before returning. Actualizar and Eliminar are the same call, and the result is passed
 * back unchanged.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.SalaChatTrabajador;

import java.util.ArrayList;

public class DASalaChatTrabajador {
    OperacionSQLite operacion;
    public DASalaChatTrabajador(Context contexto) {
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
    public ArrayList<SalaChatTrabajador> listar(StringBuilder sql, String[] campos){
        ArrayList<SalaChatTrabajador> lista = new ArrayList<SalaChatTrabajador>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // Zero matching rows produce an empty list rather than null, once the cursor and
        // connection are closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // All four columns are read as ints by name, so the select list must use these exact
            // names. For example, two rows give two objects in cursor order.
            lista.add(new
                    SalaChatTrabajador(cursor.getInt(cursor.getColumnIndex("id_salachattrabajador")),
                    cursor.getInt(cursor.getColumnIndex("fk_salachat")),
                    cursor.getInt(cursor.getColumnIndex("fk_trabajador")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
