/*
 * Shows a searchable product list, priced by a chosen price list and filtered by category.
 * Depending on the "from" extra, a tapped product either opens its image or becomes a sale line on
 * an invoice in progress. onCreate reads the seller's preferences, wires the controls and reads
 * the incoming invoice state. It then picks the price list from the client and fills the list from
 * the saved search text. Each change of search text, price list or category calls llenarData again
 * with the three filters held in fields. When adding lines, a pick asks for a quantity (and a
 * discount if that preference is SI), appends a FacturaDetalle and sends the whole invoice state
 * to FacturaDetalleActivity.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import business_logic.BLPreferencias;
import business_logic.BLTipoPrecio;

import entity.Categoria;
import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.MedioPago;
import entity.Preferencias;
import entity.Producto;
import entity.TipoPrecio;

import java.io.File;
import java.util.ArrayList;

import modelo.ProductoPrecio;

import utils.AdaptersData;
import utils.ProductoAdapter;
import utils.TouchImageView;
import utils.Utils;

public class ProductosActivity extends Activity {

	EditText txtBusqueda;
	RecyclerView lvProducto;
	ProductoAdapter adaptador;
	AdaptersData data;
	Button btnLista;
	/**
	 * Rows of the last query, replaced on every llenarData call.
	 */
	ArrayList<ProductoPrecio> listaProductos=new ArrayList<ProductoPrecio>();
	String lista, categoria, categoriaNombre, from="";
	Cliente cliente;
	MedioPago medioPago;
	Producto product;
	/**
	 * Invoice state received from the previous screen and passed on unchanged, except for lines
	 * appended here.
	 */
	ArrayList<FacturaDetalle>detalle;
	Factura factura;
	/**
	 * Quantity and discount of the line being entered; descuento stays 0 unless the discount
	 * dialog sets it.
	 */
	double cantidad=0;
	int descuento=0;
	ArrayList<Preferencias> preferencias;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_productos);	
		data=new AdaptersData(this);
		// Preferences for the current seller; only the first entry is ever read below.
		preferencias=new BLPreferencias(this).listar("", new Utils(this).getVendedor(), "");

		// Recibir Datos
		iniciarControles();
		// Listeners are wired before recibirValores, which in barcode mode may open the quantity
		// dialog at once.
		accionControles();
		recibirValores();
		// Recuperar Listas

		LayoutParams params = new LinearLayout.LayoutParams(0,  LayoutParams.MATCH_PARENT);
		btnLista.setLayoutParams(params);

		if(preferencias.size()>0){
			if(preferencias.get(0).getcambio_lista().trim().equals("SI")){
				params = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,  LayoutParams.WRAP_CONTENT);
				btnLista.setLayoutParams(params);
			}

		}

		// Filters are set after recibirValores, so the barcode lookup there uses its own arguments
		// rather than these.
		categoria="todos";
		categoriaNombre="Todos";
		lista= "1";

		if(cliente!=null){
			// The client's fk_tipoprecio is looked up by lista_precio; when a row exists its
			// id_tipoprecio becomes the list, otherwise the default 1 stays.
			lista= new BLTipoPrecio(this).listar("lista_precio", ""+cliente.getfk_tipoprecio(), "").size()>0?""+new BLTipoPrecio(this).listar("lista_precio", ""+cliente.getfk_tipoprecio(), "").get(0).getid_tipoprecio():"1";	
		}

		// Label is the name of the price list found by id, or Ninguno when no row matches.
		btnLista.setText(new BLTipoPrecio(this).listar("lista_precio", lista, "").size()>0?""+new BLTipoPrecio(this).listar("lista_precio", lista, "").get(0).getnombre():"Ninguno");

		this.setTitle("Productos - "+categoriaNombre);

		// Filtrado
		txtBusqueda.setText(new Utils(this).getBusquedaProducto());
		llenarData(new Utils(this).getBusquedaProducto(), lista, categoria);

		// Alternar teclado
		InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		// SHOW_FORCED opens the keyboard so the search can be typed right away.
		imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
	}

	public void iniciarControles(){
		txtBusqueda=(EditText)findViewById(R.id.txtProductoBusqueda);
		lvProducto=(RecyclerView) findViewById(R.id.lvProducto);
		btnLista=(Button)findViewById(R.id.btnProductoLista);
	}

	public void accionControles(){

		btnLista.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialogoTipoPrecio();
			}
		});
		txtBusqueda.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				new Utils(ProductosActivity.this).setBusquedaProducto(s.toString());
				// Each keystroke saves the text and requeries with the current price list and
				// category.
				llenarData(""+s, lista, categoria);
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}
			@Override
			public void afterTextChanged(Editable s) {

			}
		});
	}

	/**
	 * Builds a new adapter for the three filters and replaces both the adapter and the layout
	 * manager of the RecyclerView; listaProductos is read from data after the call so it matches
	 * the new rows.
	 */
	public void llenarData(String criterio, String lista, String categoria){

		// The listener reads from at tap time: detalle opens the quantity dialog, menu opens the
		// image viewer, and any other origin ignores the tap.
		ProductoAdapter.OnItemClickListener listener=new ProductoAdapter.OnItemClickListener(){
			@Override
			public void onItemClick(ProductoPrecio item) {
				if(from.equals("detalle")){
					dialogoCantidad(item);
				}
				if(from.equals("menu")){
					dialogoImagen(item);
				}
			}
		};

		adaptador = data.recuperarProductos(""+criterio, lista, categoria, listener);
		listaProductos=data.getListaProductos();
		LinearLayoutManager llm = new LinearLayoutManager(this);
		lvProducto.setLayoutManager(llm);
		lvProducto.setAdapter(adaptador);
	}
	
	private void dialogoImagen(ProductoPrecio item){
		Dialog dialogo=new Dialog(this);
		TouchImageView touchImage=new TouchImageView(this);
		// Decodes the product image from its local file path.
		touchImage.setImageBitmap(BitmapFactory.decodeFile(new File(item.getUrl_imagen()).getAbsolutePath()));
		touchImage.setMaxZoom(4f);
		touchImage.setBackgroundColor(Color.BLACK);
		dialogo.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialogo.setContentView(touchImage);

		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(dialogo.getWindow().getAttributes());
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int anchomax=size.x;
		int altomax=size.y;
		// The dialog takes 90% of the screen each way in integer math; a 1080 by 1920 screen gives
		// 972 by 1728.
		wmlp.width=anchomax-((anchomax*10)/100);
		wmlp.height=altomax-((altomax*10)/100);
		dialogo.getWindow().setAttributes(wmlp);
		
		dialogo.show();
	}

	private void dialogoTipoPrecio(){
		LayoutInflater inflaterTipoPrecio = getLayoutInflater();
		View layoutTipoPrecio = inflaterTipoPrecio.inflate(R.layout.lista_selector,(ViewGroup) findViewById(R.id.toast_layout_root));
		final Dialog myDialog= new Dialog(this);
		final ListView listaPrecios = (ListView) layoutTipoPrecio.findViewById(R.id.lvSelectorLista);
		final TextView titulo=(TextView)layoutTipoPrecio.findViewById(R.id.txtSelectorTitulo);
		titulo.setText("TIPOS DE PRECIO");

		// Adapter and list come from the same data call, so a row position indexes
		// listaTipoPrecios directly.
		final SimpleAdapter adapter = data.recuperarTipoPrecios();
		final ArrayList<TipoPrecio> listaTipoPrecios=data.getListaTipoPrecios();
		listaPrecios.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Not cancelable, so only picking a row closes the dialog.
		myDialog.setCancelable(false);
		myDialog.setContentView(layoutTipoPrecio);

		listaPrecios.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				btnLista.setText(listaTipoPrecios.get(position).getnombre());
				// Switching the price list keeps the current search text and category.
				lista=""+listaTipoPrecios.get(position).getid_tipoprecio();
				llenarData(txtBusqueda.getText().toString(), lista, categoria);

				myDialog.dismiss();
			}
		});


		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(myDialog.getWindow().getAttributes());
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int anchomax=size.x;
		wmlp.width=anchomax-((anchomax*10)/100);
		// Height wraps the list; width is 90% of the screen as in the image dialog.
		wmlp.height=LayoutParams.WRAP_CONTENT;
		myDialog.getWindow().setAttributes(wmlp);
		myDialog.show();
	}

	private void dialogoCategorias(){
		LayoutInflater inflaterTipoCategoria = getLayoutInflater();
		View layoutTipoCategoria = inflaterTipoCategoria.inflate(R.layout.lista_selector,(ViewGroup) findViewById(R.id.toast_layout_root));
		final Dialog myDialog= new Dialog(this);
		final ListView lvCategoria = (ListView) layoutTipoCategoria.findViewById(R.id.lvSelectorLista);
		final TextView titulo=(TextView)layoutTipoCategoria.findViewById(R.id.txtSelectorTitulo);
		titulo.setText("CATEGORIAS");

		final SimpleAdapter adapter = data.recuperarCategorias();
		final ArrayList<Categoria> listaCategoria=data.getListaCategoria();
		lvCategoria.setAdapter(adapter);
		adapter.notifyDataSetChanged();

		myDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		myDialog.setCancelable(false);
		myDialog.setContentView(layoutTipoCategoria);

		lvCategoria.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {

				categoria=listaCategoria.get(position).getnombre().trim().equals("Todos")?"todos":""+listaCategoria.get(position).getid_categoria();
				categoriaNombre=listaCategoria.get(position).getnombre();
				ProductosActivity.this.setTitle("Productos - "+categoriaNombre);
				llenarData(txtBusqueda.getText().toString(), lista, categoria);
				myDialog.dismiss();
			}
		});


		WindowManager.LayoutParams wmlp = new WindowManager.LayoutParams();
		wmlp.copyFrom(myDialog.getWindow().getAttributes());
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int anchomax=size.x;
		wmlp.width=anchomax-((anchomax*10)/100);
		wmlp.height=LayoutParams.WRAP_CONTENT;
		myDialog.getWindow().setAttributes(wmlp);
		myDialog.show();
	}
	
	/**
	 * Asks for a quantity; Aceptar parses it as a double, so empty or non-numeric text shows an
	 * error and adds no line.
	 */
	private Dialog dialogoCantidad(final ProductoPrecio item){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Cantidad de "+item.getNombre()+":");
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_NUMBER|InputType.TYPE_NUMBER_FLAG_DECIMAL);
		builder.setView(input);
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				
				try {					
					cantidad=Double.parseDouble(input.getText().toString());
					
					// Only the first preference decides whether a discount is asked; if it is,
					// dialogoDescuento adds the line instead.
					if(preferencias.get(0).getdescuento().equals("SI")){
						dialogoDescuento(item);
					}else{
						// Line number is the current size plus one, and the amount is price times
						// quantity, e.g. 2.5 units at 10 give 25; the discount is stored
						// separately.
						detalle.add(new FacturaDetalle(1, 
								factura.getid_factura(), 
								detalle.size()+1, 
								item.getId_producto(), 
								cantidad, 
								item.getPrecio()*cantidad, 
								descuento, 
								1));
						
						Intent intent=new Intent(getApplicationContext(),FacturaDetalleActivity.class);
						intent.putExtra("from", "producto");
						intent.putExtra("cliente", cliente);
						intent.putExtra("mediopago", medioPago);
						intent.putExtra("factura", factura);
						intent.putExtra("detalle", detalle);
						startActivity(intent);
						
						InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
						imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
						// Finishing keeps this screen off the back stack, so back from the detail
						// screen does not return here.
						finish();
					}	
				} catch (Exception e) {
					new Utils(ProductosActivity.this).mensajeIncorrecto("Ingrese un valor numerico v\u00e1lido");
				}
			}
		});

		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {}
		});

		builder.show();
		AlertDialog alert = builder.create();
		return alert;
	}
	
	private Dialog dialogoDescuento(final ProductoPrecio item){
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Descuento(%) de "+item.getNombre()+":");
		final EditText input = new EditText(this);
		// Prefills the product's porcentaje only when it has a quantity threshold the entered
		// quantity reaches; with threshold 12, quantity 12 prefills it and 11 prefills 0.
		if(item.getCantidad()>0){
			if(cantidad>=item.getCantidad()){
				input.setText(""+item.getPorcentaje());
			}else{
				input.setText("0");
			}
		}else{
			input.setText("0");
		}
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		builder.setView(input);
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				try {
					// Parsed as a double, then truncated to an int.
					descuento= (int) Double.parseDouble(input.getText().toString());
				} catch (Exception e) {
					new Utils(ProductosActivity.this).mensajeIncorrecto("Formato de Descuento Incorrecto");
					// On bad input the dialog closes with no line added.
					return;
				}
				detalle.add(new FacturaDetalle(1, 
						factura.getid_factura(), 
						detalle.size()+1, 
						item.getId_producto(), 
						cantidad, 
						item.getPrecio()*cantidad, 
						descuento, 
						1));
				Intent intent=new Intent(getApplicationContext(),FacturaDetalleActivity.class);
				intent.putExtra("from", "producto");
				intent.putExtra("cliente", cliente);
				intent.putExtra("mediopago", medioPago);
				intent.putExtra("factura", factura);
				intent.putExtra("detalle", detalle);
				startActivity(intent);
				InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
				finish();
			}
		});

		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {}
		});

		builder.show();
		AlertDialog alert = builder.create();
		return alert;
	}

	/**
	 * Reads the origin and, for detalle and barcode, the invoice state; barcode also carries the
	 * scanned product.
	 */
	public void recibirValores(){
		Bundle extra=getIntent().getExtras();
		if (extra!=null) {
			from=extra.getString("from", "");

			if(from.equals("detalle")){
				cliente=(Cliente)extra.getSerializable("cliente");
				medioPago=(MedioPago)extra.getSerializable("mediopago");
				factura=(Factura)extra.getSerializable("factura");
				detalle=(ArrayList<FacturaDetalle>)extra.getSerializable("detalle");
			}
			if(from.equals("barcode")){
				cliente=(Cliente)extra.getSerializable("cliente");
				medioPago=(MedioPago)extra.getSerializable("mediopago");
				factura=(Factura)extra.getSerializable("factura");
				product=(Producto)extra.getSerializable("producto");
				detalle=(ArrayList<FacturaDetalle>)extra.getSerializable("detalle");
				// The scanned product at the client's price type, as the list prices it.
				data.recuperarProductos("", ""+cliente.getfk_tipoprecio(), "todos", null);
				// The query passes no listener because its rows are only searched, not shown; each
				// row with the scanned product's id opens a quantity dialog.
				for(ProductoPrecio item : data.getListaProductos()){
					if(item.getId_producto()==product.getid_producto()){ dialogoCantidad(item); }
				}
			}
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.productos, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		// The filter menu item opens the category picker.
		case R.id.item_producto_filtro:
			dialogoCategorias();
			return true;

		default:
			return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public void onBackPressed() {
		InputMethodManager  imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
		// Back leads to the origin screen: menu or no origin goes to MainActivity, factura goes to
		// the invoice header.
		if(from.equals("menu")||from.equals("")){
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		}
		if(from.equals("factura")){
			startActivity(new Intent(getApplicationContext(), FacturaCabeceraActivity.class));
			finish();
		}
		// Both invoice origins return to the detail screen marked as detalle, with the invoice
		// state as received.
		if(from.equals("detalle")||from.equals("barcode")){
			Intent intent=new Intent(getApplicationContext(),FacturaDetalleActivity.class);
			intent.putExtra("from", "detalle");
			intent.putExtra("cliente", cliente);
			intent.putExtra("mediopago", medioPago);
			intent.putExtra("factura", factura);
			intent.putExtra("detalle", detalle);
			startActivity(intent);
			finish();
		}
	}

}
