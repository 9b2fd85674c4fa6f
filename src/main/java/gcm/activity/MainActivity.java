/*
 * Shows the seller's chat rooms in one list and, once a room is tapped, that room's messages in a
 * second list. A tapped room is stored in sala, and both lists come from local data through
 * AdaptersData. Sending needs a room and non-blank text: it saves a Mensaje through BLMensaje,
 * sets the sync flag through Utils, clears the box and reloads the messages.
 */
package gcm.activity;

import adapter.MensajeAdapter;
import adapter.SalaChatAdapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import business_logic.BLMensaje;

import com.welnevio.ventashandysoft.R;

import entity.Mensaje;
import entity.SalaChat;

import utils.AdaptersData;
import utils.Utils;

/**
 * Messaging: the seller's chat rooms, the messages of the chosen room, and a new message stored
 * locally for the next sync to upload.
 */
public class MainActivity extends Activity {
    RecyclerView rvSalaChat, rvMensaje;
    TextView txtSala;
    EditText txtMensaje;
    Button btnEnviar;

    AdaptersData data;
    SalaChat sala;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mensajeria);

        // AdaptersData builds every adapter on this screen, so it must exist before cargarSalas
        // runs.
        data = new AdaptersData(this);

        // Order matters: the listeners and adapters set below use the views that iniciarControles
        // finds.
        iniciarControles();
        accionControles();
        cargarSalas();
    }

    @Override
    public void onBackPressed() {
        // Back opens the app's main screen, and finish removes this screen so it is not left
        // underneath.
        Intent intent = new Intent(getApplicationContext(), com.welnevio.ventashandysoft.MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void iniciarControles() {
        rvSalaChat = (RecyclerView) findViewById(R.id.rvMensajeriaSalas);
        rvMensaje = (RecyclerView) findViewById(R.id.rvMensajeriaMensajes);
        txtSala = (TextView) findViewById(R.id.txtMensajeriaSala);
        txtMensaje = (EditText) findViewById(R.id.txtMensajeriaMensaje);
        btnEnviar = (Button) findViewById(R.id.btnMensajeriaEnviar);

        rvSalaChat.setLayoutManager(new LinearLayoutManager(this));
        rvMensaje.setLayoutManager(new LinearLayoutManager(this));
    }

    public void accionControles() {
        btnEnviar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // sala stays null until a room is tapped, and cargarMensajes reads its id, so
                // sending is refused until then. Text made only of spaces is ignored without any
                // message.
                if (sala == null) {
                    new Utils(MainActivity.this).mensajeIncorrecto("Primero seleccionar una sala");
                } else if (txtMensaje.getText().toString().trim().length() > 0) {
                    // estado 1: BLMensaje.listarSync hands it to the next sync round.
                    Mensaje mensaje = new Mensaje(1, sala.getid_salachat(),
                            Integer.parseInt(new Utils(MainActivity.this).getVendedor()),
                            txtMensaje.getText().toString(), null, 1);
                    new BLMensaje(MainActivity.this).registrar(mensaje);
                    new Utils(MainActivity.this).setSync(true);
                    txtMensaje.setText("");
                    // Rebuilding the adapter from the stored rows makes the new message appear in
                    // the list.
                    cargarMensajes();
                }
            }
        });
    }

    // Salas del vendedor
    public void cargarSalas() {
        SalaChatAdapter.OnItemClickListenerSalaChat listener = new SalaChatAdapter.OnItemClickListenerSalaChat() {
            @Override
            public void onItemClick(SalaChat item) {
                // Kept for the send button, which checks it and uses its id for new messages.
                sala = item;
                txtSala.setText(item.getnombre());
                cargarMensajes();
            }
        };
        rvSalaChat.setAdapter(data.recuperarSalaChat("nombre", "", listener));
    }

    // Mensajes de la sala elegida
    public void cargarMensajes() {
        // Tapping a message does nothing; the adapter takes a listener, so an empty one is passed.
        MensajeAdapter.OnItemClickListenerMensaje listener = new MensajeAdapter.OnItemClickListenerMensaje() {
            @Override
            public void onItemClick(Mensaje item) {
            }
        };
        // Messages are picked by fk_salachat equal to the chosen room's id, which is passed as
        // text.
        rvMensaje.setAdapter(data.recuperarMensaje("fk_salachat", "" + sala.getid_salachat(), listener));
    }
}
