/*
 * Builds SQL and string parameters for MedioPago, whose only data column is nombre, and hands each
 * pair to a new DAMedioPago built from the stored Context. eliminar marks estado '2', which listar
 * hides unless inactivos is "si". consulta's template and arreglo's id-then-nombre array share one
 * column order.
 */
package business_logic;

import android.content.Context;

import data_access.DAMedioPago;

import entity.MedioPago;

import java.util.ArrayList;

public class BLMedioPago {
    Context context;
    public BLMedioPago(Context context) {
        this.context = context;
    }

    public Long registrar(MedioPago medio_pago) {

       // Only nombre is bound; estado is written as '1' and the id comes from the database.
       String sql = "" +
               "    INSERT OR REPLACE INTO " +
               "\t\tMedioPago(nombre,estado)" +
               "\tVALUES " +
               "\t\t( ?,'1');";

        String[] resultado= {medio_pago.getnombre()+""};
        DAMedioPago daMedioPago = new DAMedioPago(context);

        return daMedioPago.Insertar(new StringBuilder(sql),resultado);
    }

    public String[] arreglo(MedioPago medio_pago){

        return  new String[] {medio_pago.getid_mediopago()+"",
                               medio_pago.getnombre()+""
        };
    }

    public int actualizar(MedioPago medio_pago) {
        String sql =
                "" +
                "    UPDATE MedioPago" +
                "\tSET   " +
                "         nombre = ?" +
                "\tWHERE id_mediopago=?;";

        // nombre fills SET and the id fills WHERE; swapping them would target the wrong row or
        // none.
        String[] resultado= {medio_pago.getnombre()+"",medio_pago.getid_mediopago()+""};
        DAMedioPago daMedioPago = new DAMedioPago(context);

        return daMedioPago.Actualizar(new StringBuilder(sql),resultado);

    }

    public int eliminar(MedioPago medio_pago) {

        String sql = "" +
                "    UPDATE MedioPago" +
                "\tSET estado ='2'" +
                "\tWHERE id_mediopago=?";

         String[] resultado= {medio_pago.getid_mediopago()+""};

        DAMedioPago daMedioPago = new DAMedioPago(context);

        return daMedioPago.Eliminar(new StringBuilder(sql),resultado);

    }

    public ArrayList <MedioPago> listar(String campo,String idMedioPago,String inactivos) {
        campo=(campo==null)?"":campo;
        // A null campo counts as empty and a null id becomes "-1"; the contents of campo are
        // otherwise ignored.
        idMedioPago=(idMedioPago==null)?"-1":idMedioPago;
        String[] resultado = {idMedioPago,idMedioPago};
        String[] sinParametros={};
        String sql = "";
        DAMedioPago daMedioPago = new DAMedioPago(context);

        if (campo.equals("")){
            // Calling equals on inactivos requires it to be non-null. "si" shows every row except
            // estado '5'; other values hide estado '2'.
            if (inactivos.equals("si")){
                sql = "" +
                        "\tSELECT *,1 total FROM MedioPago "+
                        "WHERE" +
                        " estado<> '5';";

                return  daMedioPago.listar(new StringBuilder(sql),sinParametros);

            }else{
                sql = "" +
                        "\tSELECT *,1 total FROM MedioPago "+
                        "WHERE" +
                        " estado<> '2';";

                return  daMedioPago.listar(new StringBuilder(sql),sinParametros);
            }

        }else {

            // total counts the rows with the given id and is repeated on each returned row.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM MedioPago WHERE id_mediopago= ?)total FROM MedioPago WHERE id_mediopago= ?;";

            return  daMedioPago.listar(new StringBuilder(sql),resultado);
        }
    }

    /**
     * Returns the same template whatever is passed; estado is fixed to '5' and all other values
     * are bound.
     */
    public String consulta(MedioPago medio_pago) {

        String sql = "" +
                "    INSERT OR REPLACE INTO " +
                "\t\tMedioPago(id_mediopago,nombre,estado)" +
                "\tVALUES " +
                "\t\t(?, ?,'5');";

        return  sql;
    }
}
