/*
 * Executes SQL passed in by the caller for RutaCorta rows in the local SQLite store and turns
 * query results into RutaCorta objects. One OperacionSQLite is shared by all methods, and each
 * method closes it before returning. Actualizar and Eliminar make the same call, so the statement
 * text sets their effect.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.RutaCorta;

import java.util.ArrayList;

public class DARutaCorta {
    OperacionSQLite operacion;
    public DARutaCorta(Context contexto) {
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
    /**
     * Returns exactly what ejecutarSql returns, once the connection has been closed.
     */
    public Long Insertar(StringBuilder sql, String[] campos){
        Long idNuevoRegistro = Long.valueOf(-1);
        idNuevoRegistro = operacion.ejecutarSql(sql, campos);
        operacion.cerrarConexion();
        return idNuevoRegistro;
    }
    public ArrayList<RutaCorta> listar(StringBuilder sql, String[] campos){
        ArrayList<RutaCorta> lista = new ArrayList<RutaCorta>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Needs id_rutacorta, fecha and estado in the result set by those exact names.
            // getColumnIndex returns -1 for an absent name, and the read then fails.
            lista.add(new
                    RutaCorta(cursor.getInt(cursor.getColumnIndex("id_rutacorta")),
                    cursor.getString(cursor.getColumnIndex("fecha")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
