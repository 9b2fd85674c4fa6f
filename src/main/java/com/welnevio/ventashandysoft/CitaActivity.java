/*
 * Form for scheduling an appointment. The user picks a client through ClientesActivity, which
 * finishes and starts a fresh CitaActivity carrying the client, then chooses a date and a comment.
 * Aceptar saves a Cita through BLCita and raises the sync flag. The client button's label also
 * serves as state: it shows the client's name once one arrives, and saving is refused while it
 * still reads "Seleccionar Cliente". Both outcomes go back to AgendaActivity.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import business_logic.BLCita;

import entity.Cita;
import entity.Cliente;

import utils.Utils;

public class CitaActivity extends Activity {
    Button btnCliente, btnAceptar;
    EditText txtComentario;
    DatePicker fecha;

    String from;
    /**
     * Set only when started with from "cliente"; otherwise it stays null.
     */
    Cliente cliente;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cita);

        iniciarControles();
        accionControles();

        recibirValores();
    }

    // Volver a la agenda
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), AgendaActivity.class);
        startActivity(intent);
        finish();
    }

    // Iniciar controles
    public void iniciarControles() {
        btnCliente = (Button) findViewById(R.id.btnCitaCliente);
        btnAceptar = (Button) findViewById(R.id.btnCitaAceptar);
        txtComentario = (EditText) findViewById(R.id.txtCitaComentario);
        fecha = (DatePicker) findViewById(R.id.dpkCitaFecha);
    }

    // Acciones de controles
    public void accionControles() {
        // Evento para seleccionar un cliente
        btnCliente.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This screen finishes, so any date or comment already entered is lost; the chosen
                // client comes back in a new CitaActivity.
                Intent intent = new Intent(getApplicationContext(), ClientesActivity.class);
                intent.putExtra("from", "cita");
                startActivity(intent);
                finish();
            }
        });

        // Evento para registrar cita
        btnAceptar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The trimmed button label is the only check that a client was chosen;
                // recibirValores replaces it with the client's name.
                if (!btnCliente.getText().toString().trim().equals("Seleccionar Cliente")) {
                    // DatePicker months start at 0, hence the +1, and month and day are
                    // zero-padded: month index 2 and day 5 give "-03-05" after the year.
                    String new_date = fecha.getYear() + "-" +
                            ((fecha.getMonth() + 1 < 10) ? ("0" + (fecha.getMonth() + 1)) : (fecha.getMonth() + 1)) + "-" +
                            ((fecha.getDayOfMonth() < 10) ? ("0" + fecha.getDayOfMonth()) : fecha.getDayOfMonth());

                    Cita cita = new Cita(1, cliente.getid_cliente(), txtComentario.getText().toString(), new_date, 1);
                    new BLCita(CitaActivity.this).registrar(cita);
                    new Utils(CitaActivity.this).setSync(true);
                    new Utils(CitaActivity.this).mensajeCorrecto("Se ha registrado la cita");
                } else {
                    new Utils(CitaActivity.this).mensajeIncorrecto("Debe seleccionar un cliente");
                }

                // Runs in both branches, so a failed validation also leaves this form and returns
                // to the agenda.
                Intent intent = new Intent(getApplicationContext(), AgendaActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }

    // Recibir valores de otros intents
    public void recibirValores() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // from defaults to "" when missing, but stays null when the intent has no extras at
            // all.
            from = bundle.getString("from", "");
            if (from.equals("cliente")) {
                cliente = (Cliente) bundle.getSerializable("cliente");
                btnCliente.setText(cliente.getnombre());
            }
        }
    }

}
