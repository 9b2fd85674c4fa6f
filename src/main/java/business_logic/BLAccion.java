/*
 * Turns Accion objects into SQL text plus string arguments and runs them through a new DAAccion
 * created from the stored Context for each call. The write methods insert, update or soft-delete
 * by id. listar chooses a query from id and enviado. consulta returns an id-bearing insert
 * statement whose placeholders line up with arreglo's output.
 */
package business_logic;

import android.content.Context;

import data_access.DAAccion;

import entity.Accion;

import java.util.ArrayList;

public class BLAccion {
    Context context;

    public BLAccion(Context context){
        this.context = context;
    }
    public Long registrar(Accion accion){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "Accion(nombre,estado)	");
        // The id is left to SQLite; every new row gets estado '1'.
        sb.append( "VALUES 		( ?,'1');");
        String[] arg={
                accion.getnombre()+""
        };
        return new DAAccion( context ).Insertar(sb,arg);
    }
    public String[] arreglo(Accion accion){
        // The order {id, nombre} matches consulta's column list, so the two can be used together.
        return new String[]{
                accion.getid_accion()+"",
                accion.getnombre()+"",
        };
    }
    public int actualizar(Accion accion){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE Accion	");
        sb.append( "SET ");
        sb.append( "           nombre = ?	");
        sb.append( "WHERE id_accion=?;");
        // The order matters: nombre fills the SET placeholder and the id fills the WHERE
        // placeholder.
        String[] arg={
        accion.getnombre()+"",
        
        accion.getid_accion()+""
        };
        return  new DAAccion(context).Actualizar(sb,arg);
        
    }
    public int eliminar(Accion accion){
        StringBuilder sb =  new StringBuilder();
        // Marks the row with estado '2' instead of removing it.
        sb.append( "    UPDATE Accion	SET estado ='2'	WHERE id_accion=?");
        String[] arg={
            
            accion.getid_accion()+""};
        return  new DAAccion(context).Eliminar(sb,arg);
    }
    public ArrayList<Accion> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        // An empty or null id lists every row; a filled id returns only the matching row.
        if( id.equals("") ) {
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Accion WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Accion WHERE estado<> '2';");
            }
            // Cleared because neither listing statement has a placeholder to bind.
            arg = new String[]{};
        }else{
            // The same id is bound twice, once for the count subquery and once for the outer
            // WHERE, so total is 1 when the id exists.
            sb.append( "	SELECT *,(SELECT count(*) FROM Accion WHERE id_accion= ?)total FROM Accion WHERE id_accion= ?;");
        }
        return  new DAAccion(context).listar( sb , arg);
        
    }

    public String consulta(Accion accion){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "Accion(id_accion,nombre,estado)	");
            // Binds the id explicitly and fixes estado at '5', unlike registrar's '1'.
            sql.append( "VALUES 		(?, ?,'5');");
            
        return sql.toString();
    }
}
