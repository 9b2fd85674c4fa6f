/*
 * Records a census entry (Censo) for a client from a form that can be prefilled with a client
 * chosen in ClientesActivity, a spinner of motivos and the device's GPS position. onCreate wires
 * the controls, loads the motivos through AdaptersData, reads incoming extras and then registers a
 * GPS listener if a location permission is granted. The inner listener writes the activity's
 * latitud, longitud, direccion_alterna and puedoGrabar fields, and guardar reads them to decide
 * how to save. Every successful save raises the sync flag and returns to MainActivity, while a
 * failed validation only shows a message.
 */
package com.welnevio.ventashandysoft;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.location.LocationProvider;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.core.app.ActivityCompat;

import business_logic.BLCenso;

import entity.Censo;
import entity.Cliente;
import entity.Motivo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import utils.AdaptersData;
import utils.Utils;

public class CensoActivity extends Activity {
    Button btnCliente;
    EditText nombreCliente, ruc, canal, direccion, telefono, comentario;
    Spinner motivo;
    Button btnCensar;

    /**
     * Filled from the same recuperarMotivos call as listaMotivos, so spinner position i is
     * listaMotivos.get(i) in guardar.
     */
    ArrayAdapter adaptador;
    AdaptersData data;
    ArrayList<Motivo> listaMotivos;
    Cliente cliente;
    String from;

    //Datos GPS----------------------------------------------
    String direccion_alterna;
    Context context;
    Uri picUri;
    /**
     * True after the first location update or an AVAILABLE status, false after any other status;
     * guardar chooses its save branch on it.
     */
    boolean puedoGrabar = false;
    /**
     * Both stay 0 until a fix arrives, which matches the 0, 0 written by the no-position branch of
     * guardar.
     */
    double latitud = 0;
    double longitud = 0;
    MyLocationListener mylistener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_censo);

        iniciarControles();
        accionControles();

        // The Geocoder in the listener is built from this context, so it must be set before any
        // location update can arrive.
        context = this;

        data = new AdaptersData(this);
        adaptador = data.recuperarMotivos();
        listaMotivos = data.getListaMotivos();

        motivo.setAdapter(adaptador);

        recibirValores();

        LocationManager locationManager;
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        mylistener = new MyLocationListener();
        mylistener.setMainActivity(this);
        // If neither fine nor coarse location is granted, onCreate stops here with no listener
        // registered, puedoGrabar stays false and every save takes the no-position branch.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // A minimum time and distance of 0 ask for updates as often as the GPS provider delivers
        // them.
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, mylistener);
    }

    @Override
    protected void onDestroy() {
        // The GPS listener goes with the screen.
        ((LocationManager) getSystemService(Context.LOCATION_SERVICE)).removeUpdates(mylistener);
        super.onDestroy();
    }

    // Iniciar controles
    public void iniciarControles() {
        btnCliente = (Button) findViewById(R.id.btnCensoCliente);
        nombreCliente = (EditText) findViewById(R.id.txtCensoNombreCliente);
        ruc = (EditText) findViewById(R.id.txtCensoRucCliente);
        canal = (EditText) findViewById(R.id.txtCensoCanalCliente);
        direccion = (EditText) findViewById(R.id.txtCensoDireccionCliente);
        telefono = (EditText) findViewById(R.id.txtCensoTelefonoCliente);
        comentario = (EditText) findViewById(R.id.txtCensoComentarioCliente);
        motivo = (Spinner) findViewById(R.id.spnCensoMotivoCliente);
        btnCensar = (Button) findViewById(R.id.btnCensoCensar);
    }

    // Acciones de controles
    public void accionControles() {
        // Evento para seleccionar un cliente
        btnCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), ClientesActivity.class);
                intent.putExtra("from", "censo");
                startActivity(intent);
                finish();
            }
        });

        // Evento para registrar censo
        btnCensar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                guardar();
            }
        });
    }

    public void guardar() {
        String client_name = nombreCliente.getText().toString();
        String client_ruc = ruc.getText().toString();
        // The stored vendedor must be numeric; otherwise parseInt throws NumberFormatException
        // before the form is even validated.
        int vendedor = Integer.parseInt(new Utils(this).getVendedor());
        String client_channel = canal.getText().toString();
        String client_address = direccion.getText().toString();
        String client_phone = telefono.getText().toString();
        String client_comment = comentario.getText().toString();
        // With an empty motivo list the spinner has no selection, getSelectedItemPosition returns
        // -1 and get throws.
        int client_reason = listaMotivos.get(motivo.getSelectedItemPosition()).getid_motivo();

        // Built before validation with the current coordinates; it is saved as is only when a
        // position has been received.
        Censo censo = new Censo(1, client_name, client_ruc, vendedor, client_channel, client_address, client_phone, client_comment, client_reason, latitud, longitud, "", 1);

        // Only name, RUC and address are required; channel, phone and comment may be empty.
        if (!client_name.equals("") && !client_ruc.equals("") && !client_address.equals("")) {
            if (puedoGrabar) {
                new BLCenso(this).registrar(censo);
                new Utils(this).setSync(true);
            } else {
                // Sin posicion GPS se antepone la direccion obtenida por geocodificacion, si la hay
                String prefijo = direccion_alterna != null ? direccion_alterna : "";
                // The geocoded text is joined to the typed address with no separator, e.g.
                // "A@B@C@D" and "Calle 1" give "A@B@C@DCalle 1"; coordinates are forced to 0.
                censo = new Censo(1, client_name, client_ruc, vendedor, client_channel, prefijo + client_address, client_phone, client_comment, client_reason, 0, 0, "", 1);
                // The warning is informational only; the entry is still saved on the next lines.
                new Utils(this).mensajeIncorrecto("No se ha podido establecer posición, pero se guardará");
                new BLCenso(this).registrar(censo);
                new Utils(this).setSync(true);
            }

            // Reached only after one of the two save branches; a failed validation stays on this
            // screen.
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();

        } else {
            // Shown whenever any of name, RUC or address is empty, even if a client was chosen.
            new Utils(this).mensajeIncorrecto("Debe escribir un cliente");
        }
    }


    // Recibir valores de otros intents
    public void recibirValores() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // from defaults to "" when the extra is missing, but stays null when the intent has no
            // extras at all.
            from = bundle.getString("from", "");
            if (from.equals("cliente")) {
                // Expects a Serializable Cliente under "cliente"; only name, RUC, address and
                // phone are copied into the form, and channel is left for the user.
                cliente = (Cliente) bundle.getSerializable("cliente");
                nombreCliente.setText(cliente.getnombre());
                ruc.setText(cliente.getruc());
                direccion.setText(cliente.getdireccion());
                telefono.setText(cliente.gettelefono());
            }
        }
    }

    // Volver al menu principal
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    //Funcion GPS---------------------------------------------------------------------------------------
    public class MyLocationListener implements LocationListener {
        CensoActivity mainActivity;

        public CensoActivity getMainActivity() {
            return mainActivity;
        }

        public void setMainActivity(CensoActivity mainActivity) {
            this.mainActivity = mainActivity;
        }

        @Override
        public void onLocationChanged(Location loc) {
            // Coordinates are stored before geocoding, so a geocoder failure still leaves a usable
            // position.
            latitud = loc.getLatitude();
            longitud = loc.getLongitude();
            List<Address> addresses = null;

            try {
                // Asks for at most one address; IOException and IllegalArgumentException are only
                // printed and leave addresses null.
                addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(loc.getLatitude(), loc.getLongitude(), 1);
            } catch (IOException ex) {
                System.out.println(ex.toString());
            } catch (IllegalArgumentException inf) {
                System.out.println(inf.toString());
            }
            if (addresses != null && addresses.size() != 0) {
                Address obj = addresses.get(0);
                // Four parts joined with "@"; string concatenation turns any missing part into the
                // text "null".
                direccion_alterna = obj.getCountryName() + "@" + obj.getAdminArea() + "@" + obj.getSubAdminArea() + "@" + obj.getSubLocality();
            } else {
                System.out.println("esta vacio");
            }
            // Set even when no address was found, because the coordinates alone are enough for the
            // normal save.
            puedoGrabar = true;
        }

        @Override
        public void onProviderDisabled(String provider) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            // Only AVAILABLE allows saving with coordinates; any other status, known or not,
            // clears the flag until the next location update sets it again.
            switch (status) {
                case LocationProvider.AVAILABLE:
                    puedoGrabar = true;
                    break;
                case LocationProvider.OUT_OF_SERVICE:
                case LocationProvider.TEMPORARILY_UNAVAILABLE:
                default:
                    puedoGrabar = false;
                    break;
            }
        }
    }
}
