/*
 * Runs caller-built SQL for Factura data and for several report-style results through one
 * OperacionSQLite helper per instance. Writes go through ActualizarSql or ejecutarSql. Each listar
 * variant runs consultarSql, copies every row into a model object by column name, then closes the
 * cursor and the connection. Because the connection is closed at the end of every method, no
 * method depends on one being left open by an earlier call.
 */
package data_access;

import android.content.Context;
import android.database.Cursor;

import conexion.OperacionSQLite;

import entity.Factura;

import java.util.ArrayList;

import modelo.FacturaProcesada;
import modelo.MaxCategory;
import modelo.VentaDiaria;
import modelo.VentaDiariaCantidad;

public class DAFactura {
    OperacionSQLite operacion;
    public DAFactura(Context context){
        operacion = new OperacionSQLite(context);
    }
    public int Actualizar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public int Eliminar(StringBuilder sql,String[] parameter){
        int result = operacion.ActualizarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    /**
     * Returns the Long produced by ejecutarSql; the connection is closed before it is handed back.
     */
    public Long Insertar(StringBuilder sql,String[] parameter){
        Long result = Long.valueOf(-1);
        result = operacion.ejecutarSql(sql,parameter);
        operacion.cerrarConexion();
        return result;
    }
    public ArrayList<Factura> listar(StringBuilder sql,String[] parameter){
        ArrayList<Factura> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        // An empty result closes everything and returns an empty list, so callers can iterate
        // without a null check.
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            // The fourteen columns are read in the constructor's parameter order, and the query
            // must return all of them by these exact names. The money fields and
            // porcentaje_descuento are read as doubles.
            Factura e = new Factura(
                    c.getInt(c.getColumnIndex("id_factura")),
                    c.getString(c.getColumnIndex("nro_factura")),
                    c.getInt(c.getColumnIndex("fk_cliente")),
                    c.getInt(c.getColumnIndex("fk_tipopago")),
                    c.getInt(c.getColumnIndex("fk_mediopago")),
                    c.getDouble(c.getColumnIndex("porcentaje_descuento")),
                    c.getDouble(c.getColumnIndex("subtotal")),
                    c.getDouble(c.getColumnIndex("descuento")),
                    c.getDouble(c.getColumnIndex("iva")),
                    c.getDouble(c.getColumnIndex("total")),
                    c.getString(c.getColumnIndex("fecha")),
                    c.getString(c.getColumnIndex("fecha_credito")),
                    c.getDouble(c.getColumnIndex("monto_pendiente")),
                    c.getInt(c.getColumnIndex("estado"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }

    /**
     * The query must alias its two output columns as Categoria and Percentaje, spelled exactly so,
     * because the lookups are by name. For example, 3 grouped rows produce 3 MaxCategory objects
     * in cursor order.
     */
    public ArrayList<MaxCategory> listarMaxCategory(StringBuilder sql,String[] parameter){
        ArrayList<MaxCategory> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            MaxCategory e = new MaxCategory(
                    c.getString(c.getColumnIndex("Categoria")),
                    c.getDouble(c.getColumnIndex("Percentaje"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
    /**
     * Expects columns fecha and monto. Each row becomes one VentaDiaria holding the fecha string
     * and the monto value as a double.
     */
    public ArrayList<VentaDiaria> listarVentaDiaria(StringBuilder sql,String[] parameter){
        ArrayList<VentaDiaria> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            VentaDiaria e = new VentaDiaria(
                    c.getString(c.getColumnIndex("fecha")),
                    c.getDouble(c.getColumnIndex("monto"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
    /**
     * Works like listarVentaDiaria but reads a cantidad column as a double, so fractional
     * quantities are kept.
     */
    public ArrayList<VentaDiariaCantidad> listarVentaDiariaCantidad(StringBuilder sql,String[] parameter){
        ArrayList<VentaDiariaCantidad> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            VentaDiariaCantidad e = new VentaDiariaCantidad(
                    c.getString(c.getColumnIndex("fecha")),
                    c.getDouble(c.getColumnIndex("cantidad"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
    /**
     * Maps aggregated rows into FacturaProcesada. The query must supply id_factura, nro_factura,
     * dias_mora, cliente and monto_deuda as named columns; dias_mora is read as an int.
     */
    public ArrayList<FacturaProcesada> listarFacturaProcesada(StringBuilder sql,String[] parameter){
        ArrayList<FacturaProcesada> list = new ArrayList<>();
        Cursor c;
        c = operacion.consultarSql(sql, parameter);
        if(c.getCount() == 0){
            c.close();
            operacion.cerrarConexion();
            return list;
        }
        while (c.moveToNext()) {
            FacturaProcesada e = new FacturaProcesada(
                    c.getInt(c.getColumnIndex("id_factura")),
                    c.getString(c.getColumnIndex("nro_factura")),
                    c.getInt(c.getColumnIndex("dias_mora")),
                    c.getString(c.getColumnIndex("cliente")),
                    c.getDouble(c.getColumnIndex("monto_deuda"))
            );
            list.add(e);
        }
        c.close();
        operacion.cerrarConexion();
        return list;
    }
}
