/*
 * Builds SQL and bound values for the Estado table and hands them to DAEstado. registrar and
 * actualizar write only nombre, and eliminar sets estado to '2'. consulta and arreglo go together:
 * arreglo's two values fill the two placeholders of consulta, id_estado then nombre, and unlike
 * the other tables here that statement writes no estado value.
 */
package business_logic;

import android.content.Context;

import data_access.DAEstado;

import entity.Estado;

import java.util.ArrayList;

public class BLEstado {

    Context context;

    public BLEstado(Context c) {
        this.context = c;
    }

    public Long registrar(Estado estado) {
        String[] valores = new String[]{
                estado.getnombre() + ""
        };
        StringBuilder consulta = new StringBuilder("" +
                "    INSERT OR REPLACE INTO \t\tEstado(nombre)\t" +
                "VALUES \t\t( ?);"
        );
        return new DAEstado(context).Insertar(consulta, valores);
    }

    public String consulta(Estado estado) {
        String consulta = "" +
                "    INSERT OR REPLACE INTO \t\tEstado(id_estado,nombre)\tVALUES \t\t(?, ?);";
        return consulta;
    }


    public String[] arreglo(Estado estado) {
        return new String[]{
                estado.getid_estado() + "",
                estado.getnombre() + ""
        };
    }

    public int actualizar(Estado estado) {
        String[] valores = new String[]{
                estado.getnombre() + "",
                estado.getid_estado() + ""

        };
        StringBuilder consulta = new StringBuilder("" +
                "    UPDATE Estado\t" +
                "SET            nombre = ?\t" +
                "WHERE id_estado=?;"
        );
        return new DAEstado(context).Actualizar(consulta, valores);
    }

    public int eliminar(Estado estado) {
        String[] valores = new String[]{
                estado.getid_estado() + ""

        };
        StringBuilder consulta = new StringBuilder(
                "    UPDATE Estado\t" +
                        "SET estado ='2'\t" +
                        "WHERE id_estado=?"
        );
        return new DAEstado(context).Eliminar(consulta, valores);
    }

    public ArrayList<Estado> listar(String id, String limit, String todos) {
        String cId = id != null ? id : "";
        String cLimit = limit != null ? limit : "-1";

        // Bound twice, once for the count subquery and once for the outer WHERE.
        String[] valores = {cId, cId};

        String[] valoresReporte = {};
        DAEstado dato = new DAEstado(context);
        ArrayList<Estado> Array;
        // IS NOT, unlike <>, also keeps rows whose estado is NULL. The total subquery counts every
        // Estado row, including those marked '2' that the WHERE leaves out.
        if (cId.equals("")) {
            /***********************************LISTAR-TODOS*******************************/
            Array = dato.listar(new StringBuilder("" +
                    "	SELECT *,(SELECT count(*) FROM Estado) total FROM Estado " +
                    "WHERE estado IS NOT '2';"), valoresReporte);
            return Array;
        } else {/****************************BUSCAR-POR-ID-PARA-EDITAR*******************************/
            Array = dato.listar(new StringBuilder("" +
                    "	SELECT *,(SELECT count(*) FROM Estado WHERE id_estado= ?)total FROM Estado " +
                    "WHERE id_estado= ?;"), valores);
            return Array;
        }

    }

}
