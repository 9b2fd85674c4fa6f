/*
 * Stores and reads PagoCheque rows, which join fk_factura and fk_banco with nro_cheque, librador,
 * monto and fecha. SQL is built in each method and run by a DAPagoCheque created per call from the
 * Context kept at construction. Writes use estado '1', eliminar marks estado '2' without removing
 * the row, and listar either filters by estado or looks up one id. arreglo returns values in the
 * order consulta's placeholders take them.
 */
package business_logic;

import android.content.Context;

import data_access.DAPagoCheque;

import entity.PagoCheque;

import java.util.ArrayList;

public class BLPagoCheque {
    Context context;

    public BLPagoCheque(Context context) {
        this.context = context;
    }

    /**
     * Six placeholders take six values in the column list's order; id_pagocheque is not given and
     * estado is '1'. Each + "" converts its value to text, so a null object is bound as "null".
     */
    public Long registrar(PagoCheque entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		PagoCheque(fk_factura,fk_banco,nro_cheque,librador,monto,fecha,estado)" +
                "	VALUES " +
                "		( ?, ?, ?, ?, ?, ?,'1');";

        String[] parametros = new String[6];
        parametros[0] = entidad.getfk_factura() + "";
        parametros[1] = entidad.getfk_banco() + "";
        parametros[2] = entidad.getnro_cheque() + "";
        parametros[3] = entidad.getlibrador() + "";
        parametros[4] = entidad.getmonto() + "";
        parametros[5] = entidad.getfecha() + "";

        DAPagoCheque daPagoCheque = new DAPagoCheque(context);
        return daPagoCheque.Insertar(new StringBuilder(query), parametros);
    }

    public String[] arreglo(PagoCheque entidad) {

        String[] parametros = new String[7];
        parametros[0] = entidad.getid_pagocheque() + "";
        parametros[1] = entidad.getfk_factura() + "";
        parametros[2] = entidad.getfk_banco() + "";
        parametros[3] = entidad.getnro_cheque() + "";
        parametros[4] = entidad.getlibrador() + "";
        parametros[5] = entidad.getmonto() + "";
        parametros[6] = entidad.getfecha() + "";

        return parametros;
    }

    /**
     * Placeholder order is the six SET columns then the WHERE id, so getid_pagocheque fills
     * parametros[6]; swapping entries would write fields into the wrong columns.
     */
    public int actualizar(PagoCheque entidad) {

        String query = "" +
                "    UPDATE PagoCheque" +
                "	SET " +
                "           fk_factura = ?," +
                "           fk_banco = ?," +
                "           nro_cheque = ?," +
                "           librador = ?," +
                "           monto = ?," +
                "           fecha = ?" +
                "	WHERE id_pagocheque=?;";

        String[] parametros = new String[7];
        parametros[0] = entidad.getfk_factura() + "";
        parametros[1] = entidad.getfk_banco() + "";
        parametros[2] = entidad.getnro_cheque() + "";
        parametros[3] = entidad.getlibrador() + "";
        parametros[4] = entidad.getmonto() + "";
        parametros[5] = entidad.getfecha() + "";
        parametros[6] = entidad.getid_pagocheque() + "";

        DAPagoCheque daPagoCheque = new DAPagoCheque(context);
        return daPagoCheque.Actualizar(new StringBuilder(query), parametros);
    }

    /**
     * Soft delete by estado '2'; the row and its id remain.
     */
    public int eliminar(PagoCheque entidad) {

        String query = "" +
                "    UPDATE PagoCheque" +
                "	SET estado ='2'" +
                "	WHERE id_pagocheque=?";

        String[] parametros = new String[1];
        parametros[0] = entidad.getid_pagocheque() + "";

        DAPagoCheque daPagoCheque = new DAPagoCheque(context);
        return daPagoCheque.Eliminar(new StringBuilder(query), parametros);
    }

    public ArrayList<PagoCheque> listar(String id, String limite, String eliminar) {

        String id_pagocheque, limit;
        id_pagocheque = id;
        limit = limite;

        if (id_pagocheque == null) {
            id_pagocheque = "";
        }

        if (limit == null) {
            limit = "-1";
        }

        String[] parametros = new String[2];
        parametros[0] = id_pagocheque;
        parametros[1] = id_pagocheque;

        String[] argumentos = new String[0];

        DAPagoCheque daPagoCheque = new DAPagoCheque(context);

        // Empty or null id: eliminar "si" excludes estado '5' rows, any other value excludes
        // estado '2' rows, and total is the constant 1. eliminar is dereferenced, so it must not
        // be null.
        if (id_pagocheque.equals("")) {
            if (eliminar.equals("si")) {
                return daPagoCheque.listar(new StringBuilder("	SELECT *,1 total FROM PagoCheque WHERE estado<> '5';"), argumentos);
            } else {
                return daPagoCheque.listar(new StringBuilder("	SELECT *,1 total FROM PagoCheque WHERE estado<> '2';"), argumentos);
            }
        } else {
            // The id appears twice in parametros because the SQL has two placeholders, the count
            // subquery's first; total is how many rows carry that id.
            return daPagoCheque.listar(new StringBuilder("	SELECT *,(SELECT count(*) FROM PagoCheque WHERE id_pagocheque= ?)total FROM PagoCheque WHERE id_pagocheque= ?;"), parametros);
        }
    }

    /**
     * Returns SQL text only: seven placeholders for the id and six fields in arreglo's order, with
     * estado '5'.
     */
    public String consulta(PagoCheque entidad) {

        String query = "" +
                "    INSERT OR REPLACE INTO " +
                "		PagoCheque(id_pagocheque,fk_factura,fk_banco,nro_cheque,librador,monto,fecha,estado)" +
                "	VALUES " +
                "		(?, ?, ?, ?, ?, ?, ?,'5');";

        return query;
    }

}
