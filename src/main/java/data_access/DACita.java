/*
 * Executes caller-written SQL for Cita records through OperacionSQLite, opening and closing a
 * connection around each call. listar reads id_cita, fk_cliente, observacion, fecha and estado
 * from every row into a Cita, keeping fecha as text.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Cita;

import java.util.ArrayList;

public class DACita {
    OperacionSQLite operacion;

    public DACita(Context context) {
        operacion=new OperacionSQLite(context);
    }

    /**
     * Actualizar and Eliminar differ only in name, and both return the affected row count from
     * ActualizarSql.
     */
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


    public Long Insertar(StringBuilder querySql, String[] params) {
        // The initial -1 is replaced by executeInsert's result, which is -1 again only when no row
        // is added.
        Long id=-1L;
        id=operacion.ejecutarSql(querySql,params);
        operacion.cerrarConexion();
        return id;
    }

    public ArrayList<Cita> listar(StringBuilder querySql, String[] params) {

        ArrayList<Cita> lista=new ArrayList<>();

        Cursor cursor=operacion.consultarSql(querySql,params);
        // An empty result gives an empty list after the cursor and connection are closed.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while(cursor.moveToNext()){
            lista.add(new Cita(cursor.getInt(cursor.getColumnIndex("id_cita")),
                    cursor.getInt(cursor.getColumnIndex("fk_cliente")),
                    cursor.getString(cursor.getColumnIndex("observacion")),
                    cursor.getString(cursor.getColumnIndex("fecha")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
