package conexion;

import android.content.Context;

import org.robolectric.shadows.ShadowLooper;

import sistemaventas.Servidor;

import utils.Utils;

/** Test helper: the SistemaVentas stand-in, and one sync round waited out on the Utils flags. */
public class Ronda {

    public static Servidor servidor(Context context) throws Exception {
        Servidor servidor = Servidor.iniciar(0, "stubs/sistemaventas/datos.json");
        new Utils(context).setWebService(servidor.direccion() + "SistemaVentas/");
        return servidor;
    }

    /** Runs a round as ServicioActualizacion does and idles the main looper until the flags drop. */
    public static String sincronizar(Context context) throws InterruptedException {
        Utils utils = new Utils(context);
        utils.setSync(true);
        utils.setLock(true);
        new Sincronizacion(context).ejecutar();
        esperar(context);
        return utils.getMensajeSalida();
    }

    public static void esperar(Context context) throws InterruptedException {
        long fin = System.currentTimeMillis() + 60000;
        while (new Utils(context).getSync() && System.currentTimeMillis() < fin) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }
}
