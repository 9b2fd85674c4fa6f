/*
 * Mutable holder for an empresa's id, nombre, logo URL and estado code; the URL is a plain String
 * that is neither parsed nor fetched here.
 */
package entity;

public class EmpresaSend {

    int id_empresa;
    String nombre;

    String url_logo;
    int estado;

    public EmpresaSend(){}

    /**
     * nombre and url_logo are both Strings, so calls must follow this order or the two values land
     * in each other's fields.
     */
    public EmpresaSend(int id_empresa, String nombre,   String url_logo,int estado )
    {
        this.id_empresa=id_empresa;
        this.nombre=nombre;

        this.url_logo=url_logo;
        this.estado=estado;
    }

    public int getid_empresa() {
        return id_empresa;
    }

    public void setid_empresa(int id_empresa) {
        this.id_empresa = id_empresa;
    }

    public String getnombre() {
        return nombre;
    }

    public void setnombre(String nombre) {
        this.nombre = nombre;
    }

    public String geturl_logo() {
        return url_logo;
    }

    public void seturl_logo(String url_logo) {
        this.url_logo = url_logo;
    }

    public int getestado() {
        return estado;
    }

    public void setestado(int estado) {
        this.estado = estado;
    }
}
