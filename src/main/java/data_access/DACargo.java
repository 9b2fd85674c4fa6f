package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Cargo;

import java.util.ArrayList;

/**
 * A connection is opened per call and closed before the method returns.
 */
public class DACargo {

    OperacionSQLite operacion3;

    public DACargo(Context context) {
        operacion3=new OperacionSQLite(context);
    }

    /**
     * Returns the number of affected rows. Eliminar runs identical code.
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
     * Yields the new rowid, or -1 when no row was inserted.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion3.ejecutarSql(querySql,params);
        operacion3.cerrarConexion();
        return id;
    }

    public ArrayList<Cargo> listar(StringBuilder querySql, String[] params) {

        ArrayList<Cargo> lista=new ArrayList<>();

        Cursor cursor=operacion3.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion3.cerrarConexion();
            return lista;
        }
        // Requires id_cargo, nombre and estado to be selected under those names.
        while(cursor.moveToNext()){
            lista.add(new Cargo(cursor.getInt(cursor.getColumnIndex("id_cargo")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion3.cerrarConexion();
        return lista;
    }
}
