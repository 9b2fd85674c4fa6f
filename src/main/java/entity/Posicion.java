/*
 * Mutable record of eight values (an id, an int reference, three doubles, two date Strings and
 * estado), filled by the constructor or setters and read back unchanged.
 */
package entity;

public class Posicion {
    int id_posicion;
    int fk_trabajador;
    /**
     * latitud and longitud are plain doubles with no range check; any double, including NaN, is
     * stored.
     */
    double latitud;
    double longitud;
    /**
     * bateria is a double with no bound, so no percentage or fraction scale is imposed.
     */
    double bateria;
    /**
     * Two separate date Strings are kept, fecha_dispositivo and fecha_sistema; the class neither
     * parses nor compares them.
     */
    String fecha_dispositivo;
    String fecha_sistema;
    int estado;
    /**
     * A default-built instance reads latitud and longitud as 0.0, which cannot be told apart from
     * a real stored zero.
     */
    public Posicion() {}
    public Posicion(
        int id_posicion, int fk_trabajador, double latitud, double longitud, double bateria, String fecha_dispositivo, String fecha_sistema, int estado
    ) {
        this.id_posicion=id_posicion;
        this.fk_trabajador=fk_trabajador;
        this.latitud=latitud;
        this.longitud=longitud;
        this.bateria=bateria;
        this.fecha_dispositivo=fecha_dispositivo;
        this.fecha_sistema=fecha_sistema;
        this.estado=estado;
    }
    public int getid_posicion() {
       return this.id_posicion;
    }
    public void setid_posicion(int id_posicion) {
       this.id_posicion=id_posicion;
    }
    public int getfk_trabajador() {
       return this.fk_trabajador;
    }
    public void setfk_trabajador(int fk_trabajador) {
       this.fk_trabajador=fk_trabajador;
    }
    public double getlatitud() {
       return this.latitud;
    }
    public void setlatitud(double latitud) {
       this.latitud=latitud;
    }
    public double getlongitud() {
       return this.longitud;
    }
    public void setlongitud(double longitud) {
       this.longitud=longitud;
    }
    public double getbateria() {
       return this.bateria;
    }
    public void setbateria(double bateria) {
       this.bateria=bateria;
    }
    public String getfecha_dispositivo() {
       return this.fecha_dispositivo;
    }
    public void setfecha_dispositivo(String fecha_dispositivo) {
       this.fecha_dispositivo=fecha_dispositivo;
    }
    public String getfecha_sistema() {
       return this.fecha_sistema;
    }
    public void setfecha_sistema(String fecha_sistema) {
       this.fecha_sistema=fecha_sistema;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
