package business_logic;

import android.content.Context;

import entity.UsuarioPerfil;

/**
 * Builds the SQL that stores the server's UsuarioPerfil rows, the profiles of each system user.
 */
public class BLUsuarioPerfil {
    Context context;

    public BLUsuarioPerfil(Context context){
        this.context = context;
    }

    /**
     * Returns the SQL text only. The placeholders take id_usuario_perfil, fk_usuario and
     * fk_pefil_sistema, the order arreglo returns, and estado is fixed at '5'.
     */
    public String consulta(UsuarioPerfil usuarioperfil){
        StringBuilder sql = new StringBuilder();
        sql.append( "    INSERT OR REPLACE INTO 		");
        sql.append( "UsuarioPerfil(id_usuario_perfil,fk_usuario,fk_pefil_sistema,estado)	");
        sql.append( "VALUES 		(?, ?, ?,'5');");
        return sql.toString();
    }

    public String[] arreglo(UsuarioPerfil usuarioperfil){
        return new String[]{
                usuarioperfil.getid_usuario_perfil()+"",
                usuarioperfil.getfk_usuario()+"",
                usuarioperfil.getfk_pefil_sistema()+""
        };
    }
}
