/*
 * Runs SQL text supplied by the caller against the local SQLite store and turns query results into
 * Producto or ProductoPrecio lists. Every call goes through the one OperacionSQLite held in
 * operacion. Each method closes that connection before it returns, so each call is a
 * self-contained round trip. The class adds no statements of its own: the SQL passed in decides
 * what a write or read touches.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Producto;

import java.util.ArrayList;

import modelo.ProductoPrecio;

public class DAProducto {
    /**
     * Built once in the constructor from the given Context and shared by every method of this
     * instance.
     */
    OperacionSQLite operacion;
    public DAProducto(Context contexto) {
        operacion = new OperacionSQLite(contexto);
    }
    public int Actualizar(StringBuilder sql, String[] campos){
        int resultado = operacion.ActualizarSql(sql, campos);
        operacion.cerrarConexion();
        return resultado;
    }
    /**
     * Works exactly like Actualizar, since it also calls ActualizarSql, so whether anything is
     * removed depends only on the SQL the caller passes.
     */
    public int Eliminar(StringBuilder sql, String[] campos){
        int resultado = operacion.ActualizarSql(sql, campos);
        operacion.cerrarConexion();
        return resultado;
    }
    /**
     * Returns the value from ejecutarSql unchanged, after the connection is closed.
     */
    public Long Insertar(StringBuilder sql, String[] campos){
        Long idNuevoRegistro = Long.valueOf(-1);
        idNuevoRegistro = operacion.ejecutarSql(sql, campos);
        operacion.cerrarConexion();
        return idNuevoRegistro;
    }
    public ArrayList<Producto> listar(StringBuilder sql, String[] campos){
        ArrayList<Producto> lista = new ArrayList<Producto>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        // An empty result still returns a list, new and empty rather than null, after both the
        // cursor and the connection are closed, so callers can loop over it without a null check.
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        // A fresh cursor sits before its first row, so moveToNext lands on row one. A 3-row result
        // runs the loop three times and yields three objects in cursor order.
        while (cursor.moveToNext()){
            // Columns are found by name, so the query must select every name below, aliases
            // included. A missing name makes getColumnIndex return -1 and the getter fails. The
            // sixteenth argument is a literal null and is not read from the cursor.
            lista.add(new
                    Producto(cursor.getInt(cursor.getColumnIndex("id_producto")),
                    cursor.getString(cursor.getColumnIndex("grupo")),
                    cursor.getString(cursor.getColumnIndex("linea")),
                    cursor.getString(cursor.getColumnIndex("familia")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getString(cursor.getColumnIndex("codigo_barras")),
                    cursor.getDouble(cursor.getColumnIndex("precio_compra")),
                    cursor.getDouble(cursor.getColumnIndex("precio_venta")),
                    cursor.getDouble(cursor.getColumnIndex("iva")),
                    cursor.getInt(cursor.getColumnIndex("fk_categoria")),
                    cursor.getString(cursor.getColumnIndex("url_imagen")),
                    cursor.getString(cursor.getColumnIndex("fecha_registro")),
                    cursor.getDouble(cursor.getColumnIndex("pallet")),
                    cursor.getDouble(cursor.getColumnIndex("volumen")),
                    cursor.getDouble(cursor.getColumnIndex("cajas")),
                    null,
                    cursor.getInt(cursor.getColumnIndex("cantidad")),
                    cursor.getInt(cursor.getColumnIndex("porcentaje")),
                    cursor.getInt(cursor.getColumnIndex("estado"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
    public ArrayList<ProductoPrecio> listarPrecio(StringBuilder sql, String[] campos){
        ArrayList<ProductoPrecio> lista = new ArrayList<ProductoPrecio>();
        Cursor cursor = operacion.consultarSql(sql,campos);
        if(cursor.getCount()==0){
            cursor.close();
            operacion.cerrarConexion();
            return lista;
        }
        while (cursor.moveToNext()){
            // Reads a single precio column instead of precio_compra and precio_venta. It reads iva
            // with getInt, where listar uses getDouble, so the query must alias its price column
            // to precio.
            lista.add(new
                            ProductoPrecio(cursor.getInt(cursor.getColumnIndex("id_producto")),
                    cursor.getString(cursor.getColumnIndex("nombre")),
                    cursor.getString(cursor.getColumnIndex("codigo_barras")),
                    cursor.getInt(cursor.getColumnIndex("iva")),
                    cursor.getInt(cursor.getColumnIndex("fk_categoria")),
                    cursor.getString(cursor.getColumnIndex("url_imagen")),
                    cursor.getString(cursor.getColumnIndex("fecha_registro")),
                    cursor.getInt(cursor.getColumnIndex("estado")),
                    cursor.getDouble(cursor.getColumnIndex("precio")),
                    cursor.getInt(cursor.getColumnIndex("cantidad")),
                    cursor.getInt(cursor.getColumnIndex("porcentaje"))
            ));
        }
        cursor.close();
        operacion.cerrarConexion();
        return lista;
    }
}
