/*
 * Exercises the catalogue screens under Robolectric: clients, products, stock, and the client,
 * product and barcode choices that feed other screens. Each test drives a Telefono from the menu.
 * Helpers read list rows, read every RecyclerView position through its adapter, answer the latest
 * AlertDialog and feed a code to BarcodeActivity's scanner. They also press Enter in the stock
 * search and fire menu items directly. Choices return to the calling screen, and tests check them
 * through its views and fields such as cliente and detalle. The field t and the shadow dialog and
 * toast records are shared, and toasts are reset where a fresh message must be read.
 */
package com.welnevio.ventashandysoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.budiyev.android.codescanner.CodeScanner;

import entity.FacturaDetalle;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import utils.TouchImageView;

/** Jobs 8 to 11: clients, products, stock and barcode, run from the menu. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class CatalogoTest {

    /**
     * Set at the start of each test; every helper reads its current screen.
     */
    private Telefono t;

    @After
    public void apagar() {
        // The null check covers a test that failed before creating its phone.
        if (t != null) t.apagar();
    }

    /** The rows a list shows, each row's texts joined. */
    private List<String> filas(int id) {
        List<String> filas = new ArrayList<>();
        // Keeps only the texts starting with "- ", which mark list rows, and drops that marker;
        // other texts in the view are ignored.
        for (String texto : Telefono.textos(t.pantalla.findViewById(id))) {
            if (texto.startsWith("- ")) filas.add(texto.substring(2));
        }
        return filas;
    }

    /** Product rows as "name price". */
    private List<String> productos() {
        RecyclerView lista = t.pantalla.findViewById(R.id.lvProducto);
        List<String> filas = new ArrayList<>();
        // Reads every adapter position rather than the attached child views, so rows that were
        // never laid out still count.
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            // Each row is built as view type 0 and bound to position i, which gives the texts that
            // position would show.
            RecyclerView.ViewHolder fila = lista.getAdapter().createViewHolder(lista, 0);
            lista.getAdapter().bindViewHolder(fila, i);
            filas.add(String.join(" ", Telefono.textos(fila.itemView)));
        }
        return filas;
    }

    private void tocarProducto(String nombre) throws InterruptedException {
        RecyclerView lista = t.pantalla.findViewById(R.id.lvProducto);
        for (int i = 0; i < lista.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder fila = lista.getAdapter().createViewHolder(lista, 0);
            lista.getAdapter().bindViewHolder(fila, i);
            // Compares whole texts of the row, not substrings, so the full product name is needed.
            if (Telefono.textos(fila.itemView).contains(nombre)) {
                // The click goes to whatever listener binding attached to this row; the wait lets
                // the dialog or screen it opens appear.
                fila.itemView.performClick();
                t.esperar(300);
                return;
            }
        }
        // Reports the missing name here rather than failing later on an absent dialog.
        throw new AssertionError("no está " + nombre);
    }

    /** Types into the latest input dialog and accepts it. */
    private void responder(String texto) throws InterruptedException {
        AlertDialog dialogo = ShadowAlertDialog.getLatestAlertDialog();
        // A null text accepts what the dialog already holds, which is how tests take a suggested
        // default. The cast assumes the dialog's view is a single EditText.
        if (texto != null) ((EditText) shadowOf(dialogo).getView()).setText(texto);
        dialogo.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        t.esperar(300);
    }

    private String textoDialogo() {
        // Joins all texts of the latest dialog with " | ", used both as an assertion message and
        // for contains checks.
        return String.join(" | ", Telefono.textosDialogo(ShadowAlertDialog.getLatestAlertDialog()));
    }

    /** The camera's part: the stand-in scanner decodes the code. */
    private void escanear(String codigo) throws Exception {
        t.hasta(BarcodeActivity.class);
        // The scanner is held in a field of BarcodeActivity; setAccessible allows reading it
        // whatever its access modifier.
        Field campo = BarcodeActivity.class.getDeclaredField("mCodeScanner");
        campo.setAccessible(true);
        ((CodeScanner) campo.get(t.pantalla)).decode(codigo);
        // After decode the wait lets the code reach the screen that opened the scanner.
        t.esperar(300);
    }

    private void buscarStock(String texto) throws InterruptedException {
        t.escribir(R.id.txtStockBusqueda, texto);
        // After the text is set, an Enter key-down is sent to the search field.
        t.pantalla.findViewById(R.id.txtStockBusqueda)
                .dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        t.esperar(300);
    }

    private void menu(int item) throws InterruptedException {
        // Calls the activity's menu handler with a fake item of that id, skipping inflating and
        // showing the options menu.
        t.pantalla.onOptionsItemSelected(new RoboMenuItem(item));
        t.esperar(300);
    }

    /** A new invoice for the client found by the text, on to its lines. */
    private void facturaPara(String cliente) throws InterruptedException {
        // Opens a new invoice from the menu, picks the first client the search leaves, and moves
        // on to the line screen.
        t.tocar(R.id.menu_btn_factura);
        t.hasta(FacturaCabeceraActivity.class);
        t.tocar(R.id.btnFacturaCliente);
        t.hasta(ClientesActivity.class);
        t.escribir(R.id.txtClienteBusqueda, cliente);
        t.elegir(R.id.lvCliente, 0);
        t.hasta(FacturaCabeceraActivity.class);
        t.tocar(R.id.btnFacturaDetalleVentas);
        t.hasta(FacturaDetalleActivity.class);
    }

    private ArrayList<FacturaDetalle> lineas() {
        // Reads the activity's detalle list directly, the lines the invoice holds in memory.
        return ((FacturaDetalleActivity) t.pantalla).detalle;
    }

    @Test
    public void clientesDelVendedorBuscadosPorNombreYRucConSuFoto() throws Exception {
        t = Telefono.enMenu("1");
        t.tocar(R.id.menu_btn_cliente);
        t.hasta(ClientesActivity.class);
        // Seller 1 sees four clients numbered from 1, each with name and RUC.
        assertEquals(Arrays.asList("1  CLIENTES VARIOS  RUC:   44444401-7", "2  Despensa Don Ramón  RUC:   3456781-4",
                "3  Almacén La Esquina  RUC:   2233445-0", "4  Supermercado Tajy  RUC:   80045612-3"), filas(R.id.lvCliente));
        // Server preference NO: no "todos" box.
        assertEquals(0, t.pantalla.findViewById(R.id.chkClienteTodos).getLayoutParams().width);

        // The search matches lower-case "tajy" against the name and a RUC without its check digit,
        // and renumbers the hits from 1.
        t.escribir(R.id.txtClienteBusqueda, "tajy");
        assertEquals(Arrays.asList("1  Supermercado Tajy  RUC:   80045612-3"), filas(R.id.lvCliente));
        t.escribir(R.id.txtClienteBusqueda, "2233445");
        assertEquals(Arrays.asList("1  Almacén La Esquina  RUC:   2233445-0"), filas(R.id.lvCliente));

        // The search is kept for the next visit.
        t.pantalla.onBackPressed();
        t.hasta(MainActivity.class);
        t.tocar(R.id.menu_btn_cliente);
        t.hasta(ClientesActivity.class);
        assertEquals("2233445", ((EditText) t.pantalla.findViewById(R.id.txtClienteBusqueda)).getText().toString());
        // The filtered list comes back too, not only the box text.
        assertEquals(Arrays.asList("1  Almacén La Esquina  RUC:   2233445-0"), filas(R.id.lvCliente));

        // A tap shows the client's picture, zoomable.
        t.elegir(R.id.lvCliente, 0);
        // The photo dialog's content holds a TouchImageView as its first child; a non-null
        // drawable shows a picture was loaded.
        Dialog foto = ShadowDialog.getLatestDialog();
        assertTrue(foto.isShowing());
        TouchImageView imagen = (TouchImageView) ((ViewGroup) foto.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(imagen.getDrawable());
    }

    @Test
    public void todosLosClientesCuandoElServidorDelVendedorEsSI() throws Exception {
        t = Telefono.enMenu("2");
        t.tocar(R.id.menu_btn_cliente);
        t.hasta(ClientesActivity.class);
        assertEquals(Arrays.asList("1  Kiosco Mburucuyá  RUC:   4567890-2", "2  Minimercado San Blas  RUC:   5678012-6"),
                filas(R.id.lvCliente));
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, t.pantalla.findViewById(R.id.chkClienteTodos).getLayoutParams().width);

        // Checking the box lists all six clients; unchecking returns to seller 2's two.
        t.tocar(R.id.chkClienteTodos);
        assertEquals(6, filas(R.id.lvCliente).size());
        t.tocar(R.id.chkClienteTodos);
        assertEquals(2, filas(R.id.lvCliente).size());
    }

    @Test
    public void elegirClienteParaFacturaCitaYCenso() throws Exception {
        t = Telefono.enMenu("1");
        // Invoice: the client goes back with the invoice in progress.
        t.tocar(R.id.menu_btn_factura);
        t.hasta(FacturaCabeceraActivity.class);
        // A discount typed before leaving for the client list must survive the round trip.
        t.escribir(R.id.txtFacturaDescuento, "3");
        t.tocar(R.id.btnFacturaCliente);
        t.hasta(ClientesActivity.class);
        // Row 3 is Supermercado Tajy, id 104; choosing it also fills the next invoice number.
        t.elegir(R.id.lvCliente, 3);
        t.hasta(FacturaCabeceraActivity.class);
        assertEquals("Supermercado Tajy", ((TextView) t.pantalla.findViewById(R.id.btnFacturaCliente)).getText().toString());
        assertEquals(104, ((FacturaCabeceraActivity) t.pantalla).cliente.getid_cliente());
        assertEquals("001-001-00001521", ((TextView) t.pantalla.findViewById(R.id.txtFacturaNro)).getText().toString());
        assertEquals("3", ((TextView) t.pantalla.findViewById(R.id.txtFacturaDescuento)).getText().toString());
        // Cancelling from the menu drops the invoice and returns to the main menu, so the next
        // flow starts from there.
        menu(R.id.item_facturas_cancelar);
        t.hasta(MainActivity.class);

        // Appointment.
        t.tocar(R.id.menu_btn_agenda);
        t.hasta(AgendaActivity.class);
        t.tocar(R.id.btnAgendaCita);
        t.hasta(CitaActivity.class);
        t.tocar(R.id.btnCitaCliente);
        t.hasta(ClientesActivity.class);
        // In the appointment flow, row 1 returns id 102 into CitaActivity.cliente.
        t.elegir(R.id.lvCliente, 1);
        t.hasta(CitaActivity.class);
        assertEquals("Despensa Don Ramón", ((TextView) t.pantalla.findViewById(R.id.btnCitaCliente)).getText().toString());
        assertEquals(102, ((CitaActivity) t.pantalla).cliente.getid_cliente());
        // Two backs return to the menu without saving an appointment.
        t.pantalla.onBackPressed();
        t.hasta(AgendaActivity.class);
        t.pantalla.onBackPressed();
        t.hasta(MainActivity.class);

        // Census: the client's data fill the form.
        t.tocar(R.id.menu_btn_censar);
        t.hasta(CensoActivity.class);
        t.tocar(R.id.btnCensoCliente);
        t.hasta(ClientesActivity.class);
        // Row 2 fills the census form's name, RUC and address.
        t.elegir(R.id.lvCliente, 2);
        t.hasta(CensoActivity.class);
        assertEquals("Almacén La Esquina", ((EditText) t.pantalla.findViewById(R.id.txtCensoNombreCliente)).getText().toString());
        assertEquals("2233445-0", ((EditText) t.pantalla.findViewById(R.id.txtCensoRucCliente)).getText().toString());
        assertEquals("Avda. Eusebio Ayala 3420, Asunción",
                ((EditText) t.pantalla.findViewById(R.id.txtCensoDireccionCliente)).getText().toString());
    }

    @Test
    public void productosConPreciosListaCategoriaBusquedaYZoom() throws Exception {
        t = Telefono.enMenu("1");
        t.tocar(R.id.menu_btn_producto);
        t.hasta(ProductosActivity.class);
        // Nine products at the default Minorista list, with prices using dot thousands separators.
        List<String> todos = productos();
        assertEquals(9, todos.size());
        assertEquals("Agua mineral sin gas 2 L 7.500", todos.get(0));
        assertEquals("Queso Paraguay por kg 42.000", todos.get(8));
        assertEquals("Minorista", ((TextView) t.pantalla.findViewById(R.id.btnProductoLista)).getText().toString());

        // Another price list (cambio_lista SI).
        t.tocar(R.id.btnProductoLista);
        // Clicking row 1 of the price-list selector switches to Mayorista and reprices the list:
        // the first product goes from 7.500 to 6.900.
        ListView tipos = ShadowDialog.getLatestDialog().findViewById(R.id.lvSelectorLista);
        tipos.performItemClick(tipos.getAdapter().getView(1, null, tipos), 1, 1);
        t.esperar(300);
        assertEquals("Mayorista", ((TextView) t.pantalla.findViewById(R.id.btnProductoLista)).getText().toString());
        assertEquals("Agua mineral sin gas 2 L 6.900", productos().get(0));

        // Category filter, then a search within it.
        menu(R.id.item_producto_filtro);
        ListView categorias = ShadowDialog.getLatestDialog().findViewById(R.id.lvSelectorLista);
        // Category row 4 leaves two products and puts the category in the title; prices stay at
        // Mayorista.
        categorias.performItemClick(categorias.getAdapter().getView(4, null, categorias), 4, 4);
        t.esperar(300);
        assertEquals("Productos - Lácteos y quesos", t.pantalla.getTitle().toString());
        assertEquals(Arrays.asList("Leche entera larga vida 1 L 6.000", "Queso Paraguay por kg 38.650"), productos());
        // The text search narrows the chosen category instead of replacing it.
        t.escribir(R.id.txtProductoBusqueda, "queso");
        assertEquals(Arrays.asList("Queso Paraguay por kg 38.650"), productos());

        // From the menu a tap zooms the picture.
        tocarProducto("Queso Paraguay por kg");
        Dialog foto = ShadowDialog.getLatestDialog();
        assertTrue(foto.isShowing());
        TouchImageView imagen = (TouchImageView) ((ViewGroup) foto.findViewById(android.R.id.content)).getChildAt(0);
        assertNotNull(imagen.getDrawable());
    }

    @Test
    public void productoElegidoVuelveALaFacturaConCantidadYDescuento() throws Exception {
        t = Telefono.enMenu("1");
        // Supermercado Tajy's price list is Mayorista, and the product screen opens on it.
        facturaPara("Tajy");
        menu(R.id.item_factura_detalle_add);
        t.hasta(ProductosActivity.class);
        // Supermercado Tajy buys at the Mayorista prices.
        assertEquals("Mayorista", ((TextView) t.pantalla.findViewById(R.id.btnProductoLista)).getText().toString());
        assertEquals("Agua mineral sin gas 2 L 6.900", productos().get(0));

        tocarProducto("Agua mineral sin gas 2 L");
        // A non-numeric quantity is refused with a message and adds no line, so the product is
        // tapped again.
        responder("doce");
        assertEquals("Ingrese un valor numerico válido", t.mensaje());
        tocarProducto("Agua mineral sin gas 2 L");
        // After a valid quantity, a discount question follows, prefilled with 5.
        responder("12");
        // 12 reaches the product's quantity for its 5 % discount, offered in the next question.
        assertTrue(textoDialogo(), textoDialogo().contains("Descuento(%) de Agua mineral sin gas 2 L:"));
        assertEquals("5", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        // Accepting the suggested 5 returns to the invoice with one line.
        responder(null);

        t.hasta(FacturaDetalleActivity.class);
        assertEquals(1, lineas().size());
        FacturaDetalle linea = lineas().get(0);
        assertEquals(1, linea.getfk_producto());
        assertEquals(12.0, linea.getcantidad(), 0);
        // importe is quantity times the Mayorista price before discount, 12 × 6900 = 82800; the 5
        // is kept separately.
        assertEquals(82800.0, linea.getimporte(), 0);
        assertEquals(5.0, linea.getdescuento(), 0);
        // The row shows quantity, name, importe with separators, and discount.
        assertEquals(Arrays.asList("12.0  Agua mineral sin gas 2 L  82.800  5"), filas(R.id.lvDetalleFactura));
    }

    @Test
    public void elCodigoLeidoVuelveALaFactura() throws Exception {
        t = Telefono.enMenu("1");
        facturaPara("Tajy");
        menu(R.id.item_factura_detalle_barcode);
        escanear("7840001000042");
        // The code went back to the invoice, which asks the quantity of that product at the
        // client's (Mayorista) price; under the product's quantity, no discount is offered.
        t.hasta(ProductosActivity.class);
        assertTrue(textoDialogo(), textoDialogo().contains("Cantidad de Yerba mate tradicional 500 g:"));
        // Two units at 12900 each; the discount question comes prefilled with 0.
        responder("2");
        assertEquals("0", ((EditText) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView()).getText().toString());
        responder(null);
        t.hasta(FacturaDetalleActivity.class);
        assertEquals(1, lineas().size());
        assertEquals(4, lineas().get(0).getfk_producto());
        // 2 × 12900 = 25800.
        assertEquals(25800.0, lineas().get(0).getimporte(), 0);

        // A scale label: product code 200150, 1.250 kg, at the Mayorista price too.
        menu(R.id.item_factura_detalle_barcode);
        // A scale label adds its line at once, with no quantity question: 1.25 × 38650 = 48312.5.
        escanear("2200150012503");
        t.hasta(FacturaDetalleActivity.class);
        assertEquals(2, lineas().size());
        assertEquals(9, lineas().get(1).getfk_producto());
        assertEquals(1.25 * 38650, lineas().get(1).getimporte(), 0.001);

        // Back from the product a code opened, the invoice comes back with its lines.
        menu(R.id.item_factura_detalle_barcode);
        escanear("7840001000042");
        t.hasta(ProductosActivity.class);
        // Dismissing the quantity question and going back keeps both existing lines.
        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        t.pantalla.onBackPressed();
        t.hasta(FacturaDetalleActivity.class);
        assertEquals(2, lineas().size());

        // An empty quantity, price or discount is refused and the line stays as it was.
        for (int boton : new int[] {AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
            t.elegir(R.id.lvDetalleFactura, 0);
            ShadowAlertDialog.getLatestAlertDialog().getButton(boton).performClick();
            t.esperar(300);
            // Toasts are cleared first, so the message checked is this refusal and not an earlier
            // one.
            ShadowToast.reset();
            responder("");
            assertEquals("Ingrese un valor numerico válido", t.mensaje());
        }
        t.elegir(R.id.lvDetalleFactura, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        t.esperar(300);
        // The negative button edits the quantity: 3 is taken, then a discount question follows and
        // its empty answer is refused.
        responder("3");
        ShadowToast.reset();
        responder("");
        assertEquals("Ingrese un valor numerico válido", t.mensaje());
        // Quantity 3 stays with discount 0, so importe is 3 × 12900 = 38700, and the screen is
        // still the invoice lines.
        assertEquals(0.0, lineas().get(0).getdescuento(), 0);
        assertEquals(3 * 12900.0, lineas().get(0).getimporte(), 0.001);
        assertTrue(t.pantalla instanceof FacturaDetalleActivity);
    }

    @Test
    public void stockPorAlmacenBuscadoPorTextoYPorCodigo() throws Exception {
        t = Telefono.enMenu("1");
        t.tocar(R.id.menu_btn_stock);
        t.hasta(StockActivity.class);

        // A text search shows the product name and one row per warehouse with its quantity.
        buscarStock("gaseosa");
        assertEquals("Gaseosa cola 1,5 L", ((TextView) t.pantalla.findViewById(R.id.txtStockProducto)).getText().toString());
        assertEquals(Arrays.asList("Depósito Central  180.0", "Depósito Luque  60.0"), filas(R.id.lvStock));

        // Scanned: the code comes back from BarcodeActivity.
        t.tocar(R.id.imgBtnBar);
        // The scanned code is written into the search box and searched.
        escanear("7840001000073");
        t.hasta(StockActivity.class);
        assertEquals("7840001000073", ((EditText) t.pantalla.findViewById(R.id.txtStockBusqueda)).getText().toString());
        assertEquals("Detergente líquido limón 750 ml", ((TextView) t.pantalla.findViewById(R.id.txtStockProducto)).getText().toString());
        assertEquals(Arrays.asList("Depósito Central  90.0", "Depósito Luque  36.0"), filas(R.id.lvStock));

        // A product with no stock, and a code nobody has.
        buscarStock("Jugo de naranja");
        // A known product with no stock and an unknown code both give "Producto Agotado" with an
        // empty list. Toasts are cleared between the two, so the second check sees a new message.
        assertEquals("Producto Agotado", t.mensaje());
        assertEquals(0, filas(R.id.lvStock).size());
        ShadowToast.reset();
        t.tocar(R.id.imgBtnBar);
        escanear("7840009999999");
        t.hasta(StockActivity.class);
        assertEquals("Producto Agotado", t.mensaje());
        assertEquals(0, filas(R.id.lvStock).size());
    }
}
