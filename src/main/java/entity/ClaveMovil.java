/*
 * Mutable holder pairing a trabajador id with a clave string and an estado code, under its own id.
 */
package entity;

public class ClaveMovil {

    int id_clavemovil;
    int fk_trabajador;
    /**
     * Held and returned exactly as passed in; the class applies no transformation to it.
     */
    String  clave;
    int estado;

    public ClaveMovil(){}

    /**
     * Arguments are positional; the no-argument constructor leaves clave null and the ints at 0.
     */
    public ClaveMovil(int id_clavemovil, int fk_trabajador, String  clave,int estado )
    {
        this.id_clavemovil=id_clavemovil;
        this.fk_trabajador= fk_trabajador;
        this.clave=clave;
        this.estado=estado;
    }

    public int getid_clavemovil() {
        return id_clavemovil;
    }

    public void setid_clavemovil(int id_clavemovil) {
        this.id_clavemovil = id_clavemovil;
    }

    public int getfk_trabajador() {
        return fk_trabajador;
    }

    public void setfk_trabajador(int fk_trabajador) {
        this.fk_trabajador = fk_trabajador;
    }

    public String getclave() {
        return clave;
    }

    public void setclave(String clave) {
        this.clave = clave;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }
}
