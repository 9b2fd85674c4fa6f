/*
 * Handles data access for Area: each method sends one caller-written SQL statement with text
 * parameters through OperacionSQLite and closes the connection afterwards. listar maps id_area,
 * nombre and estado into Area objects.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Area;

import java.util.ArrayList;

public class DAArea {

    OperacionSQLite operacion;

    public DAArea(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        // Returns how many rows the statement affected, which is 0 when the WHERE clause matches
        // no row.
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

    public ArrayList<Area> listar(StringBuilder querySql, String[] params) {

        ArrayList<Area> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        // A query with no rows yields an empty list rather than null.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            lista.add(new Area(cursor.getInt(cursor.getColumnIndex("id_area")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        // The connection is closed only after the cursor, because the cursor reads through it.
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
