/*
 * Checks the local SQLite layer. The first test runs createScript and compares the database
 * against every CREATE TABLE in the asset script, then checks the schema version and that the old
 * preferences were dropped. The second test shows how OperacionSQLite binds string parameters, by
 * reading each bound value back through SELECT ?.
 */
package conexion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import utils.FileManager;
import utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class ConexionTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void createScriptBuildsEveryTableOfTheSchemaAtVersion18() throws Exception {
        Utils utils = new Utils(context);
        utils.setEmpresa(7);
        utils.createScript();

        List<String> tablas = new ArrayList<>();
        // Case-insensitive, and the IF NOT EXISTS part is optional, so both forms of table
        // definition are counted.
        Matcher m = Pattern.compile("(?i)CREATE\\s+TABLE\\s+(?:IF\\s+NOT\\s+EXISTS\\s+)?(\\w+)")
                .matcher(FileManager.getStringFromAssetFile(context, "script_ventas.txt"));
        while (m.find()) tablas.add(m.group(1));
        // Guards against the regex matching nothing, which would let the loop below pass on an
        // empty list.
        assertTrue(tablas.size() > 40);

        SQLiteDatabase db = new ConnectSqlite(context).getConexion();
        for (String tabla : tablas) {
            Cursor c = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name=?",
                    new String[]{tabla});
            // The table name is the assertion message, so a failure names the missing table.
            assertEquals(tabla, 1, c.getCount());
            c.close();
        }
        db.close();
        assertEquals(18, new ConnectSqlite(context).getVersion());
        // The old schema's preferences went with it.
        assertEquals(-1, utils.getEmpresa());
    }

    @Test
    public void decimalsBindNormalizedAndOtherTextAsGiven() {
        // A null path gives an in-memory database, so no file is created.
        SQLiteDatabase db = SQLiteDatabase.create(null);
        OperacionSQLite operacion = new OperacionSQLite(context);
        // Decimal strings come back trimmed. "12.50" becomes "12.5", "1.0" becomes "1", and
        // "3.1234567" is cut to six decimals as "3.123457". Text that is not a number, such as
        // "a.b", is bound unchanged.
        String[][] casos = {{"12.50", "12.5"}, {"1.0", "1"}, {"3.1234567", "3.123457"},
                {"7", "7"}, {"a.b", "a.b"}};
        for (String[] caso : casos) {
            // Each case compiles its own statement, so no binding carries over.
            SQLiteStatement statement = db.compileStatement("SELECT ?");
            operacion.llenarConsultaConParametros(statement, new Object[]{caso[0]});
            assertEquals(caso[1], statement.simpleQueryForString());
        }
        db.close();
    }
}
