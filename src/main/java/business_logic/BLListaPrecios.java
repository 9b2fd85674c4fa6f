/*
 * Builds SQL and string parameters for ListaPrecios rows, each linking fk_producto and
 * fk_tipoprecio to a precio, and passes them to a new DAListaPrecios created from the stored
 * Context. Rows carry an estado code: '1' on insert, '2' after eliminar and '5' in the consulta
 * template, and listar filters on it. consulta's four placeholders match arreglo's id, product,
 * price type and price in that order.
 */
package business_logic;

import android.content.Context;

import data_access.DAListaPrecios;

import entity.ListaPrecios;

import java.util.ArrayList;

public class BLListaPrecios {
    Context context;
    public BLListaPrecios(Context context) {
        this.context = context;
    }

    public Long registrar(ListaPrecios listaPrecios) {

       // With INSERT OR REPLACE, a conflict on a unique constraint replaces the existing row
       // instead of failing; no id is supplied here.
       String sql = "" +
               "    INSERT OR REPLACE INTO " +
               "\t\tListaPrecios(fk_producto,fk_tipoprecio,precio,estado)" +
               "\tVALUES " +
               "\t\t( ?, ?, ?,'1');";

        // Values are passed as text in placeholder order: product, price type, price.
        String[] resultado= {listaPrecios.getfk_producto()+"",listaPrecios.getfk_tipoprecio()+"",listaPrecios.getprecio()+""};
        DAListaPrecios daListaPrecios = new DAListaPrecios(context);

        return daListaPrecios.Insertar(new StringBuilder(sql),resultado);
    }

    public String[] arreglo(ListaPrecios listaPrecios){

        return  new String[] {listaPrecios.getid_listaprecios()+"",
                               listaPrecios.getfk_producto()+"", listaPrecios.getfk_tipoprecio()+"",
                               listaPrecios.getprecio()+""
        };
    }

    public int actualizar(ListaPrecios listaPrecios) {
        String sql =
                "" +
                "    UPDATE ListaPrecios" +
                "\tSET   " +
                "         fk_producto = ?,          " +
                " fk_tipoprecio = ?,          " +
                 " precio = ?" +
                "\tWHERE id_listaprecios=?;";

        // id_listaprecios goes last to fill WHERE; changing the SET order requires changing this
        // array too.
        String[] resultado= {listaPrecios.getfk_producto()+"",listaPrecios.getfk_tipoprecio()+"",listaPrecios.getprecio()+"",listaPrecios.getid_listaprecios()+""};
        DAListaPrecios daListaPrecios = new DAListaPrecios(context);

        return daListaPrecios.Actualizar(new StringBuilder(sql),resultado);

    }

    /**
     * Returns the data layer's result after setting estado to '2'; the row stays in the table.
     */
    public int eliminar(ListaPrecios listaPrecios) {

        String sql = "" +
                "    UPDATE ListaPrecios" +
                "\tSET estado ='2'" +
                "\tWHERE id_listaprecios=?";

         String[] resultado= {listaPrecios.getid_listaprecios()+""};

        DAListaPrecios daListaPrecios = new DAListaPrecios(context);

        return daListaPrecios.Eliminar(new StringBuilder(sql),resultado);

    }

    public ArrayList <ListaPrecios> listar(String campo,String idListaPrecios,String inactivos) {
        campo=(campo==null)?"":campo;
        // A null id becomes "-1" and is bound to both placeholders of the by-id query.
        idListaPrecios=(idListaPrecios==null)?"-1":idListaPrecios;
        String[] resultado = {idListaPrecios,idListaPrecios};
        String[] sinParametros={};
        String sql = "";
        DAListaPrecios daListaPrecios = new DAListaPrecios(context);

        if (campo.equals("")){
            // inactivos must be non-null. With "si", rows in estado '2' are listed too and only
            // '5' is left out; total is the literal 1 in both of these branches.
            if (inactivos.equals("si")){
                sql = "" +
                        "\tSELECT *,1 total FROM ListaPrecios "+
                        "WHERE" +
                        " estado<> '5';";

                return  daListaPrecios.listar(new StringBuilder(sql),sinParametros);

            }else{
                sql = "" +
                        "\tSELECT *,1 total FROM ListaPrecios "+
                        "WHERE" +
                        " estado<> '2';";

                return  daListaPrecios.listar(new StringBuilder(sql),sinParametros);
            }

        }else {

            // Both placeholders receive the same id, so total is how many rows have it.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM ListaPrecios WHERE id_listaprecios= ?)total FROM ListaPrecios WHERE id_listaprecios= ?;";

            return  daListaPrecios.listar(new StringBuilder(sql),resultado);
        }
    }

    /**
     * Ignores its argument and returns the template; the id is bound explicitly so a row with a
     * conflicting key is replaced, and estado becomes '5'.
     */
    public String consulta(ListaPrecios listaPrecios) {

        String sql = "" +
                "    INSERT OR REPLACE INTO " +
                "\t\tListaPrecios(id_listaprecios,fk_producto,fk_tipoprecio,precio,estado)" +
                "\tVALUES " +
                "\t\t(?, ?, ?, ?,'5');";

        return  sql;
    }
}
