/*
 * Builds the header of a sales invoice and passes it between the client picker, the payment-method
 * picker and the detail screen as intent extras until it is saved or printed. onCreate loads the
 * seller's preferences and shows the next invoice number. recibirValores then restores cliente,
 * medioPago, factura, detalle and the due date sent back by the screen that returned here. Each
 * navigation button rebuilds factura from the current widgets, hands it on and finishes this
 * activity, so the state survives only through those extras. guardar and imprimir compute totals
 * from the detail lines, store the invoice and its lines unless the from tag is "procesada", and
 * advance the stored invoice counter.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.ToggleButton;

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

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import utils.Utils;

public class FacturaCabeceraActivity extends Activity {

	/* DATA MEMBERS */
	Button btnCliente;
	Button btnMedioPago;
	/**
	 * Checked maps to fk_tipopago 1, which opens the credit-days dialog and leaves the whole total
	 * pending. Unchecked maps to 2.
	 */
	ToggleButton tbTipoVenta;
	EditText txtDescuento;
	Button btnDetalle;

	TextView txtNroFactura;

	/**
	 * Last accepted number of credit days, shown as the default the next time the dialog opens.
	 * Cancel or an empty entry resets it to 0.
	 */
	int cantidad;

	Cliente cliente;
	MedioPago medioPago;
	/**
	 * Tag of the screen that opened this one, set by recibirValores. "procesada" makes the client
	 * and payment buttons inert and stops saving and printing from writing anything.
	 */
	String from = "";

	Factura factura = new Factura();
	ArrayList<FacturaDetalle> detalle= new ArrayList<FacturaDetalle>();
	/**
	 * Credit due date. It starts as today and is moved by the credit-days dialog or restored from
	 * the carried invoice.
	 */
	Calendar c = Calendar.getInstance();
	/**
	 * Preferences for the current seller. Only the first entry is read or updated.
	 */
	ArrayList<Preferencias> preferencias;

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_factura_cabecera);

		// The placeholder name doubles as the "no client chosen yet" marker that the detail button
		// checks.
		cliente = new Cliente();
		cliente.setnombre("Seleccionar Cliente");

		// The default payment method has a non-empty name, so the detail button's payment check
		// passes before any choice is made.
		medioPago = new MedioPago();
		medioPago.setid_mediopago(2);
		medioPago.setnombre("EFECTIVO");

		// The listeners are attached to the views that iniciarControles looks up, so this order
		// must hold.
		iniciarControles();
		accionControles();

		java.util.Date date = new java.util.Date();
		c.setTime(date);

		BLPreferencias blPreferencias = new BLPreferencias(this);
		String vendedor = new Utils(this).getVendedor();
		preferencias =  blPreferencias.listar("", vendedor, "");
		try{
			// Numero de factura: prefijo + desde_factura rellenado con ceros a 8 digitos
			String zero = "";
			int longitudNro = 8;
			// For example, desde_factura 123 has length 3, so five zeros give prefix + "00000123".
			// A number with 8 or more digits gets no padding.
			int longitud = (preferencias.get(0).getdesde_factura() + "").length();
			for(int i = 0; i < longitudNro - longitud; i++){
				zero += "0";
			}
			txtNroFactura.setText(preferencias.get(0).getprefijo() + zero + preferencias.get(0).getdesde_factura());
			// This runs after the fresh number is shown, so an invoice carried back from another
			// screen replaces it with its own number. An exception thrown here also lands in the
			// catch below.
			recibirValores();
		}catch(Exception e){
			// An empty preference list makes get(0) throw. The user is then sent back to
			// MainActivity instead of seeing an invoice without a number.
			new Utils(this).mensajeIncorrecto("No se le han establecido preferencias en el servidor");
			startActivity(new Intent(getApplicationContext(), MainActivity.class));
			finish();
		}
	}

	/**
	 * Returns to the processed-invoice list when this screen was opened for a processed invoice,
	 * otherwise to MainActivity. Nothing is stored in either case.
	 */
	public void cancelarFactura(){
		if(from.equals("procesada")){
			startActivity(new Intent(getApplicationContext(), FacturaProcesadaActivity.class));
			finish();
		}else{
			Intent intent = new Intent(getApplicationContext(), MainActivity.class);
			startActivity(intent);
			finish();
		}
	}

	public void iniciarControles(){
		txtNroFactura = (TextView)findViewById(R.id.txtFacturaNro);
		btnCliente = (Button)findViewById(R.id.btnFacturaCliente);
		btnMedioPago = (Button)findViewById(R.id.btnFacturaMedio);
		tbTipoVenta = (ToggleButton)findViewById(R.id.tbFacturaContado);
		txtDescuento = (EditText)findViewById(R.id.txtFacturaDescuento);
		btnDetalle = (Button)findViewById(R.id.btnFacturaDetalleVentas);
	}

	public void accionControles(){
		btnMedioPago.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// In procesada mode the button does nothing, so a processed invoice keeps its
				// payment method.
				if(!from.equals("procesada")){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
					java.util.Date d = new java.util.Date();
					double descuento;
					try{
						// An empty or non-numeric discount throws. The user sees a message and
						// stays on this screen.
						descuento = Double.parseDouble(txtDescuento.getText().toString());
					}catch(Exception e){
						new Utils(FacturaCabeceraActivity.this).mensajeIncorrecto("Formato Incorrecto en Descuento");
						return;
					}
					String nroFactura = txtNroFactura.getText().toString();
					// Rebuilds the invoice from the widgets. The toggle gives tipo de pago 1 or 2,
					// the typed discount is passed as entered, and the amounts stay zero until
					// actualizarFacturas. The dates are today and the due date in c, both
					// formatted yyyy-MM-dd.
					FacturaCabeceraActivity.this.factura = new Factura(1, nroFactura , cliente.getid_cliente(), tbTipoVenta.isChecked() ? 1 : 2, medioPago.getid_mediopago(), descuento, 0.0,0.0,0.0,0.0, sdf.format(d), sdf.format(c.getTime()) ,0.0,1);
					Intent intent = new Intent(getApplicationContext(), SelectorMedioPago.class);
					intent.putExtra("from", "factura");
					intent.putExtra("cliente", cliente);
					intent.putExtra("mediopago", medioPago);
					intent.putExtra("factura", FacturaCabeceraActivity.this.factura);
					intent.putExtra("detalle", detalle);
					startActivity(intent);
					// Because this activity finishes, the picker must send everything back through
					// extras for recibirValores to rebuild the screen.
					finish();
				}
			}
		});

		// Same snapshot-and-hand-off as the payment button, but it opens the client list.
		btnCliente.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!from.equals("procesada")){
					SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
					java.util.Date d = new java.util.Date();
					double descuento;
					try{
						descuento = Double.parseDouble(txtDescuento.getText().toString());
					}catch(Exception e){
						new Utils(FacturaCabeceraActivity.this).mensajeIncorrecto("Formato Incorrecto en Descuento");
						return;
					}
					String nroFactura = txtNroFactura.getText().toString();
					FacturaCabeceraActivity.this.factura = new Factura(1, nroFactura , cliente.getid_cliente(), tbTipoVenta.isChecked() ? 1 : 2, medioPago.getid_mediopago(), descuento, 0.0,0.0,0.0,0.0, sdf.format(d), sdf.format(c.getTime()) ,0.0,1);
					Intent intent = new Intent(getApplicationContext(), ClientesActivity.class);
					intent.putExtra("from", "factura");
					intent.putExtra("cliente", cliente);
					intent.putExtra("mediopago", medioPago);
					intent.putExtra("factura", FacturaCabeceraActivity.this.factura);
					intent.putExtra("detalle", detalle);
					startActivity(intent);
					finish();
				}
			}
		});

		btnDetalle.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Uses the placeholder name from onCreate to tell whether a client has been
				// chosen.
				if(!cliente.getnombre().equals("Seleccionar Cliente")){
					if(!medioPago.getnombre().equals("")){
						SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
						java.util.Date d = new java.util.Date();
						double descuento;
						try{
							descuento = Double.parseDouble(txtDescuento.getText().toString());
						}catch(Exception e){
							new Utils(FacturaCabeceraActivity.this).mensajeIncorrecto("Formato Incorrecto en Descuento");
							return;
						}
						String nroFactura = txtNroFactura.getText().toString();
						FacturaCabeceraActivity.this.factura = new Factura(1, nroFactura , cliente.getid_cliente(), tbTipoVenta.isChecked() ? 1 : 2, medioPago.getid_mediopago(), descuento, 0.0,0.0,0.0,0.0, sdf.format(d), sdf.format(c.getTime()) ,0.0,1);

						Intent intent = new Intent(getApplicationContext(), FacturaDetalleActivity.class);
						// The detail screen is told "facturaprocesada" rather than "procesada", so
						// it can tell a processed invoice apart.
						if(from.equals("procesada")){
							intent.putExtra("from", "facturaprocesada");
						}else{
							intent.putExtra("from", "factura");
						}
						intent.putExtra("cliente", cliente);
						intent.putExtra("mediopago", medioPago);
						intent.putExtra("factura", FacturaCabeceraActivity.this.factura);
						intent.putExtra("detalle", detalle);
						startActivity(intent);
						finish();
					}else{
						new Utils(FacturaCabeceraActivity.this).mensajeIncorrecto("Primero seleccionar Medio de Pago");
					}
				}else{
					new Utils(FacturaCabeceraActivity.this).mensajeIncorrecto("Primero seleccionar Cliente");
				}
			}
		});

		tbTipoVenta.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Unchecking resets c to today, so a sale that is not on credit carries today's
				// date as its due date.
				if(tbTipoVenta.isChecked()){
					dialogoUsuario();
				}else{
					c.setTime(new java.util.Date());
				}
			}
		});
	}

	/**
	 * Asks for credit days and moves c forward from today. For example, accepting 30 adds 30 days
	 * through Calendar.add, which rolls into later months and years as needed.
	 */
	private Dialog dialogoUsuario(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Ingrese nro de dias a credito:"); // Pregunta
		final EditText input = new EditText(this); // Caja de texto
		input.setInputType(InputType.TYPE_CLASS_NUMBER);
		input.setText(cantidad + "");
		builder.setView(input);
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	if(input.getText().toString().length() > 0){
            		cantidad = Integer.parseInt(input.getText().toString());
            		// The credit days are counted from today, so accepting again replaces the due date.
            		c.setTime(new java.util.Date());
            		c.add(Calendar.DAY_OF_MONTH, cantidad);
            	}else{
            		// An empty entry clears cantidad but leaves c at whatever due date it already
            		// held.
            		cantidad = 0;
            	}
            }
        });
		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                // Cancel clears only cantidad. The toggle stays checked and c keeps any earlier
                // due date.
                cantidad = 0;
            }
        });
		builder.show();

		return builder.create();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.factura_cabecera, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case R.id.item_facturas_cancelar:
			cancelarFactura();
			return true;
		case R.id.item_factura__numerador:
			dialogoNumerador();
			return true;
		case R.id.item_factura__guardar:
			guardar();
			return true;
		case R.id.item_factura__imprimir:
			imprimir();
			return true;
		default:
			return super.onOptionsItemSelected(item);
		}
	}

	/**
	 * Lets the user restart the invoice counter. The chosen start is saved to the first preference
	 * and shown padded to 8 digits.
	 */
	private Dialog dialogoNumerador(){
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Ingrese Nro de factura a iniciar"); // Pregunta
		final EditText input = new EditText(this); // Caja de texto
		input.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
		builder.setView(input);
		builder.setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
            	try{
            		// Integer.parseInt rejects empty text and decimals, even though the input
            		// accepts a decimal point, so those entries end in the message below.
            		preferencias.get(0).setdesde_factura(Integer.parseInt(input.getText().toString()));
            		new BLPreferencias(FacturaCabeceraActivity.this).actualizar(preferencias.get(0));
            		// recibirValores reapplies the launching extras, which can set the carried
            		// invoice number. The padded number is written after it so the newly chosen
            		// start wins.
            		recibirValores();

            		String zero = "";
        			int longitudNro = 8;
        			int longitud = (preferencias.get(0).getdesde_factura() + "").length();
        			for(int i = 0; i < longitudNro - longitud; i++){
        				zero += "0";
        			}
        			txtNroFactura.setText(preferencias.get(0).getprefijo() + zero + preferencias.get(0).getdesde_factura());
        			// Toggles the soft keyboard after the dialog's text box has been used.
        			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
    				imm.toggleSoftInput(InputMethodManager.SHOW_IMPLICIT, 0);
            	}catch(Exception e){
            		new Utils(FacturaCabeceraActivity.this).mensajeIncorrecto("Ingrese un valor numerico válido");
            	}
            }
        });
		builder.setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

            }
        });
		builder.show();

		return builder.create();
	}

	/**
	 * Back is swallowed, so the screen can only be left through the menu items or the navigation
	 * buttons.
	 */
	@Override
	public void onBackPressed() {
		return;
	}

	/**
	 * Totals and stores the invoice like guardar, but also gives factura its new id and opens
	 * MainActivity with the invoice, client and lines for printing.
	 */
	public void imprimir(){
		actualizarFacturas();
		if(!from.equals("procesada")){
			// registrar returns the new row id, narrowed to int for the invoice and for each
			// line's foreign key.
			long idFactura = new BLFactura(this).registrar(factura);
			factura.setid_factura((int) idFactura);
			for(int i = 0; i < detalle.size(); i++){
				detalle.get(i).setfk_factura((int) idFactura);
				new BLFacturaDetalle(this).registrar(detalle.get(i));
			}
			// Advancing and persisting the counter gives the next new invoice the following
			// number.
			preferencias.get(0).setdesde_factura(preferencias.get(0).getdesde_factura() + 1);
			new BLPreferencias(this).actualizar(preferencias.get(0));
			new Utils(this).setSync(true);
			new Utils(this).mensajeCorrecto("Se a guardado la factura");
		}
		// In procesada mode nothing is stored, and the already processed invoice is passed on for
		// printing as it is.
		Intent intent = new Intent(getApplicationContext(), MainActivity.class);
		intent.putExtra("from", "imprimir");
		intent.putExtra("cliente", cliente);
		intent.putExtra("factura", factura);
		intent.putExtra("detalle", detalle);
		startActivity(intent);
		finish();
	}

	/**
	 * Recomputes the invoice amounts from the detail lines. An empty list gives all zeros.
	 */
	public void actualizarFacturas(){
		double subTotal = 0;
		double descuento = 0;
		double iva = 0;
		for(int i = 0; i < detalle.size(); i++){
			subTotal += detalle.get(i).getimporte();
			// Line discounts are percents of the line amount. For example, importe 100 with
			// descuento 10 adds 10.
			descuento += detalle.get(i).getimporte() * detalle.get(i).getdescuento() / 100;
			// Looks up the product by its id and takes the first match. A product missing locally
			// makes get(0) throw.
			Producto p = new BLProducto(this).listar("" + detalle.get(i).getfk_producto(), "" + detalle.get(i).getfk_producto(), "", "").get(0);
			double porcentajeIva = p.getiva()/100;
			// El importe ya incluye IVA
			double ivaItem = detalle.get(i).getimporte() - detalle.get(i).getimporte()/(porcentajeIva+1);
			iva += ivaItem;
		}
		// For example, subtotal 200 minus 10 of line discounts gives 190. A 5 percent header
		// discount then leaves 180.5.
		double total = subTotal - descuento;
		// The header discount is a whole percent in porcentaje_descuento, as the detail screen
		// reads it.
		total = total - (total * factura.getporcentaje_descuento() / 100);
		factura.settotal(total);
		factura.setsubtotal(subTotal);
		factura.setiva(iva);
		factura.setdescuento(descuento);
		// Only tipo de pago 1 leaves the whole total pending. Any other type owes nothing.
		factura.setmonto_pendiente(factura.getfk_tipopago()==1?total:0.0);
	}

	/**
	 * Same storage steps as imprimir, but it returns to MainActivity without extras.
	 */
	public void guardar(){
		actualizarFacturas();
		if(!from.equals("procesada")){
			long idFactura = new BLFactura(this).registrar(factura);
			for(int i = 0; i < detalle.size(); i++){
				detalle.get(i).setfk_factura((int) idFactura);
				new BLFacturaDetalle(this).registrar(detalle.get(i));
			}
			preferencias.get(0).setdesde_factura(preferencias.get(0).getdesde_factura() + 1);
			new BLPreferencias(this).actualizar(preferencias.get(0));
			new Utils(this).setSync(true);
			new Utils(this).mensajeCorrecto("Se a guardado la factura");
		}
		startActivity(new Intent(getApplicationContext(), MainActivity.class));
		finish();
	}

	/**
	 * Restores the screen from the extras sent by the previous screen. The four recognised tags
	 * restore the same fields the same way, and any other tag only sets from.
	 */
	public void recibirValores(){
		Bundle recibir = getIntent().getExtras();
		if(recibir != null){
			// Missing "from" becomes "". Without any extras, from stays "".
			from = recibir.getString("from", "");
			if(from.equals("cliente")){
				cliente = (Cliente)recibir.getSerializable("cliente");
				btnCliente.setText(cliente.getnombre());
				medioPago = (MedioPago)recibir.getSerializable("mediopago");
				btnMedioPago.setText(medioPago.getnombre());
				factura = (Factura)recibir.getSerializable("factura");
				tbTipoVenta.setChecked(factura.getfk_tipopago() == 1);
				// The discount is shown truncated to a whole number, so 7.5 appears as 7.
				txtDescuento.setText((int)factura.getporcentaje_descuento() + "");
				detalle = (ArrayList<FacturaDetalle>) recibir.getSerializable("detalle");
				txtNroFactura.setText(factura.getnro_factura());
			}
			if(from.equals("mediopago")){
				cliente = (Cliente)recibir.getSerializable("cliente");
				btnCliente.setText(cliente.getnombre());
				medioPago = (MedioPago)recibir.getSerializable("mediopago");
				btnMedioPago.setText(medioPago.getnombre());
				factura = (Factura)recibir.getSerializable("factura");
				tbTipoVenta.setChecked(factura.getfk_tipopago() == 1);
				txtDescuento.setText((int)factura.getporcentaje_descuento() + "");
				detalle = (ArrayList<FacturaDetalle>) recibir.getSerializable("detalle");
				txtNroFactura.setText(factura.getnro_factura());
			}
			if(from.equals("detalle")){
				cliente = (Cliente)recibir.getSerializable("cliente");
				btnCliente.setText(cliente.getnombre());
				medioPago = (MedioPago)recibir.getSerializable("mediopago");
				btnMedioPago.setText(medioPago.getnombre());
				factura = (Factura)recibir.getSerializable("factura");
				tbTipoVenta.setChecked(factura.getfk_tipopago() == 1);
				txtDescuento.setText((int)factura.getporcentaje_descuento() + "");
				detalle = (ArrayList<FacturaDetalle>) recibir.getSerializable("detalle");
				txtNroFactura.setText(factura.getnro_factura());
			}
			if(from.equals("procesada")){
				cliente = (Cliente)recibir.getSerializable("cliente");
				btnCliente.setText(cliente.getnombre());
				medioPago = (MedioPago)recibir.getSerializable("mediopago");
				btnMedioPago.setText(medioPago.getnombre());
				factura = (Factura)recibir.getSerializable("factura");
				tbTipoVenta.setChecked(factura.getfk_tipopago() == 1);
				txtDescuento.setText((int)factura.getporcentaje_descuento() + "");
				detalle = (ArrayList<FacturaDetalle>) recibir.getSerializable("detalle");
				txtNroFactura.setText(factura.getnro_factura());
			}
			// The credit due date comes back with the carried invoice; without one it stays today.
			try{
				c.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.US).parse(factura.getfecha_credito()));
			}catch(Exception e){
			}
		}
	}
}
