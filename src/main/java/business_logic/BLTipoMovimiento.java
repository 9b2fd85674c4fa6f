/*
 * Manages TipoMovimiento rows, which hold only a nombre. Each method builds an SQL string and
 * positional values and runs them through a new DATipoMovimiento made from the stored Context.
 * estado is set by literals: '1' in registrar, '2' in eliminar instead of a delete, and '5' in the
 * consulta statement. listar hides '2' rows.
 */
package business_logic;

import android.content.Context;

import data_access.DATipoMovimiento;

import entity.TipoMovimiento;

import java.util.ArrayList;

public class BLTipoMovimiento {
    Context context;

    public BLTipoMovimiento(Context context) {
        this.context = context;
    }

    public Long registrar(TipoMovimiento ent) {
        Long codigo =0L;
        // Only nombre is bound. The "" + prefix turns a null into the text "null".
        String sql="";String[] valores = {"" + ent.getnombre()};
                // On a unique-key conflict, INSERT OR REPLACE makes SQLite replace the row instead
                // of failing.
                sql = "    INSERT OR REPLACE INTO " +
                "\t\tTipoMovimiento(nombre,estado)" +
                "\tVALUES " +
                "\t\t( ?,'1');";

        DATipoMovimiento dato = new DATipoMovimiento(context);
        codigo= dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(TipoMovimiento ent) {
        String[] datos = new String[]{
                "" + ent.getid_tipomovimiento(),
                "" + ent.getnombre()
        };

        return datos;
    }

    public int actualizar(TipoMovimiento ent) {
        int cantidad =0;

        // The id comes last, for the WHERE placeholder.
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getid_tipomovimiento()};
                sql = "    UPDATE TipoMovimiento" +
                "\tSET            nombre = ?" +
                "\tWHERE id_tipomovimiento=?;";

        DATipoMovimiento dato = new DATipoMovimiento(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(TipoMovimiento ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_tipomovimiento()};
                // This is a soft delete: the row stays with estado '2'.
                sql = "    UPDATE TipoMovimiento" +
                "\tSET estado ='2'" +
                "\tWHERE id_tipomovimiento=?";

        DATipoMovimiento dato = new DATipoMovimiento(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<TipoMovimiento> listar(String tipo, String valor) {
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

        DATipoMovimiento dato =new DATipoMovimiento(context);
        //parametro de busqueda
        if(tipo.equals("")){
            // An empty tipo lists the rows whose estado is not '2', and each row carries their
            // count as total.
            sql = "	SELECT *,(SELECT count(*) FROM TipoMovimiento WHERE estado<> '2')total" +
            " FROM TipoMovimiento WHERE Estado<> '2';";

            return dato.listar(new StringBuilder(sql), sinValores);
        }else{sql = "	SELECT *,(SELECT count(*) FROM TipoMovimiento WHERE id_tipomovimiento= ?)total" +
        " FROM TipoMovimiento WHERE id_tipomovimiento= ?;";

        // The text of a non-empty tipo is ignored. valor is the id_tipomovimiento sought, e.g.
        // "3", or '-1' if null.
        return dato.listar(new StringBuilder(sql), valores);
         }
        
    }

    public String consulta(TipoMovimiento ent) {
        String sentencia = "";

        // The caller binds id_tipomovimiento and nombre, in arreglo's order. estado is fixed at
        // '5'.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tTipoMovimiento(id_tipomovimiento,nombre,estado)" +
        "\tVALUES " +
        "\t\t(?, ?,'5');";

        return sentencia;
        }

}
