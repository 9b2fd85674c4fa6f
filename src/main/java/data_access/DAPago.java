package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Pago;

import java.util.ArrayList;

/**
 * Each method runs caller-supplied SQL and closes the connection in operacion before returning.
 */
public class DAPago {
    OperacionSQLite operacion;

    //metodo constructor
    public DAPago(Context context) {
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
        // The -1 start value is overwritten by the result of ejecutarSql.
        id = operacion.ejecutarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return id;
    }

    //para listar
    public ArrayList<Pago> listar(StringBuilder sql, String[] parametros) {
        ArrayList<Pago> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        // No rows gives an empty list rather than null.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // monto is read as a double. fk_factura and fk_mediopago are both ints, so their order
            // must follow the Pago constructor.
            Pago obj = new Pago(
                    cur.getInt(cur.getColumnIndex("id_pago")),
                    cur.getInt(cur.getColumnIndex("fk_factura")),
                    cur.getInt(cur.getColumnIndex("fk_mediopago")),
                    cur.getDouble(cur.getColumnIndex("monto")),
                    cur.getString(cur.getColumnIndex("fecha")),
                    cur.getInt(cur.getColumnIndex("estado")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }
}
