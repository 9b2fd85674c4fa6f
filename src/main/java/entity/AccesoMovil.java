/*
 * Mutable holder for one record linking a trabajador id and a perfil sistema id, with its own id
 * and an estado code. All four values are ints, set through the full constructor or the setters.
 */
package entity;

public class AccesoMovil {

    /**
     * Fields are package-private, so other classes in the entity package can read and write them
     * without going through the accessors.
     */
    int id_accesomovil;
    int fk_trabajador;
    int fk_perfilsistema;
    int estado;

    public AccesoMovil(){}

    public AccesoMovil(int id_accesomovil,int fk_trabajador, int fk_perfilsistema,int estado )
    {
        this.id_accesomovil=id_accesomovil;
        this.fk_trabajador= fk_trabajador;
        this.fk_perfilsistema=fk_perfilsistema;
        this.estado=estado;
    }

    public int getid_accesomovil() {
        return id_accesomovil;
    }

    public void setid_accesomovil(int id_accesomovil) {
        this.id_accesomovil = id_accesomovil;
    }

    public int getfk_trabajador() {
        return fk_trabajador;
    }

    public void setfk_trabajador(int fk_trabajador) {
        this.fk_trabajador = fk_trabajador;
    }

    public int getfk_perfilsistema() {
        return fk_perfilsistema;
    }

    public void setfk_perfilsistema(int fk_perfilsistema) {
        this.fk_perfilsistema = fk_perfilsistema;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }


}
