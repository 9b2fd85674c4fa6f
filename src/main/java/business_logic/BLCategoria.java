/*
 * Prepares SQL for the Categoria table and runs it through a new DACategoria on the held Context
 * for each method. Inserts get an SQLite id and estado '1', updates change nombre by id, and
 * eliminar sets estado to '2' instead of deleting. listar returns either rows filtered by estado
 * or the rows for one id with a count, and consulta pairs with arreglo to write a row with a given
 * id.
 */
package business_logic;

import android.content.Context;

import data_access.DACategoria;

import entity.Categoria;

import java.util.ArrayList;

public class BLCategoria {
    /**
     * The only field; each method passes it to a freshly created DACategoria.
     */
    Context context;

    public BLCategoria(Context context){
        this.context = context;
    }
    public Long registrar(Categoria categoria){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "Categoria(nombre,estado)	");
        // One bound value, nombre; estado is fixed text.
        sb.append( "VALUES 		( ?,'1');");
        String[] arg={
                categoria.getnombre()+""
        };
        return new DACategoria( context ).Insertar(sb,arg);
    }
    public String[] arreglo(Categoria categoria){
        // Two values, id then nombre, lining up with consulta's placeholders.
        return new String[]{
                categoria.getid_categoria()+"",
                categoria.getnombre()+"",
        };
    }
    public int actualizar(Categoria categoria){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE Categoria	");
        sb.append( "SET ");
        sb.append( "           nombre = ?	");
        sb.append( "WHERE id_categoria=?;");
        // nombre goes to SET and the id goes last for WHERE.
        String[] arg={
        categoria.getnombre()+"",
        
        categoria.getid_categoria()+""
        };
        return  new DACategoria(context).Actualizar(sb,arg);
        
    }
    public int eliminar(Categoria categoria){
        StringBuilder sb =  new StringBuilder();
        // Leaves the row in place with estado '2'.
        sb.append( "    UPDATE Categoria	SET estado ='2'	WHERE id_categoria=?");
        String[] arg={
            
            categoria.getid_categoria()+""};
        return  new DACategoria(context).Eliminar(sb,arg);
    }
    public ArrayList<Categoria> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        // An empty id, including a null one normalised above, means list every row that passes the
        // estado filter.
        if( id.equals("") ) {
            // With "si" the filter drops estado '5'; otherwise it drops estado '2'.
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Categoria WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Categoria WHERE estado<> '2';");
            }
            // No arguments, because the chosen statement has no placeholders.
            arg = new String[]{};
        }else{
            // Both ? receive id: the count subquery sets total and the outer WHERE picks the rows.
            sb.append( "	SELECT *,(SELECT count(*) FROM Categoria WHERE id_categoria= ?)total FROM Categoria WHERE id_categoria= ?;");
        }
        return  new DACategoria(context).listar( sb , arg);
        
    }

    public String consulta(Categoria categoria){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "Categoria(id_categoria,nombre,estado)	");
            // id and nombre are bound, and estado is set to '5'.
            sql.append( "VALUES 		(?, ?,'5');");
            
        return sql.toString();
    }
}
