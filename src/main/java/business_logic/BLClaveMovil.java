/*
 * Prepares SQL text and bound values for the ClaveMovil table and passes them to DAClaveMovil
 * together with the stored Context. registrar inserts with estado '1', eliminar only sets estado
 * to '2', and actualizar rewrites fk_trabajador and clave while leaving estado as it is. consulta
 * and arreglo are used as a pair by a caller: the three values from arreglo fill, in order, the
 * three placeholders of the consulta statement, which stores the row with its own id_clavemovil
 * and estado '5'.
 */
package business_logic;

import android.content.Context;

import data_access.DAClaveMovil;

import entity.ClaveMovil;

import java.util.ArrayList;

public class BLClaveMovil {

    Context context;

    public BLClaveMovil(Context c) {
        this.context = c;
    }

    public Long registrar(ClaveMovil claveMovil) {
        // Each value is concatenated with "", so a null field is bound as the text "null" rather
        // than as SQL NULL.
        String[] valores = new String[]{
                claveMovil.getfk_trabajador() + "",
                claveMovil.getclave() + ""
        };
        StringBuilder consulta = new StringBuilder("" +
                "    INSERT OR REPLACE INTO \t\tClaveMovil(fk_trabajador,clave,estado)\t" +
                "VALUES \t\t( ?, ?,'1');"
        );
        return new DAClaveMovil(context).Insertar(consulta, valores);
    }

    public String consulta(ClaveMovil claveMovil) {
        String consulta = "" +
                "    INSERT OR REPLACE INTO \t\tClaveMovil(id_clavemovil,fk_trabajador,clave,estado)\tVALUES \t\t(?, ?, ?,'5');";
        return consulta;
    }


    public String[] arreglo(ClaveMovil claveMovil) {
        return new String[]{
                claveMovil.getid_clavemovil() + "",
                claveMovil.getfk_trabajador() + "",
                claveMovil.getclave() + ""
        };
    }

    public int actualizar(ClaveMovil claveMovil) {
        // id_clavemovil comes last because the WHERE placeholder follows the two SET placeholders.
        String[] valores = new String[]{
                claveMovil.getfk_trabajador() + "",
                claveMovil.getclave() + "",
                claveMovil.getid_clavemovil() + ""

        };
        StringBuilder consulta = new StringBuilder("" +
                "    UPDATE ClaveMovil\t" +
                "SET            fk_trabajador = ?,           clave = ?\t" +
                "WHERE id_clavemovil=?;"
        );
        return new DAClaveMovil(context).Actualizar(consulta, valores);
    }

    public int eliminar(ClaveMovil claveMovil) {
        String[] valores = new String[]{
                claveMovil.getid_clavemovil() + ""

        };
        StringBuilder consulta = new StringBuilder(
                "    UPDATE ClaveMovil\t" +
                        "SET estado ='2'\t" +
                        "WHERE id_clavemovil=?"
        );
        return new DAClaveMovil(context).Eliminar(consulta, valores);
    }

    public ArrayList<ClaveMovil> listar(String id, String limit, String todos) {
        String cId = id != null ? id : "";
        // The "-1" default is never bound; none of the queries reads limit.
        String cLimit = limit != null ? limit : "-1";
        // The id is bound twice, once for the count subquery and once for the outer WHERE, so for
        // id "4" the matched row carries total 1.
        String[] valores = {cId, cId};
        String[] valoresReporte = {};
        DAClaveMovil dato = new DAClaveMovil(context);
        ArrayList<ClaveMovil> Array;
        if (cId.equals("")) {
            /***********************************LISTAR-TODOS*******************************/
            if (todos.equals("si")) {
                Array = dato.listar(new StringBuilder("" +
                        "	SELECT *,1 total FROM ClaveMovil " +
                        "WHERE estado<> '5';"), valoresReporte);
            } else {
                Array = dato.listar(new StringBuilder("" +
                        "	SELECT *,1 total FROM ClaveMovil " +
                        "WHERE estado<> '2';"), valoresReporte);
            }

            return Array;
        } else {/****************************BUSCAR-POR-ID-PARA-EDITAR*******************************/
            Array = dato.listar(new StringBuilder("" +
                    "	SELECT *,(SELECT count(*) FROM ClaveMovil WHERE id_clavemovil= ?)total FROM ClaveMovil " +
                    "WHERE id_clavemovil= ?;"), valores);
            return Array;
        }
    }

}
