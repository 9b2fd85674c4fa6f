/*
 * Main menu for a logged-in seller. onCreate finds the views and attaches one shared listener to
 * each button and its image twin. It then loads the seller from the stored seller id, hides every
 * menu section, shows the ones the seller's mobile permissions allow, and starts GCM registration
 * when Google Play Services is available. Most menu entries need a stored last-sync date before
 * they open another screen, and they finish this activity on the way out. The sync button sets
 * flags through Utils and polls them behind a progress dialog. Importing a file turns GPS frames
 * into Posicion rows and raises the same Sync flag. When the activity is started with
 * from=imprimir, it prints the invoice passed in the extras.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Toast;

import business_logic.BLPermisoSistema;
import business_logic.BLPosicion;
import business_logic.BLPreferencias;
import business_logic.BLTrabajador;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.Posicion;
import entity.Preferencias;
import entity.Trabajador;

import gcm.gcm.GcmIntentService;

import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

import modelo.PermisoSistemaMovil;

import printer.PrintUtils;

import utils.FileManager;
import utils.FilePath;
import utils.Utils;

public class MainActivity extends Activity {

	/**
	 * Seller loaded by recibirValores. setTitle and mostrar both read it, so recibirValores has to
	 * run before either of them.
	 */
	Trabajador vendedor;
	/**
	 * Set to this in onCreate before any listener is attached; the listeners and the Play Services
	 * toast use it as their Context.
	 */
	Context contexto;
	String empresa;
	// botones
	Button btnEstadistica, btnImportar, btnMensajeria, btnClientes,
			btnProductos, btnNuevaFactura, btnFacturasProcesadas, btnGps,
			btnEntrega, btnCenso, btnStock, btnAgenda, btnSincronizacion,
			btnSalir;

	// imagenes
	ImageButton imgEstadistica, imgImportar, imgMensajeria, imgClientes,
			imgProductos, imgNuevaFactura, imgFacturasProcesadas, imgGps,
			imgEntrega, imgCenso, imgStock, imgAgenda, imgSincronizacion,
			imgSalir;

	// linear

	LinearLayout lyEstadistica, lyMensajeria, lyClientes,
			lyProductos, lyNuevaFactura, lyFacturasProcesadas, lyGps,
			lyEntrega, lyCenso, lyStock, lyAgenda, lySync;
	/**
	 * Created again on every sync click; the polling runnable in launchBarbasico dismisses it once
	 * the sync flag drops.
	 */
	ProgressDialog barProgressDialog;
	/**
	 * Request code sent with the file chooser; onActivityResult uses it to recognise the chooser's
	 * answer.
	 */
	private static final int PICKFILE_RESULT_CODE = 1234;
	/**
	 * Kept in a field so the runnable can post itself again by reference; each call to
	 * launchBarbasico replaces it.
	 */
	public Runnable mRunnable = null;

	private BroadcastReceiver mRegistrationBroadcastReceiver;

	/**
	 * Request code handed to the Google Play Services error dialog.
	 */
	private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		// The order matters. Views must be found before listeners are attached to them. The seller
		// must be loaded before the title is set. All sections are hidden before the permitted
		// ones are shown again.
		contexto = this;
		iniciarControles();
		accionControles();
		// This can open the print dialogs, or leave for ImprimirActivity, before the menu is
		// filtered and before GCM registration.
		recibirValores();
		setTitle("Bienvenido - " + vendedor.getnombre());
		ocultar();
		mostrar();
		cargarGcm();

	}

	/**
	 * Registration starts only on a true result; on false, checkPlayServices has already shown a
	 * dialog or finished the activity.
	 */
	public void cargarGcm() {
		if (checkPlayServices()) {
			// Start IntentService to register this application with GCM.
			registerGCM();
		}
	}

	private void registerGCM() {

		// The service receives the request through the "key" extra with the value "register".
		Intent intent = new Intent(this, GcmIntentService.class);
		intent.putExtra("key", "register");
		startService(intent);
	}

	/**
	 * Returns true only for ConnectionResult.SUCCESS. A problem the user can resolve shows
	 * Google's dialog and returns false. Any other failure logs, shows a toast, finishes the
	 * activity and also returns false.
	 */
	private boolean checkPlayServices() {

		GoogleApiAvailability apiAvailability = GoogleApiAvailability
				.getInstance();
		int resultCode = apiAvailability.isGooglePlayServicesAvailable(this);

		if (resultCode != ConnectionResult.SUCCESS) {

			if (apiAvailability.isUserResolvableError(resultCode)) {

				apiAvailability

						.getErrorDialog(this, resultCode,
								PLAY_SERVICES_RESOLUTION_REQUEST).show();

			} else {
				Log.i("ContentValues", "This device is not supported. Google Play Services not installed!");
				Toast.makeText(contexto, "This device is not supported. Google Play Services not installed!", Toast.LENGTH_LONG).show();
				finish();

			}

			return false;

		}

		return true;

	}

	/**
	 * There is no layout field for Importar or Salir, so ocultar and mostrar never change the
	 * visibility of those two options.
	 */
	public void iniciarControles() {
		// botones
		btnEstadistica = (Button) findViewById(R.id.menu_btn_estadisitca);
		btnImportar = (Button) findViewById(R.id.menu_btn_importar);
		btnMensajeria = (Button) findViewById(R.id.menu_btn_mensajeria);
		btnClientes = (Button) findViewById(R.id.menu_btn_cliente);
		btnProductos = (Button) findViewById(R.id.menu_btn_producto);
		btnNuevaFactura = (Button) findViewById(R.id.menu_btn_factura);
		btnFacturasProcesadas = (Button) findViewById(R.id.menu_btn_factura_procesada);
		btnGps = (Button) findViewById(R.id.menu_btn_gps);
		btnEntrega = (Button) findViewById(R.id.menu_btn_entrega);
		btnCenso = (Button) findViewById(R.id.menu_btn_censar);
		btnStock = (Button) findViewById(R.id.menu_btn_stock);
		btnAgenda = (Button) findViewById(R.id.menu_btn_agenda);
		btnSincronizacion = (Button) findViewById(R.id.menu_btn_sync);
		btnSalir = (Button) findViewById(R.id.menu_btn_salir);

		// imagenes
		imgEstadistica = (ImageButton) findViewById(R.id.menu_img_estadistica);
		imgImportar = (ImageButton) findViewById(R.id.menu_img_importar);
		imgMensajeria = (ImageButton) findViewById(R.id.menu_img_mensajeria);
		imgClientes = (ImageButton) findViewById(R.id.menu_img_cliente);
		imgProductos = (ImageButton) findViewById(R.id.menu_img_producto);
		imgNuevaFactura = (ImageButton) findViewById(R.id.menu_img_factura);
		imgFacturasProcesadas = (ImageButton) findViewById(R.id.menu_img_factura_procesada);
		imgGps = (ImageButton) findViewById(R.id.menu_img_gps);
		imgEntrega = (ImageButton) findViewById(R.id.menu_img_entrega);
		imgCenso = (ImageButton) findViewById(R.id.menu_img_censar);
		imgStock = (ImageButton) findViewById(R.id.menu_img_stock);
		imgAgenda = (ImageButton) findViewById(R.id.menu_img_agenda);
		imgSincronizacion = (ImageButton) findViewById(R.id.menu_img_sync);
		imgSalir = (ImageButton) findViewById(R.id.menu_img_salir);

		// linear
		lyEstadistica = (LinearLayout) findViewById(R.id.meny_ly_estadistica);
		lyMensajeria = (LinearLayout) findViewById(R.id.meny_ly_mensajeria);
		lyClientes = (LinearLayout) findViewById(R.id.meny_ly_clientes);
		lyProductos = (LinearLayout) findViewById(R.id.meny_ly_productos);
		lyNuevaFactura = (LinearLayout) findViewById(R.id.meny_ly_nueva_factura);
		lyFacturasProcesadas = (LinearLayout) findViewById(R.id.meny_ly_factura_procesada);
		lyGps = (LinearLayout) findViewById(R.id.meny_ly_gps);
		lyEntrega = (LinearLayout) findViewById(R.id.meny_ly_entrega);
		lyCenso = (LinearLayout) findViewById(R.id.meny_ly_censo);
		lyStock = (LinearLayout) findViewById(R.id.meny_ly_stock);
		lyAgenda = (LinearLayout) findViewById(R.id.meny_ly_agenda);
		lySync = (LinearLayout) findViewById(R.id.meny_ly_sync);
	}

	/**
	 * Each listener is shared by a Button and its ImageButton. Every section listener except
	 * importar, sincronizacion and salir follows the same rule. An empty last-sync date keeps the
	 * user on the menu with a prompt. Otherwise the date is shown, the target screen opens with
	 * from=menu, and this activity finishes.
	 */
	public void accionControles() {

		OnClickListener estadistica = new OnClickListener() {

			@Override
			public void onClick(View view) {
				// An empty string means no sync has been recorded, so the screen stays put and
				// only the prompt is shown.
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					// The last-sync date is shown through mensajeIncorrecto, the same call used
					// for the prompt, and then navigation continues.
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto,
							EstadisticaActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		OnClickListener mensajeria = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					// Written with its full name because it is a different class that shares this
					// activity's simple name.
					Intent inicio = new Intent(contexto,
							gcm.activity.MainActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		OnClickListener importar = new OnClickListener() {

			@Override
			public void onClick(View view) {
				Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
				intent.setType("*/*");
				intent.addCategory(Intent.CATEGORY_OPENABLE);

				try {
					startActivityForResult(
							Intent.createChooser(intent,
									"Select a File to Upload"),
							PICKFILE_RESULT_CODE);
				} catch (Exception ex) {
					// If the chooser cannot start, the error is only logged and the user gets no
					// message.
					Log.e("ContentValues", " choose file error " + ex.toString());
				}
			}
		};

		btnImportar.setOnClickListener(importar);
		imgImportar.setOnClickListener(importar);

		btnEstadistica.setOnClickListener(estadistica);
		imgEstadistica.setOnClickListener(estadistica);

		btnMensajeria.setOnClickListener(mensajeria);
		imgMensajeria.setOnClickListener(mensajeria);

		OnClickListener clientes = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto,
							ClientesActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnClientes.setOnClickListener(clientes);
		imgClientes.setOnClickListener(clientes);

		OnClickListener productos = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto,
							ProductosActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnProductos.setOnClickListener(productos);
		imgProductos.setOnClickListener(productos);

		OnClickListener nuevaFactura = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto,
							FacturaCabeceraActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnNuevaFactura.setOnClickListener(nuevaFactura);
		imgNuevaFactura.setOnClickListener(nuevaFactura);

		OnClickListener facturasProcesadas = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto,
							FacturaProcesadaActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnFacturasProcesadas.setOnClickListener(facturasProcesadas);
		imgFacturasProcesadas.setOnClickListener(facturasProcesadas);

		OnClickListener gps = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto, GpsActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnGps.setOnClickListener(gps);
		imgGps.setOnClickListener(gps);

		OnClickListener entrega = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto, EntregaActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnEntrega.setOnClickListener(entrega);
		imgEntrega.setOnClickListener(entrega);

		OnClickListener censo = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto, CensoActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnCenso.setOnClickListener(censo);
		imgCenso.setOnClickListener(censo);

		OnClickListener stock = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto, StockActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnStock.setOnClickListener(stock);
		imgStock.setOnClickListener(stock);

		OnClickListener agenda = new OnClickListener() {

			@Override
			public void onClick(View view) {
				if (new Utils(contexto).getfecha_sincronizacion().equals("")) {
					new Utils(contexto)
							.mensajeIncorrecto("Por favor primero Sincronizar");
				} else {
					new Utils(contexto)
							.mensajeIncorrecto("Ultima Sincronizacion :\n"
									+ new Utils(contexto)
											.getfecha_sincronizacion());
					Intent inicio = new Intent(contexto, AgendaActivity.class);
					inicio.putExtra("from", "menu");
					startActivity(inicio);
					finish();

				}
			}
		};

		btnAgenda.setOnClickListener(agenda);
		imgAgenda.setOnClickListener(agenda);

		OnClickListener sincronizacion = new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Both flags are set before polling starts. The progress dialog stays open until
				// getSync returns false.
				new Utils(contexto).setTodo(true);
				new Utils(contexto).setSync(true);
				launchBarbasico();

			}
		};

		btnSincronizacion.setOnClickListener(sincronizacion);
		imgSincronizacion.setOnClickListener(sincronizacion);

		OnClickListener salir = new OnClickListener() {

			@Override
			public void onClick(View view) {
				// Blanks the stored seller id before going back to LoginActivity; finish removes
				// the menu from the back stack.
				new Utils(MainActivity.this).setVendedor("");
				Intent i = new Intent(contexto, LoginActivity.class);
				startActivity(i);
				finish();
			}
		};

		btnSalir.setOnClickListener(salir);
		imgSalir.setOnClickListener(salir);

	}

	/**
	 * The dialog cannot be cancelled, so the user waits until the poll sees Sync cleared. The
	 * Handler is created on the UI thread, so the runnable also runs there and can dismiss the
	 * dialog safely.
	 */
	public void launchBarbasico() {
		barProgressDialog = new ProgressDialog(MainActivity.this);

		barProgressDialog.setCancelable(false);

		barProgressDialog.setTitle("Descargando Datos..");

		barProgressDialog.show();

		final Handler mHandler = new Handler();

		// revisa cada 500 ms si la sincronizacion termino
		mRunnable = new Runnable() {

			@Override
			public void run() {

				// While getSync is still true, the check posts itself again 500 ms later, so it
				// polls until the flag drops.
				if (!new Utils(MainActivity.this).getSync()) {

					barProgressDialog.dismiss();
					String mensaje = new Utils(MainActivity.this)
							.getMensajeSalida();

					// The check is case-insensitive. For example, "Error de conexion" becomes
					// lower case, contains "error" and is shown as a failure; any other text is
					// shown as a success.
					if (mensaje.toLowerCase().contains("error")) {
						new Utils(MainActivity.this)
								.mensajeIncorrecto(mensaje);
						// The exit message is cleared on both branches, so the next sync never
						// shows old text.
						new Utils(MainActivity.this).setMensajeSalida("");
					} else {
						new Utils(contexto).mensajeCorrecto(mensaje);
						// Cleared here too so the success path matches the error path.
						new Utils(MainActivity.this).setMensajeSalida("");
					}
				} else
					mHandler.postDelayed(mRunnable, 500);

			}
		};
		mHandler.postDelayed(mRunnable, 500);
	}

	/**
	 * Hides all twelve sections; mostrar only turns sections back on, so this call must come
	 * first.
	 */
	public void ocultar() {
		lyEstadistica.setVisibility(View.GONE);
		lyClientes.setVisibility(View.GONE);
		lyProductos.setVisibility(View.GONE);
		lyNuevaFactura.setVisibility(View.GONE);
		lyFacturasProcesadas.setVisibility(View.GONE);
		lyGps.setVisibility(View.GONE);
		lyEntrega.setVisibility(View.GONE);
		lyCenso.setVisibility(View.GONE);
		lyStock.setVisibility(View.GONE);
		lyAgenda.setVisibility(View.GONE);
		lySync.setVisibility(View.GONE);
		lyMensajeria.setVisibility(View.GONE);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Reacts only to the file chooser, only with RESULT_OK, and only when an Intent came back.
		// A cancelled pick does nothing.
		if (requestCode == PICKFILE_RESULT_CODE && resultCode == RESULT_OK
				&& null != data) {
			// Turns the returned content Uri into a file path that FileManager can read.
			String ruta = FilePath.getPath(this, data.getData());
			System.out.println(ruta);
			String[] trama = null;
			try {
				String salt = "#salt#imei:";
				String env = ";imei:";

				// Frames are split on "#salt#imei:" when the file contains it, otherwise on
				// ";imei:". split drops the separator, so each frame begins right after "imei:".
				// The text before the first separator becomes a piece too, and it is skipped
				// unless it has ten fields.
				if (FileManager.getStringFromPathFile(this, ruta).contains(salt)) {
					trama = FileManager.getStringFromPathFile(this, ruta).split(
							salt);
				} else {
					trama = FileManager.getStringFromPathFile(this, ruta).split(
							env);
				}

				for (String tramaActual : trama) {
					// Each frame is comma separated and needs at least 10 fields, else it is
					// skipped: 0 is the IMEI, 2 the date, 7 the latitude and 9 the longitude.
					// Field 11, the speed, is optional and defaults to "0".
					String[] valores = tramaActual.split(",");
					// Pieces with fewer than ten comma fields are skipped, not treated as errors.
					if (valores.length < 10)
						continue;

					String imei = valores[0];
					String fecha = valores[2];
					String latitud = valores[7];
					String longitud = valores[9];
					String velocidad;
					if (valores.length > 11)
						velocidad = valores[11];
					else
						velocidad = "0";

					if (imei.length() > 0 && fecha.length() > 0) {

						// grados y minutos a grados decimales, hemisferio sur/oeste
						double latitudnueva;

						// The first two latitude characters are whole degrees and the rest are
						// minutes. For example, "1203.5000" gives 12 + 3.5/60 = 12.058333, which
						// is negated to -12.058333.
						double lat1 = Double.parseDouble(latitud.substring(0,
								2));
						double lat2 = Double.parseDouble(latitud.substring(2,
								latitud.length()));
						lat2 = lat2 / 60;
						latitudnueva = -(lat1 + lat2);

						double longitudnueva;
						// Longitude uses three degree digits. For example, "07702.4000" gives 77 +
						// 2.4/60 = 77.04, which is negated to -77.04.
						double lon1 = Double.parseDouble(longitud.substring(0,
								3));
						double lon2 = Double.parseDouble(longitud.substring(3,
								longitud.length()));
						lon2 = lon2 / 60;
						longitudnueva = -(lon1 + lon2);

						SimpleDateFormat sdf = new SimpleDateFormat(
								"yyyy-MM-dd HH:mm:ss", Locale.US);
						SimpleDateFormat formatoTrama = new SimpleDateFormat(
								"yyMMddHHmmss", Locale.US);

						// Turns the compact yyMMddHHmmss frame time into yyyy-MM-dd HH:mm:ss. Text
						// that does not match throws ParseException, which stops the import at
						// this frame.
						fecha = sdf.format(formatoTrama.parse(fecha));

						// Each valid frame is registered straight away, so rows saved before a
						// failure stay saved.
						BLPosicion ps = new BLPosicion(MainActivity.this);
						Posicion posicion = new Posicion(1, -100,
								latitudnueva, longitudnueva,
								Double.parseDouble(velocidad), fecha, imei, 1);
						ps.registrar(posicion);

					}
				}

				// Runs only if every frame was handled without an IOException or ParseException.
				// Either exception jumps past this line to its catch block.
				new Utils(MainActivity.this).setSync(true);

			} catch (IOException e) {
				e.printStackTrace();
			} catch (ParseException e) {
				e.printStackTrace();
			}

		}
	}

	/**
	 * Section visibility comes from the seller's mobile permissions. Options are compared exactly
	 * after trimming, so any change in case or wording hides the section. Sync and Messaging are
	 * made visible inside the loop, so a seller with no permissions sees nothing.
	 */
	public void mostrar() {
		// The seller id is turned into a String by concatenating it with "".
		BLPermisoSistema bl = new BLPermisoSistema(this);
		ArrayList<PermisoSistemaMovil> lista = bl.listarAccesoMovil(""
				+ vendedor.getid_trabajador());

		// Setting VISIBLE is idempotent, so a permission that is listed twice does no harm.
		for (int i = 0; i < lista.size(); i++) {
			// Each option is trimmed before it is compared, so leading or trailing spaces still
			// match.
			if (lista.get(i).getOpcion().trim()
					.equals("listar Clientes Android App"))
				lyClientes.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Productos Android App"))
				lyProductos.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Nueva Factura Android App"))
				lyNuevaFactura.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Facturas Procesadas Android App"))
				lyFacturasProcesadas.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Puntos de Venta Android App"))
				lyGps.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Entrega de Pedidos Android App"))
				lyEntrega.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Censar Tiendas Android App"))
				lyCenso.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Stock de Productos Android App"))
				lyStock.setVisibility(View.VISIBLE);
			if (lista.get(i).getOpcion().trim()
					.equals("listar Agenda Android App"))
				lyAgenda.setVisibility(View.VISIBLE);
			// The accent is written as a Unicode escape, so the text must match "Estadísticas"
			// exactly.
			if (lista.get(i).getOpcion().trim()
					.equals("listar Estad\u00edsticas Android App"))
				lyEstadistica.setVisibility(View.VISIBLE);

			lySync.setVisibility(View.VISIBLE);
			lyMensajeria.setVisibility(View.VISIBLE);
		}
	}

	public void recibirValores() {
		// vendedor
		String consulta = "buscar";
		BLTrabajador bl = new BLTrabajador(this);
		// Looks up the seller with the "buscar" query using the stored seller id and takes the
		// first row. An empty result makes get(0) throw, and onCreate fails.
		ArrayList<?> lista = bl.listar(consulta,
				new Utils(this).getVendedor(), "");
		vendedor = (Trabajador) lista.get(0);

		// recibir imprimir
		Bundle bundle = getIntent().getExtras();
		// Defaults to "" so a launch without extras, such as from the login screen, skips the
		// print branch safely.
		String from = "";
		if (bundle != null)
			from = bundle.getString("from", "");

		if (from.equals("imprimir")) {
			// This branch is reached only when "from" was read from the bundle, so the bundle is
			// non-null here.
			Cliente cliente = (Cliente) bundle.getSerializable("cliente");
			Factura factura = (Factura) bundle.getSerializable("factura");

			@SuppressWarnings("unchecked")
			ArrayList<FacturaDetalle> detalle = (ArrayList<FacturaDetalle>) bundle
					.getSerializable("detalle");
			// para CLIENTES VARIOS se piden nombre y Ci/Ruc antes de imprimir
			if (cliente.getnombre().toUpperCase().contains("CLIENTES VARIOS"))
				dialogoNombre(factura, detalle, cliente);
			else
				imprimir(factura, detalle, cliente);
		}
	}
	
	@Override
	public void onStop() {
		super.onStop();
		// Only logs the lifecycle change to standard output.
		System.out.println("detenido");
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Only logs the lifecycle change to standard output.
		System.out.println("pausado");
	}

	/**
	 * The dialog cannot be cancelled, so the user must choose one of the buttons. Aceptar stores
	 * the typed name in cliente, even if it is empty, and chains to dialogoCi. Cancelar Imprimir
	 * closes the dialog without printing.
	 */
	private Dialog dialogoNombre(final Factura factura, final ArrayList<FacturaDetalle> detalle,
			final Cliente cliente) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Ingrese nombre de Cliente:");
		builder.setCancelable(false);
		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_TEXT);

		builder.setView(input);
		builder.setPositiveButton("Aceptar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						cliente.setnombre(input.getText().toString());
						dialogoCi(factura, detalle, cliente);
					}
				});
		builder.setNegativeButton("Cancelar Imprimir",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		// show() builds and displays one dialog. create() then builds a second dialog that is
		// never shown and is the one returned; the caller ignores the return value.
		builder.show();
		return builder.create();
	}

	/**
	 * Last step before printing for the generic customer. Unlike dialogoNombre, cancelable is left
	 * at its default, so Back closes it without printing.
	 */
	private Dialog dialogoCi(final Factura factura, final ArrayList<FacturaDetalle> detalle, final Cliente cliente) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("Ingrese Ci/Ruc de Cliente:");

		final EditText input = new EditText(this);
		input.setInputType(InputType.TYPE_CLASS_TEXT);

		builder.setView(input);
		builder.setPositiveButton("Aceptar",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						// The typed text, even if empty, replaces the customer's Ci/Ruc and is
						// printed with the name entered earlier.
						cliente.setruc(input.getText().toString());

						imprimir(factura, detalle, cliente);

					}
				});
		builder.setNegativeButton("Cancelar Imprimir",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				});
		// As in dialogoNombre, the dialog that is shown is not the one returned.
		builder.show();
		return builder.create();
	}
	
	/**
	 * Reads the stored seller's first preferences row. imprime_hp must be exactly "SI" to produce
	 * a PDF with PrintUtils, and the menu stays open. Any other value, such as "si" or "NO", opens
	 * ImprimirActivity instead.
	 */
	public void imprimir(Factura factura, ArrayList<FacturaDetalle> detalle, Cliente cliente) {
		BLPreferencias preferencias = new BLPreferencias(this);
		Preferencias pre = preferencias.listar("", new Utils(this).getVendedor(), "")
				.get(0);

		String impre = pre.getimprime_hp();
		if (impre.equals("SI")) {
			PrintUtils printUtilsDriver = new PrintUtils();
			printUtilsDriver.createPDF(this, factura, detalle, cliente);

		} else {

			// Passes on the same three objects it received from the bundle, tagged from=imprimir.
			// Finishing the menu leaves ImprimirActivity as the screen in front.
			Intent inicio = new Intent(contexto, ImprimirActivity.class);
			inicio.putExtra("from", "imprimir");
			inicio.putExtra("cliente", cliente);
			inicio.putExtra("factura", factura);
			inicio.putExtra("detalle", detalle);
			startActivity(inicio);
			finish();
		}

	}

}
