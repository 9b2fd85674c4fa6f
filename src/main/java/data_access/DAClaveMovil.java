/*
 * Handles caller-supplied SQL for ClaveMovil records through OperacionSQLite, closing the
 * connection after each call. listar reads id_clavemovil, fk_trabajador, clave and estado from
 * each row into ClaveMovil objects and returns an empty list when no row matches.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.ClaveMovil;

import java.util.ArrayList;

public class DAClaveMovil {
    OperacionSQLite operacion;

    public DAClaveMovil(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        // Returns the rows affected by the UPDATE, which is 0 when the WHERE clause matches
        // nothing.
        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }

    public int Eliminar(StringBuilder querySql, String[] params) {
        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }


    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        // Returns the row id from executeInsert, or -1 when nothing is inserted.
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<ClaveMovil> listar(StringBuilder querySql, String[] params) {

        ArrayList<ClaveMovil> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            // Each named column must be in the result set, because getColumnIndex yields -1 for an
            // unknown name.
            lista.add(new ClaveMovil(cursor.getInt(cursor.getColumnIndex("id_clavemovil")),
                    cursor.getInt(cursor.getColumnIndex("fk_trabajador")),
                    cursor.getString(cursor.getColumnIndex("clave")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
