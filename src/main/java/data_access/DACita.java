package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Cita;

import java.util.ArrayList;

/**
 * Each method opens its own connection and closes it before returning.
 */
public class DACita {
    OperacionSQLite operacion3;

    public DACita(Context context) {
        operacion3=new OperacionSQLite(context);
    }

    /**
     * Returns how many rows the statement changed. Eliminar is identical.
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
     * Returns the new rowid, or -1 when no row was inserted.
     */
    public Long Insertar(StringBuilder querySql, String[] params) {
        Long id=-1L;
        id=operacion3.ejecutarSql(querySql,params);
        operacion3.cerrarConexion();
        return id;
    }

    public ArrayList<Cita> listar(StringBuilder querySql, String[] params) {

        ArrayList<Cita> lista=new ArrayList<>();

        Cursor cursor=operacion3.consultarSql(querySql,params);
        if(cursor.getCount()==0){
            cursor.close();
            operacion3.cerrarConexion();
            return lista;
        }
        // The query must select id_cita, fk_cliente, observacion, fecha and estado by those names.
        // fecha is read as text.
        while(cursor.moveToNext()){
            lista.add(new Cita(cursor.getInt(cursor.getColumnIndex("id_cita")),
                    cursor.getInt(cursor.getColumnIndex("fk_cliente")),
                    cursor.getString(cursor.getColumnIndex("observacion")),
                    cursor.getString(cursor.getColumnIndex("fecha")),
                    cursor.getInt(cursor.getColumnIndex("estado"))));
        }
        cursor.close();
        operacion3.cerrarConexion();
        return lista;
    }
}
