/*
 * Builds SQL and string parameters for ModuloSistema rows (nombre, descripcion, orden) and passes
 * each pair to a new DAModuloSistema created from the stored Context. eliminar does not remove
 * rows: estado is '1' on insert and '2' after eliminar, and listar filters on it. No query here
 * sorts by orden; it is stored and updated like any other column. consulta's four placeholders
 * match arreglo's four values in order.
 */
package business_logic;

import android.content.Context;

import data_access.DAModuloSistema;

import entity.ModuloSistema;

import java.util.ArrayList;

public class BLModuloSistema {
    Context context;
    public BLModuloSistema(Context context) {
        this.context = context;
    }

    public Long registrar(ModuloSistema modulo_sistema) {

       // The id column is left out so the database provides it; estado is a literal '1'.
       String sql = "" +
               "    INSERT OR REPLACE INTO " +
               "\t\tModuloSistema(nombre,descripcion,orden,estado)" +
               "\tVALUES " +
               "\t\t( ?, ?, ?,'1');";

        // orden is turned into text like the other values; the array order follows the column
        // list.
        String[] resultado= {modulo_sistema.getnombre()+"",modulo_sistema.getdescripcion()+"",modulo_sistema.getorden()+""};
        DAModuloSistema daModuloSistema = new DAModuloSistema(context);

        return daModuloSistema.Insertar(new StringBuilder(sql),resultado);
    }

    public String[] arreglo(ModuloSistema modulo_sistema){

        return  new String[] {modulo_sistema.getid_modulo_sistema()+"",
                               modulo_sistema.getnombre()+"", modulo_sistema.getdescripcion()+"",
                               modulo_sistema.getorden()+""
        };
    }

    public int actualizar(ModuloSistema modulo_sistema) {
        String sql =
                "" +
                "    UPDATE ModuloSistema" +
                "\tSET   " +
                "         nombre = ?,          " +
                " descripcion = ?,          " +
                 " orden = ?" +
                "\tWHERE id_modulo_sistema=?;";

        // Three SET values, then the id for WHERE, four in all.
        String[] resultado= {modulo_sistema.getnombre()+"",modulo_sistema.getdescripcion()+"",modulo_sistema.getorden()+"",modulo_sistema.getid_modulo_sistema()+""};
        DAModuloSistema daModuloSistema = new DAModuloSistema(context);

        return daModuloSistema.Actualizar(new StringBuilder(sql),resultado);

    }

    /**
     * Sets only estado to '2'; the row remains and still appears in listar when inactivos is "si".
     */
    public int eliminar(ModuloSistema modulo_sistema) {

        String sql = "" +
                "    UPDATE ModuloSistema" +
                "\tSET estado ='2'" +
                "\tWHERE id_modulo_sistema=?";

         String[] resultado= {modulo_sistema.getid_modulo_sistema()+""};

        DAModuloSistema daModuloSistema = new DAModuloSistema(context);

        return daModuloSistema.Eliminar(new StringBuilder(sql),resultado);

    }

    public ArrayList <ModuloSistema> listar(String campo,String idModuloSistema,String inactivos) {
        campo=(campo==null)?"":campo;
        // A null campo is treated as empty and a null id as "-1".
        idModuloSistema=(idModuloSistema==null)?"-1":idModuloSistema;
        String[] resultado = {idModuloSistema,idModuloSistema};
        String[] sinParametros={};
        String sql = "";
        DAModuloSistema daModuloSistema = new DAModuloSistema(context);

        if (campo.equals("")){
            // inactivos must be non-null; "si" excludes only estado '5', and anything else
            // excludes '2'. total is 1 on every row in these branches.
            if (inactivos.equals("si")){
                sql = "" +
                        "\tSELECT *,1 total FROM ModuloSistema "+
                        "WHERE" +
                        " estado<> '5';";

                return  daModuloSistema.listar(new StringBuilder(sql),sinParametros);

            }else{
                sql = "" +
                        "\tSELECT *,1 total FROM ModuloSistema "+
                        "WHERE" +
                        " estado<> '2';";

                return  daModuloSistema.listar(new StringBuilder(sql),sinParametros);
            }

        }else {

            // The same id is bound twice: once for the count and once for the row filter.
            sql = "" +
                    "\tSELECT *,(SELECT count(*) FROM ModuloSistema WHERE id_modulo_sistema= ?)total FROM ModuloSistema WHERE id_modulo_sistema= ?;";

            return  daModuloSistema.listar(new StringBuilder(sql),resultado);
        }
    }

    /**
     * Returns the template without reading the argument; estado is fixed to '5' while the id and
     * data are bound.
     */
    public String consulta(ModuloSistema modulo_sistema) {

        String sql = "" +
                "    INSERT OR REPLACE INTO " +
                "\t\tModuloSistema(id_modulo_sistema,nombre,descripcion,orden,estado)" +
                "\tVALUES " +
                "\t\t(?, ?, ?, ?,'5');";

        return  sql;
    }
}
