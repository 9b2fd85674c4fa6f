package com.welnevio.ventashandysoft;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Starts the app as a phone does, against the SistemaVentas stand-in, and prints each screen it
 * shows until SelectorEmpresa lists the companies. Run by the README's start command, not by the
 * test command.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowGoogleApiAvailability.class)
public class Lanzador {

    @Test
    public void iniciar() throws Exception {
        Telefono telefono = new Telefono(true);
        try {
            for (int s = 0; s < 30 && !(telefono.pantalla instanceof SelectorEmpresa
                    && telefono.pantalla.findViewById(R.id.lvEmpresa) != null
                    && ((android.widget.ListView) telefono.pantalla.findViewById(R.id.lvEmpresa)).getCount() > 0); s++) {
                telefono.esperar(1000);
            }
        } finally {
            telefono.apagar();
        }
    }
}
