/*
 * Opens the app's SQLite database with write-ahead logging, then runs schema setup, reads or
 * writes the schema version, or hands out the open handle. crearDB, getVersion and setVersion each
 * close that handle, so getConexion is only useful before any of them.
 */
package conexion;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import utils.FileManager;

public class ConnectSqlite {
    Context context;
    SQLiteDatabase db;
    public ConnectSqlite(Context contextMain) {
        context = contextMain;
        db = context.openOrCreateDatabase("VentasHandySoft", Context.MODE_ENABLE_WRITE_AHEAD_LOGGING, null);
    }

    public void crearDB() {
        try {
            String[] sentencias;

            String sql = FileManager.getStringFromAssetFile(context,"script_ventas.txt");
            // Statements run one at a time in script order with no transaction, so an exception
            // stops the loop, leaves earlier statements applied and skips the close.
            sentencias = sql.split(";");
            for (String sentencia : sentencias) {
                db.execSQL(sentencia);
            }
            db.close();
        }
        catch (Exception ex){
            System.out.println(ex);
        }
    }

    public int getVersion(){
        int version = db.getVersion();
        db.close();
        return version;
    }

    public void setVersion(int newVersion){
        db.setVersion(newVersion);
        db.close();
    }

    public SQLiteDatabase getConexion(){
        return this.db;
    }
}
