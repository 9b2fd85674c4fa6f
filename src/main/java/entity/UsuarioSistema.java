/*
 * Carries one system user's login (usuario and password), the fk_trabajador it links to, and its
 * estado. The full constructor fills every field, and the getters return each value unchanged
 * except estado, which has no getter.
 */
package entity;

/**
 * Plain holder for one UsuarioSistema row: a system user and the Trabajador it belongs to.
 */
public class UsuarioSistema {
    int id_usuario_sistema;
    int fk_trabajador;
    String usuario;
    String password;
    int estado;

    public UsuarioSistema() {
    }

    public UsuarioSistema(int id_usuario_sistema, int fk_trabajador, String usuario, String password, int estado) {
        this.id_usuario_sistema = id_usuario_sistema;
        this.fk_trabajador = fk_trabajador;
        this.usuario = usuario;
        this.password = password;
        this.estado = estado;
    }

    public int getid_usuario_sistema() {
        return this.id_usuario_sistema;
    }

    public int getfk_trabajador() {
        return this.fk_trabajador;
    }

    public String getusuario() {
        return this.usuario;
    }

    public String getpassword() {
        return this.password;
    }
}
