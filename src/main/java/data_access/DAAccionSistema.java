/*
 * Wraps OperacionSQLite for AccionSistema rows, running one statement supplied by the caller per
 * method and then closing the connection. listar reads five columns per row, including the
 * fk_formulario and fk_accion keys, into AccionSistema objects.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.AccionSistema;

import java.util.ArrayList;

public class DAAccionSistema {

    OperacionSQLite operacion;

    public DAAccionSistema(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }

    /**
     * Identical to Actualizar; the statement itself decides whether rows are changed or removed.
     */
    public int Eliminar(StringBuilder querySql, String[] params) {
        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }


    public Long Insertar(StringBuilder querySql, String[] params) {
        // Returns executeInsert's row id, where -1 signals that nothing was inserted.
        Long id=-1L;
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<AccionSistema> listar(StringBuilder querySql, String[] params) {

        ArrayList<AccionSistema> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            // Each named column must appear in the query's result, because getColumnIndex returns
            // -1 for a name it cannot find.
            lista.add(new AccionSistema(cursor.getInt(cursor.getColumnIndex("id_accion_sistema")),
                    cursor.getString(cursor.getColumnIndex("descripcion")),
                    cursor.getInt(cursor.getColumnIndex("fk_formulario")),
                    cursor.getInt(cursor.getColumnIndex("fk_accion")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
