/*
 * Mutable three-field holder (an int id, a String and an int estado), each with a plain getter and
 * setter and no validation.
 */
package entity;

public class PerfilSistema {
    int id_perfil_sistema;
    /**
     * Stored as given; an empty or null value is accepted.
     */
    String perfil_sistema;
    int estado;
    /**
     * perfil_sistema stays null and both ints 0 until set.
     */
    public PerfilSistema() {}
    public PerfilSistema(
        int id_perfil_sistema, String perfil_sistema, int estado
    ) {
        this.id_perfil_sistema=id_perfil_sistema;
        this.perfil_sistema=perfil_sistema;
        this.estado=estado;
    }
    public int getid_perfil_sistema() {
       return this.id_perfil_sistema;
    }
    public void setid_perfil_sistema(int id_perfil_sistema) {
       this.id_perfil_sistema=id_perfil_sistema;
    }
    public String getperfil_sistema() {
       return this.perfil_sistema;
    }
    public void setperfil_sistema(String perfil_sistema) {
       this.perfil_sistema=perfil_sistema;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
