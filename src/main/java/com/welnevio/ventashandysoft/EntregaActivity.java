/*
 * Lists the invoices still pending delivery and lets the seller act on one. onCreate builds
 * AdaptersData, finds the views, attaches the click and search listeners, then loads the
 * unfiltered list. A tapped row opens dialogoEntrega, whose buttons either record the delivery and
 * reload the list, or call verDetalle. verDetalle loads the invoice, client, payment method and
 * lines and passes them to FacturaDetalleActivity.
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
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import business_logic.BLCliente;
import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLFacturaEntrega;
import business_logic.BLMedioPago;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.FacturaEntrega;
import entity.MedioPago;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import modelo.FacturaProcesada;

import utils.AdaptersData;
import utils.Utils;

/**
 * The seller's invoices still to deliver, searchable by client. A tap records the delivery as a
 * FacturaEntrega and flags a sync, or shows the invoice's lines.
 */
public class EntregaActivity extends Activity {
	EditText txtBusqueda;
	ListView lvEntrega;

	SimpleAdapter adaptador;
	/**
	 * Clicks index this list by row position, so it must describe the same rows as the adapter on
	 * the ListView; cargarLista refreshes the two together.
	 */
	ArrayList<FacturaProcesada> listaFacturas = new ArrayList<FacturaProcesada>();
	AdaptersData data;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_entrega);

		data = new AdaptersData(this);

		iniciarControles();
		accionControles();
		cargarLista("");
	}

	@Override
	public void onBackPressed() {
		// Back always restarts MainActivity and closes this screen instead of returning to
		// whatever was beneath it.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void iniciarControles() {
		txtBusqueda = (EditText) findViewById(R.id.txtEntregaBusqueda);
		lvEntrega = (ListView) findViewById(R.id.lvEntrega);
	}

	public void accionControles() {
		lvEntrega.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				dialogoEntrega(listaFacturas.get(position));
			}
		});

		txtBusqueda.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Reloads on every keystroke with the whole current text as the filter, so
				// clearing the box ("") brings back the unfiltered list.
				cargarLista("" + s);
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	private Dialog dialogoEntrega(final FacturaProcesada facturaProcesada) {
		AlertDialog.Builder mensaje = new AlertDialog.Builder(this);
		mensaje.setTitle("Factura " + facturaProcesada.getNro_factura());
		mensaje.setMessage("¿Desea registrar la entrega a " + facturaProcesada.getCliente() + "?");
		mensaje.setPositiveButton("Entregar", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// Locale.US keeps the timestamp digits ASCII whatever the device language, giving
				// 19-character text in the yyyy-MM-dd HH:mm:ss pattern.
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
				FacturaEntrega entrega = new FacturaEntrega(1, facturaProcesada.getId_factura(),
						sdf.format(new Date()), 1);
				new BLFacturaEntrega(EntregaActivity.this).registrar(entrega);
				// Runs after registrar, so if the insert throws, neither the sync flag nor the
				// success message is reached.
				new Utils(EntregaActivity.this).setSync(true);
				new Utils(EntregaActivity.this).mensajeCorrecto("Se ha registrado la entrega");
				// Reloads with the search box's current text, so the user's filter survives the
				// dialog.
				cargarLista(txtBusqueda.getText().toString());
			}
		});
		mensaje.setNeutralButton("Ver detalle", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				verDetalle(facturaProcesada);
			}
		});
		mensaje.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		mensaje.show();
		return mensaje.create();
	}

	// Shows the invoice's lines read-only; FacturaDetalleActivity comes back here for "entrega".
	public void verDetalle(FacturaProcesada facturaProcesada) {
		// Each lookup passes the id twice and takes get(0), so it expects a matching row; an empty
		// result throws IndexOutOfBoundsException before the Intent is built.
		Factura factura = new BLFactura(this).listar(facturaProcesada.getId_factura() + "",
				facturaProcesada.getId_factura() + "", "").get(0);
		Cliente cliente = new BLCliente(this).listar(factura.getfk_cliente() + "",
				factura.getfk_cliente() + "", "", "").get(0);
		MedioPago medioPago = new BLMedioPago(this).listar(factura.getFk_mediopago() + "",
				factura.getFk_mediopago() + "", "").get(0);
		ArrayList<FacturaDetalle> detalle = new BLFacturaDetalle(this)
				.listarDetale(facturaProcesada.getId_factura() + "");

		Intent intent = new Intent(getApplicationContext(), FacturaDetalleActivity.class);
		intent.putExtra("from", "entrega");
		intent.putExtra("cliente", cliente);
		intent.putExtra("mediopago", medioPago);
		intent.putExtra("factura", factura);
		intent.putExtra("detalle", detalle);
		startActivity(intent);
		// finish() removes this instance, so coming back here starts a new EntregaActivity that
		// reloads its list from scratch.
		finish();
	}

	public void cargarLista(String filtro) {
		// The adapter and the list come from the same AdaptersData object;
		// getListaFacturaProcesada is read right after recuperarFacturaProcesada so both describe
		// the same rows.
		adaptador = data.recuperarFacturaProcesada("PorEntregar", filtro);
		listaFacturas = data.getListaFacturaProcesada();
		lvEntrega.setAdapter(adaptador);
		adaptador.notifyDataSetChanged();
	}
}
