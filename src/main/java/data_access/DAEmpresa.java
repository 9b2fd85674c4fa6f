/*
 * Reads EmpresaSend records with caller-supplied SQL through an OperacionSQLite helper owned by
 * each instance. Only listing is offered. The cursor and the connection are closed on both the
 * empty path and the normal path.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.EmpresaSend;

import java.util.ArrayList;

public class DAEmpresa {
    OperacionSQLite operacion;
    public DAEmpresa(Context context){
        operacion = new OperacionSQLite(context);
    }
    public ArrayList<EmpresaSend> listar(StringBuilder sql,String[] parameter){
        ArrayList<EmpresaSend> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        // Each row becomes one EmpresaSend built from four named columns, so a result of 2 rows
        // gives a 2-element list in cursor order.
        while (c.moveToNext()) {
            EmpresaSend e = new EmpresaSend(
                    c.getInt(c.getColumnIndex("id_empresa")),
                    c.getString(c.getColumnIndex("nombre")),
                    c.getString(c.getColumnIndex("url_logo")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
