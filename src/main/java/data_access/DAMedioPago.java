package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.MedioPago;

import java.util.ArrayList;

/**
 * Each operation runs the SQL and parameters given by the caller on one OperacionSQLite and closes
 * it before returning.
 */
public class DAMedioPago {
    OperacionSQLite operacion;

    //metodo constructor
    public DAMedioPago(Context context) {
        operacion = new OperacionSQLite(context);
    }

    //para actualizar
    public int Actualizar(StringBuilder sql, String[] p) {
        int afectados = operacion.ActualizarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return afectados;
    }

    //para eliminar
    public int Eliminar(StringBuilder sql, String[] p) {
        // Same call as Actualizar; whether rows are deleted depends only on the SQL passed in.
        int afectados = operacion.ActualizarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return afectados;
    }

    //para insertar
    public Long Insertar(StringBuilder sql, String[] p) {
        Long id = Long.valueOf(-1);
        id = operacion.ejecutarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return id;
    }

    //para listar
    public ArrayList<MedioPago> listar(StringBuilder sql, String[] parametros) {
        ArrayList<MedioPago> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        // No rows gives an empty list, never null.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // The query must return id_mediopago, nombre and estado under those exact names.
            MedioPago obj = new MedioPago(
                    cur.getInt(cur.getColumnIndex("id_mediopago")),
                    cur.getString(cur.getColumnIndex("nombre")),
                    cur.getInt(cur.getColumnIndex("estado")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }
}
