/*
 * Loads and writes preference rows in the local SQLite database through one OperacionSQLite per
 * instance. The caller builds every statement. The write methods pass it on and return the count
 * or id, and listar maps each row into a Preferencias built from nineteen columns.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Preferencias;

import java.util.ArrayList;

/**
 * Each method closes the connection in operacion before returning, on the empty path too.
 */
public class DAPreferencias {
    /**
     * Created once in the constructor and never replaced, so every call on this instance goes
     * through the same helper.
     */
    OperacionSQLite operacion;

    //metodo constructor
    public DAPreferencias(Context context) {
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
    public ArrayList<Preferencias> listar(StringBuilder sql, String[] parametros) {
        ArrayList<Preferencias> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // The SELECT must provide all nineteen columns under these names. Several of them,
            // such as imprime, descuento, verifica_stock and rastreo_obligatorio, are read as
            // strings, so their values pass through unchanged. timbrado, desde_factura,
            // hasta_factura and intervalo_rastreo are read as integers.
            Preferencias obj = new Preferencias(
                    cur.getInt(cur.getColumnIndex("id_preferencias")),
                    cur.getInt(cur.getColumnIndex("fk_trabajador")),
                    cur.getString(cur.getColumnIndex("prefijo")),
                    cur.getInt(cur.getColumnIndex("timbrado")),
                    cur.getString(cur.getColumnIndex("fecha_timbrado")),
                    cur.getInt(cur.getColumnIndex("desde_factura")),
                    cur.getInt(cur.getColumnIndex("hasta_factura")),
                    cur.getInt(cur.getColumnIndex("intervalo_rastreo")),
                    cur.getString(cur.getColumnIndex("imprime")),
                    cur.getString(cur.getColumnIndex("server")),
                    cur.getString(cur.getColumnIndex("descuento")),
                    cur.getString(cur.getColumnIndex("supervisor")),
                    cur.getString(cur.getColumnIndex("imprime_hp")),
                    cur.getString(cur.getColumnIndex("imprime_bluetooth")),
                    cur.getString(cur.getColumnIndex("cambio_lista")),
                    cur.getString(cur.getColumnIndex("verifica_stock")),
                    cur.getString(cur.getColumnIndex("solo_stock")),
                    cur.getString(cur.getColumnIndex("rastreo_obligatorio")),
                    cur.getInt(cur.getColumnIndex("estado")));
            // Rows are appended in cursor order, so any ORDER BY in the caller's SQL decides the
            // list order.
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }
}
