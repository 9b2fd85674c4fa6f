/*
 * Shows and edits the line items of an invoice under construction, keeps the header totals in step
 * with them, and either stores the invoice or hands it to the next screen. The client, payment
 * method, header and line list arrive as Intent extras and leave the same way on every navigation.
 * The `from` extra sets the mode: "entrega" and "facturaprocesada" make the list read-only and
 * hide the menu. Every change to `detalle`, whether made in the chained dialogs or by a barcode
 * scan, must be followed by actualizarFacturas, which rebinds the list and writes subtotal,
 * discount, IVA, total and pending amount into `factura`.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import business_logic.BLFactura;
import business_logic.BLFacturaDetalle;
import business_logic.BLPreferencias;
import business_logic.BLProducto;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.MedioPago;
import entity.Preferencias;
import entity.Producto;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import modelo.ProductoPrecio;

import utils.AdaptersData;
import utils.Utils;

public class FacturaDetalleActivity extends Activity {

	ListView lvDetalle;
	TextView txtSubtotal,txtDescuento,txtIva,txtTotal, txtItems;
	AdaptersData data;
	Factura factura;
	Cliente cliente;
	/**
	 * Invoice lines shared by the list, the dialogs and the totals; list click positions index
	 * straight into it.
	 */
	ArrayList<FacturaDetalle> detalle;
	/**
	 * Only the first entry is read: its descuento flag decides whether a discount dialog follows a
	 * quantity or price edit, and its desde_factura counter is advanced on each save.
	 */
	ArrayList<Preferencias> preferencias;
	SimpleAdapter adaptador;
	MedioPago medioPago;
	/**
	 * Mode taken from the "from" extra; it stays null when the Intent carries no extras.
	 */
	String from;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_factura_detalle);
		
		data=new AdaptersData(this);
		
		// Views must be bound before recibirValores, because that method calls actualizarFacturas,
		// which writes into them.
		iniciarControles();
		accionControles();
		recibirValores();
		
		BLPreferencias bLpreferencias=new BLPreferencias(this);
		// Preferences filtered by the seller held in Utils.
		preferencias=bLpreferencias.listar("",new Utils(this).getVendedor(),"");
		
	}
	
	public void iniciarControles(){
		lvDetalle=(ListView)findViewById(R.id.lvDetalleFactura);
		
		txtSubtotal=(TextView)findViewById(R.id.txtDetalleFacturaSubTotal);
		txtDescuento=(TextView)findViewById(R.id.txtDetalleFacturaDescuento);
		txtIva=(TextView)findViewById(R.id.txtDetalleFacturaIva);
		txtTotal=(TextView)findViewById(R.id.txtDetalleFacturaTotal);
		txtItems=(TextView)findViewById(R.id.txtDetalleFacturaNroItems);
		
	}
	public void accionControles(){
		
		lvDetalle.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Line editing is offered only outside the two read-only modes.
				if(from.equals("entrega")==false & from.equals("facturaprocesada")==false){
					preguntaDetalle(position);
				}
			}
		});
	}
	
	/**
	 * Opens a dialog titled with the product name and unit price, offering three actions on the
	 * line at position: remove it, change its quantity or change its price.
	 */
	public void preguntaDetalle(final int position){
		
		

		DecimalFormatSymbols symb=new DecimalFormatSymbols();
		symb.setDecimalSeparator(',');
		symb.setGroupingSeparator('.');
		
		
		DecimalFormat formateador=new DecimalFormat("###,###",symb);
		
		BLProducto bLProducto=new BLProducto(this);
		// The line's product id is passed as both of the first two filters, and the first match is
		// used.
		Producto pProducto=bLProducto.listar(""+detalle.get(position).getfk_producto(), ""+detalle.get(position).getfk_producto(), "","").get(0);

		
		TextView title = new TextView(this);
		// The unit price is derived as amount over quantity; for example, 3000 for 2 units shows
		// "$1.500", with no decimals.
		title.setText(pProducto.getnombre()+" - $"+formateador.format(detalle.get(position).getimporte()/detalle.get(position).getcantidad()));
		
		AlertDialog dialogo; 
		dialogo = new AlertDialog.Builder(this)
		.setCustomTitle(title)
		.setPositiveButton("Eliminar item", new DialogInterface.OnClickListener() {
			    
	        	public void onClick(DialogInterface dialog, int which) {
       			// Removing shifts later lines down one place; the rebuild that follows rebinds the
       			// list so that click positions match again.
       			detalle.remove(position);
       			actualizarFacturas();
	           }
		})
		.setNegativeButton("Cambiar cantidad", new DialogInterface.OnClickListener() {
			    
	        	public void onClick(DialogInterface dialog, int which) {
	        	// The current unit price is kept, so the new amount becomes that price times the
	        	// new quantity.
	        	Double cu=detalle.get(position).getimporte()/detalle.get(position).getcantidad();
       			dialogoCantidad(position, cu);
	           }
		})
		.setNeutralButton("Cambiar Precio", new DialogInterface.OnClickListener() {
			
			@Override
			public void onClick(DialogInterface dialog, int which) {
				// The quantity is kept, so the new amount becomes it times the new unit price.
				Double cantidad=detalle.get(position).getcantidad();
       			dialogoPrecio(position, cantidad);
				
			}
		})
		.show();

		
		
	}
	/**
	 * Asks for a new quantity and sets the amount to precio times it; for example, precio 1500 and
	 * input 3 give 4500. Cancel leaves the line as it was.
	 */
	private Dialog dialogoCantidad(final int position,final double precio) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Ingrese Cantidad:");
		builder.setCancelable(false);
		final EditText input= new EditText(this);
        // The decimal flag allows fractional quantities such as 0.5.
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        
        
        builder.setView(input);

		// Add the buttons
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try{
				if(preferencias.get(0).getdescuento().equals("SI")){
	       			// An empty or non-numeric field makes parseDouble throw and shows the message.
	       			detalle.get(position).setcantidad(Double.parseDouble(input.getText().toString()));
	       			detalle.get(position).setimporte(precio*Double.parseDouble(input.getText().toString()));
		       		// Totals are refreshed when the discount dialog is accepted; if it is
		       		// cancelled, the new quantity and amount stay on the line without a rebuild.
		       		dialogoDescuento(position);
				}else{
	       			detalle.get(position).setcantidad(Double.parseDouble(input.getText().toString()));
	       			detalle.get(position).setimporte(precio*Double.parseDouble(input.getText().toString()));
	       			actualizarFacturas();
				}
				}catch(NumberFormatException e){
					new Utils(FacturaDetalleActivity.this).mensajeIncorrecto("Ingrese un valor numerico v\u00e1lido");
				}
	      	
				}});
		builder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
				
			}});
		
		builder.show();

		// Create the AlertDialog
		AlertDialog dialog = builder.create();
		return dialog;
	}
	
	/**
	 * Asks for a new unit price and sets the amount to cantidad times it, so 2 units at 1200 give
	 * 2400; the quantity itself is unchanged.
	 */
	private Dialog dialogoPrecio(final int position,final double cantidad) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Ingrese Precio:");
		builder.setCancelable(false);
		final EditText input= new EditText(this);
        input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        
        
        builder.setView(input);

		// Add the buttons
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try{
				// The same preference flag as for quantity decides whether a discount prompt
				// follows.
				if(preferencias.get(0).getdescuento().equals("SI")){
	       			detalle.get(position).setimporte(cantidad*Double.parseDouble(input.getText().toString()));
		       		dialogoDescuento(position);
				}else{
	       			detalle.get(position).setimporte(cantidad*Double.parseDouble(input.getText().toString()));
	       			actualizarFacturas();
				}
				}catch(NumberFormatException e){
					new Utils(FacturaDetalleActivity.this).mensajeIncorrecto("Ingrese un valor numerico v\u00e1lido");
				}
	      	
				}});
		builder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
				
			}});
		
		builder.show();

		// Create the AlertDialog
		AlertDialog dialog = builder.create();
		return dialog;
	}
	
	/**
	 * Asks for a whole percent discount for the line; actualizarFacturas then subtracts importe ×
	 * percent / 100 from the totals, so 10 on a 4500 line takes 450 off.
	 */
	private Dialog dialogoDescuento(final int position) {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Ingrese % de descuento:");
		builder.setCancelable(false);
		final EditText input= new EditText(this);
        // Pre-filled with 0, so accepting without typing sets no discount.
        input.setText("0");
        // No decimal flag here, keeping the input in the integer form that parseInt expects.
        input.setInputType(InputType.TYPE_CLASS_NUMBER);
        
        builder.setView(input);

		// Add the buttons
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				try{
	       			detalle.get(position).setdescuento(Integer.parseInt(input.getText().toString()));
	       			actualizarFacturas();
				}catch(NumberFormatException e){
					new Utils(FacturaDetalleActivity.this).mensajeIncorrecto("Ingrese un valor numerico v\u00e1lido");
				}
	      	
				}});
		builder.setNegativeButton("Cancelar",new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// User cancelled the dialog
				
			}});
		
		builder.show();

		// Create the AlertDialog
		AlertDialog dialog = builder.create();
		return dialog;
		
	}
	
	/**
	 * In delivery mode it returns to the delivery screen with no extras. Otherwise it reopens the
	 * header screen with all four objects and a "from" of "procesada" or "detalle", so the header
	 * screen can tell where it came from.
	 */
	public void retrocederFactura(){
		if(from.equals("entrega")){
			Intent intent= new Intent(this.getApplicationContext(),EntregaActivity.class);
			startActivity(intent);finish();
		}else{
			Intent intent= new Intent(this.getApplicationContext(),FacturaCabeceraActivity.class);
			if(from.equals("facturaprocesada")){
				intent.putExtra("from", "procesada");
			}else{
				intent.putExtra("from", "detalle");
			}
			intent.putExtra("cliente", cliente);
			intent.putExtra("mediopago", medioPago);
			intent.putExtra("factura", factura);
			intent.putExtra("detalle",  detalle);
			startActivity(intent);finish();
		}
		
	}
	
	/**
	 * Back navigation does the same as the back menu item in retrocederFactura, instead of just
	 * closing the screen.
	 */
	@Override
	public void onBackPressed() {
		if(from.equals("entrega")){
			Intent intent= new Intent(this.getApplicationContext(),EntregaActivity.class);
			startActivity(intent);finish();
		}else{
			Intent intent= new Intent(this.getApplicationContext(),FacturaCabeceraActivity.class);
			if(from.equals("facturaprocesada")){
				intent.putExtra("from", "procesada");
			}else{
				intent.putExtra("from", "detalle");
			}
			
			intent.putExtra("cliente", cliente);
			intent.putExtra("mediopago", medioPago);
			intent.putExtra("factura", factura);
			intent.putExtra("detalle",  detalle);
			startActivity(intent);finish();
		}
		
	}
	/**
	 * In the read-only modes no menu is inflated, so the item handlers below are reached only
	 * while editing.
	 */
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		if(from.equals("entrega")==false & from.equals("facturaprocesada")==false){
			getMenuInflater().inflate(R.menu.factura_detalle, menu);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()) {
		// The product picker receives the whole current invoice state; this screen then finishes,
		// so that state survives only in the extras.
		case R.id.item_factura_detalle_add:
				
			Intent intent = new Intent(this.getApplicationContext(), ProductosActivity.class);
			intent.putExtra("from", "detalle");
			intent.putExtra("cliente", cliente);
			intent.putExtra("mediopago", medioPago);
			intent.putExtra("factura", factura);
			intent.putExtra("detalle",  detalle);
			startActivity(intent);
			finish();
			return true;
		case R.id.item_factura_detalle_guardar:
			guardar();
			return true;
		case R.id.item_factura_detalle_imprimir:
			imprimir();
			return true;
        case R.id.item_factura_detalle_atras:
        	retrocederFactura();
            return true;
        case R.id.item_factura_detalle_barcode:
        	barcode();
            return true;
			
		default:
			return super.onOptionsItemSelected(item);
		}
	}
	
	public void barcode(){
		Intent intent = new Intent(this, BarcodeActivity.class);
		// Request code 1 is the one onActivityResult matches.
		startActivityForResult(intent, 1);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
	 // Only a successful scan under request code 1 is handled, with the code text in the "result"
	 // extra.
	 if (requestCode == 1) {
	    if(resultCode == RESULT_OK){      
	        String contents = intent.getStringExtra("result");
	        
	        
	        // 13-digit weight barcode: product code in digits 1-6, quantity in digits 7-11
	        boolean EAN = false;
	        if(contents.length()==13){
	        	// Takes the five digits at indexes 7–11 and puts a point after the first two; for
	        	// example, "01250" becomes "01.250", which is quantity 1.25.
	        	String digitosCantidad=contents.substring(7, 12);
	        	String textoCantidad="";
	        	for(int x=0; x<digitosCantidad.length(); x++){
	        		if(x==2){textoCantidad=textoCantidad+".";}
	        		textoCantidad=textoCantidad+digitosCantidad.charAt(x);
	        	}
	        	try {
	        		double cantidad=Double.parseDouble(textoCantidad);
	        		BLProducto bLProducto=new BLProducto(this);
	        		// The product code is the six digits at indexes 1–6.
	        		ArrayList<Producto> listaP=bLProducto.listarBarcode(contents.substring(1, 7));
		        	if(listaP.size()>0){
		        		Producto producto=listaP.get(0);
		        		// The product at the client's price type, as the product list prices it.
		        		data.recuperarProductos("", ""+cliente.getfk_tipoprecio(), "todos", null);
		        		ArrayList<ProductoPrecio> prec =new ArrayList<ProductoPrecio>();
		        		// The price list is loaded for the client's price type and narrowed to
		        		// this product, and its first entry gives the unit price.
		        		for(ProductoPrecio item : data.getListaProductos()){
		        			if(item.getId_producto()==producto.getid_producto()){ prec.add(item); }
		        		}
		        		// The third argument is the list size before the add, so it is the
		        		// one-based position of the new line. The amount is that price times the
		        		// decoded quantity.
		        		detalle.add(new FacturaDetalle(1, factura.getid_factura(), detalle.size()+1, prec.get(0).getId_producto(), cantidad, prec.get(0).getPrecio()*cantidad, 0, 1));
		        		// The flag is set only after a line was really added, which skips the
		        		// whole-code lookup below.
		        		EAN=true;
		        		actualizarFacturas();
		        	}
				} catch (Exception e) {
					// Any failure here, such as non-numeric digits or no price entry for the
					// product, leaves EAN false, so the code falls through to the whole-code
					// lookup.
					System.out.println(e.toString());
				}
	         
	        }
	        // Codes that are not 13 digits, and 13-digit codes that were not resolved above, are
	        // looked up whole. A match opens the product screen in "barcode" mode with that
	        // product; otherwise an error is shown.
	        if(EAN==false){
	        	BLProducto bLProducto=new BLProducto(this);
        		ArrayList<Producto> listaP=bLProducto.listarBarcode(contents);
	        	if(listaP.size()>0){
	        		Producto producto=listaP.get(0);
					Intent intentProducto = new Intent(this.getApplicationContext(), ProductosActivity.class);
					intentProducto.putExtra("from", "barcode");
					intentProducto.putExtra("cliente", cliente);
					intentProducto.putExtra("mediopago", medioPago);
					intentProducto.putExtra("factura", factura);
					intentProducto.putExtra("detalle",  detalle);
					intentProducto.putExtra("producto", producto);
					startActivity(intentProducto);
					finish();	        		
	        	}else{new Utils(this).mensajeIncorrecto("Producto No Existe");}
	        }
	        
	        
	    } 
	  }
	}
	
	/**
	 * Totals are recalculated first so the stored header matches the lines.
	 */
	public void imprimir(){
		actualizarFacturas();
		
		// The header is stored first to get its new id, which is written back into the header and
		// into every line before each line is stored.
		if(from.equals("procesada")==false){
			BLFactura bLFactura=new BLFactura(this);
			long nfk_factura=bLFactura.registrar(factura);
			factura.setid_factura((int) nfk_factura);
			for(int x=0; x<detalle.size(); x++){
				detalle.get(x).setfk_factura((int) nfk_factura);
				BLFacturaDetalle bLfacturaDetalle=new BLFacturaDetalle(this);
				bLfacturaDetalle.registrar(detalle.get(x));
			}
			// Advances the invoice counter in the first preferences entry by one per stored
			// invoice.
			preferencias.get(0).setdesde_factura(preferencias.get(0).getdesde_factura()+1);
			BLPreferencias bLpreferencias=new BLPreferencias(this);
			bLpreferencias.actualizar(preferencias.get(0));
			
			new Utils(this).setSync(true);
			new Utils(this).mensajeCorrecto("Se a guardado la factura");
		}
		// The main screen receives the "imprimir" mode and all four objects, including the header
		// with its new id.
		Intent intent= new Intent(this.getApplicationContext(),MainActivity.class);
		intent.putExtra("from", "imprimir");
		intent.putExtra("cliente", cliente);
		intent.putExtra("mediopago", medioPago);
		intent.putExtra("factura", factura);
		intent.putExtra("detalle",  detalle);
		startActivity(intent);
		finish();
		
	}
	
	/**
	 * Rebuilds the list adapter from `detalle` and recomputes every total from scratch, so it can
	 * run after any number of edits.
	 */
	public void actualizarFacturas(){
		data.setListaFacturaDetalle(detalle);
		adaptador=data.recuperarFacturaDetalle();
		
		lvDetalle.setAdapter(adaptador);
		
		double subtotal=0, descuento=0, iva=0, total=0;
		for(int x=0; x<detalle.size(); x++){
			subtotal=subtotal+detalle.get(x).getimporte();
			// Line discount, as a percent of the line amount: 4500 at 10 adds 450.
			descuento=descuento+(detalle.get(x).getimporte()*detalle.get(x).getdescuento()/100);
			
			BLProducto bLProducto=new BLProducto(this);
			// Each line's product is fetched for its IVA percent.
			Producto pProducto=bLProducto.listar(""+detalle.get(x).getfk_producto(), ""+detalle.get(x).getfk_producto(), "","").get(0);
			
			// Amounts include IVA, so the tax is taken out of the amount: 11900 at 19% gives a
			// base of 10000 and adds 1900 to iva.
			double div=(pProducto.getiva()/100.0)+1;
			double base=detalle.get(x).getimporte()/div;
			iva=iva+(detalle.get(x).getimporte()-base);
			
			
		}
		
		txtItems.setText(""+detalle.size());
		// Going past 15 lines only shows a warning; no lines are dropped.
		if(detalle.size()>15){
			new Utils(this).mensajeIncorrecto("Se ha superado los 15 items");
		}
		
		// The total after line discounts, before the header discount.
		total=subtotal-descuento;
		// porcentaje_descuento is the header's whole percent. For example, a total of 10000 with
		// 10 gives 1000 off and 9000.
		double descuentoGeneral=total*factura.getporcentaje_descuento()/100;
		double totalFinal=total-descuentoGeneral;
		factura.settotal(totalFinal);
		factura.setsubtotal(subtotal);
		factura.setiva(iva);
		factura.setdescuento(descuento);
		
		// Payment type 1 leaves the whole final total pending; any other type leaves nothing
		// pending.
		if(factura.getfk_tipopago()==1){
			factura.setmonto_pendiente(totalFinal);
		}
		else{
			factura.setmonto_pendiente(0.0);
		}
		
		DecimalFormatSymbols symb=new DecimalFormatSymbols();
		symb.setDecimalSeparator(',');
		symb.setGroupingSeparator('.');
		
		
		// Whole numbers with '.' grouping; for example, 12345.6 shows as "12.346".
		DecimalFormat formateador=new DecimalFormat("###,###",symb);
		txtSubtotal.setText(formateador.format(subtotal));
		txtDescuento.setText(formateador.format(descuento));
		txtIva.setText(formateador.format(iva));
		txtTotal.setText(formateador.format(totalFinal));
		
	}
	/**
	 * Stores the invoice like imprimir does, but without writing the new id back into `factura`,
	 * and opens the main screen with no extras.
	 */
	public void guardar(){
		actualizarFacturas();
		
		if(from.equals("procesada")==false){
			BLFactura bLFactura=new BLFactura(this);
			long nfk_factura=bLFactura.registrar(factura);
			for(int x=0; x<detalle.size(); x++){
				detalle.get(x).setfk_factura((int) nfk_factura);
				BLFacturaDetalle bLfacturaDetalle=new BLFacturaDetalle(this);
				bLfacturaDetalle.registrar(detalle.get(x));
			}
			preferencias.get(0).setdesde_factura(preferencias.get(0).getdesde_factura()+1);
			BLPreferencias bLpreferencias=new BLPreferencias(this);
			bLpreferencias.actualizar(preferencias.get(0));
			
			
			new Utils(this).setSync(true);
			new Utils(this).mensajeCorrecto("Se a guardado la factura");
		}
		Intent intent= new Intent(this.getApplicationContext(),MainActivity.class);
		startActivity(intent);
		finish();
	}

	/**
	 * Without extras every field stays null and no totals are drawn.
	 */
	public void recibirValores(){
		Bundle extras = getIntent().getExtras();
		if(extras!=null){
			from=extras.getString("from","");
			cliente=(Cliente) extras.getSerializable("cliente");
			medioPago=(MedioPago) extras.getSerializable("mediopago");
			factura=(Factura) extras.getSerializable("factura");
			// The list received becomes the shared `detalle` that every edit changes.
			detalle=(ArrayList<FacturaDetalle>) extras.getSerializable("detalle");
			actualizarFacturas();

			
		}
	}
	
}
