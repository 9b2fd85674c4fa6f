package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Motivo;

import java.util.ArrayList;

/**
 * Each method closes the connection in operacion before returning.
 */
public class DAMotivo {
    OperacionSQLite operacion;

    //metodo constructor
    public DAMotivo(Context context) {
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
        // Identical to Actualizar; the number returned is whatever ActualizarSql reports for the
        // given statement.
        int afectados = operacion.ActualizarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return afectados;
    }

    //para insertar
    public Long Insertar(StringBuilder sql, String[] p) {
        Long id = Long.valueOf(-1);
        // The initial -1 is replaced by the ejecutarSql result before returning.
        id = operacion.ejecutarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return id;
    }

    //para listar
    public ArrayList<Motivo> listar(StringBuilder sql, String[] parametros) {
        ArrayList<Motivo> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        // No rows yields an empty list, never null.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {

            // The query must alias its columns as id_motivo, nombre and estado.
            Motivo obj = new Motivo(
                    cur.getInt(cur.getColumnIndex("id_motivo")),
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
