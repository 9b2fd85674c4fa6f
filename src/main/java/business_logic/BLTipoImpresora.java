/*
 * Manages TipoImpresora rows, which hold only a nombre. Each method builds an SQL string with
 * positional values and runs it through a new DATipoImpresora made from the stored Context. estado
 * is written as a literal: '1' by registrar, '2' by eliminar instead of a delete, and '5' in the
 * consulta statement. listar's eliminados flag picks which of those is filtered out.
 */
package business_logic;

import android.content.Context;

import data_access.DATipoImpresora;

import entity.TipoImpresora;

import java.util.ArrayList;

public class BLTipoImpresora {
    Context context;

    public BLTipoImpresora(Context context) {
        this.context = context;
    }

    public Long registrar(TipoImpresora ent) {
        Long codigo =0L;
        // Only nombre is bound, and estado is the literal '1'. INSERT OR REPLACE swaps in the new
        // row on a unique-key conflict.
        String sql="";String[] valores = {"" + ent.getnombre()};
                sql = "    INSERT OR REPLACE INTO " +
                "\t\tTipoImpresora(nombre,estado)" +
                "\tVALUES " +
                "\t\t( ?,'1');";

        DATipoImpresora dato = new DATipoImpresora(context);
        codigo= dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(TipoImpresora ent) {
        String[] datos = new String[]{
                "" + ent.getid_tipoimpresora(),
                "" + ent.getnombre()
        };

        return datos;
    }

    public int actualizar(TipoImpresora ent) {
        int cantidad =0;

        // nombre fills the SET placeholder, then the id fills the WHERE one.
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getid_tipoimpresora()};
                sql = "    UPDATE TipoImpresora" +
                "\tSET            nombre = ?" +
                "\tWHERE id_tipoimpresora=?;";

        DATipoImpresora dato = new DATipoImpresora(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(TipoImpresora ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_tipoimpresora()};
                // This is a soft delete: the row stays with estado '2'.
                sql = "    UPDATE TipoImpresora" +
                "\tSET estado ='2'" +
                "\tWHERE id_tipoimpresora=?";

        DATipoImpresora dato = new DATipoImpresora(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<TipoImpresora> listar(String tipo, String valor,String eliminados) {
        String sql = "";String estado="";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        // valor is used twice, by the count subquery and the outer WHERE.
        String[] valores={valor,valor};
        String[] sinValores={};

        DATipoImpresora dato =new DATipoImpresora(context);
        //parametro de busqueda
        if(tipo.equals("")){
            // eliminados is read only when tipo is empty and must then be non-null. "si" excludes
            // only estado '5' rows, so soft-deleted rows with estado '2' are included.
            if(eliminados.equals("si")){
                estado="5";
                sql = "	SELECT *,1 total FROM TipoImpresora WHERE estado<> '"+estado+"';";
                return dato.listar(new StringBuilder(sql), sinValores);
            }else{
                // Otherwise estado '2' rows are hidden. Both branches report total as the constant
                // 1.
                estado="2";
                sql = "	SELECT *,1 total FROM TipoImpresora WHERE estado<> '"+estado+"';";
                return dato.listar(new StringBuilder(sql), sinValores);
            }

        }else{sql = "	SELECT *,(SELECT count(*) FROM TipoImpresora WHERE id_tipoimpresora= ?)total" +
        " FROM TipoImpresora WHERE id_tipoimpresora= ?;";

        // For a non-empty tipo, valor is the id_tipoimpresora sought, or '-1' when null.
        return dato.listar(new StringBuilder(sql), valores);
         }
        
    }

    public String consulta(TipoImpresora ent) {
        String sentencia = "";

        // The caller binds the id and nombre, in arreglo's order. estado is fixed at '5'.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tTipoImpresora(id_tipoimpresora,nombre,estado)" +
        "\tVALUES " +
        "\t\t(?, ?,'5');";

        return sentencia;
        }

}
