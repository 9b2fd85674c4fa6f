package business_logic;

import android.content.Context;

import data_access.DACita;

import entity.Cita;

import java.util.ArrayList;

/**
 * Builds the SQL and bound values for the Cita table and hands them to DACita. Rows are never
 * removed here; estado marks them instead: '1' on register, '2' on delete, the entity's estado on
 * actualizar (3 closes an appointment), '5' in the consulta statement.
 */
public class BLCita {

    Context context;

    public BLCita(Context c) {
        this.context = c;
    }

    public Long registrar(Cita cita) {
        // Each value is concatenated with "", so a null field is stored as the text "null". The
        // order must match the column list below.
        String[] valores = new String[]{
                cita.getfk_cliente() + "",
                cita.getobservacion() + "",
                cita.getfecha() + ""
        };
        // No id_cita is supplied, so the row gets a new key. estado is always '1'.
        StringBuilder consulta = new StringBuilder("" +
                "    INSERT OR REPLACE INTO \t\tCita(fk_cliente,observacion,fecha,estado)\t" +
                "VALUES \t\t( ?, ?, ?,'1');"
        );
        return new DACita(context).Insertar(consulta, valores);
    }

    /**
     * Returns only the statement text. Its four placeholders are filled by arreglo, whose order
     * (id, client, observation, date) matches the column list.
     */
    public String consulta(Cita cita) {
        String consulta = "" +
                "    INSERT OR REPLACE INTO \t\tCita(id_cita,fk_cliente,observacion,fecha,estado)\tVALUES \t\t(?, ?, ?, ?,'5');";
        return consulta;
    }


    public String[] arreglo(Cita cita) {
        return new String[]{
                cita.getid_cita() + "",
                cita.getfk_cliente() + "",
                cita.getobservacion() + "",
                cita.getfecha() + ""
        };
    }

    public int actualizar(Cita cita) {
        // id_cita goes last because the WHERE placeholder follows the four SET placeholders.
        String[] valores = new String[]{
                cita.getfk_cliente() + "",
                cita.getobservacion() + "",
                cita.getfecha() + "",
                cita.getestado() + "",
                cita.getid_cita() + ""

        };
        StringBuilder consulta = new StringBuilder("" +
                "    UPDATE Cita\t" +
                "SET            fk_cliente = ?,           observacion = ?,           fecha = ?,           estado = ?\t" +
                "WHERE id_cita=?;"
        );
        return new DACita(context).Actualizar(consulta, valores);
    }

    /**
     * Soft delete: the row stays and only estado becomes '2'.
     */
    public int eliminar(Cita cita) {
        String[] valores = new String[]{
                cita.getid_cita() + ""

        };
        StringBuilder consulta = new StringBuilder(
                "    UPDATE Cita\t" +
                        "SET estado ='2'\t" +
                        "WHERE id_cita=?"
        );
        return new DACita(context).Eliminar(consulta, valores);
    }

    /**
     * @param todos :"si" no se aplica join   "" se aplica join
     */
    public ArrayList<Cita> listar(String id, String filtro, String todos) {
        String cId = id != null ? id : "";
        String cFiltro = filtro != null ? filtro : "";
        String[] valores = {cId, cId};
        String[] valoresReporte = {};
        DACita dato = new DACita(context);
        ArrayList<Cita> Array;
        if (cId.equals("")) {
            /***********************************LISTAR-TODOS*******************************/
            if (todos.equals("si")) {
                Array = dato.listar(new StringBuilder("" +
                        "	SELECT *,1 total FROM Cita " +
                        "WHERE estado<> '5';"), valoresReporte);
            } else {
                // A null filtro was turned into "", giving "%%", which matches every non-null name
                // or observation.
                String[] valoresBusqueda = {"%" + cFiltro + "%", "%" + cFiltro + "%"};
                Array = dato.listar(new StringBuilder("" +
                        "	SELECT c.*,1 total FROM Cita c " +
                        "inner join Cliente cl on c.fk_cliente=cl.id_cliente " +
                        "WHERE (c.estado='1' or c.estado='5') and (cl.nombre like ? or c.observacion like ? );"), valoresBusqueda);
            }

            return Array;
        } else {/****************************BUSCAR-POR-ID-PARA-EDITAR*******************************/
            // The subquery count fills the total column that the listing branches set to a
            // constant 1.
            Array = dato.listar(new StringBuilder("" +
                    "	SELECT *,(SELECT count(*) FROM Cita WHERE id_cita= ?)total FROM Cita " +
                    "WHERE id_cita= ?;"), valores);
            return Array;
        }
    }

}
