/*
 * Builds SQL and string parameters for the FormatoImpresion table, whose editable column is
 * nombre, and passes each pair to a new DAFormatoImpresion created from the stored Context.
 * eliminar only changes estado, so listar decides what is visible by filtering on estado.
 * consulta's two-placeholder template matches arreglo's id-then-nombre array.
 */
package business_logic;

import android.content.Context;

import data_access.DAFormatoImpresion;

import entity.FormatoImpresion;

import java.util.ArrayList;

public class BLFormatoImpresion {
    Context context;
    public BLFormatoImpresion(Context context) {
        this.context = context;
    }

    public Long registrar(FormatoImpresion formatoImpresion) {

       // Only nombre is bound; estado '1' is a literal and the id is left to the database.
       String sql = "" +
               "    INSERT OR REPLACE INTO " +
               "\t\tFormatoImpresion(nombre,estado)" +
               "\tVALUES " +
               "\t\t( ?,'1');";

        // If getnombre returns null, the concatenation sends the text "null", not an SQL NULL.
        String[] resultado= {formatoImpresion.getnombre()+""};
        DAFormatoImpresion daFormatoImpresion = new DAFormatoImpresion(context);

        return daFormatoImpresion.Insertar(new StringBuilder(sql),resultado);
    }

    public String[] arreglo(FormatoImpresion formatoImpresion){

        return  new String[] {formatoImpresion.getid_formatoimpresion()+"",
                               formatoImpresion.getnombre()+""
        };
    }

    public int actualizar(FormatoImpresion formatoImpresion) {
        String sql =
                "" +
                "    UPDATE FormatoImpresion" +
                "\tSET   " +
                "         nombre = ?" +
                "\tWHERE id_formatoimpresion=?;";

        // Order matters: nombre fills the SET placeholder and the id fills the WHERE one.
        String[] resultado= {formatoImpresion.getnombre()+"",formatoImpresion.getid_formatoimpresion()+""};
        DAFormatoImpresion daFormatoImpresion = new DAFormatoImpresion(context);

        return daFormatoImpresion.Actualizar(new StringBuilder(sql),resultado);

    }

    /**
     * Marks the row with estado '2' instead of deleting it.
     */
    public int eliminar(FormatoImpresion formatoImpresion) {

        String sql = "" +
                "    UPDATE FormatoImpresion" +
                "\tSET estado ='2'" +
                "\tWHERE id_formatoimpresion=?";

         String[] resultado= {formatoImpresion.getid_formatoimpresion()+""};

        DAFormatoImpresion daFormatoImpresion = new DAFormatoImpresion(context);

        return daFormatoImpresion.Eliminar(new StringBuilder(sql),resultado);

    }

    public ArrayList <FormatoImpresion> listar(String campo,String idFormatoImpresion,String inactivos) {
        campo=(campo==null)?"":campo;
        // A null id becomes "-1"; the id is used twice, once for the count subquery and once for
        // the outer WHERE.
        idFormatoImpresion=(idFormatoImpresion==null)?"-1":idFormatoImpresion;
        String[] resultado = {idFormatoImpresion,idFormatoImpresion};
        String[] sinParametros={};
        String sql = "";
        DAFormatoImpresion daFormatoImpresion = new DAFormatoImpresion(context);

        if (campo.equals("")){
            // Throws NullPointerException if inactivos is null. "si" excludes only estado '5', so
            // soft-deleted rows appear; otherwise rows in estado '2' are hidden.
            if (inactivos.equals("si")){
                sql = "" +
                        "\tSELECT *,1 total FROM FormatoImpresion "+
                        "WHERE" +
                        " estado<> '5';";

                return  daFormatoImpresion.listar(new StringBuilder(sql),sinParametros);

            }else{
                sql = "" +
                        "\tSELECT *,1 total FROM FormatoImpresion "+
                        "WHERE" +
                        " estado<> '2';";

                return  daFormatoImpresion.listar(new StringBuilder(sql),sinParametros);
            }

        }else {

            // total repeats, on each returned row, the number of rows matching the id.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM FormatoImpresion WHERE id_formatoimpresion= ?)total FROM FormatoImpresion WHERE id_formatoimpresion= ?;";

            return  daFormatoImpresion.listar(new StringBuilder(sql),resultado);
        }
    }

    /**
     * Returns a fixed template regardless of the argument; id and nombre are bound by the caller,
     * and estado is set to '5'.
     */
    public String consulta(FormatoImpresion formatoImpresion) {

        String sql = "" +
                "    INSERT OR REPLACE INTO " +
                "\t\tFormatoImpresion(id_formatoimpresion,nombre,estado)" +
                "\tVALUES " +
                "\t\t(?, ?,'5');";

        return  sql;
    }
}
