/*
 * Builds the SQL for the Banco table, which holds only a name and estado, and runs each statement
 * through a new DABanco made from the stored Context. registrar inserts with an SQLite-assigned
 * id, actualizar and eliminar work on id_banco, and listar returns either filtered rows or one id
 * with its count. consulta gives an insert with the id whose values arreglo supplies in the same
 * order.
 */
package business_logic;

import android.content.Context;

import data_access.DABanco;

import entity.Banco;

import java.util.ArrayList;

public class BLBanco {
    /**
     * Used only as the argument for each new DABanco.
     */
    Context context;

    public BLBanco(Context context){
        this.context = context;
    }
    public Long registrar(Banco banco){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "Banco(nombre,estado)	");
        // estado is always set to '1' on insert; only nombre is bound.
        sb.append( "VALUES 		( ?,'1');");
        String[] arg={
                banco.getnombre()+""
        };
        return new DABanco( context ).Insertar(sb,arg);
    }
    public String[] arreglo(Banco banco){
        // Ordered {id, nombre} to fill consulta's two placeholders.
        return new String[]{
                banco.getid_banco()+"",
                banco.getnombre()+"",
        };
    }
    public int actualizar(Banco banco){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE Banco	");
        sb.append( "SET ");
        sb.append( "           nombre = ?	");
        sb.append( "WHERE id_banco=?;");
        // The name fills SET and the id fills WHERE, in that order.
        String[] arg={
        banco.getnombre()+"",
        
        banco.getid_banco()+""
        };
        return  new DABanco(context).Actualizar(sb,arg);
        
    }
    public int eliminar(Banco banco){
        StringBuilder sb =  new StringBuilder();
        // Only estado changes, to '2'; the row is kept.
        sb.append( "    UPDATE Banco	SET estado ='2'	WHERE id_banco=?");
        String[] arg={
            
            banco.getid_banco()+""};
        return  new DABanco(context).Eliminar(sb,arg);
    }
    public ArrayList<Banco> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        // A null or empty id leads to listing instead of lookup.
        if( id.equals("") ) {
            // "si" excludes estado '5'; other values exclude estado '2', the mark set by eliminar.
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM Banco WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM Banco WHERE estado<> '2';");
            }
            // The listing SQL has no ? markers, so no arguments are bound.
            arg = new String[]{};
        }else{
            // The id is passed twice, once for the count in total and once for the row filter.
            sb.append( "	SELECT *,(SELECT count(*) FROM Banco WHERE id_banco= ?)total FROM Banco WHERE id_banco= ?;");
        }
        return  new DABanco(context).listar( sb , arg);
        
    }

    public String consulta(Banco banco){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "Banco(id_banco,nombre,estado)	");
            // Carries the id explicitly and sets estado '5'.
            sql.append( "VALUES 		(?, ?,'5');");
            
        return sql.toString();
    }
}
