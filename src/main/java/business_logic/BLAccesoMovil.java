/*
 * Builds SQL text and positional arguments for the AccesoMovil table, and each call hands them to
 * a new DAAccesoMovil made from the stored Context. registrar, actualizar and eliminar run writes,
 * and listar picks one of three SELECT statements. consulta and arreglo work as a pair: consulta
 * gives the statement and arreglo gives values in the same column order. Rows are not deleted
 * here; eliminar changes estado and listar filters on it.
 */
package business_logic;

import android.content.Context;

import data_access.DAAccesoMovil;

import entity.AccesoMovil;

import java.util.ArrayList;

public class BLAccesoMovil {
    /**
     * Only used to build a fresh data-access object on every call, so no other state is kept
     * between calls.
     */
    Context context;

    public BLAccesoMovil(Context context){
        this.context = context;
    }
    public Long registrar(AccesoMovil accesomovil){
        StringBuilder sb =  new StringBuilder();
        // No id column is given, so SQLite assigns one, and estado always starts as '1'; OR
        // REPLACE replaces a row only when another unique constraint of the table is hit.
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "AccesoMovil(fk_trabajador,fk_perfilsistema,estado)	");
        sb.append( "VALUES 		( ?, ?,'1');");
        // Appending "" turns each getter value into text, so a null field is bound as the string
        // "null", not SQL NULL.
        String[] arg={
                accesomovil.getfk_trabajador()+"",
                accesomovil.getfk_perfilsistema()+""
        };
        return new DAAccesoMovil( context ).Insertar(sb,arg);
    }
    public String[] arreglo(AccesoMovil accesomovil){
        // The id comes first and the rest follow consulta's column list, so this array can fill
        // consulta's placeholders directly.
        return new String[]{
                accesomovil.getid_accesomovil()+"",
                accesomovil.getfk_trabajador()+"",
                accesomovil.getfk_perfilsistema()+"",
        };
    }
    public int actualizar(AccesoMovil accesomovil){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE AccesoMovil	");
        sb.append( "SET ");
        sb.append( "           fk_trabajador = ?,     ");
        sb.append( "      fk_perfilsistema = ?	");
        sb.append( "WHERE id_accesomovil=?;");
        // Values follow the SET order and the id comes last for the WHERE clause, for example
        // {trabajador, perfil, id}.
        String[] arg={
        accesomovil.getfk_trabajador()+"",accesomovil.getfk_perfilsistema()+"",
        
        accesomovil.getid_accesomovil()+""
        };
        return  new DAAccesoMovil(context).Actualizar(sb,arg);
        
    }
    public int eliminar(AccesoMovil accesomovil){
        StringBuilder sb =  new StringBuilder();
        // This is a soft delete: the row stays and estado becomes '2', which listar hides unless
        // enviado is "si".
        sb.append( "    UPDATE AccesoMovil	SET estado ='2'	WHERE id_accesomovil=?");
        String[] arg={
            
            accesomovil.getid_accesomovil()+""};
        return  new DAAccesoMovil(context).Eliminar(sb,arg);
    }
    public ArrayList<AccesoMovil> listar(String id,String usuario,String enviado){
        // A null id is treated as empty, which selects the list-all branch below.
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        if( id.equals("") ) {
            // With "si", rows with estado '5' are left out; with any other value, rows with estado
            // '2' are left out.
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM AccesoMovil WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM AccesoMovil WHERE estado<> '2';");
            }
            // The list-all queries have no placeholders, so the two copies of id are dropped.
            arg = new String[]{};
        }else{
            // Both placeholders take the same id: the first feeds the count and the second the
            // outer filter. For id "7", total is the number of rows with id 7, while the list-all
            // branch reports a constant 1.
            sb.append( "	SELECT *,(SELECT count(*) FROM AccesoMovil WHERE id_accesomovil= ?)total FROM AccesoMovil WHERE id_accesomovil= ?;");
        }
        return  new DAAccesoMovil(context).listar( sb , arg);
        
    }

    public String consulta(AccesoMovil accesomovil){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "AccesoMovil(id_accesomovil,fk_trabajador,fk_perfilsistema,estado)	");
            // Unlike registrar, the id is bound explicitly and estado is fixed at '5'.
            sql.append( "VALUES 		(?, ?, ?,'5');");
            
        return sql.toString();
    }
}
