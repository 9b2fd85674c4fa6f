/*
 * Prints an invoice received through the Intent and records the print. onCreate reads the extras
 * first, because the title line and imprimir both use the client and invoice they set. imprimir
 * sends the lines to a bonded Bluetooth device through PrintUtils, stores a FacturaImpresa stamped
 * with the current time and raises the sync flag. Printed or not, the screen ends by restarting
 * MainActivity.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import business_logic.BLFacturaImpresa;

import com.printer.bluetooth.android.BluetoothPrinter;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.FacturaImpresa;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Set;

import printer.PrintUtils;

import utils.Utils;

/**
 * Prints the invoice that MainActivity hands over ("from" = "imprimir" with cliente, factura and
 * detalle) on the paired Bluetooth printer, records it as a FacturaImpresa, flags a sync and
 * returns to the menu.
 */
public class ImprimirActivity extends Activity {
	TextView txtFactura;
	Cliente cliente;
	Factura factura;
	ArrayList<FacturaDetalle> detalle;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_imprimir);

		txtFactura = (TextView) findViewById(R.id.txtImprimirFactura);
		recibirValores();
		txtFactura.setText("Factura " + factura.getnro_factura() + " - " + cliente.getnombre());
		imprimir();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}

	@SuppressWarnings("unchecked")
	public void recibirValores() {
		// The three keys and types must match what the caller put in: an Intent without extras
		// fails with NullPointerException, and a wrong type with ClassCastException, before
		// anything prints.
		Bundle extras = getIntent().getExtras();
		cliente = (Cliente) extras.getSerializable("cliente");
		factura = (Factura) extras.getSerializable("factura");
		detalle = (ArrayList<FacturaDetalle>) extras.getSerializable("detalle");
	}

	public void imprimir() {
		// The printer is the first device paired with the phone.
		Set<BluetoothDevice> dispositivos = BluetoothAdapter.getDefaultAdapter().getBondedDevices();
		if (dispositivos.isEmpty()) {
			new Utils(this).mensajeIncorrecto("No hay impresora vinculada");
		} else {
			// Bonded devices come as a Set, so the "first" one is whatever its iterator returns;
			// with several paired devices it need not be the printer.
			BluetoothPrinter printer = new BluetoothPrinter(dispositivos.iterator().next());
			PrintUtils.printBluetooth(this, detalle, factura, cliente, printer);

			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
			FacturaImpresa facturaImpresa = new FacturaImpresa(1, factura.getid_factura(), 1, 1,
					sdf.format(new Date()), 1);
			new BLFacturaImpresa(this).registrar(facturaImpresa);
			new Utils(this).setSync(true);
			new Utils(this).mensajeCorrecto("Se ha impreso la factura");
		}
		// Runs on both branches, so with no paired device the user sees the error and is still
		// sent back to the menu.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}
}
