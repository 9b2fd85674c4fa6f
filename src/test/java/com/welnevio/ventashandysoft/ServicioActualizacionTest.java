package com.welnevio.ventashandysoft;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Application;

import business_logic.BLPosicion;

import conexion.Ronda;

import entity.Posicion;

import java.time.Duration;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import sistemaventas.Servidor;

import utils.Utils;

@RunWith(RobolectricTestRunner.class)
public class ServicioActualizacionTest {

    @Test
    public void conLaBanderaPuestaElServicioSubeLoPendienteEnElIntervalo() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Utils utils = new Utils(app);
        // The local schema has to exist before BLPosicion writes a row.
        utils.createScript();
        Servidor servidor = Ronda.servidor(app);
        try {
            utils.setEmpresa(1);
            utils.setVendedor("1");
            // The only pending row, so after the round the server's Posicion table for company 1
            // must hold exactly one entry.
            new BLPosicion(app).registrar(new Posicion(0, 1, -25.3, -57.6, 80, "2026-12-17 10:00:00",
                    "2026-12-17 10:00:01", 1));
            Robolectric.buildService(ServicioActualizacion.class).create().startCommand(0, 1);
            // The flag is raised after the service has started, so the upload comes from the
            // service's own cycle and not from the start command.
            utils.setSync(true);

            // Four seconds of looper time lets the service's posted tasks run. Ronda.esperar then
            // waits on the real clock, at most 60 s, until the sync flag drops.
            ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
            Ronda.esperar(app);

            assertEquals("Se han guardado los datos en el servidor principal", utils.getMensajeSalida());
            assertEquals(1, servidor.tabla(1, "Posicion").size());
            // The round must release the lock as well as finish.
            assertFalse(utils.getLock());
        } finally {
            servidor.detener();
        }
    }

    @Test
    public void elCicloTerminaAlQuedarSinRedYAlDetenerseElServicio() {
        Application app = RuntimeEnvironment.getApplication();
        new Utils(app).createScript();
        ServicioActualizacion servicio = Robolectric.buildService(ServicioActualizacion.class).create()
                .startCommand(0, 1).get();
        servicio.onNetworkUpdate(false);
        servicio.onNetworkUpdate(true);
        // The last update leaves the service without a network, so its cycle must stop.
        servicio.onNetworkUpdate(false);
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        // A next scheduled time of ZERO means no task is left pending on the main looper.
        assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());

        ServiceController<ServicioActualizacion> otro = Robolectric.buildService(ServicioActualizacion.class)
                .create().startCommand(0, 1);
        // Destroying a running service must also cancel its pending cycle.
        otro.destroy();
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertEquals(Duration.ZERO, ShadowLooper.shadowMainLooper().getNextScheduledTaskTime());
    }
}
