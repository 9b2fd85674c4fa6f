package com.welnevio.ventashandysoft;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import conexion.Ronda;

import sistemaventas.Servidor;

/**
 * Plays the phone under Robolectric, the host's part and no more: grants the permissions the app
 * asks for, starts the services and activities it asks for, lets the clock run, and reads what the
 * screen shows.
 */
public class Telefono {

    public final Application app = RuntimeEnvironment.getApplication();
    public final Servidor servidor;
    public Activity pantalla;
    /** The last intent for no screen of the app, such as a chooser. */
    public Intent implicito;
    private final List<ActivityController<? extends Activity>> pila = new ArrayList<>();
    private final Map<String, Service> servicios = new HashMap<>();
    private Toast ultimoToast;
    private Dialog ultimoDialogo;
    private final boolean imprimir;

    /** Starts the stand-in, opens the launcher activity and points the WebService setting at it. */
    public Telefono(boolean imprimir) throws Exception {
        this.imprimir = imprimir;
        // A phone writes the app's unclosed-cursor warnings to its log, not to the screen.
        dalvik.system.CloseGuard.setEnabled(false);
        servidor = Servidor.iniciar(0, "stubs/sistemaventas/datos.json");
        abrir(Robolectric.buildActivity(SplashActivity.class));
        String[] pedidos = shadowOf(pantalla).getLastRequestedPermission().requestedPermissions;
        if (pedidos != null && pedidos.length > 0) {
            shadowOf(app).grantPermissions(pedidos);
            int[] concedidos = new int[pedidos.length];
            java.util.Arrays.fill(concedidos, PackageManager.PERMISSION_GRANTED);
            pantalla.onRequestPermissionsResult(1, pedidos, concedidos);
        }
        // The app's first start has created its database and cleared its settings: the setting
        // now points it at the stand-in on this machine.
        new utils.Utils(app).setWebService(servidor.direccion() + "SistemaVentas/");
    }

    /**
     * A phone already past the start: company 1 chosen, its user and settings loaded, the seller
     * logged in and a full sync done; the sync service runs and the menu shows.
     */
    public static Telefono enMenu(String vendedor) throws Exception {
        return new Telefono(vendedor);
    }

    private Telefono(String vendedor) throws Exception {
        imprimir = false;
        dalvik.system.CloseGuard.setEnabled(false);
        servidor = Ronda.servidor(app);
        utils.Utils utils = new utils.Utils(app);
        utils.createScript();
        utils.setWebService(servidor.direccion() + "SistemaVentas/");
        utils.setEmpresa(1);
        utils.setEmpresaNombre("Distribuidora Alfa S.A.");
        Ronda.sincronizar(app);
        utils.setVendedor(vendedor);
        utils.setTodo(true);
        Ronda.sincronizar(app);
        app.startService(new Intent(app, ServicioActualizacion.class));
        abrir(Robolectric.buildActivity(MainActivity.class));
        esperar(100);
    }

    private void abrir(ActivityController<? extends Activity> controlador) {
        pila.removeIf(c -> c.get().isFinishing());
        pila.add(controlador.setup());
        pantalla = controlador.get();
        mostrar();
    }

    /** Lets the clock run for the given milliseconds, in step with the real one, as a phone's does. */
    public void esperar(long ms) throws InterruptedException {
        for (long t = 0; t < ms; t += 100) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(100);
            anfitrion();
        }
    }

    /** Waits for the running sync round, as the app's progress dialogs do. */
    public void esperarSync() throws InterruptedException {
        esperar(600);
        while (new utils.Utils(app).getSync()) {
            esperar(200);
        }
        esperar(1000);
    }

    private void anfitrion() {
        Intent servicio;
        while ((servicio = shadowOf(app).getNextStartedService()) != null) {
            String nombre = servicio.getComponent().getClassName();
            Service s = servicios.get(nombre);
            try {
                if (s == null) {
                    @SuppressWarnings("unchecked")
                    Class<? extends Service> clase = (Class<? extends Service>) Class.forName(nombre);
                    s = Robolectric.buildService(clase, servicio).create().get();
                    servicios.put(nombre, s);
                }
                s.onStartCommand(servicio, 0, 1);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }
        Intent siguiente = shadowOf(app).getNextStartedActivity();
        if (siguiente != null && siguiente.getComponent() == null) {
            // The permission request, answered by the host already, or a chooser for another app.
            implicito = siguiente;
        } else if (siguiente != null) {
            if (!pantalla.isFinishing()) pila.get(pila.size() - 1).pause().stop();
            else pila.remove(pila.size() - 1).pause().stop().destroy();
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> clase = (Class<? extends Activity>)
                        Class.forName(siguiente.getComponent().getClassName());
                abrir(Robolectric.buildActivity(clase, siguiente));
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        } else if (pantalla.isFinishing() && pila.size() > 1) {
            // Back to the screen below, with the result the closed one set.
            ActivityController<? extends Activity> cerrada = pila.remove(pila.size() - 1);
            ActivityController<? extends Activity> anterior = pila.get(pila.size() - 1);
            pantalla = anterior.get();
            if (!pantalla.isFinishing()) {
                try {
                    shadowOf(pantalla).receiveResult(cerrada.getIntent(),
                            shadowOf(cerrada.get()).getResultCode(), shadowOf(cerrada.get()).getResultIntent());
                } catch (RuntimeException noParaResultado) {
                    // It was started without asking for a result.
                }
                anterior.restart().start().resume();
                mostrar();
            }
        }
        Toast toast = ShadowToast.getLatestToast();
        if (toast != null && toast != ultimoToast) {
            ultimoToast = toast;
            if (imprimir) System.out.println("  [mensaje] " + String.join(" ", textos(toast.getView())));
        }
        Dialog dialogo = ShadowDialog.getLatestDialog();
        if (dialogo != null && dialogo != ultimoDialogo && dialogo.isShowing()) {
            ultimoDialogo = dialogo;
            if (imprimir) System.out.println("  [dialogo] " + String.join(" | ", textosDialogo(dialogo)));
        }
    }

    public void mostrar() {
        if (!imprimir) return;
        System.out.println("== " + pantalla.getClass().getSimpleName() + ": " + pantalla.getTitle());
        for (String texto : textos(pantalla.getWindow().getDecorView())) {
            System.out.println("   " + texto);
        }
    }

    /** The last message the app toasted, its text. */
    public String mensaje() {
        Toast toast = ShadowToast.getLatestToast();
        return toast == null ? "" : String.join(" ", textos(toast.getView()));
    }

    public static List<String> textosDialogo(Dialog dialogo) {
        List<String> lista = new ArrayList<>();
        if (dialogo instanceof AlertDialog) {
            CharSequence titulo = shadowOf((AlertDialog) dialogo).getTitle();
            CharSequence texto = shadowOf((AlertDialog) dialogo).getMessage();
            if (titulo != null && titulo.length() > 0) lista.add(titulo.toString());
            if (texto != null && texto.length() > 0) lista.add(texto.toString());
        }
        lista.addAll(textos(dialogo.getWindow().getDecorView()));
        return lista;
    }

    /** The visible texts of a view tree, list rows included. */
    public static List<String> textos(View vista) {
        List<String> lista = new ArrayList<>();
        juntar(vista, lista);
        return lista;
    }

    private static void juntar(View vista, List<String> lista) {
        if (vista == null || vista.getVisibility() != View.VISIBLE) return;
        if (vista instanceof TextView) {
            CharSequence texto = ((TextView) vista).getText();
            if (texto.length() == 0 && vista instanceof EditText && ((EditText) vista).getHint() != null) {
                lista.add("[" + ((EditText) vista).getHint() + "]");
            } else if (texto.length() > 0) {
                lista.add(vista instanceof EditText ? "[" + texto + "]" : texto.toString());
            }
        }
        if (vista instanceof AdapterView) {
            Adapter adaptador = ((AdapterView<?>) vista).getAdapter();
            for (int i = 0; adaptador != null && i < adaptador.getCount(); i++) {
                lista.add("- " + String.join("  ", textos(adaptador.getView(i, null, (ViewGroup) vista))));
            }
        } else if (vista instanceof ViewGroup) {
            ViewGroup grupo = (ViewGroup) vista;
            for (int i = 0; i < grupo.getChildCount(); i++) juntar(grupo.getChildAt(i), lista);
        }
    }

    /** The phone turned: the screen is built again from its saved state. */
    public void recrear() throws InterruptedException {
        pantalla = pila.get(pila.size() - 1).recreate().get();
        esperar(300);
    }

    /** Lets the clock run until the given screen shows, at most 30 s. */
    public void hasta(Class<? extends Activity> clase) throws InterruptedException {
        for (int i = 0; i < 300 && !clase.isInstance(pantalla); i++) esperar(100);
        if (!clase.isInstance(pantalla)) throw new AssertionError("no se abrió " + clase.getSimpleName());
    }

    public void escribir(int id, String texto) {
        ((EditText) pantalla.findViewById(id)).setText(texto);
    }

    public void tocar(int id) throws InterruptedException {
        pantalla.findViewById(id).performClick();
        esperar(300);
    }

    public void elegir(int id, int posicion) throws InterruptedException {
        AdapterView<?> lista = pantalla.findViewById(id);
        lista.performItemClick(lista.getAdapter().getView(posicion, null, lista), posicion, posicion);
        esperar(300);
    }

    /** From the start: the first company, its user and settings round, and the seller's login. */
    public void entrar(String ci, String clave) throws InterruptedException {
        hasta(SelectorEmpresa.class);
        elegir(R.id.lvEmpresa, 0);
        hasta(LoginActivity.class);
        esperarSync();
        escribir(R.id.txtLoginCI, ci);
        escribir(R.id.txtLoginPassword, clave);
        tocar(R.id.btnLoginIniciar);
    }

    public void apagar() {
        servidor.detener();
    }
}
