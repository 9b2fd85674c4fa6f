package conexion;

import android.content.Context;
import android.os.AsyncTask;

import business_logic.BLCenso;
import business_logic.BLCita;
import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLFacturaEntrega;
import business_logic.BLFacturaImpresa;
import business_logic.BLMensaje;
import business_logic.BLPago;
import business_logic.BLPagoCheque;
import business_logic.BLPosicion;
import business_logic.BLPreferencias;
import business_logic.BLTrabajador;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;

import entity.AccesoMovil;
import entity.AccionSistema;
import entity.Almacen;
import entity.Banco;
import entity.Categoria;
import entity.Censo;
import entity.Cita;
import entity.ClaveMovil;
import entity.Cliente;
import entity.EmpresaSend;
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

import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.apache.http.Header;

import utils.Utils;

/**
 * Runs as a Thread, but the real work is chained asynchronously: an AsyncTask, then an HTTP
 * callback, then a ConnectMysql task. The gson instance, the TypeToken fields and jsonRespuesta
 * are shared by every stage of that chain.
 */
public class Sincronizacion extends Thread {

    /**
     * One Gson instance serves both directions: building the upload payload and parsing each
     * element of the server reply.
     */
    final Gson gson = new Gson();

    /**
     * Shared buffer. Connectdba.doInBackground appends the outgoing JSON strings here and
     * onPostExecute serializes the whole list as the "datos" parameter. onSuccess then replaces
     * the reference with the parsed server reply, so its meaning changes from request to response
     * partway through a run.
     */
    ArrayList<String> jsonRespuesta = new ArrayList<String>();

    /**
     * Type for a list of strings, used for the outer layer of both the request and the reply. Each
     * element is itself a JSON document.
     */
    Type listTypeString = new TypeToken<ArrayList<String>>() {
    }.getType();

    /**
     * Because of type erasure, Gson needs these captured generic types to build ArrayList<Entity>
     * with real entity objects instead of generic maps. Each field pairs one entity class with its
     * list type, for toJson in Connectdba and fromJson in onSuccess.
     */
    Type listTypeAccesoMovil = new TypeToken<ArrayList<AccesoMovil>>() {
    }.getType();
    Type listTypeAccionSistema = new TypeToken<ArrayList<AccionSistema>>() {
    }.getType();
    Type listTypeAlmacen = new TypeToken<ArrayList<Almacen>>() {
    }.getType();
    Type listTypeBanco = new TypeToken<ArrayList<Banco>>() {
    }.getType();
    Type listTypeCategoria = new TypeToken<ArrayList<Categoria>>() {
    }.getType();
    Type listTypeCenso = new TypeToken<ArrayList<Censo>>() {
    }.getType();
    Type listTypeCita = new TypeToken<ArrayList<Cita>>() {
    }.getType();
    Type listTypeClaveMovil = new TypeToken<ArrayList<ClaveMovil>>() {
    }.getType();
    Type listTypeCliente = new TypeToken<ArrayList<Cliente>>() {
    }.getType();
    Type listTypeEmpresa = new TypeToken<ArrayList<EmpresaSend>>() {
    }.getType();
    Type listTypeFactura = new TypeToken<ArrayList<Factura>>() {
    }.getType();
    Type listTypeFacturaDetalle = new TypeToken<ArrayList<FacturaDetalle>>() {
    }.getType();
    Type listTypeFacturaImpresa = new TypeToken<ArrayList<FacturaImpresa>>() {
    }.getType();
    Type listTypeFacturaEntrega = new TypeToken<ArrayList<FacturaEntrega>>() {
    }.getType();
    Type listTypeFormatoImpresion = new TypeToken<ArrayList<FormatoImpresion>>() {
    }.getType();
    Type listTypeFormularioSistema = new TypeToken<ArrayList<FormularioSistema>>() {
    }.getType();
    Type listTypeListaPrecios = new TypeToken<ArrayList<ListaPrecios>>() {
    }.getType();
    Type listTypeMedioPago = new TypeToken<ArrayList<MedioPago>>() {
    }.getType();
    Type listTypeModuloSistema = new TypeToken<ArrayList<ModuloSistema>>() {
    }.getType();
    Type listTypeMotivo = new TypeToken<ArrayList<Motivo>>() {
    }.getType();
    Type listTypeMovimientoAlmacen = new TypeToken<ArrayList<MovimientoAlmacen>>() {
    }.getType();
    Type listTypePago = new TypeToken<ArrayList<Pago>>() {
    }.getType();
    Type listTypePagoCheque = new TypeToken<ArrayList<PagoCheque>>() {
    }.getType();
    Type listTypePerfilSistema = new TypeToken<ArrayList<PerfilSistema>>() {
    }.getType();
    Type listTypePermisoSistema = new TypeToken<ArrayList<PermisoSistema>>() {
    }.getType();
    Type listTypePosicion = new TypeToken<ArrayList<Posicion>>() {
    }.getType();
    Type listTypePreferencias = new TypeToken<ArrayList<Preferencias>>() {
    }.getType();
    Type listTypeProducto = new TypeToken<ArrayList<Producto>>() {
    }.getType();
    Type listTypeTipoImpresora = new TypeToken<ArrayList<TipoImpresora>>() {
    }.getType();
    Type listTypeTipoPago = new TypeToken<ArrayList<TipoPago>>() {
    }.getType();
    Type listTypeTipoPrecio = new TypeToken<ArrayList<TipoPrecio>>() {
    }.getType();
    Type listTypeTrabajador = new TypeToken<ArrayList<Trabajador>>() {
    }.getType();
    Type listTypeUsuarioPerfil = new TypeToken<ArrayList<UsuarioPerfil>>() {
    }.getType();
    Type listTypeUsuarioSistema = new TypeToken<ArrayList<UsuarioSistema>>() {
    }.getType();
    Type listTypeSede = new TypeToken<ArrayList<Sede>>() {
    }.getType();
    Type listTypeSalaChat = new TypeToken<ArrayList<SalaChat>>() {
    }.getType();
    Type listTypeMensaje = new TypeToken<ArrayList<Mensaje>>() {
    }.getType();
    Type listTypeSalaChatTrabajador = new TypeToken<ArrayList<SalaChatTrabajador>>() {
    }.getType();
    /**
     * Context passed to every Utils, business-logic, OperacionSQLite, WebClient and ConnectMysql
     * instance created during a run.
     */
    Context context;

    /**
     * Only stores the context; nothing starts until start() or run() is called.
     */
    public Sincronizacion(Context context) {
        this.context = context;
    }


    /**
     * Holds this object's monitor while ejecutar() runs, then calls notify so a thread waiting on
     * this instance wakes. ejecutar() returns right after scheduling the AsyncTask. The notify
     * therefore fires before the upload, the server reply and the local rewrite have finished.
     */
    @Override
    public void run() {
        // notify() must be called while holding the monitor of this, otherwise Java throws
        // IllegalMonitorStateException; the synchronized block provides that ownership.
        synchronized (this) {
            ejecutar();
            this.notify();
        }
    }

    /**
     * Builds the Connectdba task with an overridden onPostExecute and executes it. The override
     * holds the whole network and storage sequence, so the request is only sent after
     * doInBackground has filled jsonRespuesta.
     */
    public void ejecutar() {
        // Final so the anonymous Connectdba subclass can capture it; parameters are only added
        // inside onPostExecute, after the background serialization.
        final RequestParams parametros = new RequestParams();
        Connectdba dba = new Connectdba() {
            // AsyncTask runs onPostExecute on the main thread after doInBackground returns. The
            // resultado argument (null from doInBackground) is ignored.
            @Override
            protected void onPostExecute(String resultado) {
                super.onPostExecute("");
                parametros.put("todo", new Utils(context).getTodo());
                parametros.put("id_trabajador", new Utils(context).getVendedor());
                parametros.put("fk_empresa", new Utils(context).getEmpresa());
                // Serializes jsonRespuesta as a JSON array whose elements are the per-table JSON
                // strings, so the payload is double-encoded. Example: two lists "[]" and "[{...}]"
                // are sent as ["[]","[{...}]"]. The server reads them by position in Connectdba's
                // order.
                parametros.put("datos", gson.toJson(jsonRespuesta, listTypeString));
                // Posts to the "Sincronizacion" endpoint through WebClient; the
                // TextHttpResponseHandler receives the raw reply body as a String.
                WebClient cliente = new WebClient(context);
                cliente.post("Sincronizacion", parametros, new TextHttpResponseHandler() {
                    @Override
                    public void onFailure(int statusCode, Header[] headers, String response, Throwable throwable) {
                        new Utils(context).setLock(false);
                        new Utils(context).setSync(false);
                        new Utils(context).setTodo(false);
                        new Utils(context).resetIntervalo();
                        new Utils(context).resetTiempo();
                        System.out.println("fallando " + response);
                        new Utils(context).setMensajeSalida("Error, No hay Conexion con el servidor principal");
                    }

                    @Override
                    public void onSuccess(int statusCode, Header[] headers, String response) {
                        // The reply must be a JSON array of strings. Each string is then parsed
                        // again with an entity TypeToken, so the position of every element
                        // matters.
                        jsonRespuesta = gson.fromJson(response, listTypeString);
                        // A company id of -1 selects the company-setup mode, where only position 0
                        // of the reply is used.
                        if (new Utils(context).getEmpresa() == -1) {
                            // At least one element is needed because get(0) is read below; an
                            // empty array falls through to the error message.
                            if (jsonRespuesta.size() > 0) {
                                OperacionSQLite operacionSQL = new OperacionSQLite(context);
                                String[] ss = new String[0];
                                // Empties the EmpresaSend table before the new rows are handed to
                                // ConnectMysql, so the table ends up holding only this reply's
                                // company list. The empty ss array supplies no bind arguments to
                                // the statement.
                                operacionSQL.ActualizarSql(new StringBuilder("delete from EmpresaSend"), ss);
                                operacionSQL.cerrarConexion();
                                // Position 0 of the reply carries the EmpresaSend list in this
                                // mode.
                                ArrayList<EmpresaSend> jsonEmpresa = gson.fromJson(jsonRespuesta.get(0), listTypeEmpresa);
                                // ConnectMysql receives the parsed list and is run with execute().
                                // Its onPostExecute override performs the final state reset only
                                // after that work completes. This variable shadows the outer
                                // Connectdba dba inside the callback.
                                ConnectMysql dba = new ConnectMysql(context) {
                                    @Override
                                    protected void onPostExecute(String resultado) {
                                        // Same reset sequence as the error paths, but with the
                                        // success message for company data.
                                        super.onPostExecute("");
                                        new Utils(context).setLock(false);
                                        new Utils(context).setSync(false);
                                        new Utils(context).setTodo(false);
                                        new Utils(context).resetIntervalo();
                                        new Utils(context).resetTiempo();
                                        new Utils(context).setMensajeSalida("Datos de empresa obtenidos");
                                    }
                                };
                                dba.setJsonEmpresa(jsonEmpresa);
                                dba.execute();
                            } else {
                                new Utils(context).setLock(false);
                                new Utils(context).setSync(false);
                                new Utils(context).setTodo(false);
                                new Utils(context).resetIntervalo();
                                new Utils(context).resetTiempo();
                                new Utils(context).setMensajeSalida("Error, No hay Conexion con el servidor principal");
                            }
                        } else {
                            // Empty bind-argument array shared by every delete and update
                            // statement in the three branches below.
                            String[] ss = new String[0];
                            // Full-sync mode: the device's transactional tables are emptied, then
                            // reloaded from a twenty-four-element reply.
                            if (new Utils(context).getTodo()) {
                                // size() > 23 means at least 24 elements, matching get(0) through
                                // get(23) below. Example: a 23-element reply takes the else branch
                                // and shows the connection error, touching no table.
                                if (jsonRespuesta.size() > 23) {
                                    // One OperacionSQLite instance is reused: each ActualizarSql
                                    // call is paired with a cerrarConexion call on the same object
                                    // before the next statement.
                                    OperacionSQLite operacionSQL = new OperacionSQLite(context);

                                    // The three printed timestamps bracket the delete phase and
                                    // the parse phase, so their differences show how long each
                                    // took.
                                    System.out.println(new Date());
                                    // Every row of these tables is removed without a condition,
                                    // unlike the worker branch below, which keeps rows with estado
                                    // 5.
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Censo"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Cita"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Factura"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaDetalle"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaImpresa"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaEntrega"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Pago"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from PagoCheque"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Preferencias"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Posicion "), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from SalaChat"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Mensaje"), ss);
                                    operacionSQL.cerrarConexion();

                                    System.out.println(new Date());

                                    // Positions are fixed by the server reply. 0 to 2 are Almacen,
                                    // Banco and Categoria; 3 to 8 are Cita, Cliente and the four
                                    // Factura tables; 9 to 19 cover print formats, prices,
                                    // payments, products and type tables; 20 to 22 are chat; 23 is
                                    // Preferencias. Reordering any line here without matching the
                                    // server reads the wrong list into the wrong type.
                                    ArrayList<Almacen> jsonAlmacen = gson.fromJson(jsonRespuesta.get(0), listTypeAlmacen);
                                    ArrayList<Banco> jsonBanco = gson.fromJson(jsonRespuesta.get(1), listTypeBanco);
                                    ArrayList<Categoria> jsonCategoria = gson.fromJson(jsonRespuesta.get(2), listTypeCategoria);
                                    ArrayList<Cita> jsonCita = gson.fromJson(jsonRespuesta.get(3), listTypeCita);
                                    ArrayList<Cliente> jsonCliente = gson.fromJson(jsonRespuesta.get(4), listTypeCliente);
                                    ArrayList<Factura> jsonFactura = gson.fromJson(jsonRespuesta.get(5), listTypeFactura);
                                    ArrayList<FacturaDetalle> jsonFacturaDetalle = gson.fromJson(jsonRespuesta.get(6), listTypeFacturaDetalle);
                                    ArrayList<FacturaImpresa> jsonFacturaImpresa = gson.fromJson(jsonRespuesta.get(7), listTypeFacturaImpresa);
                                    ArrayList<FacturaEntrega> jsonFacturaEntrega = gson.fromJson(jsonRespuesta.get(8), listTypeFacturaEntrega);
                                    ArrayList<FormatoImpresion> jsonFormatoImpresion = gson.fromJson(jsonRespuesta.get(9), listTypeFormatoImpresion);
                                    ArrayList<ListaPrecios> jsonListaPrecios = gson.fromJson(jsonRespuesta.get(10), listTypeListaPrecios);
                                    ArrayList<MedioPago> jsonMedioPago = gson.fromJson(jsonRespuesta.get(11), listTypeMedioPago);
                                    ArrayList<Motivo> jsonMotivo = gson.fromJson(jsonRespuesta.get(12), listTypeMotivo);
                                    ArrayList<MovimientoAlmacen> jsonMovimientoAlmacen = gson.fromJson(jsonRespuesta.get(13), listTypeMovimientoAlmacen);
                                    ArrayList<Pago> jsonPago = gson.fromJson(jsonRespuesta.get(14), listTypePago);
                                    ArrayList<PagoCheque> jsonPagoCheque = gson.fromJson(jsonRespuesta.get(15), listTypePagoCheque);
                                    ArrayList<Producto> jsonProducto = gson.fromJson(jsonRespuesta.get(16), listTypeProducto);
                                    ArrayList<TipoImpresora> jsonTipoImpresora = gson.fromJson(jsonRespuesta.get(17), listTypeTipoImpresora);
                                    ArrayList<TipoPago> jsonTipoPago = gson.fromJson(jsonRespuesta.get(18), listTypeTipoPago);
                                    ArrayList<TipoPrecio> jsonTipoPrecio = gson.fromJson(jsonRespuesta.get(19), listTypeTipoPrecio);
                                    ArrayList<SalaChat> jsonSalaChat = gson.fromJson(jsonRespuesta.get(20), listTypeSalaChat);
                                    ArrayList<Mensaje> jsonMensaje = gson.fromJson(jsonRespuesta.get(21), listTypeMensaje);
                                    ArrayList<SalaChatTrabajador> jsonSalaChatTrabajador = gson.fromJson(jsonRespuesta.get(22), listTypeSalaChatTrabajador);
                                    ArrayList<Preferencias> jsonPreferencias = gson.fromJson(jsonRespuesta.get(23), listTypePreferencias);


                                    System.out.println(new Date());
                                    // Every parsed list is passed through a matching setter before
                                    // execute() is called. The onPostExecute override runs only
                                    // after ConnectMysql's own work, so the completion flags
                                    // change after the data is handed over.
                                    ConnectMysql dba = new ConnectMysql(context) {
                                        // Besides the common reset, stamps the current time as the
                                        // sync date. That value is what the worker branch checks
                                        // before updating its own timestamp.
                                        @Override
                                        protected void onPostExecute(String resultado) {
                                            super.onPostExecute("");
                                            new Utils(context).setLock(false);
                                            new Utils(context).setSync(false);
                                            new Utils(context).setTodo(false);
                                            new Utils(context).resetIntervalo();
                                            new Utils(context).resetTiempo();
                                            // The hh pattern is the 12-hour clock with no AM/PM
                                            // marker. Example: 14:05:09 is stored as 02:05:09.
                                            new Utils(context).setfecha_sincronizacion(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").format(new Date()));
                                            new Utils(context).setMensajeSalida("Se ha sincronizado la data del Sistema");
                                        }
                                    };
                                    // All twenty-four setters must be called before execute()
                                    // below, since the task starts immediately with whatever lists
                                    // it holds at that moment.
                                    dba.setJsonAlmacen(jsonAlmacen);
                                    dba.setJsonBanco(jsonBanco);
                                    dba.setJsonCategoria(jsonCategoria);
                                    dba.setJsonCita(jsonCita);
                                    dba.setJsonCliente(jsonCliente);
                                    dba.setJsonFactura(jsonFactura);
                                    dba.setJsonFacturaDetalle(jsonFacturaDetalle);
                                    dba.setJsonFacturaImpresa(jsonFacturaImpresa);
                                    dba.setJsonFacturaEntrega(jsonFacturaEntrega);
                                    dba.setJsonFormatoImpresion(jsonFormatoImpresion);
                                    dba.setJsonListaPrecios(jsonListaPrecios);
                                    dba.setJsonMedioPago(jsonMedioPago);
                                    dba.setJsonMotivo(jsonMotivo);
                                    dba.setJsonMovimientoAlmacen(jsonMovimientoAlmacen);
                                    dba.setJsonPago(jsonPago);
                                    dba.setJsonPagoCheque(jsonPagoCheque);
                                    dba.setJsonProducto(jsonProducto);
                                    dba.setJsonTipoImpresora(jsonTipoImpresora);
                                    dba.setJsonTipoPago(jsonTipoPago);
                                    dba.setJsonTipoPrecio(jsonTipoPrecio);
                                    dba.setJsonSalaChat(jsonSalaChat);
                                    dba.setJsonMensaje(jsonMensaje);
                                    dba.setJsonSalaChatTrabajador(jsonSalaChatTrabajador);
                                    dba.setJsonPreferencias(jsonPreferencias);
                                    // AsyncTask instances can be executed only once, so each
                                    // branch creates its own ConnectMysql.
                                    dba.execute();
                                } else {
                                    // Reply too short for full-sync mode: same reset as onFailure,
                                    // so the next attempt can start.
                                    new Utils(context).setLock(false);
                                    new Utils(context).setSync(false);
                                    new Utils(context).setTodo(false);
                                    new Utils(context).resetIntervalo();
                                    new Utils(context).resetTiempo();
                                    new Utils(context).setMensajeSalida("Error, No hay Conexion con el servidor principal");
                                }
                            } else if (new Utils(context).getVendedor().equals("")) {
                                // size() > 11 means at least 12 elements, for get(0) through
                                // get(11). A reply of 11 or fewer elements leaves every local
                                // table untouched.
                                if (jsonRespuesta.size() > 11) {
                                    OperacionSQLite operacionSQL = new OperacionSQLite(context);
                                    // These unconditional deletes remove both the tables reloaded
                                    // below and others, such as Almacen, Cliente and Factura, that
                                    // this branch does not refill. Until a later sync runs, those
                                    // tables stay empty.
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from AccesoMovil"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from AccionSistema"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Almacen"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Banco"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Categoria"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Censo"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Cita"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from ClaveMovil"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Cliente"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Factura"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaDetalle"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaImpresa"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaEntrega"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FormatoImpresion"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FormularioSistema"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from ListaPrecios"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from MedioPago"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from ModuloSistema"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Motivo"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from MovimientoAlmacen"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Pago"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from PagoCheque"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from PerfilSistema"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from PermisoSistema"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Preferencias"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Producto"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from TipoImpresora"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from TipoPago"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from TipoPrecio"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Trabajador"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from UsuarioPerfil"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from UsuarioSistema"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Sede"), ss);
                                    operacionSQL.cerrarConexion();


                                    // Reply order in this mode is: access, actions, keys, forms,
                                    // modules, profiles, permissions, preferences, workers, user
                                    // profiles, users, then Sede at position 11. It differs from
                                    // the full-sync layout, so the same index means a different
                                    // table per branch.
                                    ArrayList<AccesoMovil> jsonAccesoMovil = gson.fromJson(jsonRespuesta.get(0), listTypeAccesoMovil);
                                    ArrayList<AccionSistema> jsonAccionSistema = gson.fromJson(jsonRespuesta.get(1), listTypeAccionSistema);
                                    ArrayList<ClaveMovil> jsonClaveMovil = gson.fromJson(jsonRespuesta.get(2), listTypeClaveMovil);
                                    ArrayList<FormularioSistema> jsonFormularioSistema = gson.fromJson(jsonRespuesta.get(3), listTypeFormularioSistema);
                                    ArrayList<ModuloSistema> jsonModuloSistema = gson.fromJson(jsonRespuesta.get(4), listTypeModuloSistema);
                                    ArrayList<PerfilSistema> jsonPerfilSistema = gson.fromJson(jsonRespuesta.get(5), listTypePerfilSistema);
                                    ArrayList<PermisoSistema> jsonPermisoSistema = gson.fromJson(jsonRespuesta.get(6), listTypePermisoSistema);
                                    ArrayList<Preferencias> jsonPreferencias = gson.fromJson(jsonRespuesta.get(7), listTypePreferencias);
                                    ArrayList<Trabajador> jsonTrabajador = gson.fromJson(jsonRespuesta.get(8), listTypeTrabajador);
                                    ArrayList<UsuarioPerfil> jsonUsuarioPerfil = gson.fromJson(jsonRespuesta.get(9), listTypeUsuarioPerfil);
                                    ArrayList<UsuarioSistema> jsonUsuarioSistema = gson.fromJson(jsonRespuesta.get(10), listTypeUsuarioSistema);
                                    ArrayList<Sede> jsonSede = gson.fromJson(jsonRespuesta.get(11), listTypeSede);

                                    // Only the twelve user-setup lists are set on this
                                    // ConnectMysql; any other list it supports is left as
                                    // constructed.
                                    ConnectMysql dba = new ConnectMysql(context) {
                                        // Same reset as the other branches; this one reports that
                                        // the user data was obtained.
                                        @Override
                                        protected void onPostExecute(String resultado) {
                                            super.onPostExecute("");
                                            new Utils(context).setLock(false);
                                            new Utils(context).setSync(false);
                                            new Utils(context).setTodo(false);
                                            new Utils(context).resetIntervalo();
                                            new Utils(context).resetTiempo();
                                            new Utils(context).setMensajeSalida("Datos de usuario obtenidos");
                                        }
                                    };
                                    dba.setJsonAccesoMovil(jsonAccesoMovil);
                                    dba.setJsonAccionSistema(jsonAccionSistema);
                                    dba.setJsonClaveMovil(jsonClaveMovil);
                                    dba.setJsonFormularioSistema(jsonFormularioSistema);
                                    dba.setJsonModuloSistema(jsonModuloSistema);
                                    dba.setJsonPerfilSistema(jsonPerfilSistema);
                                    dba.setJsonPermisoSistema(jsonPermisoSistema);
                                    dba.setJsonPreferencias(jsonPreferencias);
                                    dba.setJsonTrabajador(jsonTrabajador);
                                    dba.setJsonUsuarioPerfil(jsonUsuarioPerfil);
                                    dba.setJsonUsuarioSistema(jsonUsuarioSistema);
                                    dba.setJsonSede(jsonSede);
                                    dba.execute();
                                } else {
                                    new Utils(context).setLock(false);
                                    new Utils(context).setSync(false);
                                    new Utils(context).setTodo(false);
                                    new Utils(context).resetIntervalo();
                                    new Utils(context).resetTiempo();
                                    new Utils(context).setMensajeSalida("Error, No hay Conexion con el servidor principal");
                                }
                            } else {
                                if (jsonRespuesta.size() > 8) {
                                    OperacionSQLite operacionSQL = new OperacionSQLite(context);
                                    // Rows whose estado is 5 survive the filtered deletes below.
                                    // Trabajador and Mensaje are marked 5 here and are not deleted
                                    // in this branch.
                                    operacionSQL.ActualizarSql(new StringBuilder("update Trabajador set estado=5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("update Mensaje set estado=5"), ss);
                                    operacionSQL.cerrarConexion();
                                    // Rows with any estado other than 5 are removed from the
                                    // transactional tables before the server's copies are loaded.
                                    // Example: a Factura row with estado 1 is deleted, one with
                                    // estado 5 is kept.
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Censo where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Cita where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Factura where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaDetalle where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaImpresa where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from FacturaEntrega where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Pago where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from PagoCheque where estado<>5"), ss);
                                    operacionSQL.cerrarConexion();
                                    // Posicion is cleared with no filter and is not reloaded from
                                    // this reply.
                                    operacionSQL.ActualizarSql(new StringBuilder("delete from Posicion"), ss);
                                    operacionSQL.cerrarConexion();


                                    // Reply order in this mode: Cita, Cliente, Factura,
                                    // FacturaDetalle, FacturaImpresa, FacturaEntrega,
                                    // MovimientoAlmacen, Pago, PagoCheque.
                                    ArrayList<Cita> jsonCita = gson.fromJson(jsonRespuesta.get(0), listTypeCita);
                                    ArrayList<Cliente> jsonCliente = gson.fromJson(jsonRespuesta.get(1), listTypeCliente);
                                    ArrayList<Factura> jsonFactura = gson.fromJson(jsonRespuesta.get(2), listTypeFactura);
                                    ArrayList<FacturaDetalle> jsonFacturaDetalle = gson.fromJson(jsonRespuesta.get(3), listTypeFacturaDetalle);
                                    ArrayList<FacturaImpresa> jsonFacturaImpresa = gson.fromJson(jsonRespuesta.get(4), listTypeFacturaImpresa);
                                    ArrayList<FacturaEntrega> jsonFacturaEntrega = gson.fromJson(jsonRespuesta.get(5), listTypeFacturaEntrega);
                                    ArrayList<MovimientoAlmacen> jsonMovimientoAlmacen = gson.fromJson(jsonRespuesta.get(6), listTypeMovimientoAlmacen);
                                    ArrayList<Pago> jsonPago = gson.fromJson(jsonRespuesta.get(7), listTypePago);
                                    ArrayList<PagoCheque> jsonPagoCheque = gson.fromJson(jsonRespuesta.get(8), listTypePagoCheque);

                                    ConnectMysql dba = new ConnectMysql(context) {
                                        // Common reset, then a conditional timestamp update and
                                        // the message that data was saved on the main server.
                                        @Override
                                        protected void onPostExecute(String resultado) {
                                            super.onPostExecute("");
                                            new Utils(context).setLock(false);
                                            new Utils(context).setSync(false);
                                            new Utils(context).setTodo(false);
                                            new Utils(context).resetIntervalo();
                                            new Utils(context).resetTiempo();
                                            // The sync date is only refreshed when one already
                                            // exists. An empty value, meaning no full sync has
                                            // stored one, stays empty after a worker-mode run.
                                            if (!new Utils(context).getfecha_sincronizacion().equals("")) {
                                                new Utils(context).setfecha_sincronizacion(new SimpleDateFormat("dd/MM/yyyy hh:mm:ss").format(new Date()));
                                            }
                                            new Utils(context).setMensajeSalida("Se han guardado los datos en el servidor principal");
                                        }
                                    };
                                    dba.setJsonCita(jsonCita);
                                    dba.setJsonCliente(jsonCliente);
                                    dba.setJsonFactura(jsonFactura);
                                    dba.setJsonFacturaDetalle(jsonFacturaDetalle);
                                    dba.setJsonFacturaImpresa(jsonFacturaImpresa);
                                    dba.setJsonFacturaEntrega(jsonFacturaEntrega);
                                    dba.setJsonMovimientoAlmacen(jsonMovimientoAlmacen);
                                    dba.setJsonPago(jsonPago);
                                    dba.setJsonPagoCheque(jsonPagoCheque);
                                    // Only the nine worker-mode lists are set before this task is
                                    // executed.
                                    dba.execute();
                                } else {
                                    // Reply too short for worker mode: the usual reset with the
                                    // connection error message, no tables changed.
                                    new Utils(context).setLock(false);
                                    new Utils(context).setSync(false);
                                    new Utils(context).setTodo(false);
                                    new Utils(context).resetIntervalo();
                                    new Utils(context).resetTiempo();
                                    new Utils(context).setMensajeSalida("Error, No hay Conexion con el servidor principal");
                                }
                            }
                        }
                    }
                });
            }
        };
        // Starts the chain. doInBackground runs off the calling thread, and everything after it
        // runs from Connectdba's onPostExecute and the HTTP callbacks. That is why ejecutar(), and
        // so run(), return before any of it completes.
        dba.execute();
    }


    /**
     * Inner class, so it shares gson, the TypeTokens, context and jsonRespuesta with the outer
     * instance. Its only job is filling jsonRespuesta in the background.
     */
    public class Connectdba extends AsyncTask<String, Void, String> {

        /**
         * Appends exactly twelve JSON strings in a fixed order: Censo, Cita, Factura,
         * FacturaDetalle, FacturaImpresa, FacturaEntrega, Pago, PagoCheque, Posicion,
         * Preferencias, Trabajador, Mensaje. The server reads the uploaded array by these
         * positions.
         */
        @Override
        protected String doInBackground(String... arg0) {
            // Each line reads one local list through its business-logic class with the same
            // arguments, serializes it with the matching list type, and appends it. Adding,
            // removing or reordering a line shifts every later position in the upload.
            jsonRespuesta.add(gson.toJson(new BLCenso(context).listar(null, null, "si"), listTypeCenso));
            jsonRespuesta.add(gson.toJson(new BLCita(context).listar(null, null, "si"), listTypeCita));
            jsonRespuesta.add(gson.toJson(new BLFactura(context).listar(null, null, "si"), listTypeFactura));
            jsonRespuesta.add(gson.toJson(new BLFacturaDetalle(context).listar(null, null, "si"), listTypeFacturaDetalle));
            jsonRespuesta.add(gson.toJson(new BLFacturaImpresa(context).listar(null, null, "si"), listTypeFacturaImpresa));
            jsonRespuesta.add(gson.toJson(new BLFacturaEntrega(context).listar(null, null, "si"), listTypeFacturaEntrega));
            jsonRespuesta.add(gson.toJson(new BLPago(context).listar(null, null, "si"), listTypePago));
            jsonRespuesta.add(gson.toJson(new BLPagoCheque(context).listar(null, null, "si"), listTypePagoCheque));
            jsonRespuesta.add(gson.toJson(new BLPosicion(context).listar(null, null, "si"), listTypePosicion));
            jsonRespuesta.add(gson.toJson(new BLPreferencias(context).listar(null, null, "si"), listTypePreferencias));
            jsonRespuesta.add(gson.toJson(new BLTrabajador(context).listar(null, null, "si"), listTypeTrabajador));
            // Mensaje is the one list read with listarSync() instead of listar; it is the last,
            // twelfth, entry of the upload.
            jsonRespuesta.add(gson.toJson(new BLMensaje(context).listarSync(), listTypeMensaje));

            // The return value is unused: the onPostExecute override in ejecutar() passes an empty
            // string to super and reads only jsonRespuesta.
            return null;
        }

    }

}
