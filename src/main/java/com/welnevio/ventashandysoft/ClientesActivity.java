/*
 * Client list with text search, shared by several screens. The "from" extra decides what a row tap
 * and Back do: "menu" shows the client's photo, while "factura", "cita" and "censo" start that
 * screen with the chosen client and finish this one. For "factura" the invoice state received here
 * is passed back along with the client. The search text is saved through Utils and restored on the
 * next visit. chkTodos is shown only when the first preference's server value is "SI" and switches
 * a flag passed to AdaptersData.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import business_logic.BLPreferencias;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.MedioPago;
import entity.Preferencias;

import java.io.File;
import java.util.ArrayList;

import utils.AdaptersData;
import utils.TouchImageView;
import utils.Utils;

public class ClientesActivity extends Activity {
    EditText txtBusqueda;
    ListView lvCliente;
    CheckBox chkTodos;

    SimpleAdapter adaptador;
    /**
     * Replaced on every llenarLista together with adaptador, so a tapped position indexes the
     * client shown in that row.
     */
    ArrayList<Cliente> listaClientes = new ArrayList<>();
    AdaptersData data;
    /**
     * Null when the activity starts with no extras; Back and row taps call from.equals, which
     * would then throw NullPointerException, so callers must pass "from".
     */
    String from;

    //FACTURA
    MedioPago medioPago;
    Factura factura;
    ArrayList<FacturaDetalle> detalle;

    //bandera para mostrar todos
    boolean todos;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clientes);

        iniciarControles();
        accionControles();

        recibirValores();

        // Preferences are filtered by the current vendedor, and only the first entry's server
        // value is used.
        ArrayList<Preferencias> preferencias = new BLPreferencias(this).listar("", new Utils(this).getVendedor(), "");
        // A width of 0 collapses the checkbox so it is hidden unless the server preference below
        // enables it.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT);
        params.width = 0;
        chkTodos.setLayoutParams(params);
        // Must be set before the setText below, because setText fires the search watcher, which
        // calls llenarLista and uses data.
        data = new AdaptersData(this);

        if (preferencias.size() > 0) {
            if (preferencias.get(0).getserver().trim().equals("SI")) {
                LinearLayout.LayoutParams paramsVisible = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                paramsVisible.setMargins(2, 2, 2, 2);
                chkTodos.setLayoutParams(paramsVisible);
            }
        }

        // Restoring the saved search through setText already reloads the list via the watcher; the
        // next line loads it once more.
        txtBusqueda.setText(new Utils(this).getBusquedaCliente());
        llenarLista(new Utils(this).getBusquedaCliente());

    }

    @Override
    public void onBackPressed() {
        // Only these four values navigate; for any other from, Back does nothing and the screen
        // stays open.
        if (from.equals("menu")) {
            Intent intent = new Intent(getApplicationContext(), MainActivity.class);
            startActivity(intent);
            finish();
        }

        if (from.equals("factura")) {
            Intent intent = new Intent(getApplicationContext(), FacturaCabeceraActivity.class);
            // Returns with from "factura" only; the invoice state held here is not sent back when
            // leaving by Back.
            intent.putExtra("from", "factura");
            startActivity(intent);
            finish();
        }

        if (from.equals("cita")) {
            Intent intent = new Intent(getApplicationContext(), CitaActivity.class);
            startActivity(intent);
            finish();
        }

        if (from.equals("censo")) {
            Intent intent = new Intent(getApplicationContext(), CensoActivity.class);
            startActivity(intent);
            finish();
        }
    }

    // Iniciar controles
    public void iniciarControles() {
        txtBusqueda = (EditText) findViewById(R.id.txtClienteBusqueda);
        lvCliente = (ListView) findViewById(R.id.lvCliente);
        chkTodos = (CheckBox) findViewById(R.id.chkClienteTodos);
    }

    // Acciones de controles
    public void accionControles() {
        lvCliente.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //Desde el menu muestra la imagen del cliente
                if (from.equals("menu")) {
                    // From the menu a tap only opens the photo and does not leave this screen.
                    dialogoImagen(listaClientes.get(position));
                }

                //Inicia un nuevo intent desde cabecera de factura y manda el objeto Cliente
                if (from.equals("factura")) {
                    Intent intent = new Intent(getApplicationContext(), FacturaCabeceraActivity.class);
                    intent.putExtra("from", "cliente");
                    // The receiving screens read these extras with getSerializable, so Cliente and
                    // the invoice objects travel as Serializable.
                    intent.putExtra("cliente", listaClientes.get(position));
                    intent.putExtra("mediopago", medioPago);
                    intent.putExtra("factura", factura);
                    intent.putExtra("detalle", detalle);
                    startActivity(intent);
                    finish();
                }

                //Inicia un nuevo intent desde cita y manda el objeto Cliente
                if (from.equals("cita")) {
                    Intent intent = new Intent(getApplicationContext(), CitaActivity.class);
                    intent.putExtra("from", "cliente");
                    intent.putExtra("cliente", listaClientes.get(position));
                    startActivity(intent);
                    finish();
                }

                //Inicia un nuevo intent desde censo y manda el objeto Cliente
                if (from.equals("censo")) {
                    Intent intent = new Intent(getApplicationContext(), CensoActivity.class);
                    intent.putExtra("from", "cliente");
                    intent.putExtra("cliente", listaClientes.get(position));
                    startActivity(intent);
                    finish();
                }

            }
        });

        // Evento para mostrar todos los clientes
        chkTodos.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches reload with the current search text; only the flag passed as "SI"
                // or "NO" differs.
                if (chkTodos.isChecked()) {
                    todos = true;
                    llenarLista(txtBusqueda.getText().toString());
                } else {
                    todos = false;
                    llenarLista(txtBusqueda.getText().toString());
                }
            }
        });

        // Evento para buscar clientes
        txtBusqueda.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saved before reloading so the next visit restores the same search text.
                new Utils(ClientesActivity.this).setBusquedaCliente(s.toString());
                llenarLista(s);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    //Dialogo para imagen del cliente
    private void dialogoImagen(Cliente cliente) {
        Dialog dialogo = new Dialog(this);

        TouchImageView myImage = new TouchImageView(this);
        // url_imagen is used as a file path; if the file can't be decoded, decodeFile returns null
        // and the dialog shows only the black background.
        File imageFile = new File(cliente.geturl_imagen());
        myImage.setImageBitmap(BitmapFactory.decodeFile(imageFile.getAbsolutePath()));
        myImage.setMaxZoom(4f);
        myImage.setBackgroundColor(Color.BLACK);

        dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialogo.setContentView(myImage);

        WindowManager.LayoutParams wm = new WindowManager.LayoutParams();
        // Copies the window's current attributes so only width and height are changed below.
        wm.copyFrom(dialogo.getWindow().getAttributes());

        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Shrinks each side to 90% with integer division, e.g. a width of 1080 becomes 1080 - 108
        // = 972.
        width = width - ((10 * width) / 100);
        height = height - ((10 * height) / 100);

        wm.width = width;
        wm.height = height;

        dialogo.getWindow().setAttributes(wm);

        dialogo.show();
    }

    // Carga la lista de clientes
    public void llenarLista(CharSequence s) {
        String checked = "";
        if (todos) {
            checked = "SI";
        } else {
            checked = "NO";
        }

        // The "" + s concatenation turns the CharSequence into a String; checked is the "SI" or
        // "NO" flag computed above.
        adaptador = data.recuperarClientes("" + s, checked);
        listaClientes = data.getListaClientes();
        lvCliente.setAdapter(adaptador);
        adaptador.notifyDataSetChanged();
    }


    // Recibir valores de otros intents
    public void recibirValores() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            from = bundle.getString("from", "");
            if (from.equals("factura")) {
                medioPago = (MedioPago) bundle.getSerializable("mediopago");
                factura = (Factura) bundle.getSerializable("factura");
                // Unchecked cast; it relies on the caller having put an ArrayList of
                // FacturaDetalle under "detalle".
                detalle = (ArrayList<FacturaDetalle>) bundle.getSerializable("detalle");
            }
        }
    }
}
