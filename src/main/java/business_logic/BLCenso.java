/*
 * Builds SQL and string arguments for the Censo table, whose rows hold a client name, ruc, a
 * worker key, canal, address, phone, comment, a motivo key, coordinates and a fecha. Each method
 * runs its statement through a new DACenso made from the stored Context. registrar inserts eleven
 * values with estado '1', actualizar rewrites all eleven by id_censo, eliminar sets estado '2',
 * and listar either lists rows by estado or fetches one id with a count. arreglo yields twelve
 * values in the order of consulta's twelve placeholders.
 */
package business_logic;

import android.content.Context;

import data_access.DACenso;

import entity.Censo;

import java.util.ArrayList;

public class BLCenso {
    /**
     * Kept only to build a DACenso for each call.
     */
    Context context;

    public BLCenso(Context context){
        this.context = context;
    }
    public Long registrar(Censo censo){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "Censo(nombre_cliente,ruc,fk_trabajador,canal,direccion,telefono,comentario,fk_motivo,latitud,longitud,fecha,estado)	");
        // Eleven placeholders, then estado '1'; id_censo is left for SQLite to assign.
        sb.append( "VALUES 		( ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,'1');");
        // The order must match the column list above: nombre_cliente, ruc, fk_trabajador and so on
        // to fecha, with a null value bound as "null".
        String[] arg={
                censo.getnombre_cliente()+"",
                censo.getruc()+"",
                censo.getfk_trabajador()+"",
                censo.getcanal()+"",
                censo.getdireccion()+"",
                censo.gettelefono()+"",
                censo.getcomentario()+"",
                censo.getfk_motivo()+"",
                censo.getlatitud()+"",
                censo.getlongitud()+"",
                censo.getfecha()+""
        };
        return new DACenso( context ).Insertar(sb,arg);
    }
    public String[] arreglo(Censo censo){
        // Twelve values: id_censo first, then the eleven fields in consulta's column order.
        return new String[]{
                censo.getid_censo()+"",
                censo.getnombre_cliente()+"",
                censo.getruc()+"",
                censo.getfk_trabajador()+"",
                censo.getcanal()+"",
                censo.getdireccion()+"",
                censo.gettelefono()+"",
                censo.getcomentario()+"",
                censo.getfk_motivo()+"",
                censo.getlatitud()+"",
                censo.getlongitud()+"",
                censo.getfecha()+"",
        };
    }
    public int actualizar(Censo censo){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE Censo	");
        sb.append( "SET ");
        sb.append( "           nombre_cliente = ?,     ");
        sb.append( "      ruc = ?,     ");
        sb.append( "      fk_trabajador = ?,     ");
        sb.append( "      canal = ?,     ");
        sb.append( "      direccion = ?,     ");
        sb.append( "      telefono = ?,     ");
        sb.append( "      comentario = ?,     ");
        sb.append( "      fk_motivo = ?,     ");
        sb.append( "      latitud = ?,     ");
        sb.append( "      longitud = ?,     ");
        sb.append( "      fecha = ?	");
        sb.append( "WHERE id_censo=?;");
        // Eleven SET values followed by id_censo, twelve arguments in total; any column added to
        // SET needs its value inserted before the id.
        String[] arg={
        censo.getnombre_cliente()+"",censo.getruc()+"",censo.getfk_trabajador()+"",censo.getcanal()+"",censo.getdireccion()+"",censo.gettelefono()+"",censo.getcomentario()+"",censo.getfk_motivo()+"",censo.getlatitud()+"",censo.getlongitud()+"",censo.getfecha()+"",
        
        censo.getid_censo()+""
        };
        return  new DACenso(context).Actualizar(sb,arg);
        
    }
    public int eliminar(Censo censo){
        StringBuilder sb =  new StringBuilder();
        // A soft delete: the row and its data stay and estado becomes '2'.
        sb.append( "    UPDATE Censo	SET estado ='2'	WHERE id_censo=?");
        String[] arg={
            
            censo.getid_censo()+""};
        return  new DACenso(context).Eliminar(sb,arg);
    }
    public ArrayList<Censo> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        // A null id was turned into "" above, so it also lists all rows.
        if( id.equals("") ) {
            // "si" drops rows with estado '5'; any other text drops rows with estado '2'.
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Censo WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Censo WHERE estado<> '2';");
            }
            // The listing statements have no placeholders, so the two id copies are removed.
            arg = new String[]{};
        }else{
            // The id fills both ?, giving total as the count of rows with that id_censo alongside
            // each matching row.
            sb.append( "	SELECT *,(SELECT count(*) FROM Censo WHERE id_censo= ?)total FROM Censo WHERE id_censo= ?;");
        }
        return  new DACenso(context).listar( sb , arg);
        
    }

    public String consulta(Censo censo){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "Censo(id_censo,nombre_cliente,ruc,fk_trabajador,canal,direccion,telefono,comentario,fk_motivo,latitud,longitud,fecha,estado)	");
            // Twelve placeholders with the id first, so arreglo's output can be bound in order;
            // estado is '5'.
            sql.append( "VALUES 		(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?,'5');");
            
        return sql.toString();
    }
}
