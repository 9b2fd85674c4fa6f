package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Area;

import java.util.ArrayList;

/**
 * Every call opens a connection and closes it before returning.
 */
public class DAArea {

    OperacionSQLite operacion3;

    public DAArea(Context context) {
        operacion3=new OperacionSQLite(context);
    }

    /**
     * Returns the count of rows changed. Eliminar behaves the same.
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
     * Returns the inserted rowid, or -1 when nothing was inserted.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion3.ejecutarSql(querySql,params);
        operacion3.cerrarConexion();
        return id;
    }

    public ArrayList<Area> listar(StringBuilder querySql, String[] params) {

        ArrayList<Area> lista=new ArrayList<>();

        Cursor cursor=operacion3.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion3.cerrarConexion();
            return lista;
        }
        // Expects id_area, nombre and estado in the query result under those names.
        while(cursor.moveToNext()){
            lista.add(new Area(cursor.getInt(cursor.getColumnIndex("id_area")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion3.cerrarConexion();
        return lista;
    }
}
