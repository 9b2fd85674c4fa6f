/*
 * Builds SQL text and string arguments for the Almacen table, whose rows carry a sede key, a name,
 * coordinates and a registration date. Every call opens a new DAAlmacen on the held Context and
 * returns whatever it returns. Inserts leave the id to the database, updates and soft deletes
 * target id_almacen, and listar either lists rows by estado or fetches one id with a match count.
 * arreglo lays values out in the column order consulta expects.
 */
package business_logic;

import android.content.Context;

import data_access.DAAlmacen;

import entity.Almacen;

import java.util.ArrayList;

public class BLAlmacen {
    /**
     * Passed to a new DAAlmacen in each method; nothing else is stored.
     */
    Context context;

    public BLAlmacen(Context context){
        this.context = context;
    }
    public Long registrar(Almacen almacen){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "Almacen(fk_sede,nombre,latitud,longitud,fecha_registro,estado)	");
        // Five bound values plus a fixed estado '1'; the id is generated by SQLite.
        sb.append( "VALUES 		( ?, ?, ?, ?, ?,'1');");
        String[] arg={
                almacen.getfk_sede()+"",
                almacen.getnombre()+"",
                almacen.getlatitud()+"",
                almacen.getlongitud()+"",
                almacen.getfecha_registro()+""
        };
        return new DAAlmacen( context ).Insertar(sb,arg);
    }
    public String[] arreglo(Almacen almacen){
        // Six values, id first, in the same order as consulta's column list.
        return new String[]{
                almacen.getid_almacen()+"",
                almacen.getfk_sede()+"",
                almacen.getnombre()+"",
                almacen.getlatitud()+"",
                almacen.getlongitud()+"",
                almacen.getfecha_registro()+"",
        };
    }
    public int actualizar(Almacen almacen){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE Almacen	");
        sb.append( "SET ");
        sb.append( "           fk_sede = ?,     ");
        sb.append( "      nombre = ?,     ");
        sb.append( "      latitud = ?,     ");
        sb.append( "      longitud = ?,     ");
        sb.append( "      fecha_registro = ?	");
        sb.append( "WHERE id_almacen=?;");
        // Five SET values then the id, six in all; changing the SET order means changing this
        // array to match.
        String[] arg={
        almacen.getfk_sede()+"",almacen.getnombre()+"",almacen.getlatitud()+"",almacen.getlongitud()+"",almacen.getfecha_registro()+"",
        
        almacen.getid_almacen()+""
        };
        return  new DAAlmacen(context).Actualizar(sb,arg);
        
    }
    public int eliminar(Almacen almacen){
        StringBuilder sb =  new StringBuilder();
        // Only estado changes to '2'; fk_sede and the other fields are kept.
        sb.append( "    UPDATE Almacen	SET estado ='2'	WHERE id_almacen=?");
        String[] arg={
            
            almacen.getid_almacen()+""};
        return  new DAAlmacen(context).Eliminar(sb,arg);
    }
    public ArrayList<Almacen> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        // An empty id lists every row whose estado passes the chosen filter.
        if( id.equals("") ) {
            // "si" excludes rows marked '5'; anything else excludes rows marked '2' by eliminar.
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Almacen WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Almacen WHERE estado<> '2';");
            }
            // Replaced with an empty array because the listing SQL has no placeholders.
            arg = new String[]{};
        }else{
            // Two placeholders, both filled with id: one counts matching rows into total and one
            // selects them.
            sb.append( "	SELECT *,(SELECT count(*) FROM Almacen WHERE id_almacen= ?)total FROM Almacen WHERE id_almacen= ?;");
        }
        return  new DAAlmacen(context).listar( sb , arg);
        
    }

    public String consulta(Almacen almacen){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "Almacen(id_almacen,fk_sede,nombre,latitud,longitud,fecha_registro,estado)	");
            // Six placeholders, id first, with estado fixed at '5'; pair it with arreglo's output.
            sql.append( "VALUES 		(?, ?, ?, ?, ?, ?,'5');");
            
        return sql.toString();
    }
}
