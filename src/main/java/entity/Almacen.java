/*
 * Mutable holder for one almacen row: its id, the owning sede id, a nombre, a latitude and
 * longitude pair as doubles, a registration date kept as text, and an estado code. The class does
 * no conversion or range checking.
 */
package entity;

public class Almacen {

    int id_almacen;
    int fk_sede;

    String nombre;
    /**
     * Coordinates are plain doubles with no range check; the no-argument constructor leaves both
     * at 0.0.
     */
    double latitud;
    double longitud;
    /**
     * Kept as a String, so its format is whatever the caller or the database supplies.
     */
    String fecha_registro;
    int estado;

    public Almacen(){}

    public Almacen(int id_almacen,int fk_sede, String nombre, double latitud,double longitud,String fecha_registro, int estado )
    {
        this.id_almacen=id_almacen;
        this.fk_sede= fk_sede;

        this.nombre=nombre;
        this.latitud=latitud;
        this.longitud=longitud;
        this.fecha_registro=fecha_registro;

        this.estado=estado;
    }

    public int getid_almacen() {
        return id_almacen;
    }

    public void setid_almacen(int id_almacen) {
        this.id_almacen = id_almacen;
    }

    public int getfk_sede() {
        return fk_sede;
    }

    public void setfk_sede(int fk_sede) {
        this.fk_sede = fk_sede;
    }

    public String getnombre() {
        return nombre;
    }

    public void setnombre(String nombre) {
        this.nombre = nombre;
    }

    public double getlatitud() {
        return latitud;
    }

    public void setlatitud(double latitud) {
        this.latitud = latitud;
    }

    public double getlongitud() {
        return longitud;
    }

    public void setlongitud(double longitud) {
        this.longitud = longitud;
    }

    public String getfecha_registro() {
        return fecha_registro;
    }

    public void setfecha_registro(String fecha_registro) {
        this.fecha_registro = fecha_registro;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }
}
