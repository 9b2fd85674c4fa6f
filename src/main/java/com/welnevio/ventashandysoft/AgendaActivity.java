/*
 * Shows the user's appointments (Cita) in a list that filters as the user types, and lets the user
 * mark one as concluded or open the screen that creates a new one. onCreate builds one
 * AdaptersData, wires the controls and then loads the unfiltered list. Every reload takes both the
 * adapter and listaCitas from the same AdaptersData, so a tapped row's position indexes the
 * matching Cita. Concluding a cita saves it through BLCita, raises the sync flag in Utils and
 * reloads the list.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import business_logic.BLCita;
import business_logic.BLCliente;

import entity.Cita;

import java.util.ArrayList;

import utils.AdaptersData;
import utils.Utils;

public class AgendaActivity extends Activity {
    EditText txtBusqueda;
    ListView lvCitas;
    Button btnCita;

    SimpleAdapter adaptador;
    /**
     * Replaced together with adaptador on every load; the row click reads it by position, so both
     * must come from the same recuperarCitas call.
     */
    ArrayList<Cita> listaCitas;
    AdaptersData data;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agenda);

        // Must exist before cargarLista runs below, and the search watcher reuses it on every
        // keystroke.
        data = new AdaptersData(this);

        // iniciarControles has to run first because accionControles attaches listeners to the
        // views it looks up.
        iniciarControles();
        accionControles();
        cargarLista();
    }

    @Override
    public void onBackPressed() {
        // Back always goes explicitly to MainActivity and finishes this screen instead of
        // returning to whatever started it.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    // Iniciar controles
    public void iniciarControles() {
        txtBusqueda = (EditText) findViewById(R.id.txtAgendaBusqueda);
        lvCitas = (ListView) findViewById(R.id.lvAgenda);
        btnCita = (Button) findViewById(R.id.btnAgendaCita);
    }

    // Acciones de controles
    public void accionControles() {
        // Evento para seleccionar un elemento de la lista
        lvCitas.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                dialogoCita(listaCitas.get(position));
            }
        });

        // Evento para Agendar una cita
        btnCita.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), CitaActivity.class);
                startActivity(intent);
                finish();
            }
        });

        // Evento para buscar
        txtBusqueda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Each keystroke rebuilds the adapter with the whole current text as the filter;
                // clearing the box passes "", which is the same call cargarLista makes.
                adaptador = data.recuperarCitas("" + s);
                listaCitas = data.getListaCitas();
                lvCitas.setAdapter(adaptador);
                adaptador.notifyDataSetChanged();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    /**
     * Builds a confirmation dialog for one cita; only the Aceptar button changes data, and
     * Cancelar just closes it.
     */
    private Dialog dialogoCita(final Cita cita) {
        AlertDialog.Builder mensaje = new AlertDialog.Builder(this);
        mensaje.setCancelable(false);
        mensaje.setTitle("Cita");
        // The client name comes from BLCliente.listar with the cita's fk_cliente in its first two
        // arguments, and only the first result is used; an empty result makes get(0) throw
        // IndexOutOfBoundsException before the dialog appears.
        mensaje.setMessage("¿Desea dar por concluida la cita con " + new BLCliente(this).listar("" + cita.getfk_cliente(), "" + cita.getfk_cliente(), "", "").get(0).getnombre() + "?");
        mensaje.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The dialog's question calls this concluding the appointment; the updated cita is
                // written back as is.
                cita.setestado(3);
                new BLCita(AgendaActivity.this).actualizar(cita);
                new Utils(AgendaActivity.this).setSync(true);
                // Reloads with an empty filter, so any search text still in the box is no longer
                // applied to the list.
                cargarLista();
            }
        });
        mensaje.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
            }
        });
        // show() already creates and displays the dialog; create() then builds a separate dialog
        // that is returned without being shown, and the caller ignores it.
        mensaje.show();
        return mensaje.create();
    }

    // Carga la lista de citas
    public void cargarLista() {
        // An empty filter loads every cita that recuperarCitas returns.
        adaptador = data.recuperarCitas("");
        listaCitas = data.getListaCitas();
        lvCitas.setAdapter(adaptador);
        adaptador.notifyDataSetChanged();
    }
}
