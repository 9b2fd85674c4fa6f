/*
 * Mutable holder for one cita: its id, the cliente id it belongs to, an observacion, a date stored
 * as text, and an estado code.
 */
package entity;

public class Cita {

    int id_cita;
    int fk_cliente;

    String observacion;
    /**
     * No format is parsed or enforced; the string is stored exactly as given.
     */
    String fecha;

    int estado;

    public Cita(){}

    /**
     * observacion and fecha are adjacent Strings, so swapping them compiles but stores each in the
     * other field.
     */
    public Cita(int id_cita,int fk_cliente, String observacion,String fecha,int estado )
    {
        this.id_cita=id_cita;
        this.fk_cliente= fk_cliente;

        this.observacion=observacion;
        this.fecha=fecha;

        this.estado=estado;
    }

    public int getid_cita() {
        return id_cita;
    }

    public void setid_cita(int id_cita) {
        this.id_cita = id_cita;
    }

    public int getfk_cliente() {
        return fk_cliente;
    }

    public void setfk_cliente(int fk_cliente) {
        this.fk_cliente = fk_cliente;
    }

    public String getobservacion() {
        return observacion;
    }

    public void setobservacion(String observacion) {
        this.observacion = observacion;
    }

    public String getfecha() {
        return fecha;
    }

    public void setfecha(String fecha) {
        this.fecha = fecha;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }
}
