/*
 * Mutable holder for one censo record: the client's name and ruc, the id of the trabajador who
 * captured it, canal, address, phone, comment, a motivo id, a coordinate pair, a date as text, and
 * an estado code. Values go in through the thirteen-argument constructor or the setters and come
 * back out unchanged through the getters. Nothing is computed or validated here.
 */
package entity;

public class Censo
{

    /**
     * Package-private, so classes in the entity package can reach these fields directly.
     */
    int id_censo;
    String nombre_cliente;
    String ruc;
    int fk_trabajador;
    String canal;
    String direccion;
    String telefono;
    String comentario;
    int fk_motivo;
    double latitud;
    double longitud;
    /**
     * Free text; no date format is parsed or enforced.
     */
    String fecha;
    int estado;

    /**
     * Leaves every int and double at 0 and every String null until setters fill them.
     */
    public Censo()
    {

    }

    /**
     * Order matters: four String parameters follow fk_trabajador in a row, and latitud and
     * longitud are adjacent doubles, so a swapped argument compiles silently and stores the value
     * in the wrong field.
     */
    public Censo(int id_censo,String nombre_cliente, String ruc,int fk_trabajador,String canal,String direccion,String telefono,String comentario,int fk_motivo,double latitud,double longitud,String fecha,int estado)
    {

        this.id_censo=id_censo;
        this.nombre_cliente=nombre_cliente;
        this.ruc=ruc;
        this.fk_trabajador=fk_trabajador;
        this.canal=canal;
        this.direccion=direccion;
        this.telefono=telefono;
        this.comentario=comentario;
        this.fk_motivo=fk_motivo;
        this.latitud=latitud;
        this.longitud=longitud;
        this.fecha=fecha;
        this.estado=estado;
    }


    public int getid_censo() {
        return id_censo;
    }

    public void setid_censo(int id_censo) {
        this.id_censo = id_censo;
    }

    public String getnombre_cliente() {
        return nombre_cliente;
    }

    public void setnombre_cliente(String nombre_cliente) {
        this.nombre_cliente = nombre_cliente;
    }

    public String getruc() {
        return ruc;
    }

    public void setruc(String ruc) {
        this.ruc = ruc;
    }

    public int getfk_trabajador() {
        return fk_trabajador;
    }

    public void setfk_trabajador(int fk_trabajador) {
        this.fk_trabajador = fk_trabajador;
    }

    public String getcanal() {
        return canal;
    }

    public void setcanal(String canal) {
        this.canal = canal;
    }

    public String getdireccion() {
        return direccion;
    }

    public void setdireccion(String direccion) {
        this.direccion = direccion;
    }

    public String gettelefono() {
        return telefono;
    }

    public void settelefono(String telefono) {
        this.telefono = telefono;
    }

    public String getcomentario() {
        return comentario;
    }

    public void setcomentario(String comentario) {
        this.comentario = comentario;
    }

    public int getfk_motivo() {
        return fk_motivo;
    }

    public void setfk_motivo(int fk_motivo) {
        this.fk_motivo = fk_motivo;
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
