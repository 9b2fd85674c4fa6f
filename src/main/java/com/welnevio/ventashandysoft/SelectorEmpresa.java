/*
 * Lists companies filtered by the search text. A pick stores the company's name and id, and its
 * web service address when the name matches, through Utils. It also sets the sync flag and moves
 * on to LoginActivity.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;

import entity.EmpresaSend;

import java.util.ArrayList;

import utils.AdaptersData;
import utils.Utils;

public class SelectorEmpresa extends Activity {

	EditText txtBusqueda;
	ListView lvEmpresa;
	SimpleAdapter adaptador;
	AdaptersData data;
	ArrayList<EmpresaSend> listaEmpresa=new ArrayList<EmpresaSend>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_selector_empresa);
		
		iniciarControles();
		accionControles();
		
		// data is created after the listeners are set; they first fire on user input, once
		// onCreate has finished.
		data=new AdaptersData(this);
		
		llenarLista("");
	}
	
	public void iniciarControles(){
		txtBusqueda=(EditText)findViewById(R.id.txtEmpresaBusqueda);
		lvEmpresa=(ListView)findViewById(R.id.lvEmpresa);
	}
	
	public void accionControles(){
		lvEmpresa.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,	int position, long id) {
			    
			    String nombre=listaEmpresa.get(position).getnombre();
			    
			    // The web service address is chosen by a case-insensitive substring of the name;
			    // checks run in order, so a name with several keys keeps the last, and a name with
			    // none makes no setWebService call.
			    if(nombre.toUpperCase().contains("RENACER")){
			        new Utils(SelectorEmpresa.this).setWebService("http://203.0.113.10:8080/SistemaVentas/");
			    }
			    if(nombre.toUpperCase().contains("FATECHA")){
			        new Utils(SelectorEmpresa.this).setWebService("http://203.0.113.11:8080/SistemaVentas/");
			    }
			    if(nombre.toUpperCase().contains("VIMAR")){
			        new Utils(SelectorEmpresa.this).setWebService("http://203.0.113.12:8080/SistemaVentas/");
			    }
			    
			    new Utils(SelectorEmpresa.this).setEmpresaNombre(nombre);
			    new Utils(SelectorEmpresa.this).setEmpresa(listaEmpresa.get(position).getid_empresa());
			    // The sync flag is set to true on every pick, just before LoginActivity opens.
			    new Utils(SelectorEmpresa.this).setSync(true);
			    
			    Intent intent=new Intent(getApplicationContext(), LoginActivity.class);
			    startActivity(intent);
			    
			    finish();
				
			}
		});
		txtBusqueda.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				llenarLista(s);
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
			
			@Override
			public void afterTextChanged(Editable s) {}
		});
	}
	
	/**
	 * listaEmpresa comes from the same query as the adapter, so click positions index the rows
	 * shown.
	 */
	public void llenarLista(CharSequence criterio){
		adaptador = data.recuperarEmpresa(""+criterio);
		listaEmpresa=data.getListaEmpresa();
		lvEmpresa.setAdapter(adaptador);
		adaptador.notifyDataSetChanged();
	}
	
	@Override
	public void onBackPressed() {
		finish();
	}

}
