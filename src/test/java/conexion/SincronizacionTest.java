package conexion;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLTrabajador;

import com.google.gson.JsonObject;

import entity.Factura;
import entity.FacturaDetalle;

import java.io.File;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import sistemaventas.Servidor;

import utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class SincronizacionTest {

    private final Context context = RuntimeEnvironment.getApplication();
    private Utils utils;
    private Servidor servidor;

    @Before
    public void iniciar() throws Exception {
        utils = new Utils(context);
        utils.createScript();
        servidor = Ronda.servidor(context);
    }

    @After
    public void detener() {
        servidor.detener();
    }

    /**
     * Opens and closes its own connection on each call. The table name is concatenated, so it
     * comes only from the fixed lists in these tests.
     */
    private int contar(String tabla) {
        SQLiteDatabase db = new ConnectSqlite(context).getConexion();
        Cursor c = db.rawQuery("SELECT count(*) FROM " + tabla, null);
        c.moveToFirst();
        int n = c.getInt(0);
        c.close();
        db.close();
        return n;
    }

    @Test
    public void sinEmpresaLaListaDeEmpresasLlegaAEmpresaSend() throws Exception {
        assertEquals("Datos de empresa obtenidos", Ronda.sincronizar(context));
        assertEquals(2, contar("EmpresaSend"));
        assertFalse(utils.getLock());
    }

    @Test
    public void conEmpresaYSinVendedorLleganUsuariosYAjustes() throws Exception {
        utils.setEmpresa(1);
        assertEquals("Datos de usuario obtenidos", Ronda.sincronizar(context));
        // The right password finds exactly one worker, and a wrong one finds none.
        assertEquals(1, new BLTrabajador(context).listar("4123456", "1234", "").size());
        assertEquals(0, new BLTrabajador(context).listar("4123456", "9999", "").size());
        for (String tabla : new String[]{"AccesoMovil", "ClaveMovil", "ModuloSistema", "PerfilSistema",
                "PermisoSistema", "Preferencias", "Trabajador", "Sede"}) {
            assertTrue(tabla, contar(tabla) > 0);
        }
    }

    @Test
    public void laRecargaCompletaEscribeLasListasLasImagenesYLaFecha() throws Exception {
        utils.setEmpresa(1);
        utils.setVendedor("1");
        utils.setTodo(true);
        assertEquals("Se ha sincronizado la data del Sistema", Ronda.sincronizar(context));
        for (String tabla : new String[]{"Almacen", "Banco", "Categoria", "Cliente", "Factura",
                "FacturaDetalle", "ListaPrecios", "MedioPago", "Motivo", "MovimientoAlmacen",
                "Producto", "TipoPago", "TipoPrecio", "SalaChat", "Mensaje", "SalaChatTrabajador",
                "Preferencias"}) {
            assertTrue(tabla, contar(tabla) > 0);
        }
        // The seller's own clients only: his "server" preference is NO.
        assertEquals(4, contar("Cliente"));
        // Pictures are saved in the app's files directory under names such as 1.9.png.
        File fotos = context.getFilesDir();
        assertTrue(new File(fotos, "1.9.png").length() > 0);
        // Product 6 and client 101 have no picture on the server: the placeholders stand in.
        assertTrue(new File(fotos, "6.9.png").length() > 0);
        assertTrue(new File(fotos, "101.9.png").length() > 0);
        assertFalse(utils.getfecha_sincronizacion().equals(""));
        assertFalse(utils.getTodo());
    }

    @Rule
    public TemporaryFolder carpeta = new TemporaryFolder();

    @Test
    public void unaImagenSinUrlSeSaltaYLaQueFaltabaLlegaEnLaRecargaSiguiente() throws Exception {
        // The stand-in's data in a folder of its own, product 1 without a picture address.
        Path origen = Paths.get("stubs/sistemaventas");
        // The temporary folder gets a copy of the data and the pictures, so the edited JSON never
        // touches the shared stubs.
        Path destino = carpeta.getRoot().toPath();
        Files.writeString(destino.resolve("datos.json"), Files.readString(origen.resolve("datos.json"))
                .replace("\"imagenes/productos/1.9.png\"", "null"), StandardCharsets.UTF_8);
        for (String sub : new String[]{"productos", "clientes"}) {
            Files.createDirectories(destino.resolve("imagenes").resolve(sub));
            for (File f : origen.resolve("imagenes").resolve(sub).toFile().listFiles()) {
                Files.copy(f.toPath(), destino.resolve("imagenes").resolve(sub).resolve(f.getName()));
            }
        }
        Servidor propio = Servidor.iniciar(0, destino.resolve("datos.json").toString());
        try {
            utils.setWebService(propio.direccion() + "SistemaVentas/");
            utils.setEmpresa(1);
            utils.setVendedor("1");
            utils.setTodo(true);
            assertEquals("Se ha sincronizado la data del Sistema", Ronda.sincronizar(context));
            File fotos = context.getFilesDir();
            // Product 1's picture address is null, so it is skipped and no file is written.
            assertFalse(new File(fotos, "1.9.png").exists());
            assertTrue(new File(fotos, "9.9.png").length() > 0);
            assertTrue(new File(fotos, "102.9.png").length() > 0);

            // Product 6's picture reaches the server: the placeholder gives way to it.
            Files.copy(destino.resolve("imagenes/productos/9.9.png"), destino.resolve("imagenes/productos/6.9.png"));
            // Set again, because the previous round cleared it.
            utils.setTodo(true);
            Ronda.sincronizar(context);
            // Byte equality shows 6.9.png now holds the real server picture, copied from 9.9.png,
            // and no longer the placeholder.
            assertTrue(Arrays.equals(Files.readAllBytes(new File(fotos, "9.9.png").toPath()),
                    Files.readAllBytes(new File(fotos, "6.9.png").toPath())));
        } finally {
            propio.detener();
        }
    }

    @Test
    public void unaFacturaLocalSubeYVuelveConElIdDelServidor() throws Exception {
        utils.setEmpresa(1);
        utils.setVendedor("1");
        long local = new BLFactura(context).registrar(new Factura(0, "001-001-0001521", 102, 2, 2,
                0, 22000, 0, 2000, 22000, "", "", 0, 1));
        // The detail row points at the invoice's local id.
        new BLFacturaDetalle(context).registrar(new FacturaDetalle(0, (int) local, 1, 1, 2, 22000, 0, 1));

        assertEquals("Se han guardado los datos en el servidor principal", Ronda.sincronizar(context));

        // -1 is the not-found mark. The loop picks the server row by invoice number.
        int idServidor = -1;
        for (JsonObject f : servidor.tabla(1, "Factura")) {
            if (f.get("nro_factura").getAsString().equals("001-001-0001521")) {
                idServidor = f.get("id_factura").getAsInt();
            }
        }
        assertNotEquals(-1, idServidor);
        // The server gives the invoice its own id, which differs from the local one.
        assertNotEquals(local, idServidor);
        SQLiteDatabase db = new ConnectSqlite(context).getConexion();
        Cursor c = db.rawQuery("SELECT id_factura, estado FROM Factura WHERE nro_factura=?",
                new String[]{"001-001-0001521"});
        // One row proves the local invoice was updated in place and not duplicated.
        assertEquals(1, c.getCount());
        c.moveToFirst();
        assertEquals(idServidor, c.getInt(0));
        assertEquals(5, c.getInt(1));
        c.close();
        // The detail is looked up by the server id, so its foreign key was rewritten too. Both
        // rows end with estado 5.
        Cursor d = db.rawQuery("SELECT estado FROM FacturaDetalle WHERE fk_factura=?",
                new String[]{"" + idServidor});
        assertEquals(1, d.getCount());
        d.moveToFirst();
        assertEquals(5, d.getInt(0));
        d.close();
        db.close();
    }

    @Test
    public void sinServidorQuedaElErrorYSeLiberaElBloqueo() throws Exception {
        // Port 0 gives a free port. Closing it at once leaves nothing listening there, so the
        // connection fails.
        ServerSocket libre = new ServerSocket(0);
        int puerto = libre.getLocalPort();
        libre.close();
        utils.setWebService("http://127.0.0.1:" + puerto + "/SistemaVentas/");
        assertEquals("Error, No hay Conexion con el servidor principal", Ronda.sincronizar(context));
        // Even when the round fails, it must drop both the lock and the sync flag.
        assertFalse(utils.getLock());
        assertFalse(utils.getSync());
    }
}
