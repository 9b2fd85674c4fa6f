/*
 * Manages SalaChatTrabajador rows, each linking an fk_salachat to an fk_trabajador. Each method
 * builds an SQL string and a positional argument array, then runs them through a new
 * DASalaChatTrabajador made from the stored Context. The estado column is set as a literal: '1' in
 * registrar, '2' in eliminar instead of a delete, and '5' in the consulta statement. The list
 * queries filter on it. arreglo yields values in the same order as the consulta placeholders.
 */
package business_logic;

import android.content.Context;

import data_access.DASalaChatTrabajador;

import entity.SalaChatTrabajador;

import java.util.ArrayList;

public class BLSalaChatTrabajador {
    Context context;

    public BLSalaChatTrabajador(Context context) {
        this.context = context;
    }

    public Long registrar(SalaChatTrabajador ent) {
        Long codigo =0L;
        // The "" + prefix turns a null field into the text "null".
        String sql="";String[] valores = {"" + ent.getfk_salachat(), "" + ent.getfk_trabajador()};
                // With INSERT OR REPLACE, a unique-key conflict makes SQLite replace the old row
                // instead of failing. estado is fixed at '1'.
                sql = "    INSERT OR REPLACE INTO " +
                "\t\tSalaChatTrabajador(fk_salachat,fk_trabajador,estado)" +
                "\tVALUES " +
                "\t\t( ?, ?,'1');";

        DASalaChatTrabajador dato = new DASalaChatTrabajador(context);
        codigo= dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(SalaChatTrabajador ent) {
        String[] datos = new String[]{
                "" + ent.getid_salachattrabajador(),
                "" + ent.getfk_salachat(),
                "" + ent.getfk_trabajador()
        };

        return datos;
    }

    public int actualizar(SalaChatTrabajador ent) {
        int cantidad =0;

        // The id comes last because it binds the WHERE placeholder after the two SET values.
        String sql="";String[] valores = {"" + ent.getfk_salachat(), "" + ent.getfk_trabajador(), "" + ent.getid_salachattrabajador()};
                sql = "    UPDATE SalaChatTrabajador" +
                "\tSET            fk_salachat = ?," +
                "           fk_trabajador = ?" +
                "\tWHERE id_salachattrabajador=?;";

        DASalaChatTrabajador dato = new DASalaChatTrabajador(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(SalaChatTrabajador ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_salachattrabajador()};
                // This is a soft delete: the row is kept with estado '2', which listar hides.
                sql = "    UPDATE SalaChatTrabajador" +
                "\tSET estado ='2'" +
                "\tWHERE id_salachattrabajador=?";

        DASalaChatTrabajador dato = new DASalaChatTrabajador(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<SalaChatTrabajador> listar(String tipo, String valor) {
        String sql = "";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        // The same value goes to both placeholders, the count subquery and the outer WHERE.
        String[] valores={valor,valor};
        String[] sinValores={};

        DASalaChatTrabajador dato =new DASalaChatTrabajador(context);
        //parametro de busqueda
        if(tipo.equals("")){
            // An empty tipo returns every row whose estado is not '2', and each row carries their
            // count as total.
            sql = "	SELECT *,(SELECT count(*) FROM SalaChatTrabajador WHERE estado<> '2')total" +
            " FROM SalaChatTrabajador WHERE Estado<> '2';";

            return dato.listar(new StringBuilder(sql), sinValores);
        }else{sql = "	SELECT *,(SELECT count(*) FROM SalaChatTrabajador WHERE id_salachattrabajador= ?)total" +
        " FROM SalaChatTrabajador WHERE id_salachattrabajador= ?;";

        // The text of a non-empty tipo is never read. valor is the id_salachattrabajador looked
        // up, or '-1' when null.
        return dato.listar(new StringBuilder(sql), valores);
         }
        
    }

    public ArrayList<SalaChatTrabajador> filtrar(String tipo, String valor) {
        String sql = "";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        // Both placeholders get the same substring pattern, e.g. "12" becomes "%12%", so total
        // counts exactly the rows the outer query returns.
        String[] valores={"%"+valor+"%", "%"+valor+"%"};

        DASalaChatTrabajador dato =new DASalaChatTrabajador(context);

        // tipo is inserted as a column name in both the subquery and the outer WHERE, so it must
        // name a SalaChatTrabajador column.
        sql = "	SELECT *,(SELECT count(*) FROM SalaChatTrabajador WHERE "+tipo+" like ?)total" +
        " FROM SalaChatTrabajador WHERE "+tipo+" like ?;";

        return dato.listar(new StringBuilder(sql), valores);
    }

    public ArrayList<SalaChatTrabajador> listarSync() {
        String sql = "";

        String[] valores={};

        DASalaChatTrabajador dato =new DASalaChatTrabajador(context);


    // Rows with estado '5', the value consulta writes, are left out, while rows with '2' are kept.
    sql	= "	SELECT *,(SELECT count(*) FROM SalaChatTrabajador WHERE estado<>'5')total"+
" FROM SalaChatTrabajador WHERE estado<>'5';";

        return dato.listar(new StringBuilder(sql), valores);

    }

    public String consulta(SalaChatTrabajador ent) {
        String sentencia = "";

        // The caller binds id_salachattrabajador, fk_salachat and fk_trabajador, in arreglo's
        // order. estado is fixed at '5'.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tSalaChatTrabajador(id_salachattrabajador,fk_salachat,fk_trabajador,estado)" +
        "\tVALUES " +
        "\t\t(?, ?, ?,'5');";

        return sentencia;
        }

}
