/*
 * Mutable holder of nineteen values, seven ints and twelve Strings, filled either by the
 * nineteen-argument constructor or one setter at a time, with getters returning each value
 * unchanged. None of the fields is checked or derived from another, and the class keeps no rules
 * between them, so range, format and consistency rules rest with callers.
 */
package entity;

public class Preferencias {
    int id_preferencias;
    int fk_trabajador;
    /**
     * prefijo is stored as a String, so any leading zeros or separators survive unchanged.
     */
    String prefijo;
    /**
     * timbrado is an int, so a value with leading zeros loses them, and anything beyond
     * Integer.MAX_VALUE (2147483647) cannot be held.
     */
    int timbrado;
    /**
     * fecha_timbrado is an unparsed String.
     */
    String fecha_timbrado;
    /**
     * desde_factura and hasta_factura are set independently; nothing here enforces desde_factura
     * <= hasta_factura, so a range such as desde 500, hasta 100 is stored as is.
     */
    int desde_factura;
    int hasta_factura;
    /**
     * intervalo_rastreo is an int with no lower bound; zero or negative values are accepted.
     */
    int intervalo_rastreo;
    /**
     * imprime through rastreo_obligatorio are Strings rather than booleans, so any text, including
     * null or empty, is accepted, and the class defines no true or false value for them.
     */
    String imprime;
    /**
     * server is a String kept exactly as passed; no format is checked.
     */
    String server;
    String descuento;
    String supervisor;
    String imprime_hp;
    String imprime_bluetooth;
    String cambio_lista;
    String verifica_stock;
    String solo_stock;
    String rastreo_obligatorio;
    int estado;
    /**
     * With this constructor every String is null and every int 0, so desde_factura and
     * hasta_factura both start at 0.
     */
    public Preferencias() {}
    /**
     * The constructor takes nineteen parameters by position, ten of them adjacent Strings, so
     * swapping two of the same type compiles without error and stores each value in the wrong
     * field.
     */
    public Preferencias(
        int id_preferencias, int fk_trabajador, String prefijo, int timbrado, String fecha_timbrado, int desde_factura, int hasta_factura, int intervalo_rastreo, String imprime, String server, String descuento, String supervisor, String imprime_hp, String imprime_bluetooth, String cambio_lista, String verifica_stock, String solo_stock, String rastreo_obligatorio, int estado
    ) {
        this.id_preferencias=id_preferencias;
        this.fk_trabajador=fk_trabajador;
        this.prefijo=prefijo;
        this.timbrado=timbrado;
        this.fecha_timbrado=fecha_timbrado;
        this.desde_factura=desde_factura;
        this.hasta_factura=hasta_factura;
        this.intervalo_rastreo=intervalo_rastreo;
        this.imprime=imprime;
        this.server=server;
        this.descuento=descuento;
        this.supervisor=supervisor;
        this.imprime_hp=imprime_hp;
        this.imprime_bluetooth=imprime_bluetooth;
        this.cambio_lista=cambio_lista;
        this.verifica_stock=verifica_stock;
        this.solo_stock=solo_stock;
        this.rastreo_obligatorio=rastreo_obligatorio;
        this.estado=estado;
    }
    public int getid_preferencias() {
       return this.id_preferencias;
    }
    public void setid_preferencias(int id_preferencias) {
       this.id_preferencias=id_preferencias;
    }
    public int getfk_trabajador() {
       return this.fk_trabajador;
    }
    public void setfk_trabajador(int fk_trabajador) {
       this.fk_trabajador=fk_trabajador;
    }
    public String getprefijo() {
       return this.prefijo;
    }
    public void setprefijo(String prefijo) {
       this.prefijo=prefijo;
    }
    public int gettimbrado() {
       return this.timbrado;
    }
    public void settimbrado(int timbrado) {
       this.timbrado=timbrado;
    }
    public String getfecha_timbrado() {
       return this.fecha_timbrado;
    }
    public void setfecha_timbrado(String fecha_timbrado) {
       this.fecha_timbrado=fecha_timbrado;
    }
    public int getdesde_factura() {
       return this.desde_factura;
    }
    public void setdesde_factura(int desde_factura) {
       this.desde_factura=desde_factura;
    }
    public int gethasta_factura() {
       return this.hasta_factura;
    }
    public void sethasta_factura(int hasta_factura) {
       this.hasta_factura=hasta_factura;
    }
    public int getintervalo_rastreo() {
       return this.intervalo_rastreo;
    }
    public void setintervalo_rastreo(int intervalo_rastreo) {
       this.intervalo_rastreo=intervalo_rastreo;
    }
    public String getimprime() {
       return this.imprime;
    }
    public void setimprime(String imprime) {
       this.imprime=imprime;
    }
    public String getserver() {
       return this.server;
    }
    public void setserver(String server) {
       this.server=server;
    }
    public String getdescuento() {
       return this.descuento;
    }
    public void setdescuento(String descuento) {
       this.descuento=descuento;
    }
    public String getsupervisor() {
       return this.supervisor;
    }
    public void setsupervisor(String supervisor) {
       this.supervisor=supervisor;
    }
    public String getimprime_hp() {
       return this.imprime_hp;
    }
    public void setimprime_hp(String imprime_hp) {
       this.imprime_hp=imprime_hp;
    }
    public String getimprime_bluetooth() {
       return this.imprime_bluetooth;
    }
    public void setimprime_bluetooth(String imprime_bluetooth) {
       this.imprime_bluetooth=imprime_bluetooth;
    }
    public String getcambio_lista() {
       return this.cambio_lista;
    }
    public void setcambio_lista(String cambio_lista) {
       this.cambio_lista=cambio_lista;
    }
    public String getverifica_stock() {
       return this.verifica_stock;
    }
    public void setverifica_stock(String verifica_stock) {
       this.verifica_stock=verifica_stock;
    }
    public String getsolo_stock() {
       return this.solo_stock;
    }
    public void setsolo_stock(String solo_stock) {
       this.solo_stock=solo_stock;
    }
    public String getrastreo_obligatorio() {
       return this.rastreo_obligatorio;
    }
    public void setrastreo_obligatorio(String rastreo_obligatorio) {
       this.rastreo_obligatorio=rastreo_obligatorio;
    }
    public int getestado() {
       return this.estado;
    }
    public void setestado(int estado) {
       this.estado=estado;
    }
}
