/*
 * Checks the invoice rules on seller 1's synced data without going through the menu. The header
 * screen is built straight from an intent and then asked to print or to recompute, and PrintUtils
 * is called directly under each company name so its ticket layouts can be compared. Every test
 * starts from the data the @Before rounds leave and stops the server in @After. Tickets are read
 * back by redirecting System.out around the print call, and dialogs are answered by typing into
 * their first EditText and pressing the positive button.
 */
package com.welnevio.ventashandysoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

import business_logic.BLCliente;
import business_logic.BLFactura;
import business_logic.BLMedioPago;
import business_logic.BLProducto;

import com.printer.bluetooth.android.BluetoothPrinter;

import conexion.Ronda;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.Producto;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Locale;
import java.util.regex.Pattern;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import printer.PrintUtils;

import sistemaventas.Servidor;

import utils.Utils;

/**
 * The rules the invoice jobs rest on, on seller 1's synced data: the header screen's totals and
 * the invoice it hands to print, and the Bluetooth layouts the company name chooses.
 */
@RunWith(RobolectricTestRunner.class)
public class FacturaReglasTest {

    /**
     * The Robolectric application, passed as the context to Utils, the BL classes and every intent
     * built here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept from setup so that apagar can stop this same server after each test.
     */
    private Servidor servidor;

    @Before
    public void sincronizar() throws Exception {
        Utils utils = new Utils(app);
        utils.createScript();
        // The server is obtained before either sync round runs, and it is the one apagar stops.
        servidor = Ronda.servidor(app);
        utils.setEmpresa(1);
        Ronda.sincronizar(app);
        // A second round runs once seller 1 and setTodo(true) are set, and the tests then read
        // client 102, payment method 2 and the products from what the rounds stored locally.
        utils.setVendedor("1");
        utils.setTodo(true);
        Ronda.sincronizar(app);
    }

    @After
    public void apagar() {
        servidor.detener();
    }

    /** Agua 2 x 7.500 (IVA 10) and Yerba 3 x 14.000 (IVA 5) at 10 % off the line. */
    private static ArrayList<FacturaDetalle> lineas() {
        // Returns a new mutable list on every call, because one test appends a third line to it.
        // Amounts are line totals: 2 x 7.500 gives 15000 and 3 x 14.000 gives 42000, whose 10 % is
        // the 4200 discount the totals expect.
        return new ArrayList<>(Arrays.asList(
                new FacturaDetalle(1, 1, 1, 1, 2, 15000, 0, 1),
                new FacturaDetalle(1, 1, 2, 4, 3, 42000, 10, 1)));
    }

    private Cliente cliente() {
        // The first client listar returns for 102, the client every invoice here belongs to;
        // get(0) fails the test when the sync brought none.
        return new BLCliente(app).listar("102", "102", "", "").get(0);
    }

    @Test
    public void laCabeceraTotalizaConSusDescuentosYEntregaAImprimirLaFacturaGuardada() {
        // A credit invoice (fk_tipopago 1) with payment method 2 whose four amount fields are all
        // zero, so every total asserted below comes from the screen's own computation over the
        // lines.
        Factura factura = new Factura(1, "001-001-00001521", 102, 1, 2, 10, 0, 0, 0, 0, "2026-12-17",
                "2027-01-16", 0, 1);
        // The extras carry what the lines screen would hand back: from=detalle, the client,
        // payment method 2, the invoice and the two lines.
        Intent intent = new Intent(app, FacturaCabeceraActivity.class).putExtra("from", "detalle")
                .putExtra("cliente", cliente()).putExtra("mediopago", new BLMedioPago(app).listar("2", "2", "").get(0))
                .putExtra("factura", factura).putExtra("detalle", lineas());
        FacturaCabeceraActivity cabecera = Robolectric.buildActivity(FacturaCabeceraActivity.class, intent)
                .setup().get();

        // imprimir stores the invoice and starts the next screen with from=imprimir, and that
        // started intent is the output read below.
        cabecera.imprimir();

        // 57.000 less 4.200 of line discount, less the header's 10 %; credit leaves it all pending.
        Intent impresion = shadowOf(cabecera).getNextStartedActivity();
        assertEquals("imprimir", impresion.getStringExtra("from"));
        Factura enviada = (Factura) impresion.getSerializableExtra("factura");
        assertEquals(47520, enviada.gettotal(), 0.001);
        assertEquals(57000, enviada.getsubtotal(), 0.001);
        assertEquals(4200, enviada.getdescuento(), 0.001);
        // IVA is taken from the gross line amounts, not the discounted ones: 15000/11 is 1363.64
        // for the 10 % line and 42000/21 is 2000 for the 5 % line, 3363.64 in all.
        assertEquals(15000 / 11.0 + 42000 / 21.0, enviada.getiva(), 0.001);
        assertEquals(47520, enviada.getmonto_pendiente(), 0.001);
        // The invoice sent to print is the stored one, under its new id.
        Factura guardada = new BLFactura(app).listar("id", "" + enviada.getid_factura(), "").get(0);
        // Number and total match the sent copy, so the print screen and the database see the same
        // invoice.
        assertEquals("001-001-00001521", guardada.getnro_factura());
        assertEquals(47520, guardada.gettotal(), 0.001);

        // Cash leaves nothing pending.
        cabecera.factura.setfk_tipopago(2);
        cabecera.actualizarFacturas();
        assertEquals(0, cabecera.factura.getmonto_pendiente(), 0.001);
    }

    private static String mensaje() {
        // Joins with spaces the texts Telefono.textos finds in the last toast's view, so a toast
        // made of several views compares as one string.
        return String.join(" ", Telefono.textos(ShadowToast.getLatestToast().getView()));
    }

    private static void responder(String texto) {
        // Takes the newest dialog and types into the first EditText that FacturaTest.campo finds.
        // Idling the main looper after the click runs what the click posted, so the next assertion
        // sees its effect.
        AlertDialog dialogo = (AlertDialog) ShadowDialog.getLatestDialog();
        FacturaTest.campo(dialogo.getWindow().getDecorView()).setText(texto);
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The invoice the header hands to the payment picker. */
    private static Factura alMedioDePago(FacturaCabeceraActivity cabecera) {
        // The press starts the payment picker, and the invoice in that intent is the state the
        // header carries between screens.
        cabecera.findViewById(R.id.btnFacturaMedio).performClick();
        return (Factura) shadowOf(cabecera).getNextStartedActivity().getSerializableExtra("factura");
    }

    @Test
    public void laCabeceraAvisaElDescuentoMalYGuardaElCreditoYElNumeroEntrePantallas() {
        // Built without extras, so only the screen's own defaults are filled in.
        FacturaCabeceraActivity cabecera = Robolectric.buildActivity(FacturaCabeceraActivity.class).setup().get();
        EditText descuento = cabecera.findViewById(R.id.txtFacturaDescuento);
        // The discount is checked when the payment-method button is pressed, and the error is read
        // from the last toast.
        descuento.setText("diez");
        cabecera.findViewById(R.id.btnFacturaMedio).performClick();
        assertEquals("Formato Incorrecto en Descuento", mensaje());

        // Credit days count from today, however often they are given.
        descuento.setText("0");
        ToggleButton credito = cabecera.findViewById(R.id.tbFacturaContado);
        // Trace: on and 30, then off, then on and 30 again. The expected due date is today plus
        // 30, not plus 60, so a second answer replaces the first.
        credito.performClick();
        responder("30");
        credito.performClick();
        credito.performClick();
        responder("30");
        // The expected date is built from today's calendar in the same yyyy-MM-dd pattern the
        // invoice stores, so it matches whatever day the test runs.
        Calendar vence = Calendar.getInstance();
        vence.add(Calendar.DAY_OF_MONTH, 30);
        String fecha = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(vence.getTime());
        cabecera.findViewById(R.id.btnFacturaMedio).performClick();
        // Rebuilds the return from the picker by copying every extra of the intent the button
        // started and switching from to mediopago, so the next screen gets exactly what this one
        // handed over.
        Intent vuelta = new Intent(app, FacturaCabeceraActivity.class)
                .putExtras(shadowOf(cabecera).getNextStartedActivity()).putExtra("from", "mediopago");
        assertEquals(fecha, ((Factura) vuelta.getSerializableExtra("factura")).getfecha_credito());

        // Back from the picker the due date stays, and a new starting number shows.
        FacturaCabeceraActivity otra = Robolectric.buildActivity(FacturaCabeceraActivity.class, vuelta).setup().get();
        // The numbering item asks for a starting number. 88 shows as 001-001-00000088: the prefix
        // is kept and the number is padded to eight digits.
        otra.onOptionsItemSelected(new RoboMenuItem(R.id.item_factura__numerador));
        responder("88");
        assertEquals("001-001-00000088", ((TextView) otra.findViewById(R.id.txtFacturaNro)).getText().toString());
        // Pressing the button on the rebuilt screen shows the due date survived both the trip
        // through the extras and the change of number.
        assertEquals(fecha, alMedioDePago(otra).getfecha_credito());
    }

    private String imprimir(String empresa, Factura factura) {
        // Prints the two standard lines, taken fresh from lineas.
        return imprimir(empresa, factura, lineas());
    }

    private String imprimir(String empresa, Factura factura, ArrayList<FacturaDetalle> lineas) {
        // The company name is stored before the call because printBluetooth picks its layout from
        // it.
        new Utils(app).setEmpresaNombre(empresa);
        // The printer is built on null, and the ticket text is whatever the call writes to
        // System.out.
        return capturar(() -> PrintUtils.printBluetooth(app, lineas, factura, cliente(), new BluetoothPrinter(null)));
    }

    private static String capturar(Runnable impresion) {
        // Keeps the current System.out. Autoflush on the new stream makes each print reach the
        // buffer at once.
        PrintStream salida = System.out;
        ByteArrayOutputStream ticket = new ByteArrayOutputStream();
        System.setOut(new PrintStream(ticket, true));
        try {
            impresion.run();
        } finally {
            System.setOut(salida);
        }
        // Decoded with the platform's default charset.
        return ticket.toString();
    }

    @Test
    public void elNombreDeLaEmpresaEligeElFormatoDelTicket() {
        // A credit invoice with its totals already set: subtotal 57000, discount 4200, IVA
        // 3363.64, total and pending 52800, and no header discount. The same invoice is printed
        // under every name below.
        Factura factura = new Factura(7, "001-001-00001521", 102, 1, 2, 0, 57000, 4200, 3363.64, 52800,
                "2025-06-02", "2025-07-02", 52800, 1);

        // First layout: the company name upper-cased, comma thousands, the quantity printed as
        // 2.0, and 57,000 also written out in words. IVA per rate is cut to whole units, so
        // 1363.64 prints as 1,363 and 3363.64 as 3,363.
        String ticket = imprimir("Comercial Alfa", factura);
        assertTrue(ticket, ticket.contains("COMERCIAL ALFA"));
        assertTrue(ticket, ticket.contains("Factura Credito"));
        assertTrue(ticket, ticket.contains("Nro.: 001-001-00001521"));
        assertTrue(ticket, ticket.contains("Cliente: Despensa Don Ramón"));
        assertTrue(ticket, ticket.contains("2.0     Agua mineral sin gas 2 L"));
        assertTrue(ticket, ticket.contains("Gs 57,000"));
        assertTrue(ticket, ticket.contains("CINCUENTA Y SIETE MIL"));
        assertTrue(ticket, ticket.contains("Sub-Total I.V.A. 10%:            1,363"));
        assertTrue(ticket, ticket.contains("Sub-Total I.V.A. 5%:             2,000"));
        assertTrue(ticket, ticket.contains("IVA Total:                       3,363"));

        // Second layout: a spaced-out title, the client under Razon, IVA 5 and 10 on one line, and
        // the seller number taken from the client's fk_trabajador.
        String avicola = imprimir("Avicola del Sur", factura);
        assertTrue(avicola, avicola.contains("F A C T U R A  C R E D I T O"));
        assertTrue(avicola, avicola.contains("Razon: Despensa Don Ramón"));
        assertTrue(avicola, avicola.contains("Total: 57,000"));
        assertTrue(avicola, avicola.contains("Iva5%: 2,000  Iva10%: 1,363  Total Iva: 3,363"));
        assertTrue(avicola, avicola.contains("Vend: " + cliente().getfk_trabajador() + " Ruc: "));

        // Third layout: plain numbers with no separator, the date turned from 2025-06-02 into
        // 02/06/2025, and the seller's full name.
        String otros = imprimir("Distribuidora MG", factura);
        assertTrue(otros, otros.contains("NUMERO: 001-001-00001521"));
        assertTrue(otros, otros.contains("FECHA: 02/06/2025"));
        assertTrue(otros, otros.contains("TOTAL A PAGAR GS:                57000"));
        assertTrue(otros, otros.contains("TOTAL IVA 5%:                     2000"));
        assertTrue(otros, otros.contains("VENDEDOR:Carlos Benítez"));
        // A credit invoice counts the days since its yyyy-MM-dd fecha_credito.
        assertTrue(otros, Pattern.compile("C R E D I T O  \\d").matcher(otros).find());

        // A name in no group prints nothing.
        assertEquals("", imprimir("Comercial Omega S.A.", factura));
    }

    @Test
    public void losTicketsSumanElExentoSeRepitenIgualYTomanNumerosCortos() {
        // A cash invoice (fk_tipopago 2, nothing pending) whose subtotal of 69000 is the two
        // standard lines plus the 12000 line added below.
        Factura factura = new Factura(7, "001-001-00001521", 102, 2, 2, 0, 69000, 4200, 3363.64, 64800,
                "2025-06-02", "2025-06-02", 0, 1);
        // The id that registrar returns is a long. It is cast for FacturaDetalle, and the third
        // line points to it.
        long huevos = new BLProducto(app).registrar(new Producto(0, "", "", "", "Huevos x 30", "", 0, 12000, 0, 1,
                "", "2026-12-17", 0, 0, 0, "", 0, 0, 1));
        ArrayList<FacturaDetalle> lineas = lineas();
        lineas.add(new FacturaDetalle(1, 1, 3, (int) huevos, 1, 12000, 0, 1));

        String otros = imprimir("Distribuidora MG", factura, lineas);
        // The 12000 line is printed as exempt, and 57000 of taxed lines plus 12000 exempt give the
        // 69000 to pay. The regex allows any width of padding.
        assertTrue(otros, Pattern.compile("TOTAL EXENTO GS: +12000").matcher(otros).find());
        assertTrue(otros, otros.contains("TOTAL A PAGAR GS:                69000"));
        // A second print with the same input must give the same text, so nothing left behind by
        // the first print may change the second.
        assertEquals(otros, imprimir("Distribuidora MG", factura, lineas));

        // A number much shorter than the usual 001-001-... form.
        factura.setnro_factura("A-7");
        // printBluetoothPago prints a payment receipt for 12000, which appears as the double
        // 12000.0. The short number is expected followed by padding spaces.
        String recibo = capturar(() -> PrintUtils.printBluetoothPago(app, lineas, factura, cliente(),
                new BluetoothPrinter(null), 12000, 0));
        assertTrue(recibo, recibo.contains(" A-7            ") && recibo.contains("Monto Pagado: 12000.0"));
    }
}
