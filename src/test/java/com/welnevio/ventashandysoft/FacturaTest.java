/*
 * Runs the invoice jobs end to end on a Telefono, which starts at the menu for a given seller and
 * lets each test tap, type, pick list rows, wait and read the last toast. The same object exposes
 * the server's tables for checking uploads. One test builds an invoice with lines and checks it
 * locally and after the next sync. The others print a Bluetooth ticket for the generic client,
 * write a PDF for seller 2, work the processed-invoice tabs (collect, send, reopen) and record a
 * delivery. Invoices are found by number with local and on the server with delServidor.
 */
package com.welnevio.ventashandysoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLFacturaEntrega;
import business_logic.BLFacturaImpresa;
import business_logic.BLPago;
import business_logic.BLPreferencias;

import com.google.gson.JsonObject;
import com.lowagie.text.pdf.PdfReader;
import com.lowagie.text.pdf.parser.PdfTextExtractor;

import entity.Factura;
import entity.FacturaEntrega;
import entity.FacturaImpresa;
import entity.Pago;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.OutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import utils.Utils;

/** Jobs 12 to 16, each run from the menu through the real screens against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class FacturaTest {

    /**
     * Set by each test, which is why apagar shuts it down only when one was made.
     */
    private Telefono t;

    @After
    public void apagar() {
        if (t != null) t.apagar();
    }

    /**
     * Depth-first search for the first EditText under a view, returning null when the tree has
     * none; FacturaReglasTest uses it too for typing into dialogs.
     */
    static EditText campo(View vista) {
        if (vista instanceof EditText) return (EditText) vista;
        if (vista instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) vista).getChildCount(); i++) {
                EditText e = campo(((ViewGroup) vista).getChildAt(i));
                if (e != null) return e;
            }
        }
        return null;
    }

    /** Answers the dialog on screen: types the text (when given) and presses the button. */
    private void responder(String texto, int boton) throws InterruptedException {
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        // A null text skips typing, for confirm dialogs that only need the button. A non-null text
        // requires the dialog to have a field.
        if (texto != null) campo(dialogo.getWindow().getDecorView()).setText(texto);
        dialogo.getButton(boton).performClick();
        // The 300 ms pause gives the work started by the press time to finish before the next
        // step.
        t.esperar(300);
    }

    private void menu(int item) throws InterruptedException {
        // Fires the item by calling onOptionsItemSelected directly with a RoboMenuItem, so no menu
        // has to be open.
        t.pantalla.onOptionsItemSelected(new RoboMenuItem(item));
        t.esperar(300);
    }

    private String texto(int id) {
        return ((TextView) t.pantalla.findViewById(id)).getText().toString();
    }

    /** From the menu: a new invoice for the client found by the text, on to its lines. */
    private void nuevaFactura(String cliente) throws InterruptedException {
        t.tocar(R.id.menu_btn_factura);
        // hasta is called after every step that changes screen, before t.pantalla is used again.
        // The client taken is the first row the search lists.
        t.hasta(FacturaCabeceraActivity.class);
        t.tocar(R.id.btnFacturaCliente);
        t.hasta(ClientesActivity.class);
        t.escribir(R.id.txtClienteBusqueda, cliente);
        t.elegir(R.id.lvCliente, 0);
        t.hasta(FacturaCabeceraActivity.class);
    }

    /** Adds the first product the text finds; descuento is asked only where the seller may give one. */
    private void agregar(String producto, String cantidad, String descuento) throws InterruptedException {
        menu(R.id.item_factura_detalle_add);
        t.hasta(ProductosActivity.class);
        t.escribir(R.id.txtProductoBusqueda, producto);
        RecyclerView lista = t.pantalla.findViewById(R.id.lvProducto);
        // A RecyclerView has no view holders until it is measured and laid out, so it is given a
        // 1000 x 1000 size first. Without that, findViewHolderForAdapterPosition(0) returns null.
        lista.measure(1000, 1000);
        lista.layout(0, 0, 1000, 1000);
        lista.findViewHolderForAdapterPosition(0).itemView.performClick();
        t.esperar(300);
        // The quantity dialog follows the row tap, and the discount dialog, when it is asked,
        // follows the quantity.
        responder(cantidad, AlertDialog.BUTTON_POSITIVE);
        if (descuento != null) responder(descuento, AlertDialog.BUTTON_POSITIVE);
        t.hasta(FacturaDetalleActivity.class);
    }

    private Factura local(String nro) {
        // Scans every stored invoice because the match is by number, and fails the test with that
        // number when no invoice has it.
        for (Factura f : new BLFactura(t.app).listar("", null, "")) {
            if (nro.equals(f.getnro_factura())) return f;
        }
        throw new AssertionError("sin factura " + nro);
    }

    private JsonObject delServidor(String tabla, String campo, String valor) {
        // Rows of the server's table for company 1. The field is compared as a string, so numeric
        // columns are matched by passing their digits, as with id_factura "1".
        for (JsonObject fila : t.servidor.tabla(1, tabla)) {
            if (fila.get(campo).getAsString().equals(valor)) return fila;
        }
        throw new AssertionError("el servidor no tiene " + tabla + " " + campo + "=" + valor);
    }

    @Test
    public void unaFacturaNuevaConSusLineasSeGuardaYSubeEnLaRondaSiguiente() throws Exception {
        t = Telefono.enMenu("1");
        t.tocar(R.id.menu_btn_factura);
        t.hasta(FacturaCabeceraActivity.class);
        // The header opens already numbered, and the lines button is refused until a client is
        // chosen.
        assertEquals("001-001-00001521", texto(R.id.txtFacturaNro));
        t.tocar(R.id.btnFacturaDetalleVentas);
        assertEquals("Primero seleccionar Cliente", t.mensaje());

        menu(R.id.item_factura__numerador);
        responder("25", AlertDialog.BUTTON_POSITIVE);
        // The number typed is shown padded; after saving, the preferences hold 26 for the next
        // invoice.
        assertEquals("001-001-00000025", texto(R.id.txtFacturaNro));

        t.tocar(R.id.btnFacturaCliente);
        t.hasta(ClientesActivity.class);
        t.escribir(R.id.txtClienteBusqueda, "Despensa");
        t.elegir(R.id.lvCliente, 0);
        t.hasta(FacturaCabeceraActivity.class);
        assertEquals("Despensa Don Ramón", texto(R.id.btnFacturaCliente));
        t.tocar(R.id.btnFacturaMedio);
        t.hasta(SelectorMedioPago.class);
        // Row 1 of the picker is Efectivo, which is saved as Fk_mediopago 2.
        t.elegir(R.id.lvEmpresa, 1);
        t.hasta(FacturaCabeceraActivity.class);
        assertEquals("Efectivo", texto(R.id.btnFacturaMedio));
        // Turning credit on asks for the days. 30 sets the due date checked after saving and makes
        // fk_tipopago 1.
        t.tocar(R.id.tbFacturaContado);
        responder("30", AlertDialog.BUTTON_POSITIVE);
        // "1O" is a one followed by a capital letter O, so the discount fails to parse, and the
        // lines screen opens only once it reads 10.
        t.escribir(R.id.txtFacturaDescuento, "1O");
        t.tocar(R.id.btnFacturaDetalleVentas);
        assertEquals("Formato Incorrecto en Descuento", t.mensaje());
        t.escribir(R.id.txtFacturaDescuento, "10");
        t.tocar(R.id.btnFacturaDetalleVentas);
        t.hasta(FacturaDetalleActivity.class);

        agregar("Agua mineral", "2", "0");          // 15.000, IVA 10
        agregar("Yerba", "3", "10");                // 42.000, IVA 5, 10 % off the line
        // The third product is added only to be removed: row 2 is tapped and the Eliminar item
        // dialog confirmed, which leaves two items.
        agregar("Leche", "1", "0");
        assertEquals("3", texto(R.id.txtDetalleFacturaNroItems));
        t.elegir(R.id.lvDetalleFactura, 2);
        responder(null, AlertDialog.BUTTON_POSITIVE);   // Eliminar item
        assertEquals("2", texto(R.id.txtDetalleFacturaNroItems));
        // Screen totals use dot thousands. 15000 + 42000 = 57.000, and the Yerba line's 10 % is
        // 4.200. IVA 3363.64 is shown rounded as 3.364. 57000 - 4200 = 52800, and the 10 % typed
        // in the header leaves 47.520.
        assertEquals("57.000", texto(R.id.txtDetalleFacturaSubTotal));
        assertEquals("4.200", texto(R.id.txtDetalleFacturaDescuento));
        assertEquals("3.364", texto(R.id.txtDetalleFacturaIva));
        assertEquals("47.520", texto(R.id.txtDetalleFacturaTotal));

        // Guardar returns to the menu and sets the sync flag, marking data waiting to go up.
        menu(R.id.item_factura_detalle_guardar);
        t.hasta(MainActivity.class);
        assertEquals("Se a guardado la factura", t.mensaje());
        assertTrue(new Utils(t.app).getSync());
        Factura factura = local("001-001-00000025");
        assertEquals(102, factura.getfk_cliente());
        assertEquals(1, factura.getfk_tipopago());
        assertEquals(2, factura.getFk_mediopago());
        assertEquals(47520, factura.gettotal(), 0.001);
        // On credit the whole total stays pending.
        assertEquals(47520, factura.getmonto_pendiente(), 0.001);
        Calendar credito = Calendar.getInstance();
        credito.add(Calendar.DAY_OF_MONTH, 30);
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(credito.getTime()),
                factura.getfecha_credito());
        assertEquals(2, new BLFacturaDetalle(t.app).listarDetale("" + factura.getid_factura()).size());
        // The numbering has moved on past the 25 that was used.
        assertEquals(26, new BLPreferencias(t.app).listar("", "1", "").get(0).getdesde_factura());

        // After the next round the invoice is on the server. Its lines are counted by fk_factura
        // against the id_factura of the server's own row.
        t.esperarSync();
        JsonObject subida = delServidor("Factura", "nro_factura", "001-001-00000025");
        int lineas = 0;
        for (JsonObject linea : t.servidor.tabla(1, "FacturaDetalle")) {
            if (linea.get("fk_factura").getAsInt() == subida.get("id_factura").getAsInt()) lineas++;
        }
        assertEquals(2, lineas);
        assertEquals(26, delServidor("Preferencias", "id_preferencias", "1").get("desde_factura").getAsInt());
    }

    @Test
    public void porBluetoothClientesVariosDaNombreYRucYLaImpresionQuedaBajoSuFactura() throws Exception {
        t = Telefono.enMenu("1");
        BluetoothAdapter adaptador = BluetoothAdapter.getDefaultAdapter();
        // A paired device is added on the shadow adapter so the print path has a Bluetooth device
        // to use.
        shadowOf(adaptador).setBondedDevices(Set.of(adaptador.getRemoteDevice("00:11:22:33:44:55")));
        // The VARIOS client makes printing ask for a name and a RUC, which then appear on the
        // ticket.
        nuevaFactura("VARIOS");
        t.tocar(R.id.btnFacturaDetalleVentas);
        t.hasta(FacturaDetalleActivity.class);
        agregar("Yerba", "2", "0");

        PrintStream salida = System.out;
        ByteArrayOutputStream ticket = new ByteArrayOutputStream();
        // A tee: every byte goes both to the buffer read below and to the real output, so the
        // ticket still shows in the test log.
        System.setOut(new PrintStream(new OutputStream() {
            @Override
            public void write(int b) {
                ticket.write(b);
                salida.write(b);
            }
        }, true));
        // System.out is restored in finally, so a failure during the print steps does not leave it
        // redirected.
        try {
            menu(R.id.item_factura_detalle_imprimir);
            t.hasta(MainActivity.class);
            assertEquals("Ingrese nombre de Cliente:",
                    shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString());
            responder("Juan Pérez", AlertDialog.BUTTON_POSITIVE);
            responder("1234567-8", AlertDialog.BUTTON_POSITIVE);
            t.esperar(300);
        } finally {
            System.setOut(salida);
        }

        assertEquals("Se ha impreso la factura", t.mensaje());
        // Decoded as UTF-8, so the accented name is matched as it was typed.
        String impreso = ticket.toString("UTF-8");
        assertTrue(impreso, impreso.contains("Nro.: 001-001-00001521"));
        assertTrue(impreso, impreso.contains("RUC: 1234567-8"));
        assertTrue(impreso, impreso.contains("Cliente: Juan Pérez"));
        // 2 x 14.000 of Yerba totals 28.000, written in words on the ticket.
        assertTrue(impreso, impreso.contains("VEINTIOCHO MIL"));
        // Exactly one FacturaImpresa row, pointing at the printed invoice's local id, with the
        // sync flag set so it goes up in the next round.
        ArrayList<FacturaImpresa> impresas = new BLFacturaImpresa(t.app).listar(null, null, "si");
        assertEquals(1, impresas.size());
        assertEquals(local("001-001-00001521").getid_factura(), impresas.get(0).getfk_factura());
        assertTrue(new Utils(t.app).getSync());
    }

    @Test
    public void conImprimeHpLaFacturaSaleEnPdfEnSuCarpeta() throws Exception {
        // Seller 2 numbers from 001-002-00000087, is asked no discount for the product, and has
        // invoices written to PDF instead of a Bluetooth ticket.
        t = Telefono.enMenu("2");
        nuevaFactura("Kiosco");
        assertEquals("001-002-00000087", texto(R.id.txtFacturaNro));
        t.tocar(R.id.btnFacturaDetalleVentas);
        t.hasta(FacturaDetalleActivity.class);
        agregar("Gaseosa", "4", null);

        menu(R.id.item_factura_detalle_imprimir);
        t.hasta(MainActivity.class);

        // The PDF goes under Facturador/PDF Files on external storage, named after the invoice
        // number.
        File pdf = new File(Environment.getExternalStorageDirectory(),
                "Facturador/PDF Files/Factura_nro001-002-00000087.pdf");
        assertTrue(pdf.exists());
        // Text is read back from page 1 with the PDF library's text extractor.
        String texto = new PdfTextExtractor(new PdfReader(pdf.getPath())).getTextFromPage(1);
        assertTrue(texto, texto.contains("Nro.: 001-002-00000087"));
        assertTrue(texto, texto.contains("Cliente: Kiosco Mburucuyá"));
        // The four units total 36.000, which is checked in words.
        assertTrue(texto, texto.contains("TREINTA Y SEIS MIL"));
        // The viewer gets the file through the app's provider, with leave to read it.
        Intent visor = t.implicito.getParcelableExtra(Intent.EXTRA_INTENT);
        // The last implicit intent Telefono recorded wraps the viewer intent in EXTRA_INTENT, and
        // the file reaches the viewer as a content Uri under the provider's facturas path.
        assertEquals("content://com.welnevio.ventashandysoft.fileprovider/facturas/Factura_nro001-002-00000087.pdf",
                visor.getData().toString());
        assertTrue((visor.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }

    /** The list of the processed-invoices tab at the position, shown first. */
    private ListView pestana(int posicion) throws InterruptedException {
        // Selecting the action-bar tab brings up its fragment, and the short wait lets it attach
        // before the fragment manager is searched.
        t.pantalla.getActionBar().setSelectedNavigationItem(posicion);
        t.esperar(200);
        // Positions map to these fragment classes in tab order, so a caller's index picks both the
        // tab and the class to look for.
        Class<?>[] clases = {FacturaProcesadaActivity.FragmentNoImpreso.class,
                FacturaProcesadaActivity.FragmentEntregado.class, FacturaProcesadaActivity.FragmentPorCobrar.class,
                FacturaProcesadaActivity.FragmentSinEntregar.class, FacturaProcesadaActivity.FragmentTodos.class};
        for (Fragment f : ((FragmentActivity) t.pantalla).getSupportFragmentManager().getFragments()) {
            if (clases[posicion].isInstance(f)) return f.getView().findViewById(R.id.lv_pedido_procesado);
        }
        throw new AssertionError("sin pestaña " + posicion);
    }

    private static List<String> numeros(ListView lista) {
        List<String> numeros = new ArrayList<>();
        // Each row's number is the word after "Factura:" and its spaces, so "Factura:
        // 001-001-00001520 ..." gives 001-001-00001520. A row without that label throws.
        for (String fila : Telefono.textos(lista)) numeros.add(fila.split("Factura:\\s+")[1].split(" ")[0]);
        return numeros;
    }

    private static void tocarFila(ListView lista, int posicion) {
        // The row view is built from the adapter rather than taken from the screen, so rows need
        // not be laid out; the position is also passed as the id.
        lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, posicion);
    }

    /** Por cobrar: the row's payment, in Efectivo, of the amount typed. */
    private void cobrar(ListView porCobrar, String monto) throws InterruptedException {
        tocarFila(porCobrar, 0);
        t.esperar(300);
        ListView medios = ShadowDialog.getLatestDialog().findViewById(R.id.lvSelectorLista);
        // Row 1 of the method list is Efectivo, as in the picker.
        medios.performItemClick(medios.getAdapter().getView(1, null, medios), 1, 1);
        t.esperar(300);
        responder(monto, AlertDialog.BUTTON_POSITIVE);
    }

    @Test
    public void lasFacturasProcesadasSeListanSeCobranSeEnvianYSeReabren() throws Exception {
        t = Telefono.enMenu("1");
        // A cash invoice saved and not yet sent, as Guardar leaves it.
        new BLFactura(t.app).registrar(new Factura(1, "001-001-00001521", 103, 2, 2, 0, 9000, 0, 818.18,
                9000, "2026-12-17", "2026-12-17", 0, 1));
        t.tocar(R.id.menu_btn_factura_procesada);
        t.hasta(FacturaProcesadaActivity.class);

        // Tab 0 lists newest first, while the delivered tab and the all tab list in ascending
        // order.
        assertEquals(List.of("001-001-00001521", "001-001-00001520"), numeros(pestana(0)));
        assertEquals(List.of("001-001-00001518", "001-001-00001519"), numeros(pestana(1)));
        assertEquals(List.of("001-001-00001517", "001-001-00001518", "001-001-00001519",
                "001-001-00001520", "001-001-00001521"), numeros(pestana(4)));
        assertEquals(List.of("001-001-00001521"), numeros(pestana(3)));
        // Turned, the screen builds its tabs again.
        t.recrear();
        assertEquals(List.of("001-001-00001518", "001-001-00001519"), numeros(pestana(1)));
        ListView porCobrar = pestana(2);
        assertEquals(List.of("001-001-00001517", "001-001-00001519"), numeros(porCobrar));

        // An empty amount is refused with a toast. Then 34000 is taken off invoice 1, the first
        // row, leaving 100000 pending and one payment row waiting to go up.
        cobrar(porCobrar, "");
        assertEquals("Ingrese un valor válido", t.mensaje());
        cobrar(porCobrar, "34000");
        assertEquals("Se ha registrado el pago", t.mensaje());
        Factura cobrada = new BLFactura(t.app).listar("id", "1", "").get(0);
        assertEquals(100000, cobrada.getmonto_pendiente(), 0.001);
        ArrayList<Pago> pagos = new BLPago(t.app).listar(null, null, "si");
        assertEquals(1, pagos.size());
        assertEquals(1, pagos.get(0).getfk_factura());
        assertEquals(34000, pagos.get(0).getmonto(), 0.001);

        ListView sinEnviar = pestana(3);
        // Sending from the tab's menu empties tab 3 once the round ends. The server then holds the
        // new pending amount, the payment and invoice 1521.
        shadowOf(t.pantalla).clickMenuItem(R.id.item_factura_porcesada__sincronizar);
        t.esperarSync();
        assertEquals("Se han guardado los datos en el servidor principal", t.mensaje());
        assertEquals(0, sinEnviar.getAdapter().getCount());
        assertEquals(100000, delServidor("Factura", "id_factura", "1").get("monto_pendiente").getAsDouble(), 0.001);
        assertEquals(34000, delServidor("Pago", "fk_factura", "1").get("monto").getAsDouble(), 0.001);
        // delServidor throws when the row is missing, so this call alone checks that 1521 went up.
        delServidor("Factura", "nro_factura", "001-001-00001521");

        ListView noImpresos = pestana(0);
        // Tapping a not-printed invoice reopens it in the header with its own number and client.
        tocarFila(noImpresos, numeros(noImpresos).indexOf("001-001-00001520"));
        t.hasta(FacturaCabeceraActivity.class);
        assertEquals("001-001-00001520", texto(R.id.txtFacturaNro));
        assertEquals("CLIENTES VARIOS", texto(R.id.btnFacturaCliente));
    }

    @Test
    public void laEntregaDeUnaFacturaSeRegistraYSube() throws Exception {
        t = Telefono.enMenu("1");
        t.tocar(R.id.menu_btn_entrega);
        t.hasta(EntregaActivity.class);
        ListView lista = t.pantalla.findViewById(R.id.lvEntrega);
        // Only 1517 and 1520 wait for delivery, and the lower-case search leaves 1517.
        assertEquals(List.of("001-001-00001517", "001-001-00001520"), numeros(lista));
        t.escribir(R.id.txtEntregaBusqueda, "despensa");
        assertEquals(List.of("001-001-00001517"), numeros(lista));

        t.elegir(R.id.lvEntrega, 0);
        responder(null, AlertDialog.BUTTON_POSITIVE);   // Entregar
        // Confirming records one FacturaEntrega for invoice 1, drops it from the list and sets the
        // sync flag. After the round the server holds it and the flag is cleared.
        assertEquals("Se ha registrado la entrega", t.mensaje());
        assertTrue(new Utils(t.app).getSync());
        assertEquals(0, lista.getCount());
        ArrayList<FacturaEntrega> entregas = new BLFacturaEntrega(t.app).listar(null, null, "si");
        assertEquals(1, entregas.size());
        assertEquals(1, entregas.get(0).getfk_factura());

        t.esperarSync();
        delServidor("FacturaEntrega", "fk_factura", "1");
        assertFalse(new Utils(t.app).getSync());
    }
}
