/*
 * Logs a worker in by looking up the entered CI and password through BLTrabajador. On a match it
 * stores the first result's id with Utils and opens MainActivity with that Trabajador as an extra.
 * On create it also appends the company name to the title. It then clears the Utils lock flag and
 * makes sure ServicioActualizacion is running, restarting it if it already is.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import business_logic.BLTrabajador;

import entity.Trabajador;

import java.util.ArrayList;

import utils.Utils;

@SuppressWarnings("unused")
public class LoginActivity extends Activity {

    EditText txtCi, txtClave;
    Button btnIniciar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        iniciarControles();

        accionControles();

        this.setTitle(this.getTitle() + " - "
                + new Utils(LoginActivity.this).getEmpresaNombre());

        // Both branches clear the lock flag and start the service; when it is already running, it
        // is stopped first so it starts over.
        if (!isMyServiceRunning(ServicioActualizacion.class)) {

            new Utils(this.getApplicationContext()).setLock(false);
            Intent serviceIntent = new Intent(this,
                    ServicioActualizacion.class);
            startService(serviceIntent);

        } else {
            new Utils(this.getApplicationContext()).setLock(false);
            Intent serviceIntent = new Intent(this,
                    ServicioActualizacion.class);

            stopService(serviceIntent);
            startService(serviceIntent);

        }
    }


    public void iniciarControles() {
        txtCi = (EditText) findViewById(R.id.txtLoginCI);
        txtClave = (EditText) findViewById(R.id.txtLoginPassword);
        btnIniciar = (Button) findViewById(R.id.btnLoginIniciar);
    }

    public void accionControles() {
        btnIniciar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields are trimmed before the lookup, so leading or trailing spaces do not
                // block a login.
                ArrayList<Trabajador> listaTrabajador = new BLTrabajador(LoginActivity.this).listar(
                        txtCi.getText().toString().trim(), txtClave.getText().toString().trim(), "");
                // Any non-empty result grants access, and only the first match is used.
                if (listaTrabajador.size() > 0) {

                    new Utils(LoginActivity.this).setVendedor(listaTrabajador.get(0).getid_trabajador() + "");
                    Intent intent = new Intent(getApplicationContext(),
                            MainActivity.class);
                    intent.putExtra("vendedor", listaTrabajador.get(0));
                    startActivity(intent);
                    finish();
                } else {
                    new Utils(LoginActivity.this).mensajeIncorrecto("Acceso no autorizado");

                }

            }
        });

    }


    /**
     * Compares fully qualified class names against every running service the system reports,
     * returning true on the first match.
     */
    private boolean isMyServiceRunning(Class<?> serviceClass) {
        ActivityManager manager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo service : manager
                .getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }


}
