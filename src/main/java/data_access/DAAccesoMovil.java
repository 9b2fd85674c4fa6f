/*
 * Runs SQL statements supplied by callers against AccesoMovil rows. Updates and deletes return
 * affected counts, inserts return the new row id, and listar turns each result row into an
 * AccesoMovil. Callers write every statement and its parameters are bound as text, so this class
 * fixes only the columns listar reads.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.AccesoMovil;

import java.util.ArrayList;

/**
 * Every method opens its own connection through operacion and closes it before returning.
 */
public class DAAccesoMovil {

    OperacionSQLite operacion;

    public DAAccesoMovil(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        // Actualizar and Eliminar both go through ActualizarSql, so either accepts any UPDATE or
        // DELETE and returns the affected row count.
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
        // The -1 default is always replaced by executeInsert's result, which is itself -1 when no
        // row was inserted.
        Long id=-1L;
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<AccesoMovil> listar(StringBuilder querySql, String[] params) {

        ArrayList<AccesoMovil> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            // The query must return every named column, since getColumnIndex gives -1 for a
            // missing name.
            lista.add(new AccesoMovil(cursor.getInt(cursor.getColumnIndex("id_accesomovil")),
                    cursor.getInt(cursor.getColumnIndex("fk_trabajador")),
                    cursor.getInt(cursor.getColumnIndex("fk_perfilsistema")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
