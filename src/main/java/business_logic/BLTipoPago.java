package business_logic;

import android.content.Context;

import data_access.DATipoPago;

import entity.TipoPago;

import java.util.ArrayList;

public class BLTipoPago {
    Context context;

    public BLTipoPago(Context context) {
        this.context = context;
    }

    public Long registrar(TipoPago ent) {
        Long codigo =0L;
        // Only nombre is bound. The "" + prefix makes a null into the text "null".
        String sql="";String[] valores = {"" + ent.getnombre()};
                // estado is the literal '1'. A unique-key conflict makes SQLite replace the old
                // row.
                sql = "    INSERT OR REPLACE INTO " +
                "\t\tTipoPago(nombre,estado)" +
                "\tVALUES " +
                "\t\t( ?,'1');";

        DATipoPago dato = new DATipoPago(context);
        codigo= dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(TipoPago ent) {
        String[] datos = new String[]{
                "" + ent.getid_tipopago(),
                "" + ent.getnombre()
        };

        return datos;
    }

    public int actualizar(TipoPago ent) {
        int cantidad =0;

        // nombre fills the SET placeholder, then the id fills the WHERE one.
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getid_tipopago()};
                sql = "    UPDATE TipoPago" +
                "\tSET            nombre = ?" +
                "\tWHERE id_tipopago=?;";

        DATipoPago dato = new DATipoPago(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(TipoPago ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_tipopago()};
                // This is a soft delete: the row is kept with estado '2'.
                sql = "    UPDATE TipoPago" +
                "\tSET estado ='2'" +
                "\tWHERE id_tipopago=?";

        DATipoPago dato = new DATipoPago(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<TipoPago> listar(String tipo, String valor,String todos) {
        String sql = "";String estado="";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        // valor goes to both the count subquery and the outer WHERE.
        String[] valores={valor,valor};
        String[] sinValores={};

        DATipoPago dato =new DATipoPago(context);
        //parametro de busqueda
        if(tipo.equals("")){
            if(todos.equals("si")){
                estado="5";
                sql = "	SELECT *,1 total FROM TipoPago WHERE estado<> '"+estado+"';";
                return dato.listar(new StringBuilder(sql), sinValores);
            }else{
                estado="2";
                sql = "	SELECT *,1 total FROM TipoPago WHERE estado<> '"+estado+"';";
                return dato.listar(new StringBuilder(sql), sinValores);
            }
        }else{sql = "	SELECT *,(SELECT count(*) FROM TipoPago WHERE id_tipopago= ?)total" +
        " FROM TipoPago WHERE id_tipopago= ?;";

        // For a non-empty tipo, valor is the id_tipopago looked up, or '-1' when null.
        return dato.listar(new StringBuilder(sql), valores);
         }
        
    }

    public String consulta(TipoPago ent) {
        String sentencia = "";

        // The caller binds id_tipopago and nombre, in arreglo's order. estado is fixed at '5'.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tTipoPago(id_tipopago,nombre,estado)" +
        "\tVALUES " +
        "\t\t(?, ?,'5');";

        return sentencia;
        }

}
