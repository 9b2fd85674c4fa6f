/*
 * Mutable holder made only of four ints, two of them fk_ references, with a full constructor and
 * plain accessors; it has no equals or hashCode, so two instances with the same values are
 * different objects to collections.
 */
package entity;

public class PermisoSistema {
    int id_permiso_sistema;
    /**
     * The pair fk_perfil_sistema and fk_accion_sistema is not checked here for duplicates or
     * existence.
     */
    int fk_perfil_sistema;
    int fk_accion_sistema;
    int estado;
    /**
     * All four ints start at 0 here.
     */
    public PermisoSistema() {}
    public PermisoSistema(
        int id_permiso_sistema, int fk_perfil_sistema, int fk_accion_sistema, int estado
    ) {
        this.id_permiso_sistema=id_permiso_sistema;
        this.fk_perfil_sistema=fk_perfil_sistema;
        this.fk_accion_sistema=fk_accion_sistema;
        this.estado=estado;
    }
    public int getid_permiso_sistema() {
       return this.id_permiso_sistema;
    }
    public void setid_permiso_sistema(int id_permiso_sistema) {
       this.id_permiso_sistema=id_permiso_sistema;
    }
    public int getfk_perfil_sistema() {
       return this.fk_perfil_sistema;
    }
    public void setfk_perfil_sistema(int fk_perfil_sistema) {
       this.fk_perfil_sistema=fk_perfil_sistema;
    }
    public int getfk_accion_sistema() {
       return this.fk_accion_sistema;
    }
    public void setfk_accion_sistema(int fk_accion_sistema) {
       this.fk_accion_sistema=fk_accion_sistema;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
