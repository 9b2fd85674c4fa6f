package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.AccesoMovil;

import java.util.ArrayList;

/**
 * Every method opens its own connection through operacion3 and closes it before returning.
 */
public class DAAccesoMovil {

    OperacionSQLite operacion3;

    public DAAccesoMovil(Context context) {
        operacion3=new OperacionSQLite(context);
    }

    /**
     * Returns the number of rows changed. Eliminar follows the same path.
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
     * Returns the new rowid, or -1 if no row was inserted.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion3.ejecutarSql(querySql,params);
        operacion3.cerrarConexion();
        return id;
    }

    public ArrayList<AccesoMovil> listar(StringBuilder querySql, String[] params) {

        ArrayList<AccesoMovil> lista=new ArrayList<>();

        Cursor cursor=operacion3.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion3.cerrarConexion();
            return lista;
        }
        // The query must select id_accesomovil, fk_trabajador, fk_perfilsistema and estado under
        // those names.
        while(cursor.moveToNext()){
            lista.add(new AccesoMovil(cursor.getInt(cursor.getColumnIndex("id_accesomovil")),
                    cursor.getInt(cursor.getColumnIndex("fk_trabajador")),
                    cursor.getInt(cursor.getColumnIndex("fk_perfilsistema")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion3.cerrarConexion();
        return lista;
    }
}
