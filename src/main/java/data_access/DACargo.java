/*
 * Performs caller-defined inserts, updates, deletes and queries on Cargo data through
 * OperacionSQLite, closing the connection after every call. Query rows become Cargo objects built
 * from id_cargo, nombre and estado.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Cargo;

import java.util.ArrayList;

public class DACargo {

    OperacionSQLite operacion;

    public DACargo(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        // The parameters arrive as a String[] and are bound as text, and any that contain a dot
        // are first rewritten as decimals.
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
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<Cargo> listar(StringBuilder querySql, String[] params) {

        ArrayList<Cargo> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        // An empty result returns an empty list once the cursor and connection are released.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            // The result must contain each named column, since getColumnIndex returns -1
            // otherwise.
            lista.add(new Cargo(cursor.getInt(cursor.getColumnIndex("id_cargo")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
