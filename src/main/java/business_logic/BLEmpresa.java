/*
 * Reads and prepares EmpresaSend rows; unlike the other business classes here it has no insert,
 * update or delete call of its own. consulta and arreglo go together: arreglo's three values fill
 * the three placeholders of consulta in order, storing the row with its own id_empresa and estado
 * '5'. listar queries through DAEmpresa and adds a total column to each row.
 */
package business_logic;

import android.content.Context;

import data_access.DAEmpresa;

import entity.EmpresaSend;

import java.util.ArrayList;

public class BLEmpresa {

    Context context;

    public BLEmpresa(Context c) {
        this.context = c;
    }

    public String consulta(EmpresaSend empresa) {
        String consulta = "" +
                "    INSERT OR REPLACE INTO \t\tEmpresaSend(id_empresa,nombre,url_logo,estado)\tVALUES \t\t(?, ?, ?,'5');";
        return consulta;
    }


    public String[] arreglo(EmpresaSend empresa) {
        return new String[]{
                empresa.getid_empresa() + "",
                empresa.getnombre() + "",
                empresa.geturl_logo() + ""
        };
    }

    public ArrayList<EmpresaSend> listar(String id, String idEmpresa, String filtro, String todos) {
        String cId = id != null ? id : "";
        // A null idEmpresa becomes "-1", so it takes the lookup branch for id_empresa -1. Only an
        // explicit "" lists all.
        String cIdEmpresa = idEmpresa != null ? idEmpresa : "-1";

        // Both copies serve the id lookup, one for the count subquery and one for the outer WHERE.
        String[] valores = {cId, cId};

        String[] valoresReporte = {};
        DAEmpresa dato = new DAEmpresa(context);
        ArrayList<EmpresaSend> Array;
        if (cId.equals("")) {
            /***********************************LISTAR-TODOS*******************************/
            if (cIdEmpresa.equals("")) {
                if (todos.equals("si")) {
                    Array = dato.listar(new StringBuilder("" +
                            "	SELECT *,1 total FROM EmpresaSend " +
                            "WHERE estado<> '5';"), valoresReporte);
                } else {
                    // filtro "sur" becomes "%sur%". A null filtro becomes "%null%".
                    String[] valoresBusqueda = {"%" + filtro + "%"};
                    Array = dato.listar(new StringBuilder("" +
                            "	SELECT *,1 total FROM EmpresaSend " +
                            "WHERE estado<> '2' and ( nombre like ?);"), valoresBusqueda);
                }

            } else {/******************  BUSCAR-POR-ID-EMPRESA*********************************/
                String[] valoresBusqueda = {cIdEmpresa};
                Array = dato.listar(new StringBuilder("" +
                        "	SELECT *,1 total FROM EmpresaSend " +
                        "WHERE estado<> '2' and id_empresa = ?;"), valoresBusqueda);
            }

            return Array;
        } else {/****************************BUSCAR-POR-ID-PARA-EDITAR*******************************/
            Array = dato.listar(new StringBuilder("" +
                    "	SELECT *,(SELECT count(*) FROM EmpresaSend WHERE id_empresa= ?)total FROM EmpresaSend " +
                    "WHERE id_empresa= ?;"), valores);
            return Array;
        }

    }

}
