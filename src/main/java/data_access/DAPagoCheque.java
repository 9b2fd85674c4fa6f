/*
 * Stores and loads cheque payment rows in the local SQLite database through one OperacionSQLite
 * per instance. The SQL text and its positional arguments come from the caller, so the methods
 * only run them. Writes return the affected-row count or the insert's id, and listar turns each
 * row into a PagoCheque. All four release the connection at the end.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.PagoCheque;

import java.util.ArrayList;

public class DAPagoCheque {
    OperacionSQLite operacion;

    //metodo constructor
    public DAPagoCheque(Context context) {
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
    public ArrayList<PagoCheque> listar(StringBuilder sql, String[] parametros) {
        ArrayList<PagoCheque> lista = new ArrayList<>();
        Cursor cur = operacion.consultarSql(sql, parametros);
        if (cur.getCount() == 0) {
            cur.close();
            operacion.cerrarConexion(); //cerrando la base de datos
            return lista;
        }
        // moveToNext starts before the first row and returns false after the last, so the loop
        // visits each row once. With three rows it adds three objects in query order.
        while (cur.moveToNext()) {
            PagoCheque obj = new PagoCheque(
                    cur.getInt(cur.getColumnIndex("id_pagocheque")),
                    cur.getInt(cur.getColumnIndex("fk_factura")),
                    cur.getInt(cur.getColumnIndex("fk_banco")),
                    cur.getString(cur.getColumnIndex("nro_cheque")),
                    cur.getString(cur.getColumnIndex("librador")),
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
