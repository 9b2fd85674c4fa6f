package business_logic;

import android.content.Context;

import data_access.DATipoPrecio;

import entity.TipoPrecio;

import java.util.ArrayList;

public class BLTipoPrecio {
    Context context;

    public BLTipoPrecio(Context context) {
        this.context = context;
    }

    public Long registrar(TipoPrecio ent) {
        Long codigo =0L;
        // Only nombre is bound. The "" + prefix turns a null into the text "null".
        String sql="";String[] valores = {"" + ent.getnombre()};
                // estado is fixed at '1'. INSERT OR REPLACE replaces a row that collides on a
                // unique key.
                sql = "    INSERT OR REPLACE INTO " +
                "\t\tTipoPrecio(nombre,estado)" +
                "\tVALUES " +
                "\t\t( ?,'1');";

        DATipoPrecio dato = new DATipoPrecio(context);
        codigo= dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(TipoPrecio ent) {
        String[] datos = new String[]{
                "" + ent.getid_tipoprecio(),
                "" + ent.getnombre()
        };

        return datos;
    }

    public int actualizar(TipoPrecio ent) {
        int cantidad =0;

        // The id comes last because it fills the WHERE placeholder.
        String sql="";String[] valores = {"" + ent.getnombre(), "" + ent.getid_tipoprecio()};
                sql = "    UPDATE TipoPrecio" +
                "\tSET            nombre = ?" +
                "\tWHERE id_tipoprecio=?;";

        DATipoPrecio dato = new DATipoPrecio(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(TipoPrecio ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_tipoprecio()};
                // This is a soft delete: the row stays with estado '2'.
                sql = "    UPDATE TipoPrecio" +
                "\tSET estado ='2'" +
                "\tWHERE id_tipoprecio=?";

        DATipoPrecio dato = new DATipoPrecio(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<TipoPrecio> listar(String tipo, String valor,String todos) {
        String sql = "";String estado="";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        // valor fills the count subquery and the outer WHERE.
        String[] valores={valor,valor};
        String[] sinValores={};

        DATipoPrecio dato =new DATipoPrecio(context);
        //parametro de busqueda
        if(tipo.equals("")){
            if(todos.equals("si")){
                estado="5";
                sql = "	SELECT *,1 total FROM TipoPrecio WHERE estado<> '"+estado+"';";
                return dato.listar(new StringBuilder(sql), sinValores);
            }else{
                sql="	select *,1 total from TipoPrecio WHERE estado<> '2';";
                return dato.listar(new StringBuilder(sql), sinValores);
            }
        }else{sql = "	SELECT *,(SELECT count(*) FROM TipoPrecio WHERE id_tipoprecio= ?)total" +
        " FROM TipoPrecio WHERE id_tipoprecio= ?;";

        // For a non-empty tipo, valor is the id_tipoprecio sought, or '-1' when null.
        return dato.listar(new StringBuilder(sql), valores);
         }

    }

    public String consulta(TipoPrecio ent) {
        String sentencia = "";

        // The caller binds id_tipoprecio and nombre, in arreglo's order. estado is fixed at '5'.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tTipoPrecio(id_tipoprecio,nombre,estado)" +
        "\tVALUES " +
        "\t\t(?, ?,'5');";

        return sentencia;
        }

}
