/*
 * Runs listar on several BL classes against a database rebuilt by Utils.createScript before every
 * test. It checks three things. A search by id finds its row even when the second argument is
 * null. Full listings leave out rows that eliminar has processed. listar closes its cursors
 * whether rows come back or not, which the test checks by comparing Robolectric's count of open
 * CloseGuards before and after.
 */
package business_logic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import entity.Categoria;
import entity.Cita;
import entity.Estado;
import entity.Pago;
import entity.RutaCorta;
import entity.TipoPrecio;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Set;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowCloseGuard;

import utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class BLListarTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void crearBase() {
        new Utils(context).createScript();
    }

    /** Each form of listar's arguments: (id, usuario), (id, limit), (id, limite) and (id, tipoel). */
    @Test
    public void laBusquedaPorIdEncuentraLaFilaSinSegundoArgumento() {
        long categoria = new BLCategoria(context).registrar(new Categoria(0, "Bebidas", 1));
        // registrar returns the new row's id as a long, which is passed to listar as text.
        assertEquals("Bebidas", new BLCategoria(context).listar("" + categoria, null, "").get(0).getnombre());
        long cita = new BLCita(context).registrar(new Cita(0, 5, "Llevar catálogo", "2026-12-18", 1));
        assertEquals("Llevar catálogo", new BLCita(context).listar("" + cita, null, "").get(0).getobservacion());
        long pago = new BLPago(context).registrar(new Pago(0, 7, 2, 15000, "2026-12-17", 1));
        // 0.001 is the tolerance for comparing the double monto.
        assertEquals(15000, new BLPago(context).listar("" + pago, null, "").get(0).getmonto(), 0.001);
        long ruta = new BLRutaCorta(context).registrar(new RutaCorta(0, "2026-12-17", 1));
        // BLRutaCorta.listar takes two arguments here, unlike the three taken by the others.
        assertEquals("2026-12-17", new BLRutaCorta(context).listar("" + ruta, null).get(0).getfecha());
    }

    @Test
    public void losListadosCompletosDejanFueraLoDadoDeBaja() {
        BLEstado estados = new BLEstado(context);
        estados.registrar(new Estado(0, "Pendiente"));
        long anulado = estados.registrar(new Estado(0, "Anulado"));
        // eliminar takes an entity, so an Estado is rebuilt around the returned id, cast to int.
        estados.eliminar(new Estado((int) anulado, "Anulado"));
        ArrayList<Estado> lista = estados.listar(null, null, "");
        assertEquals(1, lista.size());
        assertEquals("Pendiente", lista.get(0).getnombre());

        BLTipoPrecio tipos = new BLTipoPrecio(context);
        tipos.registrar(new TipoPrecio(0, "Mayorista", 1));
        long antiguo = tipos.registrar(new TipoPrecio(0, "Antiguo", 1));
        tipos.eliminar(new TipoPrecio((int) antiguo, "Antiguo", 1));
        // After Antiguo's eliminar only Mayorista remains, so exactly one row is expected.
        assertEquals(1, tipos.listar("", "1", "").size());
    }

    /** The host's count of resources opened and not yet closed. */
    private static int abiertos() throws Exception {
        // openCloseGuards is a private static field of ShadowCloseGuard, read by reflection; get
        // takes null because the field is static.
        Field abiertos = ShadowCloseGuard.class.getDeclaredField("openCloseGuards");
        abiertos.setAccessible(true);
        return ((Set<?>) abiertos.get(null)).size();
    }

    @Test
    public void losListadosCierranSusCursoresConFilasOSinEllas() throws Exception {
        BLCategoria categorias = new BLCategoria(context);
        long id = categorias.registrar(new Categoria(0, "Limpieza", 1));
        // Counted after registrar, so only the two listar calls below can change it.
        int antes = abiertos();
        assertEquals(1, categorias.listar(null, null, "").size());
        // id + 1 names no row yet, which covers a cursor that returns no rows.
        assertEquals(0, categorias.listar("" + (id + 1), null, "").size());
        assertEquals(antes, abiertos());
    }
}
