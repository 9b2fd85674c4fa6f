/*
 * Builds SQL statements and string arguments for the Cargo table and passes them to a new DACargo
 * built from the stored Context, returning its result unchanged. Writes cover insert, update by id
 * and a soft delete through estado. listar picks a full listing or an id lookup. consulta and
 * arreglo supply an id-bearing statement and its ordered values.
 */
package business_logic;

import android.content.Context;

import data_access.DACargo;

import entity.Cargo;

import java.util.ArrayList;

public class BLCargo {
    /**
     * A new DACargo is made from this on every call.
     */
    Context context;

    public BLCargo(Context context){
        this.context = context;
    }
    public Long registrar(Cargo cargo){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "Cargo(nombre,estado)	");
        // SQLite assigns the id; estado starts at '1'.
        sb.append( "VALUES 		( ?,'1');");
        String[] arg={
                cargo.getnombre()+""
        };
        return new DACargo( context ).Insertar(sb,arg);
    }
    public String[] arreglo(Cargo cargo){
        // The id comes first, matching consulta's column order.
        return new String[]{
                cargo.getid_cargo()+"",
                cargo.getnombre()+"",
        };
    }
    public int actualizar(Cargo cargo){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE Cargo	");
        sb.append( "SET ");
        sb.append( "           nombre = ?	");
        sb.append( "WHERE id_cargo=?;");
        // The array order must follow the SQL: nombre first, then the id for WHERE.
        String[] arg={
        cargo.getnombre()+"",
        
        cargo.getid_cargo()+""
        };
        return  new DACargo(context).Actualizar(sb,arg);
        
    }
    public int eliminar(Cargo cargo){
        StringBuilder sb =  new StringBuilder();
        // Soft delete to estado '2'; listar without "si" no longer returns the row.
        sb.append( "    UPDATE Cargo	SET estado ='2'	WHERE id_cargo=?");
        String[] arg={
            
            cargo.getid_cargo()+""};
        return  new DACargo(context).Eliminar(sb,arg);
    }
    public ArrayList<Cargo> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        // The list-all branch is taken for a null id as well, since it became "" above.
        if( id.equals("") ) {
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Cargo WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Cargo WHERE estado<> '2';");
            }
            // Emptied because neither listing query has a placeholder.
            arg = new String[]{};
        }else{
            // Same id twice: the subquery count goes into total and the outer filter returns the
            // matching rows.
            sb.append( "	SELECT *,(SELECT count(*) FROM Cargo WHERE id_cargo= ?)total FROM Cargo WHERE id_cargo= ?;");
        }
        return  new DACargo(context).listar( sb , arg);
        
    }

    public String consulta(Cargo cargo){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "Cargo(id_cargo,nombre,estado)	");
            // Two placeholders, id and nombre, with estado fixed at '5'.
            sql.append( "VALUES 		(?, ?,'5');");
            
        return sql.toString();
    }
}
