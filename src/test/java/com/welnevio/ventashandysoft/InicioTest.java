/*
 * Starts the app cold on a Telefono and walks its opening path. That path covers the company
 * selector filled from the server, login with a wrong and then a right password, the menu sections
 * each seller's permissions show, the sync required before clients, and logging out. It ends with
 * importing a GPS frame file into positions. A new Telefono is made before each test and shut down
 * after it.
 */
package com.welnevio.ventashandysoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ListView;

import business_logic.BLPosicion;

import entity.Posicion;

import java.io.File;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import utils.Utils;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class InicioTest {

    /**
     * The eleven section layouts of the menu. seccionesVisibles keeps this order, which the
     * permissions test compares against.
     */
    private static final int[] SECCIONES = {R.id.meny_ly_clientes, R.id.meny_ly_productos,
            R.id.meny_ly_nueva_factura, R.id.meny_ly_factura_procesada, R.id.meny_ly_gps,
            R.id.meny_ly_entrega, R.id.meny_ly_censo, R.id.meny_ly_stock, R.id.meny_ly_agenda,
            R.id.meny_ly_estadistica, R.id.meny_ly_sync};

    private Telefono telefono;

    @Before
    public void encender() throws Exception {
        telefono = new Telefono(false);
    }

    @After
    public void apagar() {
        telefono.apagar();
    }

    private List<Integer> seccionesVisibles() {
        List<Integer> visibles = new ArrayList<>();
        for (int id : SECCIONES) {
            // A section counts only when VISIBLE, so GONE and INVISIBLE ones are left out.
            if (telefono.pantalla.findViewById(id).getVisibility() == View.VISIBLE) visibles.add(id);
        }
        return visibles;
    }

    @Test
    public void elInicioLlevaAlSelectorConLasEmpresasDelServidor() throws Exception {
        telefono.hasta(SelectorEmpresa.class);
        ListView lista = telefono.pantalla.findViewById(R.id.lvEmpresa);
        // The server offers two companies, and the first row names the first of them.
        assertEquals(2, lista.getCount());
        assertTrue(Telefono.textos(lista).get(0).contains("Distribuidora Alfa S.A."));
    }

    @Test
    public void elVendedorEntraSincronizaYSale() throws Exception {
        telefono.hasta(SelectorEmpresa.class);
        telefono.elegir(R.id.lvEmpresa, 0);
        telefono.hasta(LoginActivity.class);
        assertTrue(telefono.pantalla.getTitle().toString().contains("Distribuidora Alfa S.A."));
        // The sync is allowed to finish on the login screen before the seller logs in.
        telefono.esperarSync();

        telefono.escribir(R.id.txtLoginCI, "4123456");
        telefono.escribir(R.id.txtLoginPassword, "0000");
        telefono.tocar(R.id.btnLoginIniciar);
        // A wrong password leaves the login screen up with a toast.
        assertEquals("Acceso no autorizado", telefono.mensaje());
        assertTrue(telefono.pantalla instanceof LoginActivity);

        telefono.escribir(R.id.txtLoginPassword, "1234");
        telefono.tocar(R.id.btnLoginIniciar);
        telefono.hasta(MainActivity.class);
        assertEquals("Bienvenido - Carlos Benítez", telefono.pantalla.getTitle().toString());
        // This seller sees all eleven sections.
        assertEquals(SECCIONES.length, seccionesVisibles().size());

        telefono.tocar(R.id.menu_btn_cliente);
        // Clients are refused until the menu's own sync has run, even after login.
        assertEquals("Por favor primero Sincronizar", telefono.mensaje());

        telefono.tocar(R.id.menu_btn_sync);
        telefono.esperarSync();
        assertEquals("Se ha sincronizado la data del Sistema", telefono.mensaje());
        // A successful sync stores a non-empty sync date.
        assertTrue(new Utils(telefono.app).getfecha_sincronizacion().length() > 0);

        telefono.tocar(R.id.menu_btn_salir);
        telefono.hasta(LoginActivity.class);
        // Logging out clears the stored seller.
        assertEquals("", new Utils(telefono.app).getVendedor());
    }

    @Test
    public void laVendedoraConPocosPermisosVeSoloSusSecciones() throws Exception {
        telefono.entrar("3987654", "5678");
        telefono.hasta(MainActivity.class);
        // This seller's permissions leave five sections, compared in SECCIONES order.
        assertEquals(Arrays.asList(R.id.meny_ly_clientes, R.id.meny_ly_productos,
                R.id.meny_ly_nueva_factura, R.id.meny_ly_stock, R.id.meny_ly_sync), seccionesVisibles());
    }

    @Test
    public void lasTramasDeUnArchivoGpsQuedanComoPosiciones() throws Exception {
        telefono.entrar("4123456", "1234");
        telefono.hasta(MainActivity.class);
        File archivo = new File(telefono.app.getFilesDir(), "tramas.txt");
        try (FileWriter w = new FileWriter(archivo)) {
            // Two frames separated by ';'. Each carries date and time as yyMMddHHmmss and
            // coordinates as degrees and minutes with a hemisphere letter: 2518.0000,S reads as 25
            // degrees 18.0 minutes south, stored negative, and 251217103000 becomes 2025-12-17
            // 10:30:00.
            w.write("imei:359710040000001,tracker,251217103000,,F,103000.000,A,2518.0000,S,05737.8000,W,12.5"
                    + ";imei:359710040000001,tracker,251217103100,,F,103100.000,A,2518.6000,S,05738.4000,W,0");
        }
        // The sync flag is cleared first, so the later assertTrue shows that the import itself set
        // it.
        new Utils(telefono.app).setSync(false);
        telefono.tocar(R.id.menu_btn_importar);
        Activity menu = telefono.pantalla;
        // The import button asks for a file through startActivityForResult, and the test answers
        // OK with the file's Uri.
        Intent pedido = shadowOf(menu).getNextStartedActivityForResult().intent;
        shadowOf(menu).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archivo)));

        ArrayList<Posicion> posiciones = new BLPosicion(telefono.app).listar(null, null, "si");
        assertEquals(2, posiciones.size());
        assertEquals(-(25 + 18.0 / 60), posiciones.get(0).getlatitud(), 1e-9);
        assertEquals(-(57 + 37.8 / 60), posiciones.get(0).getlongitud(), 1e-9);
        assertEquals("2025-12-17 10:30:00", posiciones.get(0).getfecha_dispositivo());
        assertTrue(new Utils(telefono.app).getSync());

        // Salt-marked frames: the file begins with the marker.
        try (FileWriter w = new FileWriter(archivo)) {
            w.write("#salt#imei:359710040000001,tracker,251217103200,,F,103200.000,A,2519.2000,S,05739.0000,W,8");
        }
        telefono.tocar(R.id.menu_btn_importar);
        pedido = shadowOf(menu).getNextStartedActivityForResult().intent;
        shadowOf(menu).receiveResult(pedido, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(archivo)));
        // One more frame from the marked file brings the count to 3, with the first two kept.
        assertEquals(3, new BLPosicion(telefono.app).listar(null, null, "si").size());
    }
}
