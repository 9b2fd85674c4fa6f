/*
 * Builds SQL and string parameters for the Gasto table and passes each pair to a new DAGasto
 * created from the stored Context. Deletion is a status change to '2', and listar's all-rows query
 * leaves that status out. listar here has no inactivos flag: it has one variant for all active
 * rows and one for a single id. consulta's seven placeholders line up with arreglo's seven values.
 */
package business_logic;

import android.content.Context;

import data_access.DAGasto;

import entity.Gasto;

import java.util.ArrayList;

public class BLGasto {
    Context context;
    public BLGasto(Context context) {
        this.context = context;
    }

    public Long registrar(Gasto gasto) {

       String sql = "" +
               "    INSERT OR REPLACE INTO " +
               "\t\tGasto(fecha_emision,nro_factura,fk_trabajador,detalle,fk_tipogasto,monto,estado)" +
               "\tVALUES " +
               "\t\t( ?, ?, ?, ?, ?, ?,'1');";

        // Six values for six placeholders; monto and the foreign keys become text and are passed
        // as strings.
        String[] resultado= {gasto.getfecha_emision()+"",gasto.getnro_factura()+"",gasto.getfk_trabajador()+"",gasto.getdetalle()+"",gasto.getfk_tipogasto()+"",gasto.getmonto()+""};
        DAGasto daGasto = new DAGasto(context);

        return daGasto.Insertar(new StringBuilder(sql),resultado);
    }

    public String[] arreglo(Gasto gasto){

        return  new String[] {gasto.getid_gasto()+"",
                               gasto.getfecha_emision()+"", gasto.getnro_factura()+"",
                               gasto.getfk_trabajador()+"", gasto.getdetalle()+"",
                               gasto.getfk_tipogasto()+"", gasto.getmonto()+""
        };
    }

    public int actualizar(Gasto gasto) {
        String sql =
                "" +
                "    UPDATE Gasto" +
                "\tSET   " +
                "         fecha_emision = ?,          " +
                " nro_factura = ?,          " +
                " fk_trabajador = ?,          " +
                 " detalle = ?,          " +
                 " fk_tipogasto = ?,          " +
                 " monto = ?" +
                "\tWHERE id_gasto=?;";

        // Seven values: the six SET columns in order, then id_gasto for the WHERE clause.
        String[] resultado= {gasto.getfecha_emision()+"",gasto.getnro_factura()+"",gasto.getfk_trabajador()+"",gasto.getdetalle()+"",gasto.getfk_tipogasto()+"",gasto.getmonto()+"",gasto.getid_gasto()+""};
        DAGasto daGasto = new DAGasto(context);

        return daGasto.Actualizar(new StringBuilder(sql),resultado);

    }

    public int eliminar(Gasto gasto) {

        String sql = "" +
                "    UPDATE Gasto" +
                "\tSET estado ='2'" +
                "\tWHERE id_gasto=?";

         String[] resultado= {gasto.getid_gasto()+""};

        DAGasto daGasto = new DAGasto(context);

        return daGasto.Eliminar(new StringBuilder(sql),resultado);

    }

    public ArrayList <Gasto> listar(String campo,String idGasto) {
        campo=(campo==null)?"":campo;
        // A null id becomes "-1"; only whether campo is empty picks the branch.
        idGasto=(idGasto==null)?"-1":idGasto;
        String[] resultado = {idGasto,idGasto};
        String[] sinParametros={};
        String sql = "";
        DAGasto daGasto = new DAGasto(context);

        if (campo.equals("")){
            // The subquery and the outer query use the same estado filter (SQLite column names
            // ignore case, so Estado is the same column), so total equals the row count; for
            // example, three active rows each carry total 3.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM Gasto WHERE estado<> '2')total FROM Gasto "+
                   "WHERE" +
                   " Estado<> '2';";

            return  daGasto.listar(new StringBuilder(sql),sinParametros);
        }else {

            // An id with no row returns no rows at all, not a row with total 0.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM Gasto WHERE id_gasto= ?)total FROM Gasto WHERE id_gasto= ?;";

        return  daGasto.listar(new StringBuilder(sql),resultado);
        }
    }

    /**
     * The argument is unused; this template also binds the id and writes estado '5'.
     */
    public String consulta(Gasto gasto) {

        String sql = "" +
                "    INSERT OR REPLACE INTO " +
                "\t\tGasto(id_gasto,fecha_emision,nro_factura,fk_trabajador,detalle,fk_tipogasto,monto,estado)" +
                "\tVALUES " +
                "\t\t(?, ?, ?, ?, ?, ?, ?,'5');";

        return  sql;
    }
}
