/*
 * Sends caller-written SQL for Categoria through OperacionSQLite, using one connection per call
 * and closing it before returning. listar maps id_categoria, nombre and estado into Categoria
 * objects and returns an empty list when no row matches.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Categoria;

import java.util.ArrayList;

public class DACategoria {

    OperacionSQLite operacion;

    public DACategoria(Context context) {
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
     * executeInsert returns the new row id, so the -1 set here is overwritten whenever the call
     * returns normally.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<Categoria> listar(StringBuilder querySql, String[] params) {

        ArrayList<Categoria> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        // getCount is checked first so that an empty result releases the cursor and connection and
        // returns at once.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            lista.add(new Categoria(cursor.getInt(cursor.getColumnIndex("id_categoria")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        // The cursor closes first because it reads through the connection.
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
