/*
 * Copies lists of entity objects into the local SQLite database on a background thread, then
 * stores product and client images on the device. Callers fill the lists through the getters and
 * setters before the task runs. For each entity type, doInBackground asks the matching BL class
 * for the SQL text (consulta) and its values (arreglo), passes both to OperacionSQLite between
 * iniciarBulk and finalizarBulk, and clears that list once it is written. Products and clients are
 * first copied with their server image URL, and the originals then get a local file path before
 * insertion. After the bulk ends, those copies drive the image downloads, and a bundled drawable
 * is written instead when a download fails.
 */
package conexion;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;

import business_logic.BLAccesoMovil;
import business_logic.BLAccion;
import business_logic.BLAccionSistema;
import business_logic.BLAlmacen;
import business_logic.BLArea;
import business_logic.BLBanco;
import business_logic.BLCargo;
import business_logic.BLCategoria;
import business_logic.BLCenso;
import business_logic.BLCita;
import business_logic.BLClaveMovil;
import business_logic.BLCliente;
import business_logic.BLEmpresa;
import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLFacturaEntrega;
import business_logic.BLFacturaImpresa;
import business_logic.BLFormatoImpresion;
import business_logic.BLFormularioSistema;
import business_logic.BLListaPrecios;
import business_logic.BLMedioPago;
import business_logic.BLMensaje;
import business_logic.BLModuloSistema;
import business_logic.BLMotivo;
import business_logic.BLMovimientoAlmacen;
import business_logic.BLPago;
import business_logic.BLPagoCheque;
import business_logic.BLPerfilSistema;
import business_logic.BLPermisoSistema;
import business_logic.BLPosicion;
import business_logic.BLPreferencias;
import business_logic.BLProducto;
import business_logic.BLSalaChat;
import business_logic.BLSalaChatTrabajador;
import business_logic.BLSede;
import business_logic.BLTipoImpresora;
import business_logic.BLTipoPago;
import business_logic.BLTipoPrecio;
import business_logic.BLTrabajador;
import business_logic.BLUsuarioPerfil;
import business_logic.BLUsuarioSistema;

import com.welnevio.ventashandysoft.R;

import entity.AccesoMovil;
import entity.Accion;
import entity.AccionSistema;
import entity.Almacen;
import entity.Area;
import entity.Banco;
import entity.Cargo;
import entity.Categoria;
import entity.Censo;
import entity.Cita;
import entity.ClaveMovil;
import entity.Cliente;
import entity.EmpresaSend;
import entity.Estado;
import entity.Factura;
import entity.FacturaDetalle;
import entity.FacturaEntrega;
import entity.FacturaImpresa;
import entity.FormatoImpresion;
import entity.FormularioSistema;
import entity.ListaPrecios;
import entity.MedioPago;
import entity.Mensaje;
import entity.ModuloSistema;
import entity.Motivo;
import entity.MovimientoAlmacen;
import entity.Pago;
import entity.PagoCheque;
import entity.PerfilSistema;
import entity.PermisoSistema;
import entity.Posicion;
import entity.Preferencias;
import entity.Producto;
import entity.SalaChat;
import entity.SalaChatTrabajador;
import entity.Sede;
import entity.TipoImpresora;
import entity.TipoPago;
import entity.TipoPrecio;
import entity.Trabajador;
import entity.UsuarioPerfil;
import entity.UsuarioSistema;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

/**
 * An AsyncTask whose whole state is the set of per-entity lists below plus the context. Every list
 * is read and then emptied in doInBackground, so one instance carries one batch, and AsyncTask
 * runs a given instance only once. The String parameters are never read and the String result is
 * always empty.
 */
public class ConnectMysql extends AsyncTask<String,Void,String>{

    /**
     * One list of pending rows per entity type. Each starts empty, so a type for which nothing was
     * set or added skips its loop in doInBackground and never touches its BL class.
     */
    ArrayList<AccesoMovil>              jsonAccesoMovil= new ArrayList<>();
    ArrayList<Accion>                   jsonAccion = new ArrayList<>();
    ArrayList<AccionSistema>            jsonAccionSistema = new ArrayList<>();
    ArrayList<Almacen>                  jsonAlmacen = new ArrayList<>();
    ArrayList<Area>                     jsonArea = new ArrayList<>();
    ArrayList<Banco>                    jsonBanco = new ArrayList<>();
    ArrayList<Cargo>                    jsonCargo = new ArrayList<>();
    ArrayList<Categoria>                jsonCategoria = new ArrayList<>();
    ArrayList<Censo>                    jsonCenso = new ArrayList<>();
    ArrayList<Cita>                     jsonCita = new ArrayList<>();
    ArrayList<ClaveMovil>               jsonClaveMovil = new ArrayList<>();
    ArrayList<Cliente>                  jsonCliente = new ArrayList<>();
    /**
     * Filled only inside doInBackground, with copies of each Cliente that still hold the server
     * image URL. It has no setter and is emptied after the client image downloads finish.
     */
    ArrayList<Cliente>                  jsonClienteRescate = new ArrayList<>();
    ArrayList<Estado>                   jsonEstado = new ArrayList<>();
    /**
     * Holds EmpresaSend objects, which BLEmpresa turns into the statement and parameters for each
     * company row.
     */
    ArrayList<EmpresaSend>              jsonEmpresa= new ArrayList<>();
    ArrayList<Factura>                  jsonFactura = new ArrayList<>();
    ArrayList<FacturaDetalle>           jsonFacturaDetalle = new ArrayList<>();
    ArrayList<FacturaImpresa>           jsonFacturaImpresa = new ArrayList<>();
    ArrayList<FacturaEntrega>           jsonFacturaEntrega = new ArrayList<>();
    ArrayList<FormatoImpresion>         jsonFormatoImpresion = new ArrayList<>();
    ArrayList<FormularioSistema>        jsonFormularioSistema = new ArrayList<>();
    ArrayList<ListaPrecios>             jsonListaPrecios = new ArrayList<>();
    ArrayList<MedioPago>                jsonMedioPago = new ArrayList<>();
    ArrayList<ModuloSistema>            jsonModuloSistema = new ArrayList<>();
    ArrayList<Motivo>                   jsonMotivo = new ArrayList<>();
    ArrayList<MovimientoAlmacen>        jsonMovimientoAlmacen = new ArrayList<>();
    ArrayList<Pago>                     jsonPago = new ArrayList<>();
    ArrayList<PagoCheque>               jsonPagoCheque = new ArrayList<>();
    ArrayList<PerfilSistema>            jsonPerfilSistema = new ArrayList<>();
    ArrayList<PermisoSistema>           jsonPermisoSistema = new ArrayList<>();
    ArrayList<Posicion>                 jsonPosicion = new ArrayList<>();
    ArrayList<Preferencias>             jsonPreferencias = new ArrayList<>();
    ArrayList<Producto>                 jsonProducto = new ArrayList<>();
    /**
     * The product counterpart of jsonClienteRescate: copies made just before url_imagen is
     * replaced, read by the product download loop and cleared after it.
     */
    ArrayList<Producto>                 jsonProductoRescate = new ArrayList<>();
    ArrayList<Sede>                     jsonSede = new ArrayList<>();
    ArrayList<TipoImpresora>            jsonTipoImpresora = new ArrayList<>();
    ArrayList<TipoPago>                 jsonTipoPago = new ArrayList<>();
    ArrayList<TipoPrecio>               jsonTipoPrecio = new ArrayList<>();
    ArrayList<Trabajador>               jsonTrabajador = new ArrayList<>();
    ArrayList<UsuarioPerfil>            jsonUsuarioPerfil = new ArrayList<>();
    ArrayList<UsuarioSistema>           jsonUsuarioSistema = new ArrayList<>();
    ArrayList<SalaChat>                 jsonSalaChat = new ArrayList<>();
    ArrayList<Mensaje>                  jsonMensaje = new ArrayList<>();
    ArrayList<SalaChatTrabajador>       jsonSalaChatTrabajador = new ArrayList<>();

    /**
     * Needed by every BL and OperacionSQLite constructor, for the app's files directory and for
     * the placeholder drawables, so it must stay usable until doInBackground returns.
     */
    Context context;

    /**
     * Only stores the context. The rows to write arrive later through the setters or by adding to
     * the lists the getters return, and they must be in place before the task is executed.
     */
    public ConnectMysql(Context context) {
        /*Variables recibidas*/
        this.context = context;
    }

    /**
     * Each getter returns the live list, not a copy, so adding to it feeds the next run. Each
     * setter swaps in the caller's own list object, which doInBackground later empties with
     * clear().
     */
    public ArrayList<SalaChatTrabajador> getJsonSalaChatTrabajador() {
        return jsonSalaChatTrabajador;
    }

    public void setJsonSalaChatTrabajador(ArrayList<SalaChatTrabajador> jsonSalaChatTrabajador) {
        this.jsonSalaChatTrabajador = jsonSalaChatTrabajador;
    }

    /**
     * SalaChat rows are written after Mensaje rows and before SalaChatTrabajador rows, which is a
     * different order from these accessors.
     */
    public ArrayList<SalaChat> getJsonSalaChat() {
        return jsonSalaChat;
    }

    public void setJsonSalaChat(ArrayList<SalaChat> jsonSalaChat) {
        this.jsonSalaChat = jsonSalaChat;
    }

    /**
     * Messages are among the last rows inserted, after clients, so all products and clients in the
     * same batch are already passed to ejecutarbulkSql when these run.
     */
    public ArrayList<Mensaje> getJsonMensaje() {
        return jsonMensaje;
    }

    public void setJsonMensaje(ArrayList<Mensaje> jsonMensaje) {
        this.jsonMensaje = jsonMensaje;
    }

    public ArrayList<EmpresaSend> getJsonEmpresa() {
        return jsonEmpresa;
    }

    public void setJsonEmpresa(ArrayList<EmpresaSend> jsonEmpresa) {
        this.jsonEmpresa = jsonEmpresa;
    }

    /**
     * FacturaEntrega rows are written right after FacturaImpresa and before FormatoImpresion, so
     * they follow the invoice and invoice-detail rows of the same batch.
     */
    public ArrayList<FacturaEntrega> getJsonFacturaEntrega() {
        return jsonFacturaEntrega;
    }

    public void setJsonFacturaEntrega(ArrayList<FacturaEntrega> jsonFacturaEntrega) {
        this.jsonFacturaEntrega = jsonFacturaEntrega;
    }

    public ArrayList<AccesoMovil> getJsonAccesoMovil() {
        return jsonAccesoMovil;
    }

    public void setJsonAccesoMovil(ArrayList<AccesoMovil> jsonAccesoMovil) {
        this.jsonAccesoMovil = jsonAccesoMovil;
    }

    public ArrayList<Accion> getJsonAccion() {
        return jsonAccion;
    }

    public void setJsonAccion(ArrayList<Accion> jsonAccion) {
        this.jsonAccion = jsonAccion;
    }

    public ArrayList<AccionSistema> getJsonAccionSistema() {
        return jsonAccionSistema;
    }

    public void setJsonAccionSistema(ArrayList<AccionSistema> jsonAccionSistema) {
        this.jsonAccionSistema = jsonAccionSistema;
    }

    public ArrayList<Almacen> getJsonAlmacen() {
        return jsonAlmacen;
    }

    /**
     * Replacing the list here discards any rows added through the earlier getter result; only the
     * list held at run time is written.
     */
    public void setJsonAlmacen(ArrayList<Almacen> jsonAlmacen) {
        this.jsonAlmacen = jsonAlmacen;
    }

    public ArrayList<Area> getJsonArea() {
        return jsonArea;
    }

    public void setJsonArea(ArrayList<Area> jsonArea) {
        this.jsonArea = jsonArea;
    }

    public ArrayList<Banco> getJsonBanco() {
        return jsonBanco;
    }

    public void setJsonBanco(ArrayList<Banco> jsonBanco) {
        this.jsonBanco = jsonBanco;
    }

    public ArrayList<Cargo> getJsonCargo() {
        return jsonCargo;
    }

    public void setJsonCargo(ArrayList<Cargo> jsonCargo) {
        this.jsonCargo = jsonCargo;
    }

    public ArrayList<Categoria> getJsonCategoria() {
        return jsonCategoria;
    }

    public void setJsonCategoria(ArrayList<Categoria> jsonCategoria) {
        this.jsonCategoria = jsonCategoria;
    }

    public ArrayList<Censo> getJsonCenso() {
        return jsonCenso;
    }

    public void setJsonCenso(ArrayList<Censo> jsonCenso) {
        this.jsonCenso = jsonCenso;
    }

    public ArrayList<Cita> getJsonCita() {
        return jsonCita;
    }

    public void setJsonCita(ArrayList<Cita> jsonCita) {
        this.jsonCita = jsonCita;
    }

    public ArrayList<ClaveMovil> getJsonClaveMovil() {
        return jsonClaveMovil;
    }

    public void setJsonClaveMovil(ArrayList<ClaveMovil> jsonClaveMovil) {
        this.jsonClaveMovil = jsonClaveMovil;
    }

    /**
     * The Cliente objects in this list are changed during the run: url_imagen is overwritten with
     * a local file path before insertion, so a caller holding the same objects afterwards sees
     * that path and no longer the server URL.
     */
    public ArrayList<Cliente> getJsonCliente() {
        return jsonCliente;
    }

    public void setJsonCliente(ArrayList<Cliente> jsonCliente) {
        this.jsonCliente = jsonCliente;
    }

    public ArrayList<Estado> getJsonEstado() {
        return jsonEstado;
    }

    public void setJsonEstado(ArrayList<Estado> jsonEstado) {
        this.jsonEstado = jsonEstado;
    }

    public ArrayList<Factura> getJsonFactura() {
        return jsonFactura;
    }

    public void setJsonFactura(ArrayList<Factura> jsonFactura) {
        this.jsonFactura = jsonFactura;
    }

    public ArrayList<FacturaDetalle> getJsonFacturaDetalle() {
        return jsonFacturaDetalle;
    }

    public void setJsonFacturaDetalle(ArrayList<FacturaDetalle> jsonFacturaDetalle) {
        this.jsonFacturaDetalle = jsonFacturaDetalle;
    }

    public ArrayList<FacturaImpresa> getJsonFacturaImpresa() {
        return jsonFacturaImpresa;
    }

    public void setJsonFacturaImpresa(ArrayList<FacturaImpresa> jsonFacturaImpresa) {
        this.jsonFacturaImpresa = jsonFacturaImpresa;
    }

    public ArrayList<FormatoImpresion> getJsonFormatoImpresion() {
        return jsonFormatoImpresion;
    }

    public void setJsonFormatoImpresion(ArrayList<FormatoImpresion> jsonFormatoImpresion) {
        this.jsonFormatoImpresion = jsonFormatoImpresion;
    }

    public ArrayList<FormularioSistema> getJsonFormularioSistema() {
        return jsonFormularioSistema;
    }

    public void setJsonFormularioSistema(ArrayList<FormularioSistema> jsonFormularioSistema) {
        this.jsonFormularioSistema = jsonFormularioSistema;
    }

    public ArrayList<ListaPrecios> getJsonListaPrecios() {
        return jsonListaPrecios;
    }

    public void setJsonListaPrecios(ArrayList<ListaPrecios> jsonListaPrecios) {
        this.jsonListaPrecios = jsonListaPrecios;
    }

    public ArrayList<MedioPago> getJsonMedioPago() {
        return jsonMedioPago;
    }

    public void setJsonMedioPago(ArrayList<MedioPago> jsonMedioPago) {
        this.jsonMedioPago = jsonMedioPago;
    }

    public ArrayList<ModuloSistema> getJsonModuloSistema() {
        return jsonModuloSistema;
    }

    public void setJsonModuloSistema(ArrayList<ModuloSistema> jsonModuloSistema) {
        this.jsonModuloSistema = jsonModuloSistema;
    }

    public ArrayList<Motivo> getJsonMotivo() {
        return jsonMotivo;
    }

    public void setJsonMotivo(ArrayList<Motivo> jsonMotivo) {
        this.jsonMotivo = jsonMotivo;
    }

    public ArrayList<MovimientoAlmacen> getJsonMovimientoAlmacen() {
        return jsonMovimientoAlmacen;
    }

    public void setJsonMovimientoAlmacen(ArrayList<MovimientoAlmacen> jsonMovimientoAlmacen) {
        this.jsonMovimientoAlmacen = jsonMovimientoAlmacen;
    }

    public ArrayList<Pago> getJsonPago() {
        return jsonPago;
    }

    public void setJsonPago(ArrayList<Pago> jsonPago) {
        this.jsonPago = jsonPago;
    }

    public ArrayList<PagoCheque> getJsonPagoCheque() {
        return jsonPagoCheque;
    }

    public void setJsonPagoCheque(ArrayList<PagoCheque> jsonPagoCheque) {
        this.jsonPagoCheque = jsonPagoCheque;
    }

    public ArrayList<PerfilSistema> getJsonPerfilSistema() {
        return jsonPerfilSistema;
    }

    public void setJsonPerfilSistema(ArrayList<PerfilSistema> jsonPerfilSistema) {
        this.jsonPerfilSistema = jsonPerfilSistema;
    }

    public ArrayList<PermisoSistema> getJsonPermisoSistema() {
        return jsonPermisoSistema;
    }

    public void setJsonPermisoSistema(ArrayList<PermisoSistema> jsonPermisoSistema) {
        this.jsonPermisoSistema = jsonPermisoSistema;
    }

    public ArrayList<Posicion> getJsonPosicion() {
        return jsonPosicion;
    }

    public void setJsonPosicion(ArrayList<Posicion> jsonPosicion) {
        this.jsonPosicion = jsonPosicion;
    }

    public ArrayList<Preferencias> getJsonPreferencias() {
        return jsonPreferencias;
    }

    public void setJsonPreferencias(ArrayList<Preferencias> jsonPreferencias) {
        this.jsonPreferencias = jsonPreferencias;
    }

    /**
     * The Producto objects in this list are changed during the run: url_imagen is overwritten with
     * the local file path, so a caller that kept references sees that path once the task has run.
     */
    public ArrayList<Producto> getJsonProducto() {
        return jsonProducto;
    }

    public void setJsonProducto(ArrayList<Producto> jsonProducto) {
        this.jsonProducto = jsonProducto;
    }

    public ArrayList<Sede> getJsonSede() {
        return jsonSede;
    }

    public void setJsonSede(ArrayList<Sede> jsonSede) {
        this.jsonSede = jsonSede;
    }

    public ArrayList<TipoImpresora> getJsonTipoImpresora() {
        return jsonTipoImpresora;
    }

    public void setJsonTipoImpresora(ArrayList<TipoImpresora> jsonTipoImpresora) {
        this.jsonTipoImpresora = jsonTipoImpresora;
    }

    public ArrayList<TipoPago> getJsonTipoPago() {
        return jsonTipoPago;
    }

    public void setJsonTipoPago(ArrayList<TipoPago> jsonTipoPago) {
        this.jsonTipoPago = jsonTipoPago;
    }

    public ArrayList<TipoPrecio> getJsonTipoPrecio() {
        return jsonTipoPrecio;
    }

    public void setJsonTipoPrecio(ArrayList<TipoPrecio> jsonTipoPrecio) {
        this.jsonTipoPrecio = jsonTipoPrecio;
    }

    public ArrayList<Trabajador> getJsonTrabajador() {
        return jsonTrabajador;
    }

    public void setJsonTrabajador(ArrayList<Trabajador> jsonTrabajador) {
        this.jsonTrabajador = jsonTrabajador;
    }

    public ArrayList<UsuarioPerfil> getJsonUsuarioPerfil() {
        return jsonUsuarioPerfil;
    }

    public void setJsonUsuarioPerfil(ArrayList<UsuarioPerfil> jsonUsuarioPerfil) {
        this.jsonUsuarioPerfil = jsonUsuarioPerfil;
    }

    public ArrayList<UsuarioSistema> getJsonUsuarioSistema() {
        return jsonUsuarioSistema;
    }

    public void setJsonUsuarioSistema(ArrayList<UsuarioSistema> jsonUsuarioSistema) {
        this.jsonUsuarioSistema = jsonUsuarioSistema;
    }

    /**
     * Runs on the AsyncTask worker thread, which keeps the blocking database writes and network
     * downloads off the UI thread. The steps depend on their order: all inserts first, then
     * finalizarBulk, then the downloads that read the copies made during the Producto and Cliente
     * inserts.
     */
    @Override
    protected String doInBackground(String... params) {

        // One OperacionSQLite serves the whole run, and every insert below goes through
        // ejecutarbulkSql between this iniciarBulk and the single finalizarBulk after the last
        // entity block.
        OperacionSQLite operacionSQLite = new OperacionSQLite(context);
        operacionSQLite.iniciarBulk();

        // Prints the current date and time to standard output as the run starts.
        System.out.println(new Date());

        /*Por cada arreglo recibido del servidor, genero el sql de inserción*/

        /*Agregando la informacion del json a sql AccesoMovil**/
        for(int i=0; i<jsonAccesoMovil.size(); i++){
            // Each pass builds one BLAccesoMovil for the statement text and a second one for its
            // values; the two results are handed together to ejecutarbulkSql, so consulta and
            // arreglo must describe the same row.
            StringBuilder sql = new StringBuilder( new BLAccesoMovil(context).consulta( jsonAccesoMovil.get(i) )   );
            Object[] parametros = new BLAccesoMovil(context).arreglo( jsonAccesoMovil.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }
        // clear() empties the very list object the caller set or obtained, so reading
        // getJsonAccesoMovil after the task has run gives an empty list.
        jsonAccesoMovil.clear();


        /*Agregando la informacion del json a sql Accion**/
        for(int i=0; i<jsonAccion.size(); i++){
            // Same pattern as above: the statement and its values both come from the current
            // Accion, and one bulk call is made per element.
            StringBuilder sql = new StringBuilder( new BLAccion(context).consulta( jsonAccion.get(i) )   );
            Object[] parametros = new BLAccion(context).arreglo( jsonAccion.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }
        jsonAccion.clear();

        // AccionSistema directly follows Accion, and each block only reads its own list, so an
        // empty list here leaves the other blocks unaffected.
        for(int i=0; i<jsonAccionSistema.size(); i++){
            StringBuilder sql = new StringBuilder( new BLAccionSistema(context).consulta( jsonAccionSistema.get(i) )   );
            Object[] parametros = new BLAccionSistema(context).arreglo( jsonAccionSistema.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonAccionSistema.clear();
        /*Agregando la informacion del json a sql Almacen**/
        for(int i=0; i<jsonAlmacen.size(); i++){
            // With three warehouses, this loop builds six BLAlmacen objects and makes three
            // ejecutarbulkSql calls, one per row.
            StringBuilder sql = new StringBuilder( new BLAlmacen(context).consulta( jsonAlmacen.get(i) )   );
            Object[] parametros = new BLAlmacen(context).arreglo( jsonAlmacen.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonAlmacen.clear();

        /*Agregando la informacion del json a sql Area**/
        for(int i=0; i<jsonArea.size(); i++){
            StringBuilder sql = new StringBuilder( new BLArea(context).consulta( jsonArea.get(i) )   );
            Object[] parametros = new BLArea(context).arreglo( jsonArea.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }
        // Cleared right after its loop, like every other list, so each row is written at most once
        // per run.
        jsonArea.clear();


        /*Agregando la informacion del json a sql Banco**/
        for(int i=0; i<jsonBanco.size(); i++){
            StringBuilder sql = new StringBuilder( new BLBanco(context).consulta( jsonBanco.get(i) )   );
            Object[] parametros = new BLBanco(context).arreglo( jsonBanco.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }
        jsonBanco.clear();


        /*Agregando la informacion del json a sql Cargo**/
        for(int i=0; i<jsonCargo.size(); i++){
            // Cargo rows are written before Trabajador rows, which come much later in the
            // sequence.
            StringBuilder sql = new StringBuilder( new BLCargo(context).consulta( jsonCargo.get(i) )   );
            Object[] parametros = new BLCargo(context).arreglo( jsonCargo.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }
        jsonCargo.clear();


        /*Agregando la informacion del json a sql Categoria**/
        for(int i=0; i<jsonCategoria.size(); i++){
            StringBuilder sql = new StringBuilder( new BLCategoria(context).consulta( jsonCategoria.get(i) )   );
            Object[] parametros = new BLCategoria(context).arreglo( jsonCategoria.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        // Emptying happens even when the list was already empty, which makes no difference to the
        // result.
        jsonCategoria.clear();

                /*Agregando la informacion del json a sql Censo**/
        for(int i=0; i<jsonCenso.size(); i++){
            StringBuilder sql = new StringBuilder( new BLCenso(context).consulta( jsonCenso.get(i) )   );
            Object[] parametros = new BLCenso(context).arreglo( jsonCenso.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

         jsonCenso.clear();

        /*Agregando la informacion del json a sql Cita**/
        for(int i=0; i<jsonCita.size(); i++){
            // Each Cita becomes one statement; the loop index walks the list from the first
            // element to the last.
            StringBuilder sql = new StringBuilder( new BLCita(context).consulta( jsonCita.get(i) )   );
            Object[] parametros = new BLCita(context).arreglo( jsonCita.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonCita.clear();

        /*Agregando la informacion del json a sql ClaveMovil**/
        for(int i=0; i<jsonClaveMovil.size(); i++){
            StringBuilder sql = new StringBuilder( new BLClaveMovil(context).consulta( jsonClaveMovil.get(i) )   );
            Object[] parametros = new BLClaveMovil(context).arreglo( jsonClaveMovil.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonClaveMovil.clear();


        /*Agregando la informacion del json a sql Empresa**/
        for(int i=0; i<jsonEmpresa.size(); i++){
            // Elements are EmpresaSend objects, handed as they are to BLEmpresa for both the
            // statement and its values.
            StringBuilder sql = new StringBuilder( new BLEmpresa(context).consulta( jsonEmpresa.get(i) )   );
            Object[] parametros = new BLEmpresa(context).arreglo( jsonEmpresa.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonEmpresa.clear();

        /*Agregando la informacion del json a sql Factura**/
        for(int i=0; i<jsonFactura.size(); i++){
            // Invoice rows are written before their FacturaDetalle, FacturaImpresa and
            // FacturaEntrega rows in this sequence.
            StringBuilder sql = new StringBuilder( new BLFactura(context).consulta( jsonFactura.get(i) )   );
            Object[] parametros = new BLFactura(context).arreglo( jsonFactura.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonFactura.clear();

        /*Agregando la informacion del json a sql FacturaDetalle**/
        for(int i=0; i<jsonFacturaDetalle.size(); i++){
            // Invoice-detail rows follow all invoice rows of the batch, because the whole
            // jsonFactura loop has already finished.
            StringBuilder sql = new StringBuilder( new BLFacturaDetalle(context).consulta( jsonFacturaDetalle.get(i) )   );
            Object[] parametros = new BLFacturaDetalle(context).arreglo( jsonFacturaDetalle.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonFacturaDetalle.clear();

        /*Agregando la informacion del json a sql FacturaImpresa**/
        for(int i=0; i<jsonFacturaImpresa.size(); i++){
            StringBuilder sql = new StringBuilder( new BLFacturaImpresa(context).consulta( jsonFacturaImpresa.get(i) )   );
            Object[] parametros = new BLFacturaImpresa(context).arreglo( jsonFacturaImpresa.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonFacturaImpresa.clear();

        /*Agregando la informacion del json a sql FacturaEntrega**/
        for(int i=0; i<jsonFacturaEntrega.size(); i++){
            // FacturaEntrega rows come after both FacturaDetalle and FacturaImpresa rows in the
            // sequence.
            StringBuilder sql = new StringBuilder( new BLFacturaEntrega(context).consulta( jsonFacturaEntrega.get(i) )   );
            Object[] parametros = new BLFacturaEntrega(context).arreglo( jsonFacturaEntrega.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonFacturaEntrega.clear();


        /*Agregando la informacion del json a sql FormatoImpresion**/
        for(int i=0; i<jsonFormatoImpresion.size(); i++){
            StringBuilder sql = new StringBuilder( new BLFormatoImpresion(context).consulta( jsonFormatoImpresion.get(i) )   );
            Object[] parametros = new BLFormatoImpresion(context).arreglo( jsonFormatoImpresion.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonFormatoImpresion.clear();

        /*Agregando la informacion del json a sql FormularioSistema**/
        for(int i=0; i<jsonFormularioSistema.size(); i++){
            StringBuilder sql = new StringBuilder( new BLFormularioSistema(context).consulta( jsonFormularioSistema.get(i) )   );
            Object[] parametros = new BLFormularioSistema(context).arreglo( jsonFormularioSistema.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonFormularioSistema.clear();


        /*Agregando la informacion del json a sql ListaPrecios**/
        for(int i=0; i<jsonListaPrecios.size(); i++){
            // One statement per price-list entry; the values array comes from a separate
            // BLListaPrecios built for this same element.
            StringBuilder sql = new StringBuilder( new BLListaPrecios(context).consulta( jsonListaPrecios.get(i) )   );
            Object[] parametros = new BLListaPrecios(context).arreglo( jsonListaPrecios.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonListaPrecios.clear();

        /*Agregando la informacion del json a sql MedioPago**/
        for(int i=0; i<jsonMedioPago.size(); i++){
            StringBuilder sql = new StringBuilder( new BLMedioPago(context).consulta( jsonMedioPago.get(i) )   );
            Object[] parametros = new BLMedioPago(context).arreglo( jsonMedioPago.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonMedioPago.clear();

        /*Agregando la informacion del json a sql ModuloSistema**/
        for(int i=0; i<jsonModuloSistema.size(); i++){
            StringBuilder sql = new StringBuilder( new BLModuloSistema(context).consulta( jsonModuloSistema.get(i) )   );
            Object[] parametros = new BLModuloSistema(context).arreglo( jsonModuloSistema.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonModuloSistema.clear();


        /*Agregando la informacion del json a sql Motivo**/
        for(int i=0; i<jsonMotivo.size(); i++){
            StringBuilder sql = new StringBuilder( new BLMotivo(context).consulta( jsonMotivo.get(i) )   );
            Object[] parametros = new BLMotivo(context).arreglo( jsonMotivo.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonMotivo.clear();

        /*Agregando la informacion del json a sql MovimientoAlmacen**/
        for(int i=0; i<jsonMovimientoAlmacen.size(); i++){
            // Warehouse movements are written after the Almacen rows, which were inserted near the
            // start of the run.
            StringBuilder sql = new StringBuilder( new BLMovimientoAlmacen(context).consulta( jsonMovimientoAlmacen.get(i) )   );
            Object[] parametros = new BLMovimientoAlmacen(context).arreglo( jsonMovimientoAlmacen.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonMovimientoAlmacen.clear();

        /*Agregando la informacion del json a sql Pago**/
        for(int i=0; i<jsonPago.size(); i++){
            // Payment rows are written before PagoCheque rows, whose loop starts only after this
            // one ends.
            StringBuilder sql = new StringBuilder( new BLPago(context).consulta( jsonPago.get(i) )   );
            Object[] parametros = new BLPago(context).arreglo( jsonPago.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonPago.clear();

        /*Agregando la informacion del json a sql Pagocheque**/
        for(int i=0; i<jsonPagoCheque.size(); i++){
            StringBuilder sql = new StringBuilder( new BLPagoCheque(context).consulta( jsonPagoCheque.get(i) )   );
            Object[] parametros = new BLPagoCheque(context).arreglo( jsonPagoCheque.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonPagoCheque.clear();

        /*Agregando la informacion del json a sql PerfilSistema**/
        for(int i=0; i<jsonPerfilSistema.size(); i++){
            StringBuilder sql = new StringBuilder( new BLPerfilSistema(context).consulta( jsonPerfilSistema.get(i) )   );
            Object[] parametros = new BLPerfilSistema(context).arreglo( jsonPerfilSistema.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonPerfilSistema.clear();

        /*Agregando la informacion del json a sql PermisoSistema**/
        for(int i=0; i<jsonPermisoSistema.size(); i++){
            // Permissions follow the PerfilSistema rows of the same batch; both are written well
            // before UsuarioPerfil and UsuarioSistema.
            StringBuilder sql = new StringBuilder( new BLPermisoSistema(context).consulta( jsonPermisoSistema.get(i) )   );
            Object[] parametros = new BLPermisoSistema(context).arreglo( jsonPermisoSistema.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonPermisoSistema.clear();

        /*Agregando la informacion del json a sql Posicion**/
        for(int i=0; i<jsonPosicion.size(); i++){
            StringBuilder sql = new StringBuilder( new BLPosicion(context).consulta( jsonPosicion.get(i) )   );
            Object[] parametros = new BLPosicion(context).arreglo( jsonPosicion.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonPosicion.clear();

        /*Agregando la informacion del json a sql Preferencias**/
        for(int i=0; i<jsonPreferencias.size(); i++){
            // Preferencias rows are written like any other type, with no special handling in this
            // task.
            StringBuilder sql = new StringBuilder( new BLPreferencias(context).consulta( jsonPreferencias.get(i) )   );
            Object[] parametros = new BLPreferencias(context).arreglo( jsonPreferencias.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonPreferencias.clear();


        /*Agregando la informacion del json a sql Sede**/
        for(int i=0; i<jsonSede.size(); i++){
            // Sede rows come after Posicion and Preferencias and before the printer, payment and
            // price types.
            StringBuilder sql = new StringBuilder( new BLSede(context).consulta( jsonSede.get(i) )   );
            Object[] parametros = new BLSede(context).arreglo( jsonSede.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonSede.clear();


        /*Agregando la informacion del json a sql TipoImpresora**/
        for(int i=0; i<jsonTipoImpresora.size(); i++){
            StringBuilder sql = new StringBuilder( new BLTipoImpresora(context).consulta( jsonTipoImpresora.get(i) )   );
            Object[] parametros = new BLTipoImpresora(context).arreglo( jsonTipoImpresora.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonTipoImpresora.clear();


        /*Agregando la informacion del json a sql TipoPago**/
        for(int i=0; i<jsonTipoPago.size(); i++){
            StringBuilder sql = new StringBuilder( new BLTipoPago(context).consulta( jsonTipoPago.get(i) )   );
            Object[] parametros = new BLTipoPago(context).arreglo( jsonTipoPago.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonTipoPago.clear();

        /*Agregando la informacion del json a sql TipoPrecio**/
        for(int i=0; i<jsonTipoPrecio.size(); i++){
            // TipoPrecio rows are written before Cliente rows, which come later in the sequence.
            StringBuilder sql = new StringBuilder( new BLTipoPrecio(context).consulta( jsonTipoPrecio.get(i) )   );
            Object[] parametros = new BLTipoPrecio(context).arreglo( jsonTipoPrecio.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonTipoPrecio.clear();


        /*Agregando la informacion del json a sql Trabajador**/
        for(int i=0; i<jsonTrabajador.size(); i++){
            // Trabajador rows are written before Cliente, Mensaje, SalaChat and SalaChatTrabajador
            // rows in this run.
            StringBuilder sql = new StringBuilder( new BLTrabajador(context).consulta( jsonTrabajador.get(i) )   );
            Object[] parametros = new BLTrabajador(context).arreglo( jsonTrabajador.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonTrabajador.clear();

        /*Agregando la informacion del json a sql UsuarioPerfil**/
        for(int i=0; i<jsonUsuarioPerfil.size(); i++){
            StringBuilder sql = new StringBuilder( new BLUsuarioPerfil(context).consulta( jsonUsuarioPerfil.get(i) )   );
            Object[] parametros = new BLUsuarioPerfil(context).arreglo( jsonUsuarioPerfil.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonUsuarioPerfil.clear();


        /*Agregando la informacion del json a sql UsuarioSistema**/
        for(int i=0; i<jsonUsuarioSistema.size(); i++){
            // UsuarioSistema is the last plain block; the Producto and Cliente blocks that follow
            // also change their objects before inserting them.
            StringBuilder sql = new StringBuilder( new BLUsuarioSistema(context).consulta( jsonUsuarioSistema.get(i) )   );
            Object[] parametros = new BLUsuarioSistema(context).arreglo( jsonUsuarioSistema.get(i) );
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonUsuarioSistema.clear();

        /*Agregando la informacion del json a sql Produto**/
        for(int i=0; i<jsonProducto.size(); i++){

            /*Copia con la url original de la imagen, para descargarla despues*/
            Producto jsonProductoP = new Producto(
                    jsonProducto.get(i).getid_producto(),
                    jsonProducto.get(i).getGrupo(),
                    jsonProducto.get(i).getLinea(),
                    jsonProducto.get(i).getFamilia(),
                    jsonProducto.get(i).getnombre(),
                    jsonProducto.get(i).getcodigo_barras(),
                    jsonProducto.get(i).getPrecio_compra(),
                    jsonProducto.get(i).getPrecio_venta(),
                    jsonProducto.get(i).getiva(),
                    jsonProducto.get(i).getfk_categoria(),
                    jsonProducto.get(i).geturl_imagen(),
                    jsonProducto.get(i).getfecha_registro(),
                    jsonProducto.get(i).getpallet(),
                    jsonProducto.get(i).getvolumen(),
                    jsonProducto.get(i).getCajas(),
                    null,
                    jsonProducto.get(i).getCantidad(),
                    jsonProducto.get(i).getPorcentaje(),
                    jsonProducto.get(i).getestado());


            // The copy is taken before the next lines overwrite url_imagen, so it keeps the server
            // URL that the download loop needs. Adding at index i appends, because the copy list
            // starts empty and grows by one per pass; three products give copies at 0, 1 and 2 in
            // the same order.
            jsonProductoRescate.add(i,jsonProductoP);

            // This is the path stored in SQLite: the files directory, a slash, the product id and
            // the fixed suffix .9.png. So id 42 gives <filesDir>/42.9.png, whatever the image file
            // on the server is called.
            String foto_producto = context.getFilesDir().getPath()+"/"+jsonProducto.get(i).getid_producto()+".9.png";
            // The path is written into the original object, not the copy, so BLProducto below
            // reads the local path and the copy keeps the server URL.
            jsonProducto.get(i).seturl_imagen(foto_producto);

            // consulta and arreglo both run after the path swap, so the inserted row and its
            // values carry the local file path.
            StringBuilder sql = new StringBuilder( new BLProducto(context).consulta( jsonProducto.get(i) )   );
            Object[] parametros = new BLProducto(context).arreglo( jsonProducto.get(i) );

            operacionSQLite.ejecutarbulkSql(sql,parametros);

        }

        // Only the originals are cleared here; jsonProductoRescate keeps its copies until the
        // product downloads are done.
        jsonProducto.clear();

        /*Agregando la informacion del json a sql Cliente**/
        for(int i=0; i<jsonCliente.size(); i++){
       /*Copia con la url original de la imagen, para descargarla despues*/
            Cliente clienteP = new Cliente(
                    jsonCliente.get(i).getid_cliente(),
                    jsonCliente.get(i).getnombre(),
                    jsonCliente.get(i).getruc(),
                    jsonCliente.get(i).getdireccion(),
                    jsonCliente.get(i).gettelefono(),
                    jsonCliente.get(i).getlatitud(),
                    jsonCliente.get(i).getlongitud(),
                    jsonCliente.get(i).getfk_trabajador(),
                    jsonCliente.get(i).getfk_tipoprecio(),
                    jsonCliente.get(i).getobservaciones(),
                    jsonCliente.get(i).geturl_imagen(),
                    null,
                    jsonCliente.get(i).getEmail(),
                    jsonCliente.get(i).getGenero(),
                    jsonCliente.get(i).getFnacimiento(),
                    jsonCliente.get(i).getestado()
            );



            // The copy keeps the server image URL and is taken before url_imagen is replaced
            // below. Adding at i appends in step with the loop, as with products.
            jsonClienteRescate.add(i,clienteP);

            // The client's stored path is <filesDir>/<id_cliente>.9.png, built from the id alone.
            // It points at the same file the download writes only when the URL's last segment has
            // that form.
            String foto_cliente = context.getFilesDir().getPath()+"/"+jsonCliente.get(i).getid_cliente()+".9.png";
            // After this line the original holds the local path, so the BLCliente calls insert
            // that path and the copy alone keeps the remote URL.
            jsonCliente.get(i).seturl_imagen(foto_cliente);

            StringBuilder sql = new StringBuilder( new BLCliente(context).consulta( jsonCliente.get(i))   );
            Object[] parametros = new BLCliente(context).arreglo( jsonCliente.get(i));
            operacionSQLite.ejecutarbulkSql(sql,parametros);

        }

        // Originals are emptied here, while jsonClienteRescate holds the copies for the client
        // download loop.
        jsonCliente.clear();

        /*Agregando la informacion del json a sql Mensaje**/
        for(int i=0; i<jsonMensaje.size(); i++){
            // Mensaje rows are inserted after all products and clients and before SalaChat and
            // SalaChatTrabajador rows.
            StringBuilder sql = new StringBuilder( new BLMensaje(context).consulta( jsonMensaje.get(i))   );
            Object[] parametros = new BLMensaje(context).arreglo( jsonMensaje.get(i));
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonMensaje.clear();

        /*Agregando la informacion del json a sql SalaChat**/
        for(int i=0; i<jsonSalaChat.size(); i++){
            StringBuilder sql = new StringBuilder( new BLSalaChat(context).consulta( jsonSalaChat.get(i))   );
            Object[] parametros = new BLSalaChat(context).arreglo( jsonSalaChat.get(i));
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonSalaChat.clear();

        /*Agregando la informacion del json a sql SalaChatTrabajador**/
        for(int i=0; i<jsonSalaChatTrabajador.size(); i++){
            // SalaChatTrabajador is the last entity block; its rows are the final ones passed to
            // ejecutarbulkSql before finalizarBulk.
            StringBuilder sql = new StringBuilder( new BLSalaChatTrabajador(context).consulta( jsonSalaChatTrabajador.get(i))   );
            Object[] parametros = new BLSalaChatTrabajador(context).arreglo( jsonSalaChatTrabajador.get(i));
            operacionSQLite.ejecutarbulkSql(sql,parametros);
        }

        jsonSalaChatTrabajador.clear();




        // Ends the bulk begun by iniciarBulk. The image downloads below run only after this call
        // and never touch the database, so a slow or failed fetch does not hold up the row writes.
        operacionSQLite.finalizarBulk();


        // Shared by both download loops and reassigned on every pass before it is used.
        String urlImagen = "";
        //Descargando imagenes de productos
        for(int i=0; i<jsonProductoRescate.size(); i++){
            // The output name is the last segment of the server URL, so ".../img/123.9.png" gives
            // "123.9.png". It matches the path stored in SQLite only when that segment is
            // "<id_producto>.9.png". With no "/", lastIndexOf gives -1, so +1 becomes 0 and the
            // whole URL string is used as the name. A product with no url_imagen is skipped.
            if (jsonProductoRescate.get(i).geturl_imagen() == null) continue;
            String nombreSalida = context.getFilesDir().getPath()+"/"+
                    (jsonProductoRescate.get(i).geturl_imagen().substring(jsonProductoRescate.get(i).geturl_imagen().lastIndexOf("/") + 1 ));
            // The URL comes from the copy, since the original product object now holds the local
            // path instead.
            urlImagen = jsonProductoRescate.get(i).geturl_imagen();
            File f = new File(nombreSalida);
            // An image whose file already exists is never fetched again, unless it is a placeholder
            // (dated 0). A changed image on the server is not picked up while the old file stays.
            if (!f.exists() || f.lastModified() == 0){
                try {
                    // Opens the server URL and reads it as a stream. Any exception from this line
                    // through close() lands in the catch below, which overwrites the same file.
                    InputStream is = new URL(urlImagen).openConnection().getInputStream();
                    Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
                    FileOutputStream fileOutputStream = new FileOutputStream(f);
                    // Whatever format the server sends is re-encoded as PNG. PNG is lossless, so
                    // the quality argument 35 does not change the output.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 35, fileOutputStream);
                    // The stream is closed only after compress has finished, so a real image
                    // leaves the file with a current modification time and later runs skip it.
                    fileOutputStream.close();

                } catch (Exception e) {
                    // Every failure of the download ends up here, including network and I/O
                    // errors. An undecodable stream also lands here: decodeStream then returns
                    // null and the compress call throws NullPointerException. The placeholder is
                    // written to the same file and dated 0, so the next run tries the download
                    // again.
                    System.out.println(e);
                    try {
                        // The nofoto drawable from the app's resources is cast to a BitmapDrawable
                        // so its bitmap can be written with the same compress call as a downloaded
                        // image.
                        android.graphics.Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.nofoto)).getBitmap();
                        FileOutputStream fileOutputStream = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 35, fileOutputStream);
                        f.setLastModified(0);
                    } catch (FileNotFoundException e1) {
                        // If the placeholder file itself cannot be opened, only the stack trace is
                        // printed and the loop goes on to the next product.
                        e1.printStackTrace();
                    }



                }
            }
        }
        // Emptied only after every product is handled, because the loop reads url_imagen from
        // these copies.
        jsonProductoRescate.clear();

        //Descargando imagenes de clientes
        System.out.println(jsonClienteRescate.size()+" tamaño jsonClienteRescate");
        // Client images follow the same rule as products: fetched when the file is absent or dated
        // 0, kept as it is otherwise.
        for(int i=0; i<jsonClienteRescate.size(); i++){
            // The output name is the last segment of the client's server URL. It matches the
            // stored path only when that segment is "<id_cliente>.9.png". A URL with no "/" is
            // used whole as the name, and a client with no url_imagen is skipped.
            if (jsonClienteRescate.get(i).geturl_imagen() == null) continue;
            String nombreSalida = context.getFilesDir().getPath()+"/"+
                    (jsonClienteRescate.get(i).geturl_imagen().substring(jsonClienteRescate.get(i).geturl_imagen().lastIndexOf("/") + 1 ));
            urlImagen = jsonClienteRescate.get(i).geturl_imagen();
            File f = new File(nombreSalida);
            // The test comes before the try, so a client whose file already holds a real image
            // makes no network call at all.
            if (!f.exists() || f.lastModified() == 0){
                try {
                    // The remote URL comes from the rescue copy, because the original Cliente now
                    // holds the local path.
                    InputStream is = new URL(urlImagen).openConnection().getInputStream();
                    // A stream that is not an image yields a null bitmap, and the compress two
                    // lines down then throws into the catch.
                    Bitmap bitmap = BitmapFactory.decodeStream(new BufferedInputStream(is));
                    FileOutputStream fileOutputStream = new FileOutputStream(f);
                    // Re-encoded as PNG with quality 35; since PNG is lossless, the quality value
                    // has no effect on the saved bytes.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 35, fileOutputStream);
                    fileOutputStream.close();

                } catch (Exception e) {
                    // Any download or decode failure writes the tienda drawable into the same
                    // file, dated 0 so that later runs try this client again.
                    System.out.println(e);
                    try {
                        // Clients fall back to the tienda drawable rather than nofoto, so a
                        // missing client photo and a missing product photo show different images.
                        android.graphics.Bitmap bitmap = ((BitmapDrawable)context.getResources().getDrawable(R.drawable.tienda)).getBitmap();
                        FileOutputStream fileOutputStream = new FileOutputStream(f);
                        bitmap.compress(Bitmap.CompressFormat.PNG, 35, fileOutputStream);
                        f.setLastModified(0);
                    } catch (FileNotFoundException e1) {
                        // A placeholder that cannot be written only prints its trace, and the loop
                        // moves on to the next client.
                        e1.printStackTrace();
                    }



                }
            }
        }
        // The last list is cleared, so after the run every entity list and both copy lists are
        // empty.
        jsonClienteRescate.clear();



        // The empty string is the task's only result; success or failure of the inserts and
        // downloads is not reported through it.
        return "";

    }

}
