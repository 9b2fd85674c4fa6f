/*
 * Builds SQL strings and positional argument arrays from SalaChat entities or search strings, then
 * runs them through a new DASalaChat made from the stored Context on each call. The estado column
 * is written as a literal: registrar sets '1', eliminar sets '2' in place of a delete, and the
 * consulta statement sets '5'. The list queries filter on these values. filtrar keeps only rooms
 * joined through SalaChatTrabajador to the Utils.getVendedor value.
 */
package business_logic;

import android.content.Context;

import data_access.DASalaChat;

import entity.SalaChat;

import java.util.ArrayList;

import utils.Utils;

public class BLSalaChat {
    /**
     * This is the only state the class holds. Every DASalaChat and Utils it creates receives it.
     */
    Context context;

    public BLSalaChat(Context context) {
        this.context = context;
    }

    public Long registrar(SalaChat ent) {
        Long codigo =0L;
        // The "" + prefix turns a null field into the text "null". The order matches the nombre,
        // fecha_creacion and fk_sede placeholders.
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getfecha_creacion(), "" + ent.getfk_sede()};
                // INSERT OR REPLACE makes SQLite replace an existing row on a unique-key conflict
                // instead of failing.
                sql = "    INSERT OR REPLACE INTO " +
                "\t\tSalaChat(nombre,fecha_creacion,fk_sede,estado)" +
                "\tVALUES " +
                "\t\t( ?, ?, ?,'1');";

        DASalaChat dato = new DASalaChat(context);
        codigo= dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(SalaChat ent) {
        // This order matches the four placeholders of the consulta statement.
        String[] datos = new String[]{
                "" + ent.getid_salachat(),
                "" + ent.getnombre(),
                "" + ent.getfecha_creacion(),
                "" + ent.getfk_sede()
        };

        return datos;
    }

    public int actualizar(SalaChat ent) {
        int cantidad =0;

        // id_salachat comes last so it fills the WHERE placeholder after the three SET values.
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getfecha_creacion(), "" + ent.getfk_sede(), "" + ent.getid_salachat()};
                sql = "    UPDATE SalaChat" +
                "\tSET            nombre = ?," +
                "           fecha_creacion = ?," +
                "           fk_sede = ?" +
                "\tWHERE id_salachat=?;";

        DASalaChat dato = new DASalaChat(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(SalaChat ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_salachat()};
                // This is a soft delete: the row stays, and listar hides it by skipping estado
                // '2'.
                sql = "    UPDATE SalaChat" +
                "\tSET estado ='2'" +
                "\tWHERE id_salachat=?";

        DASalaChat dato = new DASalaChat(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<SalaChat> listar(String tipo, String valor) {
        String sql = "";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        // valor fills two placeholders, one in the count subquery and one in the outer WHERE.
        String[] valores={valor,valor};
        String[] sinValores={};

        DASalaChat dato =new DASalaChat(context);
        //parametro de busqueda
        if(tipo.equals("")){
            // An empty tipo lists the rows whose estado is not '2', and total repeats their count
            // on every row.
            sql = "	SELECT *,(SELECT count(*) FROM SalaChat WHERE estado<> '2')total" +
            " FROM SalaChat WHERE Estado<> '2';";

            return dato.listar(new StringBuilder(sql), sinValores);
        }else{sql = "	SELECT *,(SELECT count(*) FROM SalaChat WHERE id_salachat= ?)total" +
        " FROM SalaChat WHERE id_salachat= ?;";

        // Any non-empty tipo only selects this branch, and its text is never read. valor is
        // matched against id_salachat, so valor "7" returns the row with id 7 and total 1, and a
        // null valor looks up '-1'.
        return dato.listar(new StringBuilder(sql), valores);
         }
        
    }

    public ArrayList<SalaChat> filtrar(String tipo, String valor) {
        String sql = "";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }

        Utils ut =new Utils(context);
        // valor becomes a substring pattern, e.g. "sala" gives "%sala%". The second value binds
        // b.fk_trabajador.
        String[] valores={"%"+valor+"%", ut.getVendedor()};
        DASalaChat dato =new DASalaChat(context);

        // tipo is inserted as a column of alias a, so it must name a SalaChat column. total is the
        // constant 1 on every row.
        sql = "	SELECT a.*,1 total " +
                "   FROM SalaChat a inner join SalaChatTrabajador b on a.id_salachat=b.fk_salachat " +
                "  WHERE a."+tipo+" like ? and b.fk_trabajador=?;";

        return dato.listar(new StringBuilder(sql), valores);
    }

    public ArrayList<SalaChat> listarSync() {
        String sql = "";

        String[] valores={};

        DASalaChat dato =new DASalaChat(context);


    // Only rows with estado '5', the value the consulta statement writes, are left out, so
    // soft-deleted rows are included.
    sql	= "	SELECT *,(SELECT count(*) FROM SalaChat WHERE estado<>'5')total"+
" FROM SalaChat WHERE estado<>'5';";

        return dato.listar(new StringBuilder(sql), valores);

    }

    public String consulta(SalaChat ent) {
        String sentencia = "";

        // This only returns text. The caller binds the values, in the order arreglo produces them,
        // and runs it.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tSalaChat(id_salachat,nombre,fecha_creacion,fk_sede,estado)" +
        "\tVALUES " +
        "\t\t(?, ?, ?, ?,'5');";

        return sentencia;
        }

}
