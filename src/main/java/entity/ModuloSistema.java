/*
 * Mutable holder of five values with getters and setters that copy them straight through; nothing
 * here validates, orders or compares instances.
 */
package entity;

public class ModuloSistema {
    int id_modulo_sistema;
    String nombre;
    String descripcion;
    int estado;
    /**
     * An int orden; this class never sorts by it, and duplicates or negatives are stored as given.
     */
    int orden;
    /**
     * Leaves orden and estado at 0 and both Strings at null, so two instances built this way tie
     * at orden 0.
     */
    public ModuloSistema() {}
    public ModuloSistema(
        int id_modulo_sistema, String nombre, String descripcion, int estado, int orden
    ) {
        this.id_modulo_sistema=id_modulo_sistema;
        this.nombre=nombre;
        this.descripcion=descripcion;
        this.estado=estado;
        this.orden=orden;
    }
    public int getid_modulo_sistema() {
       return this.id_modulo_sistema;
    }
    public void setid_modulo_sistema(int id_modulo_sistema) {
       this.id_modulo_sistema=id_modulo_sistema;
    }
    public String getnombre() {
       return this.nombre;
    }
    public void setnombre(String nombre) {
       this.nombre=nombre;
    }
    public String getdescripcion() {
       return this.descripcion;
    }
    public void setdescripcion(String descripcion) {
       this.descripcion=descripcion;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
    public int getorden() {
       return this.orden;
    }
    public void setorden(int orden) {
       this.orden=orden;
    }
}
