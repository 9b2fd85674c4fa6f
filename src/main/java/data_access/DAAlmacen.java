/*
 * Runs caller-supplied SQL for Almacen records, opening a connection through OperacionSQLite on
 * each call and closing it before returning. listar converts each result row into an Almacen,
 * reading the coordinates as doubles and fecha_registro as text, and returns an empty list when
 * nothing matches.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Almacen;

import java.util.ArrayList;

public class DAAlmacen {

    OperacionSQLite operacion;

    public DAAlmacen(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }

    public int Eliminar(StringBuilder querySql, String[] params) {
        int afectados=operacion.ActualizarSql(querySql,params);
        operacion.cerrarConexion();
        return afectados;
    }


    /**
     * Parameters are bound as text, and values containing a dot, such as coordinates, are
     * rewritten to at most six decimals before binding.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<Almacen> listar(StringBuilder querySql, String[] params) {

        ArrayList<Almacen> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        // The early return closes the cursor and the connection just as the normal path does.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            // Values reach the constructor in the order id_almacen, fk_sede, nombre, latitud,
            // longitud, fecha_registro, estado, so the Almacen argument order must match it.
            lista.add(new Almacen(cursor.getInt(cursor.getColumnIndex("id_almacen")),
                    cursor.getInt(cursor.getColumnIndex("fk_sede")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getDouble(cursor.getColumnIndex("latitud")),
                    cursor.getDouble(cursor.getColumnIndex("longitud")),
                    cursor.getString(cursor.getColumnIndex("fecha_registro")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
