/*
 * Drives the field-work screens end to end under Robolectric: census, agenda and appointments,
 * statistics, messaging and points of sale. Each test builds a Telefono already on the menu for a
 * seller id. It taps and types through the screens, then checks the phone's SQLite tables and,
 * after esperarSync, the rows the server side received through servidor.tabla. The helpers open a
 * screen from the menu, run SQL on the app database, ask that database for a date, filter server
 * rows by a field and read a view's text. Every helper reads the shared field t, so a test must
 * assign it first, and apagar releases it after each test.
 */
package com.welnevio.ventashandysoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.database.Cursor;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import business_logic.BLCenso;
import business_logic.BLCita;
import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLMensaje;

import com.google.gson.JsonObject;

import conexion.OperacionSQLite;

import entity.Factura;
import entity.FacturaDetalle;
import entity.Mensaje;

import java.util.ArrayList;
import java.util.List;

import modelo.VentaDiaria;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The field jobs from the menu (census, agenda and appointments, statistics, messaging, points of
 * sale), after a full sync against the SistemaVentas stand-in, with the rules they rest on.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class CampoTest {

    /**
     * Assigned at the start of each test; every helper dereferences it, so calling one before that
     * assignment throws NullPointerException.
     */
    private Telefono t;

    @After
    public void apagar() {
        // The null check covers a test that failed before creating its phone, so teardown does not
        // hide that failure behind a NullPointerException.
        if (t != null) t.apagar();
    }

    /**
     * Requires the main menu first, taps the button, then requires the target activity, so a test
     * can reopen a screen after going back.
     */
    private void abrirDesdeMenu(int boton, Class<? extends android.app.Activity> pantalla) throws Exception {
        t.hasta(MainActivity.class);
        t.tocar(boton);
        t.hasta(pantalla);
    }

    private void sql(String sentencia, Object... valores) {
        // Values bind positionally to the ? marks, so texts with accents or quotes need no
        // escaping.
        new OperacionSQLite(t.app).ActualizarSql(new StringBuilder(sentencia), valores);
    }

    /** The local date the app's own database gives for today plus the given days. */
    private String dia(int dias) {
        // Asks SQLite rather than Java's clock, so the date follows the same local-time rules as
        // the app's stored dates. For dias = -3 the modifier is "-3 day", and for 0 it is "0 day".
        // date() returns YYYY-MM-DD, the form the screens show.
        OperacionSQLite op = new OperacionSQLite(t.app);
        Cursor c = op.consultarSql(new StringBuilder("select date('now','localtime',?)"),
                new String[]{dias + " day"});
        c.moveToFirst();
        String fecha = c.getString(0);
        // Each call opens its own OperacionSQLite, so both the cursor and the connection are
        // closed before returning.
        c.close();
        op.cerrarConexion();
        return fecha;
    }

    /**
     * Keeps every row whose field, read as a string, equals valor, and skips rows without that
     * field. An empty result makes a following get(0) throw, which fails the test.
     */
    private static List<JsonObject> filas(List<JsonObject> tabla, String campo, String valor) {
        List<JsonObject> filas = new ArrayList<>();
        for (JsonObject fila : tabla) {
            if (fila.has(campo) && fila.get(campo).getAsString().equals(valor)) filas.add(fila);
        }
        return filas;
    }

    private String texto(int id) {
        // The cast also holds for EditText and Button, since both extend TextView.
        return ((TextView) t.pantalla.findViewById(id)).getText().toString();
    }

    @Test
    public void censoConYSinPosicionSubeConLaSincronizacion() throws Exception {
        t = Telefono.enMenu("1");
        // Permission is granted before the census screen opens.
        shadowOf(t.app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        abrirDesdeMenu(R.id.menu_btn_censar, CensoActivity.class);
        t.tocar(R.id.btnCensoCensar);
        // Pressing census with no client chosen is refused with a message.
        assertEquals("Debe escribir un cliente", t.mensaje());

        t.tocar(R.id.btnCensoCliente);
        t.hasta(ClientesActivity.class);
        // Row 1 of the client list is the client whose RUC 3456781-4 is looked up after the sync.
        t.elegir(R.id.lvCliente, 1);
        t.hasta(CensoActivity.class);
        assertTrue(Telefono.textos(t.pantalla.getWindow().getDecorView()).contains("[Despensa Don Ramón]"));
        // The channel is typed, then motive spinner position 2 is chosen; it reaches the server as
        // fk_motivo 3.
        t.escribir(R.id.txtCensoCanalCliente, "Minorista");
        ((Spinner) t.pantalla.findViewById(R.id.spnCensoMotivoCliente)).setSelection(2);
        Location posicion = new Location(LocationManager.GPS_PROVIDER);
        posicion.setLatitude(-25.2893);
        posicion.setLongitude(-57.6235);
        posicion.setTime(System.currentTimeMillis());
        // The simulated fix goes to the location listeners registered with the service. The short
        // wait lets it arrive before the census is saved, so the upload carries these coordinates.
        shadowOf((LocationManager) t.app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(posicion);
        t.esperar(200);
        t.tocar(R.id.btnCensoCensar);

        // A shop that isn't a client yet, typed in, while the location service has no fix.
        abrirDesdeMenu(R.id.menu_btn_censar, CensoActivity.class);
        t.escribir(R.id.txtCensoNombreCliente, "Bodega Ñandutí");
        t.escribir(R.id.txtCensoRucCliente, "7012345-1");
        t.escribir(R.id.txtCensoDireccionCliente, "Avda. Artigas 1500");
        t.tocar(R.id.btnCensoCensar);
        // With no fix the record is still saved, and the upload shows it with latitude 0.
        assertEquals("No se ha podido establecer posición, pero se guardará", t.mensaje());
        t.hasta(MainActivity.class);
        // listar with "si" returns both records, still held on the phone before the sync.
        assertEquals(2, new BLCenso(t.app).listar(null, null, "si").size());

        t.esperarSync();
        List<JsonObject> subidos = t.servidor.tabla(1, "Censo");
        assertEquals(2, subidos.size());
        JsonObject conPosicion = filas(subidos, "ruc", "3456781-4").get(0);
        assertEquals("Despensa Don Ramón", conPosicion.get("nombre_cliente").getAsString());
        assertEquals("Minorista", conPosicion.get("canal").getAsString());
        assertEquals(3, conPosicion.get("fk_motivo").getAsInt());
        assertEquals(1, conPosicion.get("fk_trabajador").getAsInt());
        assertEquals(-25.2893, conPosicion.get("latitud").getAsDouble(), 1e-9);
        assertEquals(-57.6235, conPosicion.get("longitud").getAsDouble(), 1e-9);
        JsonObject sinPosicion = filas(subidos, "ruc", "7012345-1").get(0);
        assertEquals("Avda. Artigas 1500", sinPosicion.get("direccion").getAsString());
        assertEquals(0, sinPosicion.get("latitud").getAsDouble(), 0);
        // After the upload the same query returns nothing, so the sync cleared what it sent.
        assertEquals(0, new BLCenso(t.app).listar(null, null, "si").size());
        // The closed census screens no longer listen to the GPS.
        for (LocationListener escucha : shadowOf((LocationManager) t.app.getSystemService(Context.LOCATION_SERVICE))
                .getLocationUpdateListeners()) {
            // No listener of the census screen may remain once those screens are closed.
            assertFalse(escucha instanceof CensoActivity.MyLocationListener);
        }
    }

    @Test
    public void laAgendaBuscaCierraYAgendaCitasQueSubenConLaSincronizacion() throws Exception {
        t = Telefono.enMenu("1");
        abrirDesdeMenu(R.id.menu_btn_agenda, AgendaActivity.class);
        // The agenda opens with two appointments, La Esquina first.
        ListView lista = t.pantalla.findViewById(R.id.lvAgenda);
        assertEquals("- Almacén La Esquina  2025-06-20  Presentar la nueva línea de limpieza",
                Telefono.textos(lista).get(0));
        assertEquals(2, lista.getCount());
        // "cobrar" matches "Cobrar", so the filter ignores case; clearing the box restores both
        // rows.
        t.escribir(R.id.txtAgendaBusqueda, "cobrar");
        assertEquals("- Supermercado Tajy  2025-06-25  Cobrar el saldo de la factura 001-001-00001519",
                String.join("", Telefono.textos(lista)));
        t.escribir(R.id.txtAgendaBusqueda, "");

        t.elegir(R.id.lvAgenda, 0);
        AlertDialog pregunta = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("¿Desea dar por concluida la cita con Almacén La Esquina?",
                shadowOf(pregunta).getMessage().toString());
        // Confirming closes the appointment: it leaves the list, and its local estado becomes 3.
        pregunta.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        t.esperar(300);
        assertEquals(1, lista.getCount());
        assertEquals(3, new BLCita(t.app).listar("1", "1", "").get(0).getestado());

        t.tocar(R.id.btnAgendaCita);
        t.hasta(CitaActivity.class);
        // Accepting with no client is refused, and the agenda still shows one row, so nothing was
        // saved.
        t.tocar(R.id.btnCitaAceptar);
        assertEquals("Debe seleccionar un cliente", t.mensaje());
        t.hasta(AgendaActivity.class);
        assertEquals(1, ((ListView) t.pantalla.findViewById(R.id.lvAgenda)).getCount());

        t.tocar(R.id.btnAgendaCita);
        t.hasta(CitaActivity.class);
        t.tocar(R.id.btnCitaCliente);
        t.hasta(ClientesActivity.class);
        t.elegir(R.id.lvCliente, 1);
        t.hasta(CitaActivity.class);
        // DatePicker months count from zero, so updateDate(2025, 6, 3) means 3 July, shown as
        // 2025-07-03.
        assertEquals("Despensa Don Ramón", texto(R.id.btnCitaCliente));
        ((DatePicker) t.pantalla.findViewById(R.id.dpkCitaFecha)).updateDate(2025, 6, 3);
        t.escribir(R.id.txtCitaComentario, "Ofrecer la yerba nueva");
        t.tocar(R.id.btnCitaAceptar);
        assertEquals("Se ha registrado la cita", t.mensaje());
        t.hasta(AgendaActivity.class);
        assertTrue(Telefono.textos(t.pantalla.findViewById(R.id.lvAgenda))
                .contains("- Despensa Don Ramón  2025-07-03  Ofrecer la yerba nueva"));

        t.esperarSync();
        List<JsonObject> citas = t.servidor.tabla(1, "Cita");
        assertEquals(3, filas(citas, "id_cita", "1").get(0).get("estado").getAsInt());
        JsonObject nueva = filas(citas, "observacion", "Ofrecer la yerba nueva").get(0);
        // Row 1 of the client list carries client id 102.
        assertEquals(102, nueva.get("fk_cliente").getAsInt());
        assertEquals("2025-07-03", nueva.get("fecha").getAsString());
        // The closed one stays closed once the sync has written the server's list back.
        t.pantalla.onBackPressed();
        // Reopening rebuilds the list after the sync. Two rows remain, the new appointment and the
        // one still open, and the closed one is gone.
        abrirDesdeMenu(R.id.menu_btn_agenda, AgendaActivity.class);
        assertEquals(2, ((ListView) t.pantalla.findViewById(R.id.lvAgenda)).getCount());
        assertFalse(String.join("|", Telefono.textos(t.pantalla.findViewById(R.id.lvAgenda)))
                .contains("Almacén La Esquina"));
    }

    /**
     * Saves an invoice with total in three of its amount positions and one line for the product
     * and quantity. It then overwrites fecha with SQL so the test picks the day and hour. The
     * number is built from the total: 50000 gives 001-001-000050000.
     */
    private long factura(int cliente, double total, String fecha, int producto, double cantidad) {
        long id = new BLFactura(t.app).registrar(new Factura(0, "001-001-0000" + (int) total, cliente, 2, 2,
                0, total, 0, 0, total, null, "", 0, 1));
        new BLFacturaDetalle(t.app).registrar(new FacturaDetalle(0, (int) id, 1, producto, cantidad, total, 0, 1));
        sql("update Factura set fecha=? where id_factura=?", fecha, id);
        return id;
    }

    @Test
    public void lasEstadisticasSumanPorDiaYCategoriaLasVentasDeLosClientesDelVendedor() throws Exception {
        t = Telefono.enMenu("1");
        // A client of another seller, as a phone of a seller with server SI holds them.
        sql("insert into Cliente(id_cliente,nombre,fk_trabajador,estado) values(105,'Kiosco Mburucuyá',2,5)");
        // The dates come from the app's database, so they match how it groups sales by day.
        String hoy = dia(0);
        String antes = dia(-3);
        factura(102, 50000, hoy + " 08:15:00", 1, 2);
        factura(103, 30000, hoy + " 17:40:00", 9, 0.5);
        factura(104, 20000, antes + " 11:00:00", 7, 1);
        // Ten days back falls outside the daily window; the expected text lists only today and
        // three days ago.
        factura(104, 99000, dia(-10) + " 09:00:00", 5, 4);
        // Client 105 belongs to seller 2, so this 7000 is left out of seller 1's daily figures.
        factura(105, 7000, hoy + " 10:00:00", 2, 100);

        abrirDesdeMenu(R.id.menu_btn_estadisitca, EstadisticaActivity.class);
        // Today is 50000 + 30000 = 80.000, with a dot as thousands separator; three days back is
        // 20.000.
        assertEquals(antes + ": 20.000\n" + hoy + ": 80.000", texto(R.id.txtEstadisticaVentas));
        // Invoices per day: two today, since client 105 is excluded, and one three days back.
        assertEquals(antes + ": 1\n" + hoy + ": 2", texto(R.id.txtEstadisticaFacturas));
        // The stand-in's invoices of the seller's clients count too: categories have no window.
        assertEquals("Almacén: 38\nBebidas: 22\nLimpieza: 4\nLácteos y quesos: 12",
                texto(R.id.txtEstadisticaCategorias));

        // For seller 2 only client 105's invoice counts: one day, today, with 7000.
        ArrayList<VentaDiaria> otro = new BLFactura(t.app).listarVentaDiaria("2");
        assertEquals(1, otro.size());
        assertEquals(hoy, otro.get(0).getFecha());
        assertEquals(7000, otro.get(0).getMonto(), 0);
    }

    @Test
    public void laMensajeriaMuestraLasSalasDelVendedorYSubeElMensajeEnviado() throws Exception {
        t = Telefono.enMenu("1");
        // A room the seller doesn't belong to, on the phone.
        sql("insert into SalaChat(id_salachat,nombre,estado,fk_sede) values(2,'Preventa Luque',5,2)");
        // The room's only member is seller 2, so seller 1 sees a single room.
        sql("insert into SalaChatTrabajador(id_salachattrabajador,fk_salachat,fk_trabajador,estado) values(9,2,2,5)");
        // The menu shows the messaging entry for this seller.
        assertEquals(View.VISIBLE, t.pantalla.findViewById(R.id.meny_ly_mensajeria).getVisibility());
        abrirDesdeMenu(R.id.menu_btn_mensajeria, gcm.activity.MainActivity.class);
        RecyclerView salas = t.pantalla.findViewById(R.id.rvMensajeriaSalas);
        assertEquals(1, salas.getAdapter().getItemCount());
        // Sending before a room is chosen is refused.
        t.tocar(R.id.btnMensajeriaEnviar);
        assertEquals("Primero seleccionar una sala", t.mensaje());

        // Tapping the only room shows its name and loads its four existing messages into the
        // second list.
        salas.getChildAt(0).performClick();
        t.esperar(300);
        assertEquals("Ventas Santa Clara", texto(R.id.txtMensajeriaSala));
        RecyclerView mensajes = t.pantalla.findViewById(R.id.rvMensajeriaMensajes);
        assertEquals(4, mensajes.getAdapter().getItemCount());
        t.escribir(R.id.txtMensajeriaMensaje, "Mañana paso por Tajy con la yerba.");
        // Sending appends the message at once, empties the box and leaves it as the one unsent row
        // in listarSync.
        t.tocar(R.id.btnMensajeriaEnviar);
        assertEquals(5, mensajes.getAdapter().getItemCount());
        assertEquals("", texto(R.id.txtMensajeriaMensaje));
        ArrayList<Mensaje> pendientes = new BLMensaje(t.app).listarSync();
        assertEquals(1, pendientes.size());
        assertEquals("Mañana paso por Tajy con la yerba.", pendientes.get(0).getmensaje());

        t.esperarSync();
        // After the sync the message arrives with room 1 and seller 1, and nothing is left to
        // send.
        JsonObject subido = filas(t.servidor.tabla(1, "Mensaje"), "mensaje", "Mañana paso por Tajy con la yerba.").get(0);
        assertEquals(1, subido.get("fk_salachat").getAsInt());
        assertEquals(1, subido.get("fk_trabajador").getAsInt());
        assertEquals(0, new BLMensaje(t.app).listarSync().size());
    }

    @Test
    public void losPuntosDeVentaSonLosClientesDelVendedorConSuPosicion() throws Exception {
        t = Telefono.enMenu("1");
        abrirDesdeMenu(R.id.menu_btn_gps, GpsActivity.class);
        List<String> filas = Telefono.textos(t.pantalla.findViewById(R.id.lvGps));
        // There are four rows, the same count as seller 1's client list. Rows 1 and 3 carry that
        // list's second and fourth clients with their coordinates.
        assertEquals(4, filas.size());
        assertEquals("- Despensa Don Ramón  Lat: -25.2891  Lon: -57.6232", filas.get(1));
        assertEquals("- Supermercado Tajy  Lat: -25.3381  Lon: -57.5095", filas.get(3));
    }
}
