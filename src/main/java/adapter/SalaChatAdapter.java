/*
 * Binds a caller-owned list of SalaChat objects to item_sala_chat rows in a RecyclerView. Each
 * row's single TextView is cached in ViewHolder, and binding writes the room name and routes the
 * row's click to the listener given at construction.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welnevio.ventashandysoft.R;

import entity.SalaChat;

import java.util.ArrayList;

/**
 * Rows of the seller's chat rooms, by name; a tap hands the room to the listener.
 */
public class SalaChatAdapter extends RecyclerView.Adapter<SalaChatAdapter.ViewHolder> {

    public interface OnItemClickListenerSalaChat {
        void onItemClick(SalaChat item);
    }

    Context contexto;
    /**
     * Held by reference and not copied; getItemCount reads its live size, so the caller must
     * notify the adapter after changing it.
     */
    ArrayList<SalaChat> lista;
    OnItemClickListenerSalaChat listener;

    public SalaChatAdapter(Context contexto, ArrayList<SalaChat> lista, OnItemClickListenerSalaChat listener) {
        this.contexto = contexto;
        this.lista = lista;
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View vista = LayoutInflater.from(contexto).inflate(R.layout.item_sala_chat, parent, false);
        return new ViewHolder(vista);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        final SalaChat item = lista.get(position);
        holder.txtNombre.setText(item.getnombre());
        // Rebinding replaces the click listener, so a recycled row always hands over the room at
        // its current position.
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
        TextView txtNombre;

        ViewHolder(View vista) {
            super(vista);
            txtNombre = (TextView) vista.findViewById(R.id.txtSalaChatNombre);
        }
    }
}
