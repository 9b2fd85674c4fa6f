package business_logic;

import android.content.Context;

import data_access.DATrabajador;

import entity.Trabajador;

import java.util.ArrayList;

/**
 * Builds the SQL for the Trabajador table, the sellers. The login looks the seller up here by CI
 * and mobile key (ClaveMovil); each call hands its SQL to a new DATrabajador.
 */
public class BLTrabajador {
    Context context;

    public BLTrabajador(Context context){
        this.context = context;
    }

    /**
     * Returns the SQL text only. The fourteen placeholders take the values of arreglo, and estado
     * is fixed at '5', the value the "si" listing skips.
     */
    public String consulta(Trabajador trabajador){
        StringBuilder sql = new StringBuilder();
        sql.append( "    INSERT OR REPLACE INTO 		");
        sql.append( "Trabajador(id_trabajador,nombres,apellidos,nombre,ci,telefono,correo,comision,fk_area,fk_sede,fk_cargo,fecha_registro,nro,gcm_id,estado)	");
        sql.append( "VALUES 		(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,'5');");
        return sql.toString();
    }

    /**
     * Ordered like consulta's placeholders: id first, then the fields. A null value becomes the
     * text "null".
     */
    public String[] arreglo(Trabajador trabajador){
        return new String[]{
                trabajador.getid_trabajador()+"",
                trabajador.getnombres()+"",
                trabajador.getapellidos()+"",
                trabajador.getnombre()+"",
                trabajador.getci()+"",
                trabajador.gettelefono()+"",
                trabajador.getcorreo()+"",
                trabajador.getComision()+"",
                trabajador.getfk_area()+"",
                trabajador.getfk_sede()+"",
                trabajador.getfk_cargo()+"",
                trabajador.getfecha_registro()+"",
                trabajador.getnro()+"",
                trabajador.getGcm_id()+""
        };
    }

    /**
     * Three uses, told apart by the first argument:
     * listar(null, null, "si") lists the rows to upload (every estado but '5'; any other enviado
     * hides the rows marked '2');
     * listar("buscar", id, "") finds the worker whose id_trabajador is id;
     * listar(ci, clave, "") is the login: the worker with that CI who has that mobile key in
     * ClaveMovil. An empty ci is a login too, so it lists nobody unless a worker has an empty CI.
     */
    public ArrayList<Trabajador> listar(String ci,String clave,String enviado){
        StringBuilder sb =  new StringBuilder();
        String[] arg;

        if( ci == null ) {
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Trabajador WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Trabajador WHERE estado<> '2';");
            }
            arg = new String[]{};
        }else if( ci.equals("buscar") ){
            sb.append( "	SELECT *,1 total FROM Trabajador WHERE id_trabajador= ?;");
            arg = new String[]{clave+""};
        }else{
            // A worker with several rows for the same key comes back once per row.
            sb.append( "	SELECT tr.*,1 total FROM Trabajador tr ");
            sb.append( "inner join ClaveMovil cm on cm.fk_trabajador=tr.id_trabajador ");
            sb.append( "WHERE tr.ci= ? and cm.clave= ? and tr.estado<> '2' and cm.estado<> '2';");
            arg = new String[]{ci, clave+""};
        }
        return  new DATrabajador(context).listar( sb , arg);
    }
}
