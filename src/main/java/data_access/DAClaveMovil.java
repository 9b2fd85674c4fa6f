package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.ClaveMovil;

import java.util.ArrayList;

/**
 * Every call opens a fresh connection and closes it before returning.
 */
public class DAClaveMovil {
    OperacionSQLite operacion3;

    public DAClaveMovil(Context context) {
        operacion3=new OperacionSQLite(context);
    }

    /**
     * Returns the number of rows changed. Eliminar runs the same code.
     */
    public int Actualizar(StringBuilder querySql, String[] params) {

        int afectados=operacion3.ActualizarSql(querySql,params);
        operacion3.cerrarConexion();
        return afectados;
    }

    public int Eliminar(StringBuilder querySql, String[] params) {
        int afectados=operacion3.ActualizarSql(querySql,params);
        operacion3.cerrarConexion();
        return afectados;
    }


    /**
     * Yields the inserted rowid, or -1 if nothing was inserted.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion3.ejecutarSql(querySql,params);
        operacion3.cerrarConexion();
        return id;
    }

    public ArrayList<ClaveMovil> listar(StringBuilder querySql, String[] params) {

        ArrayList<ClaveMovil> lista=new ArrayList<>();

        Cursor cursor=operacion3.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion3.cerrarConexion();
            return lista;
        }
        // Expects id_clavemovil, fk_trabajador, clave and estado in the result. clave is read as
        // text.
        while(cursor.moveToNext()){
            lista.add(new ClaveMovil(cursor.getInt(cursor.getColumnIndex("id_clavemovil")),
                    cursor.getInt(cursor.getColumnIndex("fk_trabajador")),
                    cursor.getString(cursor.getColumnIndex("clave")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion3.cerrarConexion();
        return lista;
    }
}
