/*
 * Binds a caller-owned list of Mensaje objects to item_mensaje rows in a RecyclerView.
 * onCreateViewHolder inflates a row and caches its two TextViews in ViewHolder. onBindViewHolder
 * then fills them from the item at that position and routes the row's click to the listener given
 * at construction.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevio.ventashandysoft.R;

import entity.Mensaje;

import java.util.ArrayList;

/**
 * Rows of a chat room's messages: the text and its date; a tap hands the message to the listener.
 */
public class MensajeAdapter extends RecyclerView.Adapter<MensajeAdapter.ViewHolder> {

    public interface OnItemClickListenerMensaje {
        void onItemClick(Mensaje item);
    }

    Context contexto;
    /**
     * The constructor keeps the caller's list reference rather than a copy, so rows the caller
     * adds show up only after the caller notifies the adapter.
     */
    ArrayList<Mensaje> lista;
    OnItemClickListenerMensaje listener;

    public MensajeAdapter(Context contexto, ArrayList<Mensaje> lista, OnItemClickListenerMensaje listener) {
        this.contexto = contexto;
        this.lista = lista;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(contexto).inflate(R.layout.item_mensaje, parent, false);
        return new ViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final Mensaje item = lista.get(position);
        holder.txtTexto.setText(item.getmensaje());
        holder.txtFecha.setText(item.getfecha_creacion());
        // A fresh click listener is set on every bind, so a recycled row reports the message now
        // bound to it and not the one it first showed. A null listener fails only when a row is
        // tapped.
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
        TextView txtTexto;
        TextView txtFecha;

        ViewHolder(View vista) {
            super(vista);
            txtTexto = (TextView) vista.findViewById(R.id.txtMensajeTexto);
            txtFecha = (TextView) vista.findViewById(R.id.txtMensajeFecha);
        }
    }
}
