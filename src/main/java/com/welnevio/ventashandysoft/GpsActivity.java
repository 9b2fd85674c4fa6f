/*
 * Shows the current seller's clients in a two-line system list. cargarLista fetches them through
 * BLCliente and turns each into a map with the name under "A" and the coordinates under "B";
 * SimpleAdapter copies those keys into text1 and text2.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import business_logic.BLCliente;

import entity.Cliente;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import utils.Utils;

/**
 * Points of sale: the seller's clients with the position stored for each, as a plain list.
 */
public class GpsActivity extends Activity {
	ListView lvGps;
	ArrayList<Cliente> listaClientes = new ArrayList<Cliente>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_gps);

		iniciarControles();
		cargarLista();
	}

	@Override
	public void onBackPressed() {
		// Back restarts MainActivity and closes this screen rather than popping back.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void iniciarControles() {
		lvGps = (ListView) findViewById(R.id.lvGps);
	}

	public void cargarLista() {
		listaClientes = new BLCliente(this).listar("", new Utils(this).getVendedor(), "", "");
		List<Map<String, String>> dat = new ArrayList<>();
		for (int i = 0; i < listaClientes.size(); i++) {
			Map<String, String> datnum = new HashMap<>();
			datnum.put("A", listaClientes.get(i).getnombre());
			// Coordinates print as Java doubles, so 1.5 and -2.25 give "Lat: 1.5  Lon: -2.25".
			datnum.put("B", "Lat: " + listaClientes.get(i).getlatitud() + "  Lon: "
					+ listaClientes.get(i).getlongitud());
			dat.add(datnum);
		}
		String[] from = {"A", "B"};
		int[] to = {android.R.id.text1, android.R.id.text2};
		lvGps.setAdapter(new SimpleAdapter(this, dat, android.R.layout.simple_list_item_2, from, to));
	}
}
