/*
 * Gives the Area table its SQL: insert, update by id, soft delete, list and a statement carrying
 * the id. Each method builds the text in a StringBuilder, collects string arguments and passes
 * both to a new DAArea made from the stored Context. The arguments of consulta come from arreglo,
 * which keeps the id-first column order.
 */
package business_logic;

import android.content.Context;

import data_access.DAArea;

import entity.Area;

import java.util.ArrayList;

public class BLArea {
    /**
     * Held only to create a DAArea per call.
     */
    Context context;

    public BLArea(Context context){
        this.context = context;
    }
    public Long registrar(Area area){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "Area(nombre,estado)	");
        // The new row gets an id from SQLite and estado '1'.
        sb.append( "VALUES 		( ?,'1');");
        String[] arg={
                area.getnombre()+""
        };
        return new DAArea( context ).Insertar(sb,arg);
    }
    public String[] arreglo(Area area){
        // Gives {id, nombre}, the order consulta's placeholders expect.
        return new String[]{
                area.getid_area()+"",
                area.getnombre()+"",
        };
    }
    public int actualizar(Area area){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE Area	");
        sb.append( "SET ");
        sb.append( "           nombre = ?	");
        sb.append( "WHERE id_area=?;");
        // nombre for SET, then the id for WHERE; swapping these would update the wrong row or
        // nothing.
        String[] arg={
        area.getnombre()+"",
        
        area.getid_area()+""
        };
        return  new DAArea(context).Actualizar(sb,arg);
        
    }
    public int eliminar(Area area){
        StringBuilder sb =  new StringBuilder();
        // Soft delete to estado '2', hidden from listings unless enviado is "si".
        sb.append( "    UPDATE Area	SET estado ='2'	WHERE id_area=?");
        String[] arg={
            
            area.getid_area()+""};
        return  new DAArea(context).Eliminar(sb,arg);
    }
    public ArrayList<Area> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        if( id.equals("") ) {
            // The "si" branch excludes estado '5' instead of '2'.
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Area WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Area WHERE estado<> '2';");
            }
            // Dropped because the listing query binds nothing.
            arg = new String[]{};
        }else{
            // Each row carries total, the count of rows with that id, which is 0 rows returned
            // when the id is absent.
            sb.append( "	SELECT *,(SELECT count(*) FROM Area WHERE id_area= ?)total FROM Area WHERE id_area= ?;");
        }
        return  new DAArea(context).listar( sb , arg);
        
    }

    public String consulta(Area area){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "Area(id_area,nombre,estado)	");
            // Writes id and nombre with estado '5'.
            sql.append( "VALUES 		(?, ?,'5');");
            
        return sql.toString();
    }
}
