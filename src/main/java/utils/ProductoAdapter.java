/*
 * Binds a list of ProductoPrecio to item_producto rows. onCreateViewHolder inflates the layout,
 * and ViewHolder finds its image and two texts once per row. onBindViewHolder fills them for the
 * row's position and sets a click handler that passes that product to the listener. The list is
 * held by reference rather than copied, so getItemCount follows its current size.
 */
package utils;

import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevio.ventashandysoft.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;

import modelo.ProductoPrecio;

/**
 * Rows of ProductosActivity: each product's picture, name and price; a tap hands the product to the listener.
 */
public class ProductoAdapter extends RecyclerView.Adapter<ProductoAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(ProductoPrecio item);
    }

    ArrayList<ProductoPrecio> lista;
    OnItemClickListener listener;
    DecimalFormat formateador;

    public ProductoAdapter(ArrayList<ProductoPrecio> lista, OnItemClickListener listener) {
        this.lista = lista;
        this.listener = listener;
        // Prices print with '.' between thousands and no decimals, so 15000.0 gives "15.000".
        DecimalFormatSymbols symb = new DecimalFormatSymbols();
        symb.setDecimalSeparator(',');
        symb.setGroupingSeparator('.');
        formateador = new DecimalFormat("###,###", symb);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; parent is passed so
        // the layout's own sizes apply.
        View vista = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_producto, parent, false);
        return new ViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Declared final so the click handler below can capture this row's product.
        final ProductoPrecio item = lista.get(position);
        // url_imagen is the picture's file in getFilesDir(), written by the sync; no file leaves it empty.
        holder.imgFoto.setImageBitmap(BitmapFactory.decodeFile(item.getUrl_imagen()));
        holder.txtNombre.setText(item.getNombre());
        holder.txtPrecio.setText(formateador.format(item.getPrecio()));
        // The handler is set again on every bind, so a recycled row reports the product it shows
        // now.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onItemClick(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return lista.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imgFoto;
        TextView txtNombre;
        TextView txtPrecio;

        ViewHolder(View vista) {
            super(vista);
            imgFoto = (ImageView) vista.findViewById(R.id.imgProductoFoto);
            txtNombre = (TextView) vista.findViewById(R.id.txtProductoNombre);
            txtPrecio = (TextView) vista.findViewById(R.id.txtProductoPrecio);
        }
    }
}
