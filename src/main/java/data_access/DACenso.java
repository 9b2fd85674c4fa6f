/*
 * Runs caller-supplied SQL for Censo records and builds Censo objects from query rows. Updates and
 * deletes share one path that returns affected rows, inserts return the new row id or -1, and
 * listar returns an empty list when nothing matches.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Censo;

import java.util.ArrayList;

/**
 * Each call opens a connection through operacion and closes it before returning.
 */
public class DACenso {
    OperacionSQLite operacion;

    public DACenso(Context context) {
        operacion=new OperacionSQLite(context);
    }

    public int Actualizar(StringBuilder querySql, String[] params) {

        // Either method accepts any UPDATE or DELETE, since both run ActualizarSql.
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
        // Parameters are bound as text, and a value with a dot is rounded to six decimals first,
        // so a coordinate passed as "-12.0464000" is bound as "-12.0464".
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<Censo> listar(StringBuilder querySql, String[] params) {

        ArrayList<Censo> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        // An empty result still closes the cursor and then the connection before returning the
        // empty list.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        // All thirteen columns must be selected by these names. latitud and longitud are read as
        // doubles, while ruc, telefono and fecha are kept as text.
        while(cursor.moveToNext()){
            // The Censo constructor takes these thirteen values in exactly this order.
            lista.add(new Censo(cursor.getInt(cursor.getColumnIndex("id_censo")),
                    cursor.getString(cursor.getColumnIndex("nombre_cliente")),
                    cursor.getString(cursor.getColumnIndex("ruc")),
                    cursor.getInt(cursor.getColumnIndex("fk_trabajador")),
                    cursor.getString(cursor.getColumnIndex("canal")),
                    cursor.getString(cursor.getColumnIndex("direccion")),
                    cursor.getString(cursor.getColumnIndex("telefono")),
                    cursor.getString(cursor.getColumnIndex("comentario")),
                    cursor.getInt(cursor.getColumnIndex("fk_motivo")),
                    cursor.getDouble(cursor.getColumnIndex("latitud")),
                    cursor.getDouble(cursor.getColumnIndex("longitud")),
                    cursor.getString(cursor.getColumnIndex("fecha")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        // The cursor closes before the connection it reads from.
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
