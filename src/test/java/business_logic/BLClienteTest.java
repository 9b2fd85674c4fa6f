/*
 * Checks BLCliente against a database rebuilt by Utils.createScript before each test. It registers
 * two clients for seller 3 and one for seller 4, then checks listar's filters. After eliminar, the
 * client drops out of the filtered list while its row remains with estado 2.
 */
package business_logic;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import entity.Cliente;

import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class BLClienteTest {

    private final Context context = RuntimeEnvironment.getApplication();

    @Before
    public void crearBase() {
        new Utils(context).createScript();
    }

    /**
     * Builds a client where only the name, RUC and seller vary; id is 0 and every other value is
     * fixed.
     */
    private static Cliente cliente(String nombre, String ruc, int vendedor) {
        return new Cliente(0, nombre, ruc, "Av. Central 10", "0981", -25.3, -57.6, vendedor, 1,
                "", "", null, "", "F", "", 1);
    }

    @Test
    public void clienteRegistradoSeBuscaPorVendedorYTextoYSeDaDeBaja() {
        BLCliente bl = new BLCliente(context);
        long id = bl.registrar(cliente("Almacén Ana", "800123-4", 3));
        bl.registrar(cliente("Bodega Sur", "800555-1", 3));
        bl.registrar(cliente("Ana de otro vendedor", "900111-2", 4));

        // Seller "3" with text "ana" matches only Almacén Ana; the same text with seller ""
        // matches both Ana rows, across sellers.
        ArrayList<Cliente> porNombre = bl.listar(null, "3", "ana", "no");
        assertEquals(1, porNombre.size());
        assertEquals(id, porNombre.get(0).getid_cliente());
        assertEquals(1, bl.listar(null, "3", "555", "no").size());
        assertEquals(2, bl.listar(null, "", "ana", "no").size());
        // With the id in the first two arguments, listar finds the row by id whatever its estado.
        assertEquals("800123-4", bl.listar("" + id, "" + id, "", "").get(0).getruc());

        assertEquals(1, bl.eliminar(porNombre.get(0)));
        assertEquals(0, bl.listar(null, "3", "ana", "no").size());
        assertEquals(2, bl.listar("" + id, "" + id, "", "").get(0).getestado());
    }
}
