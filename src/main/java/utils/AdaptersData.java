/*
 * Builds the Android list adapters that screens show, and keeps the last list fetched for each
 * kind of record so a caller can turn a row position back into its object through the getters.
 * Each recuperar method empties its list field and replaces it with a fresh list from a
 * business-logic class built with the stored Context. It then either wraps that list in a custom
 * adapter or turns each object into a map whose keys "A", "B", "C"… are bound to view ids in an
 * item layout. Row positions match the indexes of the stored list, including after inserts and
 * removals.
 */
package utils;

import adapter.MensajeAdapter;
import adapter.SalaChatAdapter;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.SimpleAdapter;

import business_logic.BLAlmacen;
import business_logic.BLCategoria;
import business_logic.BLCita;
import business_logic.BLCliente;
import business_logic.BLEmpresa;
import business_logic.BLFactura;
import business_logic.BLMedioPago;
import business_logic.BLMensaje;
import business_logic.BLMotivo;
import business_logic.BLMovimientoAlmacen;
import business_logic.BLProducto;
import business_logic.BLSalaChat;
import business_logic.BLTipoPrecio;

import com.welnevio.ventashandysoft.R;

import entity.Almacen;
import entity.Categoria;
import entity.Cita;
import entity.Cliente;
import entity.EmpresaSend;
import entity.FacturaDetalle;
import entity.MedioPago;
import entity.Mensaje;
import entity.Motivo;
import entity.MovimientoAlmacen;
import entity.Producto;
import entity.SalaChat;
import entity.TipoPrecio;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import modelo.FacturaProcesada;
import modelo.ProductoPrecio;

public class AdaptersData {
    /**
     * Context given to every business-logic class, Utils and adapter made here; it is set only in
     * the constructor.
     */
    Context contexto;
    SQLiteDatabase dbSqlite;
    //variables de listas
    ArrayList<Cita> listaCitas = new ArrayList<Cita>();
    /**
     * Each list field holds the result of the latest matching recuperar call, or whatever a setter
     * stored. Calling clear() on the field empties that same list object even if a caller still
     * holds it from a getter or passed it to a setter.
     */
    ArrayList<Cliente> listaClientes = new ArrayList<Cliente>();
    ArrayList<EmpresaSend> listaEmpresa = new ArrayList<EmpresaSend>();
    ArrayList<Motivo> listaMotivos = new ArrayList<Motivo>();
    ArrayList<ProductoPrecio> listaProductos = new ArrayList<ProductoPrecio>();
    ArrayList<TipoPrecio> listaTipoPrecios = new ArrayList<TipoPrecio>();
    ArrayList<MedioPago> listaMedioPago = new ArrayList<MedioPago>();
    ArrayList<Categoria> listaCategoria = new ArrayList<Categoria>();
    ArrayList<MovimientoAlmacen> listaStock = new ArrayList<MovimientoAlmacen>();
    ArrayList<FacturaDetalle> listaFacturaDetalle = new ArrayList<>();
    ArrayList<FacturaProcesada> listaFacturaProcesada = new ArrayList<>();
    ArrayList<Mensaje> listaMensaje = new ArrayList<>();
    ArrayList<SalaChat> listaSalaChat = new ArrayList<>();

    public ArrayList<Mensaje> getListaMensaje() {
        return listaMensaje;
    }

    public void setMensaje(ArrayList<Mensaje> listaMensaje) {
        this.listaMensaje = listaMensaje;
    }

    public ArrayList<SalaChat> getListaSalaChat() {
        return listaSalaChat;
    }

    public void setSalaChat(ArrayList<SalaChat> listaSalaChat) {
        this.listaSalaChat = listaSalaChat;
    }

    public MensajeAdapter recuperarMensaje(String filtro, String todos, MensajeAdapter.OnItemClickListenerMensaje listener) {
        //listar
        listaMensaje.clear();
        listaMensaje = new BLMensaje(contexto).filtrar(filtro, todos);
        return new MensajeAdapter(contexto, listaMensaje, listener);
    }

    /**
     * Works like recuperarMensaje, but for chat rooms: the stored list and the adapter share one
     * instance.
     */
    public SalaChatAdapter recuperarSalaChat(String filtro, String todos, SalaChatAdapter.OnItemClickListenerSalaChat listener) {
        listaSalaChat.clear();
        listaSalaChat = new BLSalaChat(contexto).filtrar(filtro, todos);
        return new SalaChatAdapter(contexto, listaSalaChat, listener);
    }

    public ArrayList<EmpresaSend> getListaEmpresa() {
        return listaEmpresa;
    }

    public void setListaEmpresa(ArrayList<EmpresaSend> listaEmpresa) {
        this.listaEmpresa = listaEmpresa;
    }

    public ArrayList<MedioPago> getListaMedioPago() {
        return listaMedioPago;
    }

    public void setListaMedioPago(ArrayList<MedioPago> listaMedioPago) {
        this.listaMedioPago = listaMedioPago;
    }

    public ArrayList<FacturaDetalle> getListaFacturaDetalle() {
        return listaFacturaDetalle;
    }

    public void setListaFacturaDetalle(ArrayList<FacturaDetalle> listaFacturaDetalle) {
        this.listaFacturaDetalle = listaFacturaDetalle;
    }

    public ArrayList<MovimientoAlmacen> getListaStock() {
        return listaStock;
    }

    public void setListaStock(ArrayList<MovimientoAlmacen> listaStock) {
        this.listaStock = listaStock;
    }

    public AdaptersData(Context context) {
        this.contexto = context;
    }

    public ArrayList<Cita> getListaCitas() {
        return listaCitas;
    }

    public void setListaCitas(ArrayList<Cita> listaCitas) {
        this.listaCitas = listaCitas;
    }

    public ArrayList<Cliente> getListaClientes() {
        return listaClientes;
    }

    public void setListaClientes(ArrayList<Cliente> listaClientes) {
        this.listaClientes = listaClientes;
    }

    public ArrayList<Motivo> getListaMotivos() {
        return listaMotivos;
    }

    public void setListaMotivos(ArrayList<Motivo> listaMotivos) {
        this.listaMotivos = listaMotivos;
    }

    public ArrayList<ProductoPrecio> getListaProductos() {
        return listaProductos;
    }

    public void setListaProductos(ArrayList<ProductoPrecio> listaProductos) {
        this.listaProductos = listaProductos;
    }

    public ArrayList<TipoPrecio> getListaTipoPrecios() {
        return listaTipoPrecios;
    }

    public void setListaTipoPrecios(ArrayList<TipoPrecio> listaTipoPrecios) {
        this.listaTipoPrecios = listaTipoPrecios;
    }

    public ArrayList<Categoria> getListaCategoria() {
        return listaCategoria;
    }

    public void setListaCategoria(ArrayList<Categoria> listaCategoria) {
        this.listaCategoria = listaCategoria;
    }

    public ArrayList<FacturaProcesada> getListaFacturaProcesada() {
        return listaFacturaProcesada;
    }

    public void setListaFacturaProcesada(ArrayList<FacturaProcesada> listaFacturaProcesada) {
        this.listaFacturaProcesada = listaFacturaProcesada;
    }

    /**
     * Shows each appointment with its client's name, date and observation. The client is looked up
     * by id once per appointment, so a list of n appointments makes n extra client queries.
     */
    public SimpleAdapter recuperarCitas(String filtro) {
        //listar
        listaCitas.clear();
        List<Map<String, String>> dat = new ArrayList<>();
        // The filter goes in the second argument of listar; the first and third are left empty.
        listaCitas = new BLCita(contexto).listar("", filtro, "");
        for (int i = 0; i < listaCitas.size(); i++) {
            Map<String, String> datnum = new HashMap<>();
            int id = listaCitas.get(i).getfk_cliente();
            String clientes = "" + id;
            // The client id is passed as both of the first two arguments, and the first match is
            // taken. If no client matches, get(0) throws IndexOutOfBoundsException.
            Cliente cliente = new BLCliente(contexto).listar(clientes, clientes, "", "").get(0);

            datnum.put("A", cliente.getnombre());
            datnum.put("B", "" + listaCitas.get(i).getfecha());
            datnum.put("C", "" + listaCitas.get(i).getobservacion());
            dat.add(datnum);
        }
        String[] from = {"A", "B", "C"};
        int[] to = {R.id.txtItemAgendaEmpresa, R.id.txtItemAgendaFecha, R.id.txtItemAgendaObservacion};
        return new SimpleAdapter(contexto, dat, R.layout.item_agenda, from, to);
    }

    public SimpleAdapter recuperarClientes(String filtro, String todos) {
        //listar
        listaClientes.clear();
        List<Map<String, String>> dat = new ArrayList<>();
        // Only the exact, case-sensitive value "SI" makes the seller an empty string. Any other
        // value uses the current seller from Utils.
        String vendedor = todos.equals("SI") ? "" : new Utils(contexto).getVendedor();
        listaClientes = new BLCliente(contexto).listar("", vendedor, filtro, "");
        for (int i = 0; i < listaClientes.size(); i++) {
            Map<String, String> datnum = new HashMap<>();
            // Key "A" is a 1-based row number, so index 0 shows "1" and index 4 shows "5".
            datnum.put("A", "" + (i + 1));
            datnum.put("B", listaClientes.get(i).getnombre());
            datnum.put("C", "" + listaClientes.get(i).getruc());
            dat.add(datnum);
        }
        String[] from = {"A", "B", "C"};
        int[] to = {R.id.txtClienteNumero, R.id.txtClienteNombre, R.id.txtClienteRuc};
        return new SimpleAdapter(contexto, dat, R.layout.item_cliente, from, to);
    }

    /**
     * The filter goes in the third argument of BLEmpresa.listar. Each row shows its 1-based number
     * and the company name.
     */
    public SimpleAdapter recuperarEmpresa(String filtro) {
        //listar
        listaEmpresa.clear();
        List<Map<String, String>> dat = new ArrayList<>();
        listaEmpresa = new BLEmpresa(contexto).listar("", "", filtro, "");
        for (int i = 0; i < listaEmpresa.size(); i++) {
            Map<String, String> datnum = new HashMap<>();
            datnum.put("A", "" + (i + 1));
            datnum.put("B", listaEmpresa.get(i).getnombre());
            dat.add(datnum);
        }
        String[] from = {"A", "B"};
        int[] to = {R.id.txtEmpresaNumero, R.id.txtEmpresaNombre};
        return new SimpleAdapter(contexto, dat, R.layout.item_empresa, from, to);
    }

    /**
     * Maps the filter name to a case number and uses it to pick one BLFactura query. All of them
     * use the current seller, and only "PorEntregar" also uses cliente. An unknown name leaves
     * caso at -1, so the default branch keeps the just-cleared list and the adapter has zero rows.
     * A null filtro throws NullPointerException at the switch.
     */
    public SimpleAdapter recuperarFacturaProcesada(String filtro, String cliente) {
        listaFacturaProcesada.clear();
        // The values are stored as Objects, as the getters return them, not as strings.
        // SimpleAdapter shows them in the TextViews through their string form.
        List<Map<String, Object>> dat = new ArrayList<>();

        int caso = -1;

        switch (filtro) {
            case "NoImpreso":
                caso = 0;
                break;
            case "Entregado":
                caso = 1;
                break;
            case "PorEntregar":
                caso = 2;
                break;
            case "PorCobrar":
                caso = 3;
                break;
            case "Todos":
                caso = 4;
                break;
            case "SinEnviar":
                caso = 5;
                break;
        }
        String vendedor = new Utils(contexto).getVendedor();

        switch (caso) {
            case 0:
                listaFacturaProcesada = new BLFactura(contexto).listarFacturaProcesadaNoImpreso(vendedor);
                break;
            case 1:
                listaFacturaProcesada = new BLFactura(contexto).listarFacturaProcesadaEntregado(vendedor);
                break;
            case 2:
                listaFacturaProcesada = new BLFactura(contexto).listarFacturaPorEntregar(vendedor, cliente);
                break;
            case 3:
                listaFacturaProcesada = new BLFactura(contexto).listarFacturaProcesadaPorCobrar(vendedor);
                break;
            case 4:
                listaFacturaProcesada = new BLFactura(contexto).listarFacturaProcesadaTodos(vendedor);
                break;
            case 5:
                listaFacturaProcesada = new BLFactura(contexto).listarFacturaProcesadaSinEnviar(vendedor);
                break;
            default:
                break;
        }

        for (int i = 0; i < listaFacturaProcesada.size(); i++) {
            Map<String, Object> datnum = new HashMap<>();
            datnum.put("A", listaFacturaProcesada.get(i).getNro_factura());
            datnum.put("B", listaFacturaProcesada.get(i).getDias_mora());
            datnum.put("C", listaFacturaProcesada.get(i).getCliente());
            datnum.put("D", listaFacturaProcesada.get(i).getMonto_deuda());
            dat.add(datnum);
        }
        String[] from = {"A", "B", "C", "D"};

        int[] to = {R.id.txt_procesada_nrofact, R.id.txt_procesada_dias_mora, R.id.txt_procesada_cliente, R.id.txt_pocesada_monto};
        return new SimpleAdapter(contexto, dat, R.layout.item_factura_procesada, from, to) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // super.getView inflates a new row or reuses convertView. A background is set on
                // both branches, so a recycled row never keeps the previous row's color. Position
                // 0 gets row_procesada1, 1 gets row_procesada2, and 2 gets row_procesada1 again.
                View view = super.getView(position, convertView, parent);

                // Cambia el color de cada fila alternadamente
                if (position % 2 == 1) {
                    view.setBackgroundResource(R.drawable.row_procesada2);
                } else {
                    view.setBackgroundResource(R.drawable.row_procesada1);
                }

                return view;
            }
        };
    }

    /**
     * Loads every stock movement without a filter, then filters in memory by product. For each
     * movement it looks up the product, and for each kept movement the warehouse whose name is
     * shown with the quantity.
     */
    public SimpleAdapter recuperarStock(String filtro) {
        //listar
        listaStock.clear();
        List<Map<String, String>> dat = new ArrayList<>();
        listaStock = new BLMovimientoAlmacen(contexto).listar("", "");
        for (int i = 0; i < listaStock.size(); i++) {
            // Only the movements of the products whose name holds filtro or whose barcode is filtro.
            String producto = "" + listaStock.get(i).getfk_producto();
            // If the product id finds no product, get(0) throws IndexOutOfBoundsException.
            Producto p = new BLProducto(contexto).listar(producto, producto, "", "").get(0);
            // Name matching ignores case, but the barcode must equal filtro exactly. An empty
            // filtro is contained in every name, so every movement is kept.
            if (!p.getnombre().toLowerCase().contains(filtro.toLowerCase()) && !filtro.equals(p.getcodigo_barras())) {
                // Removing shifts the later items down one place, so the decrement makes the loop
                // look at the same index again. Example: a removal at i = 2 sets i to 1, and
                // continue raises it back to 2, which now holds the old item 3. This keeps
                // listaStock index-aligned with the rows.
                listaStock.remove(i--);
                continue;
            }
            Map<String, String> datnum = new HashMap<>();
            int id = listaStock.get(i).getfk_almacen();
            String almacenes = "" + id;
            // The warehouse id is passed as both of the first two arguments and the first match is
            // used. If none is found, get(0) throws.
            Almacen almacen = new BLAlmacen(contexto).listar(almacenes, almacenes, "").get(0);

            datnum.put("A", almacen.getnombre());
            datnum.put("B", "" + listaStock.get(i).getcantidad());
            dat.add(datnum);
        }
        String[] from = {"A", "B"};
        int[] to = {R.id.txtStockItemAlmacen, R.id.txtStockItemCantidad};
        return new SimpleAdapter(contexto, dat, R.layout.item_stock, from, to);
    }

    /**
     * Lists the price types for the current seller as numbered rows in the shared selector layout.
     */
    public SimpleAdapter recuperarTipoPrecios() {
        listaTipoPrecios.clear();
        List<Map<String, String>> dat = new ArrayList<>();
        listaTipoPrecios = new BLTipoPrecio(contexto).listar("", new Utils(contexto).getVendedor(), "");
        for (int i = 0; i < listaTipoPrecios.size(); i++) {
            Map<String, String> datnum = new HashMap<>();
            datnum.put("A", "" + (i + 1));
            datnum.put("B", listaTipoPrecios.get(i).getnombre());
            dat.add(datnum);
        }
        String[] from = {"A", "B"};
        int[] to = {R.id.txtSelectorNumero, R.id.txtSelectorNombre};
        return new SimpleAdapter(contexto, dat, R.layout.item_selector, from, to);
    }

    public SimpleAdapter recuperarCategorias() {
        this.listaCategoria.clear();
        List<Map<String, String>> dat = new ArrayList<>();
        this.listaCategoria = new BLCategoria(contexto).listar("", new Utils(contexto).getVendedor(), "");
        Categoria todos = new Categoria(-1, "Todos", 1);
        this.listaCategoria.add(0,todos);
        for (int i = 0; i < this.listaCategoria.size(); i++) {
            Map<String, String> datnum = new HashMap<>();
            datnum.put("A", "" + (i + 1));
            datnum.put("B", this.listaCategoria.get(i).getnombre());
            dat.add(datnum);
        }
        String[] from = {"A", "B"};
        int[] to = {R.id.txtSelectorNumero, R.id.txtSelectorNombre};
        return new SimpleAdapter(contexto, dat, R.layout.item_selector, from, to);
    }

    /**
     * Lists the payment methods for the current seller as numbered rows in the selector layout.
     */
    public SimpleAdapter recuperarMedioPago() {
        listaMedioPago.clear();
        List<Map<String, String>> dat = new ArrayList<>();
        listaMedioPago = new BLMedioPago(contexto).listar("", new Utils(contexto).getVendedor(), "");
        for (int i = 0; i < listaMedioPago.size(); i++) {
            Map<String, String> datnum = new HashMap<>();
            datnum.put("A", "" + (i + 1));
            datnum.put("B", listaMedioPago.get(i).getnombre());
            dat.add(datnum);
        }
        String[] from = {"A", "B"};
        int[] to = {R.id.txtSelectorNumero, R.id.txtSelectorNombre};
        return new SimpleAdapter(contexto, dat, R.layout.item_selector, from, to);
    }

    /**
     * Fetches nothing and does not clear the list. It shows whatever setListaFacturaDetalle stored
     * last, and looks up each line's product name by id, where get(0) throws if the product is
     * missing.
     */
    public SimpleAdapter recuperarFacturaDetalle() {
        List<Map<String, String>> dat = new ArrayList<>();
        for (int i = 0; i < listaFacturaDetalle.size(); i++) {

            Map<String, String> datnum = new HashMap<>();
            datnum.put("A", "" + listaFacturaDetalle.get(i).getcantidad());
            int idproducto = listaFacturaDetalle.get(i).getfk_producto();
            String productos = "" + idproducto;
            Producto producto = new BLProducto(contexto).listar(productos, productos, "", "").get(0);
            datnum.put("B", producto.getnombre());
            // A new formatter is built for each row, with a comma as decimal separator and a dot
            // as grouping separator.
            DecimalFormatSymbols symbols = new DecimalFormatSymbols();

            symbols.setDecimalSeparator(',');
            symbols.setGroupingSeparator('.');

            // The pattern groups digits by three and allows no fraction digits, so values are
            // rounded to whole numbers with DecimalFormat's default HALF_EVEN rounding. Example:
            // 1234567.6 is shown as "1.234.568".
            DecimalFormat decimalFormat = new DecimalFormat("###,###", symbols);
            datnum.put("C", decimalFormat.format(listaFacturaDetalle.get(i).getimporte()));
            datnum.put("D", decimalFormat.format(listaFacturaDetalle.get(i).getdescuento()));
            dat.add(datnum);
        }
        String[] from = {"A", "B", "C", "D"};
        int[] to = {R.id.txtDetalleCantidad, R.id.txtDetalleNombre, R.id.txtDetalleImporte, R.id.txtDetalleDescuento};
        return new SimpleAdapter(contexto, dat, R.layout.item_factura_detalle, from, to);
    }

    public ProductoAdapter recuperarProductos(String filtro, String ruc, String todos, ProductoAdapter.OnItemClickListener listener) {
        //listar
        listaProductos.clear();
        listaProductos = new BLProducto(contexto).listarPrecio(ruc, filtro, todos);
        return new ProductoAdapter(listaProductos, listener);
    }

    /**
     * Replaces the shared product list with the barcode lookup. After this call, getListaProductos
     * returns these results and not those of recuperarProductos.
     */
    public ProductoAdapter recuperarProductosBarcode(String filtro, ProductoAdapter.OnItemClickListener listener) {
        //listar
        listaProductos.clear();
        listaProductos = new BLProducto(contexto).listarPrecioBarcode(filtro);
        return new ProductoAdapter(listaProductos, listener);
    }

    /**
     * Shows only the reason names in a spinner. The selected position is the index into
     * listaMotivos.
     */
    public ArrayAdapter recuperarMotivos() {
        //listar
        listaMotivos.clear();
        listaMotivos = new BLMotivo(contexto).listar("", "", "");
        List<String> motivos = new ArrayList<String>();
        for (int i = 0; i < listaMotivos.size(); i++) {
            motivos.add(listaMotivos.get(i).getnombre());
        }
        ArrayAdapter<String> adaptador = new ArrayAdapter<String>(contexto, android.R.layout.simple_spinner_item, motivos);
        // Sets the layout for the opened drop-down list; simple_spinner_item is used only for the
        // closed spinner's selected value.
        adaptador.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adaptador;
    }
}
