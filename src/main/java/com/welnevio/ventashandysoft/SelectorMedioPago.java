/*
 * Lets the user pick a payment method while an invoice is built. The list fills first, then the
 * received client, invoice and detail lines are stored. A tap sends them, with the chosen method,
 * to FacturaCabeceraActivity.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.MedioPago;

import java.util.ArrayList;

import utils.AdaptersData;

public class SelectorMedioPago extends Activity {

	ListView lvMedioPago;
	SimpleAdapter adaptador;
	AdaptersData data;
	Cliente cliente;
	ArrayList<FacturaDetalle> detalle;
	Factura factura;
	ArrayList<MedioPago> listaMedioPago=new ArrayList<MedioPago>();
	String from;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Reuses the company selector layout, so its list view id is lvEmpresa.
		setContentView(R.layout.activity_selector_empresa);
		
		iniciarControles();
		accionControles();
		
		data=new AdaptersData(this);
		
		llenarLista("");
		// Extras are read after the list fills; both finish before any tap, which is when they are
		// used.
		recibirValores();
	}
	
	public void iniciarControles(){
		lvMedioPago=(ListView)findViewById(R.id.lvEmpresa);
	}
	
	public void accionControles(){
		lvMedioPago.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
				Intent intent=new Intent(getApplicationContext(),FacturaCabeceraActivity.class);
				// The chosen method goes on with the received client, invoice and lines, marked
				// from mediopago.
				intent.putExtra("from", "mediopago");
				intent.putExtra("mediopago", listaMedioPago.get(position));
				intent.putExtra("cliente", cliente);
				intent.putExtra("factura", factura);
				intent.putExtra("detalle", detalle);
				startActivity(intent);
				finish();
			}
		});
	}
	
	public void llenarLista(CharSequence criterio){
		adaptador = data.recuperarMedioPago();
		// The list comes from the same call as the adapter, so a tapped position indexes it
		// directly.
		listaMedioPago=data.getListaMedioPago();
		lvMedioPago.setAdapter(adaptador);
		adaptador.notifyDataSetChanged();
	}
	
	@Override
	public void onBackPressed() {
		// Back only closes this screen, passing nothing back.
		finish();
	}
	
	public void recibirValores(){
		Bundle extra=getIntent().getExtras();
		
		if (extra!=null) {
			from=extra.getString("from", "");
			cliente=(Cliente)extra.getSerializable("cliente");
			factura=(Factura)extra.getSerializable("factura");
			detalle=(ArrayList<FacturaDetalle>)extra.getSerializable("detalle");
		}
	}

}
