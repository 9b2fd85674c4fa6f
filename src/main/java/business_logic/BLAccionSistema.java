/*
 * Builds the SQL and argument arrays for the AccionSistema table. The table holds a description
 * and two foreign keys, fk_formulario and fk_accion. Each public method creates a DAAccionSistema
 * with the stored Context and passes the StringBuilder and arguments straight through, returning
 * its result. listar switches between a full listing filtered on estado and a lookup by
 * id_accion_sistema. consulta and arreglo together give a statement and its values for a write
 * that carries the id.
 */
package business_logic;

import android.content.Context;

import data_access.DAAccionSistema;

import entity.AccionSistema;

import java.util.ArrayList;

public class BLAccionSistema {
    /**
     * The same Context is reused for every data-access object these methods create.
     */
    Context context;

    public BLAccionSistema(Context context){
        this.context = context;
    }
    public Long registrar(AccionSistema accionsistema){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    INSERT OR REPLACE INTO 		");
        sb.append( "AccionSistema(descripcion,fk_formulario,fk_accion,estado)	");
        // Three placeholders take descripcion, fk_formulario and fk_accion in that order; estado
        // is always '1'.
        sb.append( "VALUES 		( ?, ?, ?,'1');");
        String[] arg={
                accionsistema.getdescripcion()+"",
                accionsistema.getfk_formulario()+"",
                accionsistema.getfk_accion()+""
        };
        return new DAAccionSistema( context ).Insertar(sb,arg);
    }
    public String[] arreglo(AccionSistema accionsistema){
        // Four values in consulta's column order: id_accion_sistema first, then descripcion,
        // fk_formulario and fk_accion.
        return new String[]{
                accionsistema.getid_accion_sistema()+"",
                accionsistema.getdescripcion()+"",
                accionsistema.getfk_formulario()+"",
                accionsistema.getfk_accion()+"",
        };
    }
    public int actualizar(AccionSistema accionsistema){
        StringBuilder sb =  new StringBuilder();
        sb.append( "    UPDATE AccionSistema	");
        sb.append( "SET ");
        sb.append( "           descripcion = ?,     ");
        sb.append( "      fk_formulario = ?,     ");
        sb.append( "      fk_accion = ?	");
        sb.append( "WHERE id_accion_sistema=?;");
        // Three SET values followed by the id for WHERE, for example {desc, 3, 8, 12} updates row
        // 12.
        String[] arg={
        accionsistema.getdescripcion()+"",accionsistema.getfk_formulario()+"",accionsistema.getfk_accion()+"",
        
        accionsistema.getid_accion_sistema()+""
        };
        return  new DAAccionSistema(context).Actualizar(sb,arg);
        
    }
    public int eliminar(AccionSistema accionsistema){
        StringBuilder sb =  new StringBuilder();
        // A soft delete to estado '2'; the row remains and is still found by an id lookup in
        // listar.
        sb.append( "    UPDATE AccionSistema	SET estado ='2'	WHERE id_accion_sistema=?");
        String[] arg={
            
            accionsistema.getid_accion_sistema()+""};
        return  new DAAccionSistema(context).Eliminar(sb,arg);
    }
    public ArrayList<AccionSistema> listar(String id,String usuario,String enviado){
        id = id==null?"":id;
        usuario =usuario==null?"-1":usuario;
        StringBuilder sb =  new StringBuilder();
        String[] arg = new String[]{id,id};
        
        // A null id was turned into "" above, so it also takes this list-all path.
        if( id.equals("") ) {
            // Only the exact text "si" picks the filter that excludes estado '5'; any other value
            // excludes estado '2'.
            if(enviado.equals("si")){
                sb.append( "	SELECT *,1 total FROM AccionSistema WHERE estado<> '5';");
            }else{
                sb.append( "	SELECT *,1 total FROM AccionSistema WHERE estado<> '2';");
            }
            // No placeholders appear in either listing query, so the argument array must be empty.
            arg = new String[]{};
        }else{
            // The subquery counts rows with the given id, and that count is repeated on each
            // returned row as total.
            sb.append( "	SELECT *,(SELECT count(*) FROM AccionSistema WHERE id_accion_sistema= ?)total FROM AccionSistema WHERE id_accion_sistema= ?;");
        }
        return  new DAAccionSistema(context).listar( sb , arg);
        
    }

    public String consulta(AccionSistema accionsistema){

        StringBuilder sql = new StringBuilder();
            sql.append( "    INSERT OR REPLACE INTO 		");
            sql.append( "AccionSistema(id_accion_sistema,descripcion,fk_formulario,fk_accion,estado)	");
            // Five columns with the id first, matching arreglo; estado is written as '5'.
            sql.append( "VALUES 		(?, ?, ?, ?,'5');");
            
        return sql.toString();
    }
}
