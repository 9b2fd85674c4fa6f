package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Banco;

import java.util.ArrayList;

/**
 * Each method opens a fresh connection and closes it before returning.
 */
public class DABanco {

    OperacionSQLite operacion3;

    public DABanco(Context context) {
        operacion3=new OperacionSQLite(context);
    }

    /**
     * Returns how many rows changed. Eliminar is the same operation.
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
     * Returns the new rowid, or -1 if the insert added no row.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion3.ejecutarSql(querySql,params);
        operacion3.cerrarConexion();
        return id;
    }

    public ArrayList<Banco> listar(StringBuilder querySql, String[] params) {

        ArrayList<Banco> lista=new ArrayList<>();

        Cursor cursor=operacion3.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion3.cerrarConexion();
            return lista;
        }
        // The query must return id_banco, nombre and estado by those column names.
        while(cursor.moveToNext()){
            lista.add(new Banco(cursor.getInt(cursor.getColumnIndex("id_banco")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion3.cerrarConexion();
        return lista;
    }
}
