package business_logic;

import android.content.Context;

import data_access.DASede;

import entity.Sede;

import java.util.ArrayList;

public class BLSede {
    Context context;

    public BLSede(Context context) {
        this.context = context;
    }

    public Long registrar(Sede ent) {
        Long codigo =0L;
        String sql="";
        // These six values fill the six placeholders in column order. The "" + prefix turns a null
        // getter result into the text "null".
        String[] valores = {
            "" + ent.getnombre(),
            "" + ent.getRuc(),
            "" + ent.getdireccion(),
            "" + ent.getTelefono(),
            "" + ent.getPrincipal(),
            "" + ent.getfecha_registro()};
        // estado is the literal '1'. INSERT OR REPLACE replaces a row that collides on a unique
        // key.
        sql = "    INSERT OR REPLACE INTO " +
                "\t\tSede(nombre,ruc,direccion,telefono,principal,fecha_registro,estado)" +
                "\tVALUES " +
                "\t\t( ?,?, ?,?,?, ?,'1');";

        DASede dato = new DASede(context);
        codigo = dato.Insertar(new StringBuilder(sql), valores);
        
        return codigo;
    }

    public String[] arreglo(Sede ent) {
        String[] datos = new String[]{
                "" + ent.getid_sede(),
                "" + ent.getnombre(),
                "" + ent.getRuc(),
                "" + ent.getdireccion(),
                "" + ent.getTelefono(),
                "" + ent.getPrincipal(),
                "" + ent.getfecha_registro()
        };

        return datos;
    }

    public int actualizar(Sede ent) {
        int cantidad =0;

        // id_sede comes last because it fills the WHERE placeholder after the six SET values.
        String sql="";String[] valores = {
        "" + ent.getnombre(),
        "" + ent.getRuc(),
        "" + ent.getdireccion(),
        ""+ ent.getTelefono(),
        "" + ent.getPrincipal(),
        "" + ent.getfecha_registro(),
        "" + ent.getid_sede()};
                sql = "    UPDATE Sede" +
                "\tSET            nombre = ?," +
                "           ruc = ?," +
                "           direccion = ?,"+
                        "           telefono = ?,"+
                        "           principal = ?,"+
                "           fecha_registro = ?" +
                "\tWHERE id_sede=?;";

        DASede dato = new DASede(context);
        cantidad= dato.Actualizar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public int eliminar(Sede ent) {
        int cantidad =0;

        String sql="";String[] valores = {"" + ent.getid_sede()};
                // This is a soft delete: the row is kept with estado '2'.
                sql = "    UPDATE Sede" +
                "\tSET estado ='2'" +
                "\tWHERE id_sede=?";

        DASede dato = new DASede(context);
        cantidad= dato.Eliminar(new StringBuilder(sql), valores);
        
        return cantidad;
    }

    public ArrayList<Sede> listar(String tipo, String valor,String todos) {
        String sql = "";String estado="";
        if(tipo==null){
            tipo="";
        }
        if(valor==null){
            valor="-1";
        }
        String[] valores={valor,valor};
        String[] sinValores={};

        DASede dato =new DASede(context);
        //parametro de busqueda
        if(tipo.equals("")) {
            if (todos.equals("si")) {
                estado = "5";
                sql = "	SELECT *,1 total FROM Sede WHERE estado<> '" + estado + "';";
                return dato.listar(new StringBuilder(sql), sinValores);
            } else {
                estado = "2";
                sql = "	SELECT *,1 total FROM Sede WHERE estado<> '" + estado + "';";
                return dato.listar(new StringBuilder(sql), sinValores);
            }
        }else{sql = "	SELECT *,(SELECT count(*) FROM Sede WHERE id_sede= ?)total" +
        " FROM Sede WHERE id_sede= ?;";

        // A non-empty tipo is not read further. valor is the id_sede looked up, '-1' when null,
        // and it is bound twice.
        return dato.listar(new StringBuilder(sql), valores);
         }
        
    }

    public String consulta(Sede ent) {
        String sentencia = "";

        // The caller binds id_sede through fecha_registro, the seven values arreglo returns in
        // this order. estado is fixed at '5'.
        sentencia = "" +
        "    INSERT OR REPLACE INTO " +
        "\t\tSede(id_sede,nombre,ruc,direccion,telefono,principal,fecha_registro,estado)" +
        "\tVALUES " +
        "\t\t(?, ?,?, ?,?,?, ?,'5');";

        return sentencia;
        }

}
