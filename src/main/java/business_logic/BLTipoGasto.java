/*
 * Manages TipoGasto rows, each holding a nombre and an iva. Each method builds an SQL string with
 * positional values and runs it through a new DATipoGasto made from the stored Context. estado is
 * set by literals: '1' in registrar, '2' in eliminar instead of a delete, and '5' in the consulta
 * statement. listar hides '2' rows.
 */
package business_logic;

import android.content.Context;

import data_access.DATipoGasto;

import entity.TipoGasto;

import java.util.ArrayList;

public class BLTipoGasto {
    Context context;

    public BLTipoGasto(Context context) {
        this.context = context;
    }

    public Long registrar(TipoGasto ent) {
        Long codigo =0L;
        // The values follow the nombre and iva placeholders. The "" + prefix turns null into the
        // text "null".
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getiva()};
                // On a unique-key conflict, INSERT OR REPLACE makes SQLite swap in this row
                // instead of failing.
                sql = "    INSERT OR REPLACE INTO " +
                "\t\tTipoGasto(nombre,iva,estado)" +
                "\tVALUES " +
                "\t\t( ?, ?,'1');";

        DATipoGasto dato = new DATipoGasto(context);
        codigo= dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(TipoGasto ent) {
        String[] datos = new String[]{
                "" + ent.getid_tipogasto(),
                "" + ent.getnombre(),
                "" + ent.getiva()
        };

        return datos;
    }

    public int actualizar(TipoGasto ent) {
        int cantidad =0;

        // id_tipogasto comes last, for the WHERE placeholder.
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getiva(), "" + ent.getid_tipogasto()};
                sql = "    UPDATE TipoGasto" +
                "\tSET            nombre = ?," +
                "           iva = ?" +
                "\tWHERE id_tipogasto=?;";

        DATipoGasto dato = new DATipoGasto(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(TipoGasto ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_tipogasto()};
                // This is a soft delete: the row stays with estado '2'.
                sql = "    UPDATE TipoGasto" +
                "\tSET estado ='2'" +
                "\tWHERE id_tipogasto=?";

        DATipoGasto dato = new DATipoGasto(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<TipoGasto> listar(String tipo, String valor) {
        String sql = "";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        // valor feeds both the count subquery and the outer WHERE.
        String[] valores={valor,valor};
        String[] sinValores={};

        DATipoGasto dato =new DATipoGasto(context);
        //parametro de busqueda
        if(tipo.equals("")){
            // An empty tipo lists the rows whose estado is not '2', and each row carries their
            // count in total.
            sql = "	SELECT *,(SELECT count(*) FROM TipoGasto WHERE estado<> '2')total" +
            " FROM TipoGasto WHERE Estado<> '2';";

            return dato.listar(new StringBuilder(sql), sinValores);
        }else{sql = "	SELECT *,(SELECT count(*) FROM TipoGasto WHERE id_tipogasto= ?)total" +
        " FROM TipoGasto WHERE id_tipogasto= ?;";

        // The text of a non-empty tipo is ignored. valor is the id sought, or '-1' if null.
        return dato.listar(new StringBuilder(sql), valores);
         }
        
    }

    public String consulta(TipoGasto ent) {
        String sentencia = "";

        // The placeholders take id_tipogasto, nombre and iva, in arreglo's order. estado is fixed
        // at '5'.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tTipoGasto(id_tipogasto,nombre,iva,estado)" +
        "\tVALUES " +
        "\t\t(?, ?, ?,'5');";

        return sentencia;
        }

}
