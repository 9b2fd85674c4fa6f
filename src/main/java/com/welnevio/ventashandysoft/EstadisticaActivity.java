/*
 * Fills three text blocks with the current seller's statistics. cargarEstadisticas reads the
 * seller from Utils and asks BLFactura for daily sales, daily invoice counts and per-category
 * figures. It writes each list as "label: number" lines, or a fallback text when that list is
 * empty.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import business_logic.BLFactura;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import modelo.MaxCategory;
import modelo.VentaDiaria;
import modelo.VentaDiariaCantidad;

import utils.Utils;

/**
 * The seller's statistics from the local invoices of the seller's clients: sales and invoices per
 * day over the last week, and the quantity sold per category, one text row each.
 */
public class EstadisticaActivity extends Activity {
	TextView txtVentas, txtFacturas, txtCategorias;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_estadistica);

		iniciarControles();
		cargarEstadisticas();
	}

	@Override
	public void onBackPressed() {
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		startActivity(intent);
		finish();
	}

	public void iniciarControles() {
		txtVentas = (TextView) findViewById(R.id.txtEstadisticaVentas);
		txtFacturas = (TextView) findViewById(R.id.txtEstadisticaFacturas);
		txtCategorias = (TextView) findViewById(R.id.txtEstadisticaCategorias);
	}

	public void cargarEstadisticas() {
		String vendedor = new Utils(this).getVendedor();
		BLFactura bLFactura = new BLFactura(this);

		// Grouping uses '.' and the decimal mark ','. formateador rounds to whole numbers, so
		// 1234567.4 shows as "1.234.567", while formateadorCantidad keeps up to two decimals, so
		// 1234.5 shows as "1.234,5".
		DecimalFormatSymbols symb = new DecimalFormatSymbols();
		symb.setDecimalSeparator(',');
		symb.setGroupingSeparator('.');
		DecimalFormat formateador = new DecimalFormat("###,###", symb);
		DecimalFormat formateadorCantidad = new DecimalFormat("###,###.##", symb);

		ArrayList<VentaDiaria> ventas = bLFactura.listarVentaDiaria(vendedor);
		StringBuilder texto = new StringBuilder();
		for (int i = 0; i < ventas.size(); i++) {
			texto.append(ventas.get(i).getFecha()).append(": ")
					.append(formateador.format(ventas.get(i).getMonto())).append("\n");
		}
		// trim drops the trailing newline after the last line; an empty list shows "Sin ventas"
		// instead of a blank field.
		txtVentas.setText(ventas.isEmpty() ? "Sin ventas" : texto.toString().trim());

		ArrayList<VentaDiariaCantidad> facturas = bLFactura.listarVentaDiariaCantidad(vendedor);
		texto = new StringBuilder();
		for (int i = 0; i < facturas.size(); i++) {
			texto.append(facturas.get(i).getFecha()).append(": ")
					.append(formateador.format(facturas.get(i).getCantidad())).append("\n");
		}
		txtFacturas.setText(facturas.isEmpty() ? "Sin facturas" : texto.toString().trim());

		ArrayList<MaxCategory> categorias = bLFactura.listarMaxCategory(vendedor);
		texto = new StringBuilder();
		for (int i = 0; i < categorias.size(); i++) {
			// The per-category figure comes from getPercentaje and is printed with up to two
			// decimals, for example 37.5 as "37,5" and 40 as "40".
			texto.append(categorias.get(i).getCategoria()).append(": ")
					.append(formateadorCantidad.format(categorias.get(i).getPercentaje())).append("\n");
		}
		txtCategorias.setText(categorias.isEmpty() ? "Sin ventas" : texto.toString().trim());
	}
}
