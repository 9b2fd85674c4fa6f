/*
 * Runs parameterized SQL against a connection from ConnectSqlite, opening a fresh connection on
 * each call and storing it in db. Single calls leave that connection open, and the caller closes
 * it with cerrarConexion, which closes only the most recent one. Bulk work must go iniciarBulk,
 * then any number of ejecutarbulkSql, then finalizarBulk, all inside one transaction.
 */
package conexion;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class OperacionSQLite {

    /**
     * Holds the last connection opened; every method except ejecutarbulkSql, finalizarBulk and
     * cerrarConexion replaces it.
     */
    SQLiteDatabase db;
    Context context;

    public OperacionSQLite(Context contextMain) {
        context = contextMain;
    }

    public void cerrarConexion(){
        db.close();
    }

    public Long ejecutarSql(StringBuilder sentencia, Object[] parametros) {
        ConnectSqlite connectSqlite = new ConnectSqlite(this.context);
        db = connectSqlite.getConexion();

        SQLiteStatement statement = db.compileStatement(sentencia.toString());
        llenarConsultaConParametros(statement, parametros);
        // executeInsert returns the new row id, or -1 if no row was inserted.
        Long respuesta = statement.executeInsert();
        statement.clearBindings();
        return respuesta;
    }

    public void iniciarBulk() {
        ConnectSqlite connectSqlite = new ConnectSqlite(this.context);
        db = connectSqlite.getConexion();
        db.beginTransaction();
    }

    public Long ejecutarbulkSql(StringBuilder sentencia, Object[] parametros) {

        // Uses the connection and transaction from iniciarBulk without opening its own, and
        // nothing is committed until finalizarBulk.
        SQLiteStatement statement = db.compileStatement(sentencia.toString());
        llenarConsultaConParametros(statement, parametros);
        Long respuesta = statement.executeInsert();
        statement.clearBindings();
        return respuesta;
    }

    public void finalizarBulk(){
        db.setTransactionSuccessful();
        db.endTransaction();
        db.close();
    }

    public int ActualizarSql(StringBuilder sentencia, Object[] parametros) {
        ConnectSqlite connectSqlite = new ConnectSqlite(this.context);
        db = connectSqlite.getConexion();
        SQLiteStatement statement = db.compileStatement(sentencia.toString());
        llenarConsultaConParametros(statement, parametros);
        // Returns the number of rows the UPDATE or DELETE affected, and leaves the connection open
        // for the caller to close.
        int afectados = statement.executeUpdateDelete();
        return afectados;
    }

    public Cursor consultarSql(StringBuilder sentencia, String[] parametros) {
        ConnectSqlite connectSqlite = new ConnectSqlite(this.context);
        db = connectSqlite.getConexion();
        // The cursor reads through this connection, so it must be used up and closed before
        // cerrarConexion.
        return db.rawQuery(sentencia.toString(), parametros);
    }

    // Binds every parameter as text; values containing a dot are normalized as decimals with '.' separator
    public void llenarConsultaConParametros(SQLiteStatement statement, Object[] parameters) {
        DecimalFormatSymbols otherSymbols = new DecimalFormatSymbols(Locale.ROOT);
        otherSymbols.setDecimalSeparator('.');
        otherSymbols.setGroupingSeparator(',');
        DecimalFormat df = new DecimalFormat("###.######", otherSymbols);


        // SQLite bind positions start at 1, so array element i binds to position i+1.
        for (int i = 0; i < parameters.length; ++i) {
            // The pattern keeps at most six fraction digits, with no grouping and no trailing
            // zeros, so "12.50" is bound as "12.5" and "3.1234567" as "3.123457". Dotted text that
            // does not parse, such as "a.b", is bound unchanged, and a null element throws.
            if (parameters[i].toString().contains(".")) {
                try {
                    String tf = df.format(Double.parseDouble(parameters[i].toString()));
                    statement.bindString(i+1, tf);
                } catch (Exception e) {
                    statement.bindString(i+1, parameters[i].toString());
                }
            } else {

                statement.bindString(i+1, parameters[i].toString());

            }
        }
    }

}
