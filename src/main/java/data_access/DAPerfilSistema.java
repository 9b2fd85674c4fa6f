package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.PerfilSistema;

import java.util.ArrayList;

/**
 * Each method closes the connection held in operacion before returning, including the
 * empty-result path.
 */
public class DAPerfilSistema {
    OperacionSQLite operacion;

    //metodo constructor
    public DAPerfilSistema(Context context) {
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
        // The -1 is replaced by the return value of ejecutarSql before it is returned.
        id = operacion.ejecutarSql(sql, p);
        //cerrando la base de datos
        operacion.cerrarConexion();
        return id;
    }

    //para listar
    public ArrayList<PerfilSistema> listar(StringBuilder sql, String[] parametros) {
        ArrayList<PerfilSistema> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        // No rows yields an empty list, never null.
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        while (cur.moveToNext()) {
            // The name column is read as perfil_sistema, not nombre, so the query must return it
            // under that name.
            PerfilSistema obj = new PerfilSistema(
                    cur.getInt(cur.getColumnIndex("id_perfil_sistema")),
                    cur.getString(cur.getColumnIndex("perfil_sistema")),
                    cur.getInt(cur.getColumnIndex("estado")));
            lista.add(obj);
        }
        //cerrando la base de datos
        cur.close();
        operacion.cerrarConexion();
        return lista;
    }

}
