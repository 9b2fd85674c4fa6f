package com.welnevio.ventashandysoft;

import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import business_logic.BLCliente;
import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLMedioPago;
import business_logic.BLPago;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.MedioPago;
import entity.Pago;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import modelo.FacturaProcesada;

import utils.AdaptersData;
import utils.NetworkManager;
import utils.Utils;

public class FacturaProcesadaActivity extends FragmentActivity implements
        ActionBar.TabListener {
    /**
     * Shared by the pager and by the tab-building loop in onCreate, so both see the same page
     * count and titles.
     */
    AppSectionsPagerAdapter mAppSectionsPagerAdapter;
    ViewPager mViewPager;
    String from;
    Context context;
    Display display;

    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_factura_procesada);
        context = this;

        // Read once here and handed through the pager adapter to FragmentPorCobrar, which uses it
        // to size the payment-method dialog.
        display = getWindowManager().getDefaultDisplay();

        mAppSectionsPagerAdapter = new AppSectionsPagerAdapter(
                getSupportFragmentManager(), this, display);

        // Uses the platform action bar in tab navigation mode, which the tab loop below fills.
        final ActionBar actionBar = getActionBar();

        actionBar.setHomeButtonEnabled(false);
        actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);

        mViewPager = (ViewPager) findViewById(R.id.pager);
        mViewPager.setAdapter(mAppSectionsPagerAdapter);

        // Swiping selects the matching tab, and onTabSelected moves the pager when a tab is
        // tapped, so the two stay in step.
        mViewPager
                .setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        actionBar.setSelectedNavigationItem(position);
                    }
                });

        // Adds one tab per page in page order, so a tab's position equals its page index;
        // onTabSelected depends on this.
        for (int i = 0; i < mAppSectionsPagerAdapter.getCount(); i++) {
            actionBar.addTab(actionBar.newTab()
                    .setText(mAppSectionsPagerAdapter.getPageTitle(i))
                    .setTabListener(this));
        }
    }

    /**
     * Maps pager positions to fragments and titles. getItem, getCount and getPageTitle must agree:
     * a page added in one needs a matching change in the other two.
     */
    public static class AppSectionsPagerAdapter extends FragmentPagerAdapter {
        Context ct;
        Display display;

        public AppSectionsPagerAdapter(FragmentManager fm, Context context,
                                       Display display) {
            super(fm);
            ct = context;
            this.display = display;
        }

        @Override
        public Fragment getItem(int i) {
            // Each fragment gets the hosting context and, for the collect tab, the display.
            // Fragments rebuilt by the system skip these constructors and recover both in
            // onCreateView.
            Fragment f = null;

            switch (i) {
                case 0:
                    f = new FragmentNoImpreso(ct);
                    break;
                case 1:
                    f = new FragmentEntregado(ct);
                    break;
                case 2:
                    f = new FragmentPorCobrar(ct, display);
                    break;
                case 3:
                    f = new FragmentSinEntregar(ct);
                    break;
                // Position 4, the last of the five pages, lands here and shows all invoices.
                default:
                    f = new FragmentTodos(ct);
                    break;
            }

            return f;
        }

        @Override
        public int getCount() {
            // Five pages, matching the five titles below; the tab loop in onCreate reads this
            // count.
            return 5;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            switch (position) {
                case 0:
                    return "No Impresos";

                case 1:
                    return "Entregados";
                case 2:
                    return "Por Cobrar";
                case 3:
                    // This title belongs to FragmentSinEntregar, which queries the "SinEnviar"
                    // key.
                    return "Sin Enviar";
                case 4:
                    return "Todos";
                default:
                    return "";
            }
        }
    }

    @Override
    public void onTabReselected(ActionBar.Tab tab,
                                FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onTabSelected(ActionBar.Tab tab,
                              FragmentTransaction fragmentTransaction) {
        // Tab index maps straight to page index because tabs were added in page order.
        mViewPager.setCurrentItem(tab.getPosition());
    }

    @Override
    public void onTabUnselected(ActionBar.Tab tab,
                                FragmentTransaction fragmentTransaction) {
    }

    @Override
    public void onBackPressed() {
        // Back always starts MainActivity and finishes this screen, rather than returning to
        // whatever was on the back stack.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Read-only list of invoices under the "Entregado" key.
     */
    public static class FragmentEntregado extends Fragment {
        public static final String ARG_SECTION_NUMBER = "section_number";
        ListView lista;
        AdaptersData ad;
        Context ct;

        public FragmentEntregado(Context context) {
            ct = context;
        }

        public FragmentEntregado() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // A fragment the system recreates comes through the no-argument constructor.
            if (ct == null) ct = getActivity();
            View rootView = inflater.inflate(R.layout.fragment_procesado,
                    container, false);

            lista = (ListView) rootView.findViewById(R.id.lv_pedido_procesado);
            ad = new AdaptersData(ct);
            lista.setAdapter(ad.recuperarFacturaProcesada("Entregado", ""));

            return rootView;
        }
    }

    /**
     * Lists invoices under the "SinEnviar" key and adds a menu action that uploads them, showing a
     * progress dialog until the sync flag drops.
     */
    public static class FragmentSinEntregar extends Fragment implements
            NetworkManager.NetworkHandler {
        public static final String ARG_SECTION_NUMBER = "section_number";
        ListView lista;
        AdaptersData ad;
        Context ct;
        ProgressDialog barProgressDialog;
        public Runnable mRunnable = null;
        private NetworkManager networkManager;

        public FragmentSinEntregar(Context context) {
            // Registers this fragment as the network handler; onNetworkUpdate does nothing, so the
            // poll in launchBarbasico checks isOnline itself.
            this.networkManager = new NetworkManager(context, this);
            ct = context;

        }

        public FragmentSinEntregar() {

        }

        /**
         * Shows a non-cancelable progress dialog, then checks state every 500 ms. The sync flag
         * must already be true, or the first check ends the wait at once. The list must already be
         * inflated, because the success branch replaces its adapter.
         */
        public void launchBarbasico() {

            barProgressDialog = new ProgressDialog(ct);
            barProgressDialog.setCancelable(false);

            barProgressDialog.setTitle("Subiendo Facturas..");
            barProgressDialog.show();

            final Handler mHandler = new Handler();

            // Polls every 500 ms until the sync flag clears or the connection drops
            mRunnable = new Runnable() {
                @Override
                public void run() {

                    // Going offline stores an error message, so the closing branch below reports
                    // it as a failure.
                    if (!networkManager.isOnline()) {
                        new Utils(ct)
                                .setMensajeSalida("Error, Sin conexion al servidor");
                    }

                    // The wait ends once getSync returns false or the device is offline; otherwise
                    // the runnable reschedules itself.
                    if (!new Utils(ct).getSync()
                            || !networkManager.isOnline()) {
                        barProgressDialog.dismiss();
                        String mensaje = new Utils(ct).getMensajeSalida();

                        // Outcome is decided by a case-insensitive "error" substring. For example,
                        // "Error, Sin conexion al servidor" is shown as a failure, and any other
                        // text refreshes the unsent list and is shown as success. The message is
                        // cleared afterwards so the next sync does not repeat it.
                        if (mensaje.toLowerCase().contains("error")) {
                            new Utils(ct).mensajeIncorrecto(mensaje);
                            new Utils(ct).setMensajeSalida("");
                        } else {
                            ad = new AdaptersData(ct);
                            lista.setAdapter(ad.recuperarFacturaProcesada(
                                    "SinEnviar", ""));
                            new Utils(ct).mensajeCorrecto(mensaje);
                            new Utils(ct).setMensajeSalida("");
                        }

                    } else {

                        // Re-posts the same runnable, so the dialog stays up for as long as sync
                        // is true and the device is online.
                        mHandler.postDelayed(mRunnable, 500);

                    }

                }
            };
            // The first check runs 500 ms after the dialog appears, not immediately.
            mHandler.postDelayed(mRunnable, 500);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // A fragment the system recreates comes through the no-argument constructor.
            if (ct == null) {
                ct = getActivity();
                networkManager = new NetworkManager(ct, this);
            }

            View rootView = inflater.inflate(R.layout.fragment_procesado,
                    container, false);
            // Needed for onCreateOptionsMenu to be called on this fragment, which is what adds the
            // sync menu item.
            setHasOptionsMenu(true);
            lista = (ListView) rootView.findViewById(R.id.lv_pedido_procesado);
            ad = new AdaptersData(ct);
            lista.setAdapter(ad.recuperarFacturaProcesada("SinEnviar", ""));
            return rootView;

        }

        @Override
        public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
            inflater.inflate(R.menu.factura_procesada, menu);

            super.onCreateOptionsMenu(menu, inflater);
        }

        @Override
        public boolean onOptionsItemSelected(MenuItem item) {
            switch (item.getItemId()) {

                case R.id.item_factura_porcesada__sincronizar:
                    // The flag is raised before the poll starts, so the first check does not see
                    // false and close the dialog.
                    new Utils(ct).setSync(true);
                    launchBarbasico();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }

        @Override
        public void onNetworkUpdate(boolean connected) {
        }
    }

    public static class FragmentTodos extends Fragment {
        public static final String ARG_SECTION_NUMBER = "section_number";
        ListView lista;
        AdaptersData ad;
        Context ct;

        public FragmentTodos(Context context) {
            ct = context;
        }

        public FragmentTodos() {

        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            // A fragment the system recreates comes through the no-argument constructor.
            if (ct == null) ct = getActivity();

            View rootView = inflater.inflate(R.layout.fragment_procesado,
                    container, false);

            lista = (ListView) rootView.findViewById(R.id.lv_pedido_procesado);
            ad = new AdaptersData(ct);
            lista.setAdapter(ad.recuperarFacturaProcesada("Todos", ""));
            return rootView;

        }
    }

    /**
     * Lists invoices under the "NoImpreso" key; tapping one opens the invoice header screen with
     * its full data.
     */
    public static class FragmentNoImpreso extends Fragment {
        public static final String ARG_SECTION_NUMBER = "section_number";
        ListView lista;
        AdaptersData ad;
        Context ct;
        ArrayList<FacturaProcesada> fp;

        public FragmentNoImpreso(Context context) {
            ct = context;
        }

        public FragmentNoImpreso() {

        }

        @SuppressWarnings("deprecation")
        @Override
        public View onCreateView(final LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            // A fragment the system recreates comes through the no-argument constructor.
            if (ct == null) ct = getActivity();
            View rootView = inflater.inflate(R.layout.fragment_procesado,
                    container, false);

            lista = (ListView) rootView.findViewById(R.id.lv_pedido_procesado);
            ad = new AdaptersData(ct);
            final Activity activity = this.getActivity();
            lista.setAdapter(ad.recuperarFacturaProcesada("NoImpreso", ""));
            // Read right after the adapter is built, so a clicked row's position indexes the same
            // entry in fp.
            fp = ad.getListaFacturaProcesada();
            lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {

                    Intent intent = new Intent(ct,
                            FacturaCabeceraActivity.class);

                    // Each lookup passes the same id as its first two arguments and takes the
                    // first result; an empty result makes get(0) throw.
                    Factura factura = new BLFactura(ct)
                            .listar(fp.get(position).getId_factura() + "",
                                    fp.get(position).getId_factura() + "", "")
                            .get(0);
                    Cliente cliente = new BLCliente(ct).listar(
                            factura.getfk_cliente() + "",
                            factura.getfk_cliente() + "", "", "").get(0);

                    MedioPago mp = new BLMedioPago(ct)
                            .listar(factura.getFk_mediopago() + "",
                                    factura.getFk_mediopago() + "", "").get(0);
                    // Detail lines are loaded with the invoice id from the list row, not from the
                    // reloaded Factura.
                    ArrayList<FacturaDetalle> listaDetalle = new BLFacturaDetalle(
                            ct).listarDetale(fp.get(position).getId_factura()
                            + "");

                    // The four loaded objects travel as extras, together with a "from" value of
                    // "procesada".
                    intent.putExtra("from", "procesada");
                    intent.putExtra("cliente", cliente);
                    intent.putExtra("factura", factura);
                    intent.putExtra("detalle", listaDetalle);
                    intent.putExtra("mediopago", mp);

                    startActivity(intent);
                    // Finishes the host activity after starting the next one, so this screen is
                    // not left underneath it.
                    activity.finish();

                }
            });

            return rootView;

        }
    }

    /**
     * Lists invoices under the "PorCobrar" key; tapping a row starts the payment flow for that
     * invoice.
     */
    public static class FragmentPorCobrar extends Fragment {
        public static final String ARG_SECTION_NUMBER = "section_number";
        ListView lista;
        AdaptersData ad;
        ArrayList<FacturaProcesada> listaFacturaProcesada = new ArrayList<FacturaProcesada>();
        Context ct;
        Display display;

        public FragmentPorCobrar() {

        }

        public FragmentPorCobrar(Context context, Display display) {
            ct = context;
            this.display = display;
        }

        @Override
        public View onCreateView(final LayoutInflater inflater,
                                 ViewGroup container, Bundle savedInstanceState) {
            // A fragment the system recreates comes through the no-argument constructor.
            if (ct == null) {
                ct = getActivity();
                // A rebuilt fragment has no display from the constructor, so it reads the display
                // from the activity again.
                display = getActivity().getWindowManager().getDefaultDisplay();
            }
            final View rootView = inflater.inflate(R.layout.fragment_procesado,
                    container, false);

            lista = (ListView) rootView.findViewById(R.id.lv_pedido_procesado);
            ad = new AdaptersData(ct);

            lista.setAdapter(ad.recuperarFacturaProcesada("PorCobrar", ""));
            listaFacturaProcesada = ad.getListaFacturaProcesada();
            lista.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view,
                                        int position, long id) {
                    // Passes the tapped row's FacturaProcesada, found at the same position in the
                    // list read after the adapter was built.
                    dialogoMedioPago(ad, ct, rootView, inflater, display,
                            listaFacturaProcesada.get(position));
                }
            });

            return rootView;

        }

    }

    /**
     * Builds a custom dialog that lists payment methods. Choosing any method other than id 1
     * closes it and opens the amount prompt. The dialog cannot be cancelled, so choosing a method
     * is the only way to close it.
     */
    private static void dialogoMedioPago(final AdaptersData ad,
                                         final Context ct, final View inflatedView,
                                         LayoutInflater inflater, Display dis,
                                         final FacturaProcesada factura) {
        String title = "Medios de pago";

        View layout = inflater.inflate(R.layout.lista_selector,
                (ViewGroup) inflatedView.findViewById(R.id.toast_layout_root));
        final Dialog myDialog = new Dialog(ct);

        final ListView lv = (ListView) layout
                .findViewById(R.id.lvSelectorLista);
        TextView txtTitle = (TextView) layout
                .findViewById(R.id.txtSelectorTitulo);
        txtTitle.setText(title);
        final SimpleAdapter adapter = ad.recuperarMedioPago();
        // Read right after recuperarMedioPago, so a clicked position indexes the matching
        // MedioPago.
        final ArrayList<MedioPago> listaMedioPago = ad.getListaMedioPago();
        lv.setAdapter(adapter);

        adapter.notifyDataSetChanged();

        myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        myDialog.setCancelable(false);
        myDialog.setContentView(layout);

        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(final AdapterView<?> parent, View view,
                                    final int position, long id) {

                // Payment method 1 (credit) is not selectable here
                boolean credito = (listaMedioPago.get(position)
                        .getid_mediopago() == 1);

                // A tap on the credit entry does nothing, and the dialog stays open.
                if (!credito) {
                    final int fk_mediopago = listaMedioPago.get(position)
                            .getid_mediopago();

                    // The amount prompt is created before this dialog is dismissed; it depends
                    // only on the invoice, the method id and the context.
                    dialogoMontoPagado(factura, fk_mediopago, ct);
                    myDialog.dismiss();
                }

            }

        });

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.copyFrom(myDialog.getWindow().getAttributes());

        Point size = new Point();

        dis.getSize(size);

        // Makes the dialog 90% of the screen width using integer math. For example, 1080 px gives
        // porcentaje 108 and a width of 972.
        int width = size.x;
        int porcentaje = width * 10 / 100;
        width = width - porcentaje;

        lp.width = width;
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

        myDialog.getWindow().setAttributes(lp);
        myDialog.show();

    }

    /**
     * Asks for the paid amount, prefilled with the outstanding debt. On Aceptar it reloads the
     * invoice and reduces its pending amount. It then sets the invoice state to 3, saves it,
     * records a Pago dated with the chosen day, and raises the sync flag. Any exception, including
     * a non-numeric entry, shows "Ingrese un valor válido".
     */
    private static Dialog dialogoMontoPagado(final FacturaProcesada factura, final int fk_mediopago,
                                             final Context ct) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(ct);
        builder.setMessage("Ingrese monto a cancelar");
        // Captured when the prompt is built, so the payment date is the day the dialog opened,
        // formatted as yyyy-MM-dd.
        final Calendar c = Calendar.getInstance();
        final DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd",
                Locale.US);

        final EditText input = new EditText(ct);
        input.setText(factura.getMonto_deuda() + "");
        // Number input without the decimal flag, so the keyboard offers whole numbers only.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        builder.setView(input);

        // On click Aceptar
        builder.setPositiveButton("Aceptar",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        try {
                            // For example, "150" parses to 150.0, while empty or non-numeric text
                            // throws NumberFormatException and goes to the catch.
                            double monto_pagado = Double.parseDouble(input.getText().toString());

                            Factura f = new BLFactura(ct).listar(
                                    "id",
                                    factura.getId_factura()
                                            + "", "").get(
                                    0);

                            // For example, a pending amount of 200 and a payment of 150 leave 50
                            // pending.
                            f.setmonto_pendiente(f.getmonto_pendiente()
                                    - monto_pagado);
                            f.setestado(3);
                            new BLFactura(ct).actualizar(f);

                            Pago pago = new Pago(
                                    1,
                                    factura.getId_factura(),
                                    fk_mediopago,
                                    monto_pagado,
                                    dateFormat
                                            .format(c.getTime()),
                                    1);

                            new BLPago(ct).registrar(pago);
                            // Raises the same Utils sync flag that the unsent tab's poll watches.
                            new Utils(ct).setSync(true);
                            new Utils(ct)
                                    .mensajeCorrecto("Se ha registrado el pago");
                        } catch (Exception e) {
                            System.out.println(e.toString());
                            new Utils(ct)
                                    .mensajeIncorrecto("Ingrese un valor válido");

                        }

                    }
                });

        // On click Cancelar
        builder.setNegativeButton("Cancelar",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });
        builder.show();
        return builder.create();
    }

}
