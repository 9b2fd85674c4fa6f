/*
 * Stock lookup screen for one product. A query typed and confirmed with Enter, or a code returned
 * by BarcodeActivity, goes to AdaptersData.recuperarStock, whose adapter fills the list while
 * getListaStock supplies the matching stock movements. When that list is empty an out-of-stock
 * message is shown; otherwise the product id of the first movement is looked up with
 * BLProducto.listar, and the name and image file of the first product returned are displayed. Back
 * returns to MainActivity.
 */
package com.welnevio.ventashandysoft;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import business_logic.BLProducto;

import entity.MovimientoAlmacen;
import entity.Producto;

import java.util.ArrayList;

import utils.AdaptersData;
import utils.Utils;

public class StockActivity extends Activity {
    EditText txtBusqueda;
    ListView lvStock;
    ImageButton btnBarras;
    TextView txtProducto;
    ImageView imgProducto;
    SimpleAdapter adaptador;
    AdaptersData data;
    /**
     * Replaced by each search with the movements returned by AdaptersData; only its first element
     * is used to pick the product shown.
     */
    ArrayList<MovimientoAlmacen> listaStock = new ArrayList<MovimientoAlmacen>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stock);

        iniciarControles();
        accionControles();
        // Created after the listeners are attached, which only use it once a key or scan result
        // arrives.
        data = new AdaptersData(this);
    }

    @Override
    public void onBackPressed() {
        // Back opens MainActivity and finishes this screen instead of returning to whatever
        // preceded it.
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    }

    public void iniciarControles(){
        txtBusqueda = (EditText)findViewById(R.id.txtStockBusqueda);
        lvStock = (ListView)findViewById(R.id.lvStock);
        btnBarras = (ImageButton)findViewById(R.id.imgBtnBar);
        imgProducto = (ImageView)findViewById(R.id.imgStockProducto);
        txtProducto = (TextView)findViewById(R.id.txtStockProducto);
    }

    public void accionControles(){
        btnBarras.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(StockActivity.this, BarcodeActivity.class);
                // Request code 1 is the one matched in onActivityResult.
                startActivityForResult(intent, 1);
            }
        });


        txtBusqueda.setOnKeyListener(new EditText.OnKeyListener() {
            @Override
            public boolean onKey(View view, int keyCode, KeyEvent event) {
                // Only the key-down of Enter triggers a search, so one press runs it once;
                // returning true consumes it, while other keys return false and reach the text
                // field as usual.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    adaptador = data.recuperarStock(txtBusqueda.getText().toString());
                    // Fetched after recuperarStock, so it belongs to the same query as the
                    // adapter.
                    listaStock = data.getListaStock();
                    lvStock.setAdapter(adaptador);
                    adaptador.notifyDataSetChanged();
                    if (listaStock.isEmpty()){
                        new Utils(StockActivity.this).mensajeIncorrecto("Producto Agotado");
                    }else {
                        BLProducto refBLProducto = new BLProducto(StockActivity.this);
                        // The same product id is passed as both of the first two arguments, with
                        // empty strings for the other two, and the first product returned is
                        // shown.
                        ArrayList<Producto> products = refBLProducto.listar("" + listaStock.get(0).getfk_producto(), "" + listaStock.get(0).getfk_producto(), "", "");

                        Producto producto = products.get(0);

                        txtProducto.setText(producto.getnombre());
                        // decodeFile returns null when the file cannot be decoded, and
                        // setImageBitmap(null) then clears the image.
                        Bitmap bmp = BitmapFactory.decodeFile(producto.geturl_imagen());
                        imgProducto.setImageBitmap(bmp);
                    }
                    return true;
                }
                return false;
            }
        }
        );
    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode,
                                    final Intent intent) {
        if (requestCode == 1) {
            if (resultCode == RESULT_OK) {
                 // The scanned code is read from the "result" extra and copied into the search
                 // field, so the field shows what was searched.
                 String contents = intent.getStringExtra("result");
                 txtBusqueda.setText(contents);
                 adaptador = data.recuperarStock(contents);
                 listaStock = data.getListaStock();
                 lvStock.setAdapter(adaptador);
                 adaptador.notifyDataSetChanged();
                 if (listaStock.isEmpty()){
                     new Utils(StockActivity.this).mensajeIncorrecto("Producto Agotado");
                 }else {
                     BLProducto refBLProducto = new BLProducto(StockActivity.this);
                     ArrayList<Producto> products = refBLProducto.listar("" + listaStock.get(0).getfk_producto(), "" + listaStock.get(0).getfk_producto(), "", "");

                     Producto producto = products.get(0);

                     txtProducto.setText(producto.getnombre());
                     Bitmap bmp = BitmapFactory.decodeFile(producto.geturl_imagen());
                     imgProducto.setImageBitmap(bmp);
                 }
            }
        }
    }
}
