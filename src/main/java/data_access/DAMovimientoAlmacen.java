/*
 * Runs caller-built SQL for stock movement rows against the local SQLite store through the
 * OperacionSQLite the constructor creates. Actualizar and Eliminar both go through ActualizarSql
 * and return its count, and Insertar returns what ejecutarSql yields. listar walks a cursor and
 * builds one MovimientoAlmacen per row. Each method closes the connection before it returns, so
 * every call leaves operacion closed.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.MovimientoAlmacen;

import java.util.ArrayList;

public class DAMovimientoAlmacen {
    OperacionSQLite operacion;

    //metodo constructor
    public DAMovimientoAlmacen(Context context) {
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
    public ArrayList<MovimientoAlmacen> listar(StringBuilder sql, String[] parametros) {
        ArrayList<MovimientoAlmacen> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        // An empty result returns a fresh empty list after releasing both the cursor and the
        // connection, the same cleanup the normal path does.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // cantidad is read as a double, so fractional quantities such as 2.5 are kept. Both
            // date columns come back as text and are not parsed here.
            MovimientoAlmacen obj = new MovimientoAlmacen(
                    cur.getInt(cur.getColumnIndex("id_movimientoalmacen")),
                    cur.getString(cur.getColumnIndex("nro_documento")),
                    cur.getInt(cur.getColumnIndex("fk_producto")),
                    cur.getInt(cur.getColumnIndex("fk_almacen")),
                    cur.getInt(cur.getColumnIndex("fk_tipomovimiento")),
                    cur.getDouble(cur.getColumnIndex("cantidad")),
                    cur.getString(cur.getColumnIndex("fecha")),
                    cur.getString(cur.getColumnIndex("fecha_registro")),
                    cur.getInt(cur.getColumnIndex("estado")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }
}
