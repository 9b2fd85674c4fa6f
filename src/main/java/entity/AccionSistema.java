/*
 * Mutable holder for one accion sistema record: its id, a free-text descripcion, the ids of the
 * formulario and accion it refers to, and an estado code. Nothing validates the values, and the
 * no-argument constructor leaves the ints at 0 and descripcion null.
 */
package entity;

public class AccionSistema {

    int id_accion_sistema;
    String descripcion;
    int fk_formulario;
    int fk_accion;
    int estado;

    public AccionSistema(){}

    /**
     * Arguments are positional, and fk_formulario and fk_accion are adjacent ints, so swapping
     * them still compiles and stores each id in the other field.
     */
    public AccionSistema(int id_accion_sistema,String descripcion, int fk_formulario,int fk_accion ,int estado )
    {
        this.id_accion_sistema=id_accion_sistema;
        this.descripcion=descripcion;
        this.fk_formulario=fk_formulario;
        this.fk_accion=fk_accion;
        this.estado=estado;
    }

    public int getid_accion_sistema() {
        return id_accion_sistema;
    }

    public void setid_accion_sistema(int id_accion_sistema) {
        this.id_accion_sistema = id_accion_sistema;
    }

    public String getdescripcion() {
        return descripcion;
    }

    public void setdescripcion(String descripcion) {
        this.descripcion = descripcion;
    }

    public int getfk_formulario() {
        return fk_formulario;
    }

    public void setfk_formulario(int fk_formulario) {
        this.fk_formulario = fk_formulario;
    }

    public int getfk_accion() {
        return fk_accion;
    }

    public void setfk_accion(int fk_accion) {
        this.fk_accion = fk_accion;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }


}
