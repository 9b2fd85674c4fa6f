package business_logic;

import android.content.Context;

import data_access.DACliente;

import entity.Cliente;

import java.util.ArrayList;

public class BLCliente {

    Context context;

    public BLCliente(Context c) {
        this.context = c;
    }

    public Long registrar(Cliente cliente) {
        // Thirteen values for the thirteen placeholders, in the column order of the INSERT;
        // id_cliente is not supplied. A null field is bound as the text "null".
        String[] valores = new String[]{

                cliente.getnombre() + "",
                cliente.getruc() + "",
                cliente.getdireccion() + "",
                cliente.gettelefono() + "",
                cliente.getlatitud() + "",
                cliente.getlongitud() + "",
                cliente.getfk_trabajador() + "",
                cliente.getfk_tipoprecio() + "",
                cliente.getobservaciones() + "",
                cliente.geturl_imagen() + "",
                cliente.getEmail() + "",
                cliente.getGenero() + "",
                cliente.getFnacimiento() + ""
        };
        StringBuilder consulta = new StringBuilder("" +
                "    INSERT OR REPLACE INTO \t\tCliente(nombre,ruc,direccion,telefono,latitud,longitud,fk_trabajador,fk_tipoprecio,observaciones,url_imagen,email,genero,fnacimiento,estado)\t" +
                "VALUES \t\t( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,'1');"
        );
        return new DACliente(context).Insertar(consulta, valores);
    }

    public String consulta(Cliente cliente) {
        String consulta = "" +
                "    INSERT OR REPLACE INTO \t\tCliente(id_cliente,nombre,ruc,direccion,telefono,latitud,longitud,fk_trabajador,fk_tipoprecio,observaciones,url_imagen,email,genero,fnacimiento,estado)\tVALUES \t\t(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,?,?,?,'5');";
        return consulta;
    }


    public String[] arreglo(Cliente cliente) {
        // id_cliente leads because it is the first column in the consulta statement; reordering
        // either side shifts every value into the wrong column.
        return new String[]{
                cliente.getid_cliente() + "",
                cliente.getnombre() + "",
                cliente.getruc() + "",
                cliente.getdireccion() + "",
                cliente.gettelefono() + "",
                cliente.getlatitud() + "",
                cliente.getlongitud() + "",
                cliente.getfk_trabajador() + "",
                cliente.getfk_tipoprecio() + "",
                cliente.getobservaciones() + "",
                cliente.geturl_imagen() + "",
                cliente.getEmail() + "",
                cliente.getGenero() + "",
                cliente.getFnacimiento() + ""

        };
    }

    public int actualizar(Cliente cliente) {
        // id_cliente is last for the WHERE placeholder after the thirteen SET placeholders; estado
        // is not in the SET list, so an update never changes it.
        String[] valores = new String[]{

                cliente.getnombre() + "",
                cliente.getruc() + "",
                cliente.getdireccion() + "",
                cliente.gettelefono() + "",
                cliente.getlatitud() + "",
                cliente.getlongitud() + "",
                cliente.getfk_trabajador() + "",
                cliente.getfk_tipoprecio() + "",
                cliente.getobservaciones() + "",
                cliente.geturl_imagen() + "",
                cliente.getEmail() + "",
                cliente.getGenero() + "",
                cliente.getFnacimiento() + "",
                cliente.getid_cliente() + ""

        };
        StringBuilder consulta = new StringBuilder("" +
                "    UPDATE Cliente\t" +
                "SET            nombre = ?,           ruc = ?,           direccion = ?,           telefono = ?," +
                "           latitud = ?," +
                "           longitud = ?,           fk_trabajador = ?,           fk_tipoprecio = ?,           " +
                "observaciones = ?," +
                "           url_imagen = ?,           email = ?,           genero = ?,           fnacimiento = ?\t" +
                "WHERE id_cliente=?;"
        );
        return new DACliente(context).Actualizar(consulta, valores);
    }

    public int eliminar(Cliente cliente) {
        String[] valores = new String[]{
                cliente.getid_cliente() + ""

        };
        // The row stays in the table with estado '2', which the non-"si" listing queries filter
        // out.
        StringBuilder consulta = new StringBuilder(
                "    UPDATE Cliente\t" +
                        "SET estado ='2'\t" +
                        "WHERE id_cliente=?"
        );
        return new DACliente(context).Eliminar(consulta, valores);
    }

    /**
     * filtro is search text matched against nombre and ruc.
     */
    public ArrayList<Cliente> listar(String id, String idTrabajador, String filtro, String todos) {
        String cId = id != null ? id : "";
        // A null idTrabajador becomes "-1", not "", so it takes the worker branch and searches for
        // fk_trabajador -1. Only an explicit "" lists without a worker filter.
        String cIdTrabajador = idTrabajador != null ? idTrabajador : "-1";

        // Bound twice, for the count subquery and the outer WHERE; for id "12" the matching row
        // carries total 1.
        String[] valores = {cId, cId};

        String[] valoresReporte = {};
        DACliente dato = new DACliente(context);
        ArrayList<Cliente> Array;
        if (cId.equals("")) {
            /***********************************LISTAR-TODOS*******************************/
            if (cIdTrabajador.equals("")) {
                if (todos.equals("si")) {
                    Array = dato.listar(new StringBuilder("" +
                            "	SELECT *,1 total FROM Cliente " +
                            "WHERE estado<> '5';"), valoresReporte);
                } else {
                    // filtro "ana" becomes "%ana%", matching names or RUCs containing "ana"
                    // (SQLite LIKE ignores ASCII case). A null filtro becomes "%null%".
                    String[] valoresBusqueda = {"%" + filtro + "%", "%" + filtro + "%"};
                    Array = dato.listar(new StringBuilder("" +
                            "	SELECT *,1 total FROM Cliente " +
                            "WHERE estado<> '2' and ( nombre like ? or ruc like ?);"), valoresBusqueda);
                }

            } else {/******************  BUSCAR-POR-ID-TRABAJADOR*********************************/
                String[] valoresBusqueda = {cIdTrabajador, "%" + filtro + "%", "%" + filtro + "%"};
                Array = dato.listar(new StringBuilder("" +
                        "	SELECT *,1 total FROM Cliente " +
                        "WHERE estado<> '2' and fk_trabajador = ? and (nombre like ? or ruc like ?);"), valoresBusqueda);
            }

            return Array;
        } else {/****************************BUSCAR-POR-ID-PARA-EDITAR*******************************/
            Array = dato.listar(new StringBuilder("" +
                    "	SELECT *,(SELECT count(*) FROM Cliente WHERE id_cliente= ?)total FROM Cliente " +
                    "WHERE id_cliente= ?;"), valores);
            return Array;
        }

    }

}
