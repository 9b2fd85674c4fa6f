/*
 * Builds SQL and string parameters for Mensaje rows and passes each pair to a new DAMensaje
 * created from the stored Context. Besides insert, update, soft delete and listing, it offers
 * filtrar, which searches one column named in COLUMNAS_MENSAJE, and listarSync, which returns rows
 * whose estado is not '5'. Unlike the other entities, registrar takes estado from the entity.
 * consulta's five placeholders line up with arreglo's five values.
 */
package business_logic;

import android.content.Context;

import data_access.DAMensaje;

import entity.Mensaje;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class BLMensaje {
    /**
     * Column names that filtrar accepts; a name goes into the SQL text only if it appears here
     * exactly.
     */
    private static final List<String> COLUMNAS_MENSAJE = Arrays.asList(
            "id_mensaje", "fk_salachat", "fk_trabajador", "mensaje", "fecha_creacion", "estado");

    Context context;
    public BLMensaje(Context context) {
        this.context = context;
    }

    public Long registrar(Mensaje mensaje) {

       // fecha_creacion is not in the column list, so this insert does not set it; estado is bound
       // from the entity.
       String sql = "" +
               "    INSERT OR REPLACE INTO " +
               "\t\tMensaje(fk_salachat,fk_trabajador,mensaje,estado)" +
               "\tVALUES " +
               "\t\t( ?, ?, ?,?);";

        String[] resultado= {mensaje.getfk_salachat()+"",mensaje.getfk_trabajador()+"",mensaje.getmensaje()+"",mensaje.getestado()+""};
        DAMensaje daMensaje = new DAMensaje(context);

        return daMensaje.Insertar(new StringBuilder(sql),resultado);
    }

    public String[] arreglo(Mensaje mensaje){

        return  new String[] {mensaje.getid_mensaje()+"",
                               mensaje.getfk_salachat()+"", mensaje.getfk_trabajador()+"",
                               mensaje.getmensaje()+"", mensaje.getfecha_creacion()+""
        };
    }

    public int actualizar(Mensaje mensaje) {
        String sql =
                "" +
                "    UPDATE Mensaje" +
                "\tSET   " +
                "         fk_salachat = ?,          " +
                " fk_trabajador = ?,          " +
                 " mensaje = ?,          " +
                 " fecha_creacion = ?" +
                "\tWHERE id_mensaje=?;";

        // This update rewrites fecha_creacion but not estado; the id goes last for WHERE.
        String[] resultado= {mensaje.getfk_salachat()+"",mensaje.getfk_trabajador()+"",mensaje.getmensaje()+"",mensaje.getfecha_creacion()+"",mensaje.getid_mensaje()+""};
        DAMensaje daMensaje = new DAMensaje(context);

        return daMensaje.Actualizar(new StringBuilder(sql),resultado);

    }

    public int eliminar(Mensaje mensaje) {

        String sql = "" +
                "    UPDATE Mensaje" +
                "\tSET estado ='2'" +
                "\tWHERE id_mensaje=?";

         String[] resultado= {mensaje.getid_mensaje()+""};

        DAMensaje daMensaje = new DAMensaje(context);

        return daMensaje.Eliminar(new StringBuilder(sql),resultado);

    }

    public ArrayList <Mensaje> listar(String campo,String idMensaje) {
        campo=(campo==null)?"":campo;
        idMensaje=(idMensaje==null)?"-1":idMensaje;
        String[] resultado = {idMensaje,idMensaje};
        String[] sinParametros={};
        String sql = "";
        DAMensaje daMensaje = new DAMensaje(context);

        if (campo.equals("")){
            // The subquery and the outer query share the estado filter (Estado names the same
            // column, because SQLite ignores case in names), so total equals the number of rows
            // returned.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM Mensaje WHERE estado<> '2')total FROM Mensaje "+
                   "WHERE" +
                   " Estado<> '2';";

            return  daMensaje.listar(new StringBuilder(sql),sinParametros);
        }else {

            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM Mensaje WHERE id_mensaje= ?)total FROM Mensaje WHERE id_mensaje= ?;";

        return  daMensaje.listar(new StringBuilder(sql),resultado);
        }
    }

    public ArrayList <Mensaje> filtrar(String columna, String valor) {
        // Trimming lets " mensaje " match, but the check is case-sensitive, so "Mensaje" yields an
        // empty list without any query.
        columna=(columna==null)?"":columna.trim();
        valor=(valor==null)?"-1":valor;
        if (!COLUMNAS_MENSAJE.contains(columna)) {
            return new ArrayList<Mensaje>();
        }
        // the value is bound as a parameter in both the count and the main query
        String[] resultado = {valor,valor};
        String sql = "";
        DAMensaje daMensaje = new DAMensaje(context);

            // columna is placed in the text only after the list check; for example, "fk_salachat"
            // with valor "3" returns every message with that value, each row carrying the same
            // total.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM Mensaje WHERE "+columna+" = ?)total FROM Mensaje "+
                    "WHERE "+columna+" = ?;";

            return  daMensaje.listar(new StringBuilder(sql),resultado);
    }

    public ArrayList <Mensaje> listarSync() {
        String[] sinParametros={};
        String sql = "";
        DAMensaje daMensaje = new DAMensaje(context);

            // Both filters exclude estado '5', so total equals the number of rows returned.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM Mensaje WHERE estado<>'5')total FROM Mensaje "+
                    "WHERE estado<>'5';";

            return  daMensaje.listar(new StringBuilder(sql),sinParametros);
        }

    /**
     * The argument is ignored; unlike registrar, this template binds fecha_creacion and the id and
     * fixes estado at '5'.
     */
    public String consulta(Mensaje mensaje) {

        String sql = "" +
                "    INSERT OR REPLACE INTO " +
                "\t\tMensaje(id_mensaje,fk_salachat,fk_trabajador,mensaje,fecha_creacion,estado)" +
                "\tVALUES " +
                "\t\t(?, ?, ?, ?, ?,'5');";

        return  sql;
    }
}
