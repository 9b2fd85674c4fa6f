package business_logic;

import android.content.Context;

import entity.UsuarioSistema;

/**
 * Builds the SQL that stores the server's UsuarioSistema rows, the system users of each worker.
 */
public class BLUsuarioSistema {
    Context context;

    public BLUsuarioSistema(Context context){
        this.context = context;
    }

    /**
     * Returns the SQL text only. The placeholders take id_usuario_sistema, fk_trabajador, usuario
     * and password, the order arreglo returns, and estado is fixed at '5'.
     */
    public String consulta(UsuarioSistema usuariosistema){
        StringBuilder sql = new StringBuilder();
        sql.append( "    INSERT OR REPLACE INTO 		");
        sql.append( "UsuarioSistema(id_usuario_sistema,fk_trabajador,usuario,password,estado)	");
        sql.append( "VALUES 		(?, ?, ?, ?,'5');");
        return sql.toString();
    }

    /**
     * A null usuario or password becomes the text "null".
     */
    public String[] arreglo(UsuarioSistema usuariosistema){
        return new String[]{
                usuariosistema.getid_usuario_sistema()+"",
                usuariosistema.getfk_trabajador()+"",
                usuariosistema.getusuario()+"",
                usuariosistema.getpassword()+""
        };
    }
}
