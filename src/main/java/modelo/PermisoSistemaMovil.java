package modelo;

/**
 * One mobile menu option (opcion) the seller id_trabajador is allowed to open.
 */
public class PermisoSistemaMovil {
    int id_trabajador;
    String opcion;

    public PermisoSistemaMovil(int id_trabajador, String opcion) {
        this.id_trabajador = id_trabajador;
        this.opcion = opcion;
    }

    public int getId_trabajador() {
        return id_trabajador;
    }

    public String getOpcion() {
        return opcion;
    }
}
