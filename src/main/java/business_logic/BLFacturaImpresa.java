/*
 * Builds the SQL text and positional string parameters for the FacturaImpresa table, then passes
 * each pair to a new DAFacturaImpresa made from the stored Context. Deletion is a status change:
 * registrar writes estado '1', eliminar sets '2', and listar filters on estado, so these codes
 * must agree across methods. Each array must follow the order of its ? placeholders. consulta's
 * five-placeholder template and arreglo's five values share the same column order.
 */
package business_logic;

import android.content.Context;

import data_access.DAFacturaImpresa;

import entity.FacturaImpresa;

import java.util.ArrayList;

public class BLFacturaImpresa {
    Context context;
    public BLFacturaImpresa(Context context) {
        this.context = context;
    }

    public Long registrar(FacturaImpresa factura) {

       // id_facturaimpresa is left out, so the key of the new row comes from the database; estado
       // is written as a literal, not bound.
       String sql = "" +
               "    INSERT OR REPLACE INTO " +
               "\t\tFacturaImpresa(fk_factura,fk_formatoimpresion,fk_tipoimpresora,fecha,estado)" +
               "\tVALUES " +
               "\t\t( ?, ?, ?, ?,'1');";

        String[] resultado= {factura.getfk_factura()+"",factura.getfk_formatoimpresion()+"",factura.getfk_tipoimpresora()+"",factura.getfecha()+""};
        DAFacturaImpresa daFacturaImpresa = new DAFacturaImpresa(context);

        return daFacturaImpresa.Insertar(new StringBuilder(sql),resultado);
    }

    public String[] arreglo(FacturaImpresa factura){

        return  new String[] {factura.getid_facturaimpresa()+"",
                               factura.getfk_factura()+"", factura.getfk_formatoimpresion()+"",
                               factura.getfk_tipoimpresora()+"", factura.getfecha()+""
        };
    }

    public int actualizar(FacturaImpresa factura) {
        String sql =
                "" +
                "    UPDATE FacturaImpresa" +
                "\tSET   " +
                "         fk_factura = ?,          " +
                " fk_formatoimpresion = ?,          " +
                 " fk_tipoimpresora = ?,          " +
                 " fecha = ?" +
                "\tWHERE id_facturaimpresa=?;";

        // The id comes last because it fills the WHERE placeholder; estado is left unchanged by
        // this update.
        String[] resultado= {factura.getfk_factura()+"",factura.getfk_formatoimpresion()+"",factura.getfk_tipoimpresora()+"",factura.getfecha()+"",factura.getid_facturaimpresa()+""};
        DAFacturaImpresa daFacturaImpresa = new DAFacturaImpresa(context);

        return daFacturaImpresa.Actualizar(new StringBuilder(sql),resultado);

    }

    public int eliminar(FacturaImpresa factura) {

        String sql = "" +
                "    UPDATE FacturaImpresa" +
                "\tSET estado ='2'" +
                "\tWHERE id_facturaimpresa=?";

         String[] resultado= {factura.getid_facturaimpresa()+""};

        DAFacturaImpresa daFacturaImpresa = new DAFacturaImpresa(context);

        return daFacturaImpresa.Eliminar(new StringBuilder(sql),resultado);

    }

    public ArrayList <FacturaImpresa> listar(String campo,String idFacturaImpresa,String inactivos) {
        // Only whether campo is empty matters; its text is never used in a query. A null id
        // becomes "-1" and fills both placeholders of the by-id query.
        campo=(campo==null)?"":campo;
        idFacturaImpresa=(idFacturaImpresa==null)?"-1":idFacturaImpresa;
        String[] resultado = {idFacturaImpresa,idFacturaImpresa};
        String[] sinParametros={};
        String sql = "";
        DAFacturaImpresa daFacturaImpresa = new DAFacturaImpresa(context);

        if (campo.equals("")){
            // inactivos must be non-null because equals is called on it. "si" returns all rows
            // except estado '5', soft-deleted ones included; any other value hides estado '2'.
            // total is the constant 1 here.
            if (inactivos.equals("si")){
                sql = "" +
                        "\tSELECT *,1 total FROM FacturaImpresa "+
                        "WHERE" +
                        " estado<> '5';";

                return  daFacturaImpresa.listar(new StringBuilder(sql),sinParametros);

            }else{
                sql = "" +
                        "\tSELECT *,1 total FROM FacturaImpresa "+
                        "WHERE" +
                        " estado<> '2';";

                return  daFacturaImpresa.listar(new StringBuilder(sql),sinParametros);
            }

        }else {

            // total counts the rows with that id and repeats on each returned row: an id stored
            // once gives one row with total 1, and an id with no row gives an empty result.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM FacturaImpresa WHERE id_facturaimpresa= ?)total FROM FacturaImpresa WHERE id_facturaimpresa= ?;";

            return  daFacturaImpresa.listar(new StringBuilder(sql),resultado);
        }
    }

    /**
     * The argument is not read; only the template is returned, with the id bound explicitly and
     * estado fixed to '5'.
     */
    public String consulta(FacturaImpresa factura) {

        String sql = "" +
                "    INSERT OR REPLACE INTO " +
                "\t\tFacturaImpresa(id_facturaimpresa,fk_factura,fk_formatoimpresion,fk_tipoimpresora,fecha,estado)" +
                "\tVALUES " +
                "\t\t(?, ?, ?, ?, ?,'5');";

        return  sql;
    }
}
