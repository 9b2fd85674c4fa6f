/*
 * Builds SQLite statements for invoices in the Factura table and passes each one to a new
 * DAFactura, with its positional parameters as strings; DAFactura runs it and returns an id, an
 * int result or a mapped list. Writes come in two forms: registrar, actualizar and eliminar run at
 * once, while consulta and arreglo only return a statement and its matching values for the caller
 * to run. Reads cover status listings, per-category and per-day sales for one worker's clients,
 * and several invoice lists that compute days overdue. Four of those lists consult stored
 * preferences to decide whether to filter by seller.
 */
package business_logic;

import android.content.Context;

import data_access.DAFactura;

import entity.Factura;
import entity.Preferencias;

import java.util.ArrayList;

import modelo.FacturaProcesada;
import modelo.MaxCategory;
import modelo.VentaDiaria;
import modelo.VentaDiariaCantidad;

import utils.Utils;

public class BLFactura{

    /**
     * Handed to every DAFactura and BLPreferencias built here; it is set only in the constructor.
     */
    Context context;

    public BLFactura(Context context) {
        this.context = context;
    }

    /**
     * Inserts an invoice with estado fixed at '1'. id_factura and fecha are not in the column
     * list, so their values come from the table definition.
     */
    public Long registrar(Factura factura) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    INSERT OR REPLACE INTO \t\t");
        consulta.append("Factura");
        consulta.append("(");
        consulta.append("nro_factura,fk_cliente,fk_tipopago,fk_mediopago,porcentaje_descuento,subtotal,descuento,iva,total,fecha_credito,monto_pendiente,estado");
        consulta.append(")");
        // Eleven placeholders, one for each listed column before estado. The parametro array below
        // must keep exactly this order, or values land in the wrong columns.
        consulta.append("\tVALUES \t\t( ?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?,'1');");

        // Each value is turned into text with +"", so a null field is bound as the literal string
        // "null" rather than SQL NULL.
        String[] parametro = {factura.getnro_factura()+"",factura.getfk_cliente()+"",factura.getfk_tipopago()+"",factura.getFk_mediopago()+"",factura.getporcentaje_descuento()+"",factura.getsubtotal()+"",factura.getdescuento()+"",factura.getiva()+"",factura.gettotal()+"",factura.getfecha_credito()+"",factura.getmonto_pendiente()+""};

        // A fresh data-access object is created on each call; nothing is cached between calls.
        DAFactura daFactura = new DAFactura(context);

        // The Long comes straight from DAFactura.Insertar.
        return daFactura.Insertar(consulta, parametro);
    }

    /**
     * Returns only the SQL text and does not run it; the factura argument is never read. Unlike
     * registrar, id_factura and fecha are supplied explicitly and estado is fixed at '5', so a row
     * can be written with a known id.
     */
    public String consulta(Factura factura) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    INSERT OR REPLACE INTO \t\t");
        consulta.append("Factura");
        consulta.append("(");
        consulta.append("id_factura,nro_factura,fk_cliente,fk_tipopago,fk_mediopago,porcentaje_descuento,subtotal,descuento,iva,total,fecha,fecha_credito,monto_pendiente,estado");
        consulta.append(")");
        consulta.append("\tVALUES \t\t(?, ?, ?, ?, ?, ?, ?, ?, ?,?, ?, ?, ?,'5');");

        return consulta.toString();
    }

    /**
     * Values for the 13 placeholders of consulta(), in its column order: id_factura first, fecha
     * eleventh, monto_pendiente last. Changing either list without the other misaligns every later
     * column.
     */
    public String[] arreglo(Factura factura) {

        String[] parametro = {factura.getid_factura()+"",factura.getnro_factura()+"",factura.getfk_cliente()+"",factura.getfk_tipopago()+"",factura.getFk_mediopago()+"",factura.getporcentaje_descuento()+"",factura.getsubtotal()+"",factura.getdescuento()+"",factura.getiva()+"",factura.gettotal()+"",factura.getfecha()+"",factura.getfecha_credito()+"",factura.getmonto_pendiente()+""};

        return parametro;
    }

    /**
     * Overwrites every column of the row with the matching id_factura, including estado taken from
     * the object. Any unset field on factura is written as it stands. Returns the int from
     * DAFactura.Actualizar.
     */
    public int actualizar(Factura factura) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    UPDATE Factura\t");
        consulta.append("SET    ");
        consulta.append("        nro_factura = ?,    ");
        consulta.append("       fk_cliente = ?,    ");
        consulta.append("       fk_tipopago = ?,    ");
        consulta.append("       fk_mediopago = ?,    ");
        consulta.append("       porcentaje_descuento = ?,    ");
        consulta.append("       subtotal = ?,    ");
        consulta.append("       descuento = ?,    ");
        consulta.append("       iva = ?,    ");
        consulta.append("       total = ?,    ");
        consulta.append("       fecha = ?,    ");
        consulta.append("       fecha_credito = ?,    ");
        consulta.append("       monto_pendiente = ?,    ");
        consulta.append("       estado = ?\t");
        consulta.append("WHERE id_factura=?;");

        // The id goes last because its placeholder sits in the WHERE clause, after the 13 SET
        // placeholders.
        String[] parametro = {factura.getnro_factura()+"",factura.getfk_cliente()+"",factura.getfk_tipopago()+"",factura.getFk_mediopago()+"",factura.getporcentaje_descuento()+"",factura.getsubtotal()+"",factura.getdescuento()+"",factura.getiva()+"",factura.gettotal()+"",factura.getfecha()+"",factura.getfecha_credito()+"",factura.getmonto_pendiente()+"",factura.getestado()+"",factura.getid_factura()+""};

        DAFactura daFactura = new DAFactura(context);

        return daFactura.Actualizar(consulta, parametro);
    }

    /**
     * Does not remove the row; it sets estado to '2', which the default listing in listar hides.
     * Only id_factura is read from the argument.
     */
    public int eliminar(Factura factura) {

        StringBuilder consulta = new StringBuilder();

        consulta.append("    UPDATE Factura\t");
        consulta.append("SET estado ='2'\t");
        consulta.append("WHERE id_factura=?");

        String[] parametro = {factura.getid_factura()+""};

        DAFactura daFactura = new DAFactura(context);

        return daFactura.Eliminar(consulta, parametro);
    }

    /**
     * estado acts only as a switch: any non-empty value selects the lookup by idFactura, and its
     * text never reaches the SQL. With estado empty or null, mostrarTodos picks the filter. The
     * value "si" hides rows with estado '5', and any other value hides rows with estado '2'.
     * mostrarTodos is compared with equals, so it must be non-null on that path.
     */
    public ArrayList<Factura> listar(String estado, String idFactura, String mostrarTodos) {

        estado = estado == null ? "" : estado;
        // A null id becomes "-1", so the lookup binds that text instead of null.
        idFactura = idFactura == null ? "-1" : idFactura;

        String[] parametro = {idFactura};
        // Used by the status-only queries, which have no placeholders.
        String[] sinParametros = new String[0];

        DAFactura daFactura = new DAFactura(context);

        if (estado.equals("")) {
            StringBuilder consulta = new StringBuilder();
            consulta.append("\tSELECT * FROM ");
            consulta.append("Factura");
            consulta.append(" WHERE estado");

            if (mostrarTodos.equals("si")) {
                consulta.append("<> '5';");
                return daFactura.listar(consulta, sinParametros);
            } else {
                consulta.append("<> '2';");
                return daFactura.listar(consulta, sinParametros);
            }
        } else {
            StringBuilder consulta = new StringBuilder();
            consulta.append("\tSELECT * FROM ");
            consulta.append("Factura");
            // Returns the rows whose id matches the bound value. With the "-1" default, that
            // literal id is searched.
            consulta.append(" WHERE id_factura= ?;");
            return daFactura.listar(consulta, parametro);
        }
    }

    /**
     * For each category name, sums cantidad over the invoice lines of invoices whose client
     * belongs to the given worker. Despite its alias, Percentaje holds a summed quantity, not a
     * share. Inner joins drop lines whose invoice, client, worker, product or category is missing,
     * and categories without sales give no row. There is no estado filter, so invoices of every
     * status count.
     */
    public ArrayList<MaxCategory> listarMaxCategory(String idTrabajador) {

        StringBuilder consulta= new StringBuilder();

        consulta.append("SELECT        c.nombre AS Categoria, SUM(fd.cantidad) AS Percentaje\n");
        consulta.append("FROM            FacturaDetalle AS fd INNER JOIN\n");
        consulta.append("\t\t\t\t\t\tFactura as f on fd.fk_factura=f.id_factura inner join\n");
        consulta.append("\t\t\t\t\t\tCliente as cl on f.fk_cliente=cl.id_cliente inner join\n");
        consulta.append("\t\t\t\t\t\tTrabajador as tr on cl.fk_trabajador=tr.id_trabajador inner join\n");
        consulta.append("                         Producto AS p ON fd.fk_producto = p.id_producto INNER JOIN\n");
        consulta.append("                         Categoria AS c ON p.fk_categoria = c.id_categoria\n");
        consulta.append("WHERE        tr.id_trabajador"+"=?\n");
        // Grouping is by name, not id, so two categories with the same name merge into one row.
        consulta.append("GROUP BY c.nombre;");

        String[] parametro = {idTrabajador};

        DAFactura daFactura=new DAFactura(context);

        return daFactura.listarMaxCategory(consulta,parametro);
    }

    /**
     * Totals per day of f.fecha from seven days ago through today, both ends included, which spans
     * eight calendar days. fecha is local time, so the window is too. Days without invoices produce
     * no row.
     */
    public ArrayList<VentaDiaria> listarVentaDiaria(String idTrabajador) {

        StringBuilder consulta= new StringBuilder();

        // Totals are keyed by date(f.fecha), which drops the time of day. Invoices at 09:00 and
        // 18:30 on one date therefore sum into a single row.
        consulta.append("select date(f.fecha) fecha,SUM(f.total)monto \n");
        consulta.append("from Factura f inner join \n");
        consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente inner join \n");
        consulta.append("Trabajador tr on cl.fk_trabajador=tr.id_trabajador \n");
        consulta.append("where tr.id_trabajador=? and date(f.fecha) between  date('now','localtime','-7 day') and date('now','localtime') \n");
        consulta.append("group by date(f.fecha) \n");
        consulta.append("order by f.fecha asc\n");

        String[] parametro = {idTrabajador};

        DAFactura daFactura=new DAFactura(context);

        return daFactura.listarVentaDiaria(consulta,parametro);
    }

    /**
     * Uses the same window, joins and grouping as listarVentaDiaria, but counts invoices per day
     * instead of summing totals. count(f.total) skips rows whose total is NULL. For example, three
     * invoices dated today give one row with cantidad 3.
     */
    public ArrayList<VentaDiariaCantidad> listarVentaDiariaCantidad(String idTrabajador) {

        StringBuilder consulta= new StringBuilder();

        consulta.append("select date(f.fecha) fecha,count(f.total)cantidad \n");
        consulta.append("from Factura f inner join \n");
        consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente inner join \n");
        consulta.append("Trabajador tr on cl.fk_trabajador=tr.id_trabajador \n");
        consulta.append("where tr.id_trabajador=? and date(f.fecha) between  date('now','localtime','-7 day') and date('now','localtime') \n");
        consulta.append("group by date(f.fecha) \n");
        consulta.append("order by f.fecha asc\n");

        String[] parametro = {idTrabajador};

        DAFactura daFactura=new DAFactura(context);

        return daFactura.listarVentaDiariaCantidad(consulta,parametro);
    }

    /*PROCESADO*/

    public ArrayList<FacturaProcesada> listarFacturaProcesadaNoImpreso(String idVendedor) {

        // Starts empty and is returned unchanged when no preference row exists for the current
        // seller. Otherwise it holds the invoices in scope that have no FacturaImpresa record,
        // newest id first.
        ArrayList<FacturaProcesada> listaFacturaProcesada=new ArrayList<FacturaProcesada>();

        BLPreferencias blPreferencias= new BLPreferencias(context);

        // Preferences are looked up for the seller from Utils.getVendedor(), not for idVendedor.
        // idVendedor is used only as the filter in the else branch.
        ArrayList<Preferencias> lista=blPreferencias.listar("",new Utils(context).getVendedor(),"");

        if(lista.size()>0){

                // Only the first preference row is read. A server value of "SI" after trimming
                // lists invoices of all clients; any other value restricts the list to clients
                // whose fk_trabajador is idVendedor. The test is case-sensitive, so "si" takes the
                // filtered branch.
                if(lista.get(0).getserver().trim().equals("SI")){

                    StringBuilder consulta= new StringBuilder();

                    // The inner query computes dias_mora as fractional days from fecha_credito to
                    // now through julianday. The outer CASE sets negative values (credit date
                    // still ahead) to 0, and gives 0 to any invoice whose pending amount is 0 or
                    // less. Example: fecha_credito 10.5 days ago with 30 pending gives 10.5. The
                    // same date with 0 pending gives 0, and a date 2 days ahead with 30 pending
                    // gives 0.
                    consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                    consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                    consulta.append("from Factura f inner join \n");
                    consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente \n");
                    // An invoice drops out once its id appears as fk_factura in FacturaImpresa,
                    // whatever that row's estado is.
                    consulta.append(") a where a.id_factura not in (select fk_factura from FacturaImpresa) \n");
                    consulta.append("order by id_factura desc");

                    // This variant has no placeholders, so the array is empty.
                    String[] parametro = {};

                    DAFactura daFactura=new DAFactura(context);

                    listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
                }else{

                    StringBuilder consulta= new StringBuilder();

                    consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                    consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                    consulta.append("from Factura f inner join \n");
                    // Same query as the branch above, plus this filter on the client's worker,
                    // bound to idVendedor.
                    consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente where cl.fk_trabajador=?\n");
                    consulta.append(") a where a.id_factura not in (select fk_factura from FacturaImpresa) \n");
                    consulta.append("order by id_factura desc");

                    String[] parametro = {idVendedor};

                    DAFactura daFactura=new DAFactura(context);

                    listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
                }
        }

        return listaFacturaProcesada;
    }

    /**
     * Uses the same preference rule and dias_mora calculation as listarFacturaProcesadaNoImpreso,
     * but with the opposite kind of test. It keeps only invoices that do have a FacturaEntrega
     * record. No ORDER BY is applied, so row order is whatever SQLite returns.
     */
    public ArrayList<FacturaProcesada> listarFacturaProcesadaEntregado(String idVendedor) {

        ArrayList<FacturaProcesada> listaFacturaProcesada=new ArrayList<FacturaProcesada>();

        BLPreferencias blPreferencias= new BLPreferencias(context);

        ArrayList<Preferencias> lista=blPreferencias.listar("",new Utils(context).getVendedor(),"");

        if(lista.size()>0){

            if(lista.get(0).getserver().trim().equals("SI")){

                StringBuilder consulta= new StringBuilder();

                consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                consulta.append("from Factura f inner join \n");
                consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente \n");
                consulta.append(") a where a.id_factura in (select fk_factura from FacturaEntrega)");

                String[] parametro = {};

                DAFactura daFactura=new DAFactura(context);

                listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
            }else{

                StringBuilder consulta= new StringBuilder();

                consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                consulta.append("from Factura f inner join \n");
                consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente where cl.fk_trabajador=?\n");
                consulta.append(") a where a.id_factura in (select fk_factura from FacturaEntrega)");

                String[] parametro = {idVendedor};

                DAFactura daFactura=new DAFactura(context);

                listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
            }
        }

        return listaFacturaProcesada;
    }

    /**
     * Lists invoices with no FacturaEntrega record whose client name contains cliente. The pattern
     * wraps cliente in %, so an empty string matches every name and a null becomes the literal
     * text "null". % or _ inside cliente act as wildcards, and SQLite LIKE ignores ASCII case.
     */
    public ArrayList<FacturaProcesada> listarFacturaPorEntregar(String idVendedor, String cliente) {

        ArrayList<FacturaProcesada> listaFacturaProcesada=new ArrayList<FacturaProcesada>();

        BLPreferencias blPreferencias= new BLPreferencias(context);

        ArrayList<Preferencias> lista=blPreferencias.listar("",new Utils(context).getVendedor(),"");

        if(lista.size()>0){

            if(lista.get(0).getserver().trim().equals("SI")){

                StringBuilder consulta= new StringBuilder();

                consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                consulta.append("from Factura f inner join \n");
                consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente \n");
                consulta.append(") a where a.id_factura not in (select fk_factura from FacturaEntrega) and cliente like ?");

                String[] parametro = {"%"+cliente+"%"};

                DAFactura daFactura=new DAFactura(context);

                listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
            }else{

                StringBuilder consulta= new StringBuilder();

                consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                consulta.append("from Factura f inner join \n");
                consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente where cl.fk_trabajador=?\n");
                consulta.append(") a where a.id_factura not in (select fk_factura from FacturaEntrega) and cliente like ?");

                // Order matters here: idVendedor binds the fk_trabajador placeholder in the inner
                // query, which comes before the LIKE placeholder.
                String[] parametro = {idVendedor, "%"+cliente+"%"};

                DAFactura daFactura=new DAFactura(context);

                listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
            }

        }

        return listaFacturaProcesada;
    }

    /**
     * Lists invoices whose monto_pendiente is above 0, in the same two scopes chosen from the
     * preferences. Because of that filter, dias_mora here is set to 0 only for credit dates still
     * in the future.
     */
    public ArrayList<FacturaProcesada> listarFacturaProcesadaPorCobrar(String idVendedor) {

        ArrayList<FacturaProcesada> listaFacturaProcesada=new ArrayList<FacturaProcesada>();

        BLPreferencias blPreferencias= new BLPreferencias(context);

        ArrayList<Preferencias> lista=blPreferencias.listar("",new Utils(context).getVendedor(),"");

        if(lista.size()>0){

            if(lista.get(0).getserver().trim().equals("SI")){

                StringBuilder consulta= new StringBuilder();

                consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                consulta.append("from Factura f inner join \n");
                consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente \n");
                consulta.append(") a where a.monto_deuda>0");

                String[] parametro = {};

                DAFactura daFactura=new DAFactura(context);

                listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
            }else{

                StringBuilder consulta= new StringBuilder();

                consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
                consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
                consulta.append("from Factura f inner join \n");
                consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente where cl.fk_trabajador=?\n");
                consulta.append(") a where a.monto_deuda>0");

                String[] parametro = {idVendedor};

                DAFactura daFactura=new DAFactura(context);

                listaFacturaProcesada=daFactura.listarFacturaProcesada(consulta,parametro);
            }
        }

        return listaFacturaProcesada;
    }

    /**
     * Lists every invoice of clients assigned to idTrabajador. It does no preference check and
     * applies no status, print or delivery filter; dias_mora follows the same rules as the other
     * lists.
     */
    public ArrayList<FacturaProcesada> listarFacturaProcesadaTodos(String idTrabajador) {

        StringBuilder consulta= new StringBuilder();

        consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
        consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
        consulta.append("from Factura f inner join \n");
        consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente where cl.fk_trabajador=?\n");
        consulta.append(") a");

        String[] parametro = {idTrabajador};

        DAFactura daFactura=new DAFactura(context);

        return daFactura.listarFacturaProcesada(consulta,parametro);
    }

    /**
     * Like listarFacturaProcesadaTodos, but keeps only invoices with estado '1', the value
     * registrar writes. Rows written through consulta carry '5' and soft-deleted ones carry '2',
     * so both are left out.
     */
    public ArrayList<FacturaProcesada> listarFacturaProcesadaSinEnviar(String idTrabajador) {

        StringBuilder consulta= new StringBuilder();

        consulta.append("select id_factura,nro_factura,case when monto_deuda>0 then case when dias_mora<0 then 0 else dias_mora end else 0 end dias_mora,cliente,monto_deuda from(\n");
        consulta.append("select f.id_factura,f.nro_factura,  (julianday('now')-julianday(f.fecha_credito) )dias_mora,cl.nombre cliente,f.monto_pendiente monto_deuda \n");
        consulta.append("from Factura f inner join \n");
        consulta.append("Cliente cl on f.fk_cliente=cl.id_cliente where cl.fk_trabajador=? and f.estado='1'\n");
        consulta.append(") a");

        String[] parametro = {idTrabajador};

        DAFactura daFactura=new DAFactura(context);

        return daFactura.listarFacturaProcesada(consulta,parametro);
    }

}
