/*
 * Mutable data holder with six fields, set either all at once through the full constructor or one
 * at a time through the paired setters; getters return the stored value unchanged and no method
 * validates or derives anything.
 */
package entity;

public class FormularioSistema {
    /**
     * Fields have package access, so any class in package entity can read or write them directly,
     * bypassing the accessors.
     */
    int id_formulario_sistema;
    int fk_modulo;
    String nombre;
    String titulo;
    int estado;
    String principal;
    /**
     * Leaves the ints at 0 and the String fields at null until setters run.
     */
    public FormularioSistema() {}
    public FormularioSistema(
        int id_formulario_sistema, int fk_modulo, String nombre, String titulo, int estado, String principal
    ) {
        this.id_formulario_sistema=id_formulario_sistema;
        this.fk_modulo=fk_modulo;
        this.nombre=nombre;
        this.titulo=titulo;
        this.estado=estado;
        this.principal=principal;
    }
    public int getid_formulario_sistema() {
       return this.id_formulario_sistema;
    }
    public void setid_formulario_sistema(int id_formulario_sistema) {
       this.id_formulario_sistema=id_formulario_sistema;
    }
    public int getfk_modulo() {
       return this.fk_modulo;
    }
    public void setfk_modulo(int fk_modulo) {
       this.fk_modulo=fk_modulo;
    }
    public String getnombre() {
       return this.nombre;
    }
    public void setnombre(String nombre) {
       this.nombre=nombre;
    }
    public String gettitulo() {
       return this.titulo;
    }
    public void settitulo(String titulo) {
       this.titulo=titulo;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
    public String getprincipal() {
       return this.principal;
    }
    public void setprincipal(String principal) {
       this.principal=principal;
    }
}
