package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Mensaje;

import java.util.ArrayList;

/**
 * Every method closes the connection held in operacion before it returns, on the empty path too.
 */
public class DAMensaje {
    OperacionSQLite operacion;

    //metodo constructor
    public DAMensaje(Context context) {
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
        int afectados = operacion.ActualizarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return afectados;
    }

    //para insertar
    public Long Insertar(StringBuilder sql, String[] p) {
        Long id = Long.valueOf(-1);
        // The -1 set above is overwritten by the result of ejecutarSql, so it is not what gets
        // returned.
        id = operacion.ejecutarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return id;
    }

    //para listar
    public ArrayList<Mensaje> listar(StringBuilder sql, String[] parametros) {
        ArrayList<Mensaje> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // fk_salachat and fk_trabajador are both ints passed by position, so swapping them
            // would still compile; keep the order the Mensaje constructor expects.
            Mensaje obj = new Mensaje(
                    cur.getInt(cur.getColumnIndex("id_mensaje")),
                    cur.getInt(cur.getColumnIndex("fk_salachat")),
                    cur.getInt(cur.getColumnIndex("fk_trabajador")),
                    cur.getString(cur.getColumnIndex("mensaje")),
                    cur.getString(cur.getColumnIndex("fecha_creacion")),
                    cur.getInt(cur.getColumnIndex("estado")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }
}
