/*
 * Saves and reads position records in the local SQLite database through the OperacionSQLite
 * created by the constructor. Callers supply both the SQL and its arguments. The write methods
 * return the affected count or the insert id, and listar converts each cursor row into a Posicion.
 * Every method closes the connection before returning.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Posicion;

import java.util.ArrayList;

public class DAPosicion {
    OperacionSQLite operacion;

    //metodo constructor
    public DAPosicion(Context context) {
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
        id = operacion.ejecutarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return id;
    }

    //para listar
    public ArrayList<Posicion> listar(StringBuilder sql, String[] parametros) {
        ArrayList<Posicion> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        // A query with no matches still releases the cursor and the connection before returning
        // the empty list.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // latitud, longitud and bateria are read as doubles and both timestamps as strings.
            // The device time and the system time are kept side by side as two separate fields.
            Posicion obj = new Posicion(
                    cur.getInt(cur.getColumnIndex("id_posicion")),
                    cur.getInt(cur.getColumnIndex("fk_trabajador")),
                    cur.getDouble(cur.getColumnIndex("latitud")),
                    cur.getDouble(cur.getColumnIndex("longitud")),
                    cur.getDouble(cur.getColumnIndex("bateria")),
                    cur.getString(cur.getColumnIndex("fecha_dispositivo")),
                    cur.getString(cur.getColumnIndex("fecha_sistema")),
                    cur.getInt(cur.getColumnIndex("estado")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }
}
