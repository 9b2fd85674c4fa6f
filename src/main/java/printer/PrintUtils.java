/*
 * Renders invoices and payment receipts in two forms: text rows sent to a Bluetooth printer, and
 * Courier 7 paragraphs written into a PDF. printBluetooth and createPDF pick a layout by matching
 * the company name from Utils against lists of fragments. They then call a header, a table and a
 * totals method for that layout, in that order. Each table method resets and refills the static
 * tax sums, and the matching totals method prints them, so a table call must come before its
 * totals call. Rows are built by padding with spaces and cutting fixed-width substrings: 38-column
 * centred rows for tickets, and two 59-column copies side by side for the Avicola layout.
 * createPDF and createPDFPago write Factura_nro<number>.pdf and hand it to a viewer through
 * FileProvider.
 */
package printer;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Environment;
import android.widget.ListView;

import androidx.core.content.FileProvider;

import business_logic.BLPreferencias;
import business_logic.BLProducto;
import business_logic.BLSede;
import business_logic.BLTrabajador;

import com.lowagie.text.Document;
import com.lowagie.text.DocumentException;
import com.lowagie.text.FontFactory;
import com.lowagie.text.Paragraph;
import com.lowagie.text.Phrase;
import com.lowagie.text.pdf.PdfWriter;
import com.printer.bluetooth.android.BluetoothPrinter;

import data_access.DAProducto;
import data_access.DASede;
import data_access.DATrabajador;

import entity.Cliente;
import entity.Factura;
import entity.FacturaDetalle;
import entity.Preferencias;
import entity.Producto;
import entity.Sede;
import entity.Trabajador;

import java.io.File;
import java.io.FileOutputStream;
import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import utils.Numero_a_Letra;
import utils.Utils;

public class PrintUtils {
    /**
     * Dash row used as the separator between the blocks of the ticket layouts, in both the
     * Bluetooth and the PDF forms.
     */
    static String separador = "--------------------------------------";
    ListView list;
    /**
     * Sum of the quantities of all line items. Each table method resets it to 0 and refills it,
     * and printTotalOtros prints it after TOTAL CANT.
     */
    static double cantidad = 0;
    /**
     * Output folder path, folder File and PDF File are static and are overwritten by every
     * createPDF or createPDFPago call, so two documents built at the same time would share them.
     */
    private static String path;
    private static File dir;
    private static File file;
    /**
     * Zeroed with the other sums and never raised, so it adds nothing when exempt lines add iva0
     * to totalapagar.
     */
    static double iva0 = 0;
    /**
     * Tax contained in the 5% and 10% lines. Prices include tax, so a 5% line holds importe/21 and
     * a 10% line holds importe/11. Example: 21,000 at 5% holds 1,000, and 11,000 at 10% also holds
     * 1,000.
     */
    static double iva5 = 0;
    static double iva10 = 0;
    /**
     * Sum of iva5 and iva10, added line by line as each line's tax share is found.
     */
    static double ivags = 0;
    /**
     * Amount of the latest exempt line only, overwritten on each exempt line. The running exempt
     * sum is totalexento.
     */
    static double total0 = 0;
    /**
     * Gross amounts of the 5% and 10% lines with tax included. Each line adds (importe - tax) +
     * tax, which equals importe.
     */
    static double total5 = 0;
    static double total10 = 0;
    /**
     * Sum of the amounts of the lines whose rate is 0.
     */
    static double totalexento = 0;
    /**
     * Grand total of the 0%, 5% and 10% lines. The totals methods cast it to int before printing,
     * so decimals are dropped.
     */
    static double totalapagar = 0;
    /**
     * Rows printed so far in the Otros layout. Each printed row adds 1, and printBluetooth uses
     * the count to pad the form to 48 rows.
     */
    static int sumasaltos = 0;

    /**
     * Chooses a layout by testing whether the upper-cased company name contains any listed
     * fragment, then prints the header, table and totals. The totals read the static sums that the
     * table has just filled. These are substring tests, so a name that merely contains a fragment
     * takes that branch, and the first matching branch wins. A name that matches no list prints
     * nothing.
     */
    public static void printBluetooth(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
        // Cleared first because the header, table and totals of the Otros layout each add to this
        // count.
        sumasaltos = 0;

        if (new Utils(context).getEmpresaNombre().toUpperCase().contains("DEMO") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("ALFA") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("BETA") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("PORA")) {
            // Ticket layout: a 38-column receipt with a company, sede and timbrado header, then
            // two rows per item.
            printCabeceraBluetoothTicket(context, detalles, factura, cliente, printer);
            printTableBluetoothTicket(context, detalles, factura, cliente, printer);
            printTotalBluetoothTicket(context, detalles, factura, cliente, printer);
        } else if (new Utils(context).getEmpresaNombre().toUpperCase().contains("GAMMA") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("RENACER") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("AVICOLA") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("AVICOLA") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("BOQUERON") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("KA'I") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("MAINUMBY") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("BOQUERON") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("RK") ||
                new Utils(context).getEmpresaNombre().toUpperCase().contains("RK SHOP")) {
            // Avicola layout: every row is printed twice side by side, 59 columns per copy, with a
            // fixed number of item rows.
            printCabeceraAvicola(context, detalles, factura, cliente, printer);
            printTableAvicola(context, detalles, factura, cliente, printer);
            printTotalAvicola(context, detalles, factura, cliente, printer);
        } else if (new Utils(context).getEmpresaNombre().trim().toUpperCase().contains("DISTRIBUIDORA MG")) {
            printCabeceraOtros(context, detalles, factura, cliente, printer);
            printTableOtros(context, detalles, factura, cliente, printer);
            // Counts one extra row between the table and the totals before the padding below is
            // worked out.
            sumasaltos = sumasaltos + 1;
            printTotalOtros(context, detalles, factura, cliente, printer);
            // Preferences are looked up by the client's worker id. An empty result makes get(0)
            // throw IndexOutOfBoundsException, which is not caught here and reaches the caller.
            ArrayList<Preferencias> listapreferencias = new BLPreferencias(context).listar("",""+cliente.getfk_trabajador(),"");
            Preferencias p = listapreferencias.get(0);
            // The timbrado value is wrapped in 30 spaces on each side, the same text the Otros
            // header builds.
            String nrotimbrado  = "                              Timbrado: "+p.gettimbrado() +"                              ";
            if(!nrotimbrado.equals("0")){
                // Feeds 48 - sumasaltos blank rows so the printed form reaches 48 rows. If 48 or
                // more rows were already counted, the loop does not run. Example: 30 counted rows
                // give 18 newlines.
                for(int j = 0;j  < 48-sumasaltos;j++){
                    printer.printText( "\n");
                }
            }

            // The closing rule is sent without a trailing newline.
            printer.printText("----------------------------------------");
        }
    }

    /**
     * Builds Factura_nro<number>.pdf under Facturador/PDF Files in external storage, fills it with
     * the Ticket or Avicola layout chosen from the company name, and offers it to a viewer. Any
     * exception is printed and swallowed, including a failed lookup inside the print methods, so
     * the caller gets no signal and no viewer opens. The name lists differ from printBluetooth's:
     * a short fragment in the Avicola list also catches the name that Bluetooth printing sends to
     * the Otros layout, which has no PDF form.
     */
    public void createPDF(Context context, Factura factura, ArrayList<FacturaDetalle> detalles, Cliente cliente) {
        Document doc = new Document();
        try {
            path = Environment.getExternalStorageDirectory().getAbsolutePath() + "/Facturador/PDF Files";

            dir = new File(path);
            // mkdirs also creates missing parent folders. Its result is not checked, so a failure
            // only shows up when the FileOutputStream opens.
            if (!dir.exists()) dir.mkdirs();

            file = new File(dir, "Factura_nro" + factura.getnro_factura() + ".pdf");
            // Opening the stream creates or truncates the file, so a second PDF for the same
            // invoice number replaces the first.
            FileOutputStream fOut = new FileOutputStream(file);
            // The writer must be attached before doc.open(), so that content added afterwards
            // streams into fOut.
            PdfWriter.getInstance(doc, fOut);
            //open the document


            doc.setMargins(10f, 10f, 10f, 10f);
            doc.open();
            // The branches are tested in order. A name that matches neither list gets a document
            // with nothing added between open and close.
            if (new Utils(context).getEmpresaNombre().toUpperCase().contains("ALFA") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("BETA") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("PORA")) {
                printCabeceraHpTicket(context, doc, detalles, factura, cliente);
                printTableHpTicket(context, doc, detalles, factura, cliente);
                printTotalHpTicket(context, doc, detalles, factura, cliente);
            } else if (new Utils(context).getEmpresaNombre().toUpperCase().contains("GAMMA") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("RENACER") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("KA'I") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("MG") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("MAINUMBY") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("AVICOLA") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("BOQUERON") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("RK") ||
                    new Utils(context).getEmpresaNombre().toUpperCase().contains("RK SHOP")) {
                printCabeceraAvicola(context, doc, detalles, factura, cliente);
                printTableAvicola(context, doc, detalles, factura, cliente);
                // This totals method takes no Context. It only reads the static sums that
                // printTableAvicola filled just above.
                printTotalAvicola(doc, detalles, factura, cliente);
            }

            // close() finishes the PDF and closes its output stream. The file is complete only
            // after this call, so the viewer intent has to come after it.
            doc.close();

            // Rebuilds the same path as file, from path and the invoice number.
            File pdfFile = new File(path + "/Factura_nro" + factura.getnro_factura() + ".pdf");//File path
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // getUriForFile turns the file into a content URI. The authority must match a
            // FileProvider declared for this package, and the path must lie under its configured
            // paths; otherwise it throws IllegalArgumentException, which the outer catch receives.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pdfFile);
            intent.setDataAndType(uri, "application/pdf");
            // NO_HISTORY keeps the viewer out of the back stack, and GRANT_READ_URI_PERMISSION
            // lets the chosen app read the content URI.
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            // Wrapping the intent in a chooser lets the user pick among the installed viewers each
            // time.
            Intent chooser = Intent.createChooser(intent, "Open File");
            try {
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // no PDF viewer installed
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the Otros header. First come company, RUC, phone, timbrado and validity rows, printed
     * only for certain company names. Then come the sale type, invoice number, date, client name
     * and client RUC with the print time. Most rows are centred in 38 columns: 19 spaces are added
     * on each side and the middle 38 characters are kept. Every printed row adds 1 to sumasaltos
     * so printBluetooth can pad the form afterwards.
     */
    public static void printCabeceraOtros(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
//inicia Configuraciones de Impresión
        printer.init();
        printer.setPrinter(13, 0);
        printer.setCharacterMultiple(0, 0);
//fin de configuraciones de impresion
        Sede sede = new Sede();
        // The seller's sede is found through the client's worker: first the worker by
        // fk_trabajador, then the sede by the worker's fk_sede. Any failure, such as no worker or
        // no sede, falls back to a placeholder Sede with empty text arguments, so the header
        // prints blank fields instead of stopping.
        try {
            ArrayList<Trabajador> listatrabajador = new BLTrabajador(context).listar("buscar", "" + cliente.getfk_trabajador(), "");
            Trabajador t = listatrabajador.get(0);
            ArrayList<Sede> listasede = new BLSede(context).listar("id", "" + t.getfk_sede(), "");
            sede = listasede.get(0);
        } catch (Exception e) {
            sede = new Sede(1, "", "", "", "", "", "", 1);
        }

//COLOCAR NOMBRE DE LA EMPRESA

            String origen = new Utils(context).getEmpresaNombre();
            // Several exact names, compared after trim and case-sensitively, are printed under one
            // shared display name.
            if(origen.trim().equals("Epsilon") ||
                    origen.trim().equals("Epsilon-Norte") ||
                    origen.trim().equals("Epsilon-Sur") ||
                    origen.trim().equals("Epsilon-Este") ||
                    origen.trim().equals("Epsilon-Oeste") ){
                origen = "Empresa Epsilon";
            }

                // For the names tested next, the company row is recentred from the untrimmed
                // getEmpresaNombre value instead of from origen.
                String nombreempresa = "";
            if (origen.trim().equals("Beta")||
                    origen.trim().toUpperCase().equals("MAINUMBY")||
                    origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                    origen.trim().equals("Delta")) {
                nombreempresa = new Utils(context).getEmpresaNombre();
            }
            String nombreempresastring = "                   " + origen + "                   ";
            // Preferences supply the timbrado number and its validity date. At least one row is
            // needed, because get(0) is not guarded.
            ArrayList<Preferencias> listapreferencias = new BLPreferencias(context).listar("",""+cliente.getfk_trabajador(),"");
            Preferencias p = listapreferencias.get(0);
            String nrotimbrado  = "                              Timbrado: "+p.gettimbrado() +"                              ";

            // Centring: padding gives a length of 38 + n for an n-character name, and the window
            // starts at (38 + n)/2 - 19. Example: a 4-character name gives length 42 and
            // substring(2, 40), which is 17 spaces, the name and 17 spaces. A name longer than 38
            // characters loses characters at both ends.
            nombreempresastring = nombreempresastring.substring(nombreempresastring.length() / 2 - 19, nombreempresastring.length() / 2 + 19);
            if (origen.trim().equals("Beta")||
                    origen.trim().toUpperCase().equals("MAINUMBY")||
                    origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                    origen.trim().equals("Delta")) {
                String nombreempresastringf = "                   " + nombreempresa + "                   ";
                nombreempresastring = nombreempresastringf.substring(nombreempresastringf.length() / 2 - 19, nombreempresastringf.length() / 2 + 19);
            }
            if(!origen.trim().equals("ZT Distribuidora")) {
                // The company row prints only when the trimmed name is one of the listed names.
                // The same test gates the RUC, phone, timbrado and validity rows below.
                if ((origen.trim().equals("Pora") || origen.trim().equals("Beta")||
                        origen.trim().toUpperCase().equals("MAINUMBY")||
                        origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                        origen.trim().equals("Delta")) &&!nrotimbrado.equals("0") ) {
                    printer.printText(nombreempresastring + "\n");
                    sumasaltos = sumasaltos + 1;
                }
            }
            String ruc = "                   R.U.C." + sede.getRuc() + "                   ";
            ruc = ruc.substring(ruc.length() / 2 - 19, ruc.length() / 2 + 19);

            if(!origen.trim().equals("ZT Distribuidora")) {
                if ((origen.trim().equals("Pora") || origen.trim().equals("Beta")||
                        origen.trim().toUpperCase().equals("MAINUMBY")||
                        origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                        origen.trim().equals("Delta")) &&!nrotimbrado.equals("0")) {
                    printer.printText(ruc + "\n");
                    sumasaltos = sumasaltos + 1;
                }
            }
            // Addresses longer than 37 characters go on two centred rows, the first 37 characters
            // and then the rest. Shorter addresses take one row. Either way, each row printed adds
            // to sumasaltos.
            if (sede.getdireccion().length() > 37) {
                String direccionsecundaria = "                   " + sede.getdireccion().substring(0, 37) + "                   ";
                direccionsecundaria = direccionsecundaria.substring(direccionsecundaria.length() / 2 - 19, direccionsecundaria.length() / 2 + 19);
                printer.printText(direccionsecundaria + "\n");
                sumasaltos = sumasaltos + 1;
                String direccionsecundaria2 = "                   " + sede.getdireccion().substring(38, sede.getdireccion().length()) + "                   ";
                direccionsecundaria2 = direccionsecundaria2.substring(direccionsecundaria2.length() / 2 - 19, direccionsecundaria2.length() / 2 + 19);
                printer.printText(direccionsecundaria2 + "\n");
                sumasaltos = sumasaltos + 1;
            } else {
                String direccionprincipal = "                   " + sede.getdireccion() + "                   ";
                direccionprincipal = direccionprincipal.substring(direccionprincipal.length() / 2 - 19, direccionprincipal.length() / 2 + 19);
                printer.printText(direccionprincipal + "\n");
                sumasaltos = sumasaltos + 1;
            }
            // Phone row, centred the same way and printed under the same name test.
            String telefono = "                   Telefono: " + sede.getTelefono() + "                   ";
            telefono = telefono.substring(telefono.length() / 2 - 19, telefono.length() / 2 + 19);

            if(!origen.trim().equals("ZT Distribuidora")) {
                if ((origen.trim().equals("Pora") || origen.trim().equals("Beta")||
                        origen.trim().toUpperCase().equals("MAINUMBY")||
                        origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                        origen.trim().equals("Delta")) && !nrotimbrado.equals("0")) {

                    printer.printText(telefono + "\n");
                    sumasaltos = sumasaltos + 1;
                }
            }
            String ntimbrado = "                   NRO.TIMBRADO. " + nrotimbrado  + "                   ";
            ntimbrado = ntimbrado.substring(ntimbrado.length() / 2 - 19, ntimbrado.length() / 2 + 19);
            if(!origen.trim().equals("ZT Distribuidora")) {
                if ((origen.trim().equals("Pora") || origen.trim().equals("Beta")||
                        origen.trim().toUpperCase().equals("MAINUMBY")||
                        origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                        origen.trim().equals("Delta")) &&!nrotimbrado.equals("0")) {
                    printer.printText(ntimbrado + "\n");
                    sumasaltos = sumasaltos + 1;
                }

            }
            // Validity date of the timbrado, read from the same preferences row.
            String validez = "                   VALIDEZ: " + p.getfecha_timbrado() + "                   ";

            validez = validez.substring(validez.length() / 2 - 19, validez.length() / 2 + 19);
            if( !origen.trim().equals("ZT Distribuidora")){
                if ((origen.trim().equals("Pora") || origen.trim().equals("Beta") ||
                        origen.trim().toUpperCase().equals("MAINUMBY")||
                        origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                        origen.trim().equals("Delta"))&& !nrotimbrado.equals("0")) {
                    printer.printText(validez + "\n");
                    sumasaltos = sumasaltos + 1;
                }
            }
            // Sent without a trailing newline. The dash row follows directly, and each call is
            // counted as one row.
            printer.printText("VENTAS DE PRODUCTOS DE CONSUMO");
            sumasaltos = sumasaltos + 1;
            printer.printText("----------------------------------------\n");
            sumasaltos = sumasaltos + 1;
        // For the listed names, the sale-type line gets the spaced-out invoice word in front of
        // it. Otherwise the prefix is a single space.
        String facturatexto = " ";
        if( !origen.trim().equals("ZT Distribuidora")){
            if((origen.trim().equals("Pora") || origen.trim().equals("Beta")
                    || origen.trim().toUpperCase().equals("MAINUMBY")
                    || origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")
                    || origen.trim().equals("Delta"))
                    && !nrotimbrado.equals("0")){
                facturatexto = "F A C T U R A ";
            }
        }

        // Type 1 prints the credit line with the days that calcularDias counts since
        // fecha_credito. Type 3 prints the credit-note line, and any other type prints the cash
        // line. Under one exact company name, an invoice with fk_cliente 0 gets a blank row
        // instead of the sale-type line. One row is counted either way.
        if (factura.getfk_tipopago() == 1) {
            String credito = "                   " + facturatexto+"C R E D I T O  " + calcularDias(factura.getfecha_credito(), factura.getestado() + "") + "                   ";
            credito = credito.substring(credito.length() / 2 - 19, credito.length() / 2 + 19);
           if(factura.getfk_cliente() == 0 && origen.trim().equals("Beta")){
               printer.printText("\n");
           }else{
               printer.printText(credito + "\n");
           }
            sumasaltos = sumasaltos + 1;
        } else if( factura.getfk_tipopago() == 3){
            String credito =  "                   N O T A  D E  C R E D I T O                   ";
            // 13 equals 65/2 - 19 for this 65-character string, the same window the centring
            // formula would give.
            credito = credito.substring(13,51);
            if(factura.getfk_cliente() == 0 && origen.trim().equals("Beta")){
                printer.printText("\n");
            }else{
                printer.printText(credito + "\n");
            }
            sumasaltos = sumasaltos + 1;
        }else {
            String contado = "                   "+facturatexto+"C O N T A D O                   ";
            contado = contado.substring(contado.length() / 2 - 19, contado.length() / 2 + 19);
            if(factura.getfk_cliente() == 0 && origen.trim().equals("Beta")){
                printer.printText("\n");
            }else{
                printer.printText(contado + "\n");
            }
            sumasaltos = sumasaltos + 1;
        }
        //fin pago efectivo y a credito

        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy");

        printer.printText("NUMERO: " + factura.getnro_factura() + "\n");
        sumasaltos = sumasaltos + 1;
        // The first 10 characters of fecha must be yyyy-mm-dd, as java.sql.Date.valueOf requires,
        // or it throws IllegalArgumentException. The date is then printed as dd/MM/yyyy.
        printer.printText("FECHA: " + format.format(java.sql.Date.valueOf(factura.getfecha().substring(0, 10))) + "\n");
        sumasaltos = sumasaltos + 1;
        // With client id 0, the name and the RUC/CI below come from the ventas SharedPreferences
        // keys nombretemporalcliente and citemporalcliente, and are empty when those keys are
        // unset.
        if(factura.getfk_cliente() == 0){
            SharedPreferences preferences = context.getSharedPreferences("ventas", Context.MODE_PRIVATE);
            printer.printText("CLIENTE: " + preferences.getString("nombretemporalcliente", "")  + "\n");
        }else {
            printer.printText("CLIENTE: " + cliente.getnombre() + "(" + cliente.getid_cliente() + ")" +"\n");
        }
        sumasaltos = sumasaltos + 1;
        // The time is taken at print time, not from the invoice. Calendar.HOUR is the 12-hour
        // field (0 to 11) with no AM/PM marker, and the parts are not zero-padded, so 9 hours, 5
        // minutes and 7 seconds print as 9:5:7.
        Calendar c = Calendar.getInstance();
        int hour = c.get(Calendar.HOUR);
        int minute = c.get(Calendar.MINUTE);
        int segundo = c.get(Calendar.SECOND);

        if(factura.getfk_cliente() == 0){
            SharedPreferences preferences = context.getSharedPreferences("ventas", Context.MODE_PRIVATE);
            printer.printText("RUC/CI: " + preferences.getString("citemporalcliente", "") +"        "+hour + ":" + minute+":"+segundo+"\n");
        } else {
            printer.printText("RUC/CI: " + cliente.getruc()  +"        "+hour + ":" + minute+":"+segundo+"\n");
        }
        sumasaltos = sumasaltos + 1;
    }

    /**
     * Prints the Otros item table and, while doing so, resets and refills the static sums that
     * printTotalOtros prints next. Each item's product is read from the database by id. The
     * product name wraps over up to four 27-character rows and is followed by a row of quantity,
     * unit price and amount. Every row adds 1 to sumasaltos.
     */
    public static void printTableOtros(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
        printer.init();
        String origen = new Utils(context).getEmpresaNombre();
        ArrayList<Preferencias> listapreferencias = new BLPreferencias(context).listar("",""+cliente.getfk_trabajador(),"");
        Preferencias p = listapreferencias.get(0);
        String nrotimbrado  = "                              Timbrado: "+p.gettimbrado() +"                              ";
        printer.printText("Producto                   "+(origen.trim().equals("ZT Distribuidora") && (origen.trim().equals("Pora") || origen.trim().equals("Beta")||
                        origen.trim().toUpperCase().equals("MAINUMBY")||
                        origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                        origen.trim().equals("Delta")) &&nrotimbrado.equals("0")?"Dscto":"Iva")+"\n");
        sumasaltos = sumasaltos + 1;
        printer.printText("Cant.      P.Unit      Total\n");
        sumasaltos = sumasaltos + 1;
        printer.printText("--------------------------------------\n");
        sumasaltos = sumasaltos + 1;
//todos los calculos que se deben sacar para mostrarlos y imprirmirlos
        iva5 = 0;
        iva10 = 0;
        iva0 = 0;
        ivags = 0;
        total5 = 0;
        total10 = 0;
        total0 = 0;
        totalexento = 0;
        totalapagar = 0;
        cantidad = 0;
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        for (int i = 0; i < detalles.size(); i++) {
            cantidad = cantidad + detalles.get(i).getcantidad();
            String[] producto_id = new String[1];
            producto_id[0] = detalles.get(i).getfk_producto() + "";
            String sentencia = "select *,1 total from Producto where id_producto=?";

            // One query runs per line item, and get(0) throws if the product id is no longer in
            // Producto.
            ArrayList<Producto> listaproducto = new DAProducto(context).listar(new StringBuilder(sentencia), producto_id);
            Producto prodencontrado = listaproducto.get(0);

            double cantidad_producto_vendida = detalles.get(i).getcantidad();
            double importe_producto = detalles.get(i).getimporte();
            // The unit price is derived as importe / cantidad. Because this is double division, a
            // quantity of 0 gives Infinity or NaN instead of an exception.
            double p_unitario = (detalles.get(i).getimporte() / detalles.get(i).getcantidad());

            // el nombre se corta en renglones de 27 caracteres
            String prodname = (prodencontrado.getnombre() + "                            ").substring(0, 27) ;
            String prodname2 = "";
            String prodname3 = "";
            String prodname4 = "";
            // Names longer than 27 characters continue on a second row. Names over 55 add a third
            // row, and names over 83 add a fourth that runs to the end of the name.
            if(prodencontrado.getnombre().length() > 27){
                if(prodencontrado.getnombre().length() <= 55){
                    prodname2 = (prodencontrado.getnombre() + "                            ").substring(28, 55) ;
                }else if(prodencontrado.getnombre().length() <= 83){
                    prodname2 = (prodencontrado.getnombre() + "                            ").substring(28, 55) ;
                    prodname3 = (prodencontrado.getnombre() + "                            ").substring(56, 83) ;
                }else {
                    prodname2 = (prodencontrado.getnombre() + "                            ").substring(28, 55) ;
                    prodname3 = (prodencontrado.getnombre() + "                            ").substring(56, 83) ;
                    prodname4 = (prodencontrado.getnombre() + "                            ").substring(84, prodencontrado.getnombre().length()) ;
                }
            }



            // The rate column is the rate's text followed by the padding string, cut to 10
            // characters.
            String iva = (prodencontrado.getiva() + "(%          )").substring(0,10);
            if(origen.trim().equals("ZT Distribuidora") && (origen.trim().equals("Pora") || origen.trim().equals("Beta")||
                    origen.trim().toUpperCase().equals("MAINUMBY")||
                    origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                    origen.trim().equals("Delta")) &&nrotimbrado.equals("0") ){
                iva = detalles.get(i).getdescuento()+"";
            }
            double imp_prod = 0;
            // Tax is included in the price, so a 5% line holds importe/21. Example: 10,500 holds
            // 500 of tax, and total5 gets the full 10,500.
            if (prodencontrado.getiva() == 5) {
                imp_prod = (importe_producto / 21);
                iva5 = iva5 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total5 = total5 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
            }
            // For 10%, the tax is importe/11. Example: 11,000 holds 1,000, and total10 and
            // totalapagar each get the full 11,000.
            if (prodencontrado.getiva() == 10) {
                imp_prod = (importe_producto / 11);
                iva10 = iva10 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total10 = total10 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
            }
            if (prodencontrado.getiva() == 0) {
                // For exempt lines, total0 holds only the current line's amount; totalapagar and
                // totalexento are what accumulate. A product whose rate is not 0, 5 or 10 still
                // prints but adds to no total.
                total0 = importe_producto;
                totalapagar = totalapagar + iva0 + total0;
                totalexento = totalexento + total0;
            }
            // Quantity, unit price and amount are padded to 10, 11 and 12 characters to fill the
            // Cant., P.Unit and Total columns, 33 characters in all.
            String prodcant = (formatoImporte.format(cantidad_producto_vendida) +"           ").substring(0,10);
            String profinal = (formatoImporte.format(p_unitario) +"            ").substring(0,11) ;
            // The amount is cast to int before formatting, so its decimals are dropped: 1,234.75
            // prints as 1,234. The unit price keeps up to two decimals.
            String imporfinal = (formatoImporte.format((int) importe_producto) +"             ").substring(0,12) ;
            printer.printText(prodname+(iva));
            printer.printText("\n");
            sumasaltos = sumasaltos + 1;
            // Continuation rows print only when the name was long enough to fill them, and each
            // one adds to sumasaltos.
            if(prodname2.length()>0) {
                printer.printText(prodname2);
                printer.printText("\n");
                sumasaltos = sumasaltos + 1;
            }
            if(prodname3.length()>0) {
                printer.printText(prodname3);
                printer.printText("\n");
                sumasaltos = sumasaltos + 1;
            }
            if(prodname4.length()>0) {
                printer.printText(prodname4);
                printer.printText("\n");
                sumasaltos = sumasaltos + 1;
            }
            printer.printText(prodcant+profinal+imporfinal);
            printer.printText("\n");
            sumasaltos = sumasaltos + 1;

        }
        printer.printText("--------------------------------------\n");
    }

    /**
     * Prints the Otros totals from the static sums left by printTableOtros, which must run first
     * for the same invoice. Amounts are cast to int and right-aligned in 13 characters by adding
     * 13 spaces and keeping the last 13. The tax breakdown prints only for the listed company
     * names. The seller, quantity and closing rows always print, and every row adds 1 to
     * sumasaltos.
     */
    public static void printTotalOtros(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
        printer.init();
        printer.setPrinter(13, 0);
        printer.setCharacterMultiple(0, 0);
        // Example: a totalapagar of 15,300.6 becomes 15300, and the last 13 characters of the
        // padded string are 8 spaces followed by 15300.
        String total_a_pagar = ("             " + (int)totalapagar);
        String texento = ("             "+(int) totalexento);
        String grava5 = ("             "+(int)total5);
        String grava10 = ("             "+(int)total10);
        String totaliva5 = "             "+(int) iva5;
        String totaliva10 = "             "+(int) iva10;
        String ivagsfinal = "             "+(int) ivags;
        // cantidad is a double, so its text reads like 3.0 rather than 3.
        String cantidadf = "             " + cantidad;
        printer.printText("TOTAL A PAGAR GS:        " + total_a_pagar.substring(total_a_pagar.length() - 13, total_a_pagar.length()) + "\n");

        sumasaltos = sumasaltos + 1;
        ArrayList<Preferencias> listapreferencias = new BLPreferencias(context).listar("",""+cliente.getfk_trabajador(),"");
        Preferencias p = listapreferencias.get(0);
        String nrotimbrado  = "                              Timbrado: "+p.gettimbrado() +"                              ";
        String origen = new Utils(context).getEmpresaNombre();
        if(!origen.trim().equals("ZT Distribuidora") && (origen.trim().equals("Pora") || origen.trim().equals("Beta")||
                origen.trim().toUpperCase().equals("MAINUMBY")||
                origen.trim().toUpperCase().equals("DISTRIBUIDORA MG")||
                origen.trim().equals("Delta")) && !nrotimbrado.equals("0") ){
            printer.printText("TOTAL EXENTO GS:         " + texento.substring(texento.length() - 13, texento.length()) + "\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("TOTAL GRAVADAS 5% GS:    " + grava5.substring(grava5.length() - 13, grava5.length()) + "\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("TOTAL GRAVADAS 10% GS:   " + grava10.substring(grava10.length() - 13, grava10.length()) + "\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("----------------------------------------\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("LIQUIDACION IVA:\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("TOTAL IVA 5%:            " + totaliva5.substring(totaliva5.length() - 13, totaliva5.length()) + "\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("TOTAL IVA 10%:           " + totaliva10.substring(totaliva10.length() - 13, totaliva10.length()) + "\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("TOTAL IVA GS:            " + ivagsfinal.substring(ivagsfinal.length() - 13, ivagsfinal.length()) + "\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("----------------------------------------\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("TOTAL COBRADO:           " + total_a_pagar.substring(total_a_pagar.length() - 13, total_a_pagar.length()) + "\n");
            sumasaltos = sumasaltos + 1;
            // Vuelto always prints as 0. Thirteen spaces plus 0 make 14 characters, and
            // substring(1, 14) keeps 12 spaces and the 0.
            printer.printText("VUELTO:                  " + ("             "+0).substring(1, 14) + "\n");
            sumasaltos = sumasaltos + 1;
            printer.printText("----------------------------------------\n");
            sumasaltos = sumasaltos + 1;
        }
        // The seller's name comes from Trabajador through a parameterised query on the client's
        // worker id. A missing worker makes get(0) throw.
        String[] trabajador_id = new String[1];
        trabajador_id[0] = cliente.getfk_trabajador() + "";
        String sentencia = "select *,1 total from Trabajador where id_trabajador=?";


        ArrayList<Trabajador> listatrabajador = new DATrabajador(context).listar(new StringBuilder(sentencia), trabajador_id);
        Trabajador t = listatrabajador.get(0);
        printer.printText("VENDEDOR:" + t.getnombre()+"\n");
        sumasaltos = sumasaltos + 1;
        printer.printText("TOTAL CANT.:             "+cantidadf.substring(cantidadf.length() - 13, cantidadf.length())+"\n");
        sumasaltos = sumasaltos + 1;
        // The authorization number is a fixed literal in the code, not read from the preferences.
        String auto  = "350010002899" ;
        printer.printText("Autorizacion autoimpresor:" + auto + "\n");
        sumasaltos = sumasaltos + 1;
        printer.printText("***Sistema Ejemplo 5.0***\n");
        sumasaltos = sumasaltos + 1;
        printer.printText("*Original Cliente*\n");
        sumasaltos = sumasaltos + 1;
        printer.printText("***MUCHAS GRACIAS POR SU COMPRA***\n");
        sumasaltos = sumasaltos + 1;
        printer.printText("----------------------------------------");
        sumasaltos = sumasaltos + 1;
        //fin totales
    }

    /**
     * Returns whole days from inicio until now as text. inicio is read as yyyy-MM-dd; a time after
     * the date is ignored, so the count runs from that midnight. 86,400,000 ms is one day, and
     * integer division truncates, so 3 days and 20 hours gives "3". Future dates give "0", estado "2"
     * always gives "0", and any parse failure, including a null date, gives "-1".
     */
    public static String calcularDias(String inicio, String estado) {
        try {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");

            // parse uses the default time zone, so the start is local midnight of the parsed date.
            Date fechaInicio = formatter.parse(inicio);
            Date hoy = new Date();

            Timestamp fechaInicial = new Timestamp(fechaInicio.getTime());
            Timestamp fechaFinal = new Timestamp(hoy.getTime());

            long diferencia = (fechaFinal.getTime() - fechaInicial.getTime()) / 86400000;
            if (diferencia < 0) {
                diferencia = 0;
            }
            if (estado.equals("2")) {
                diferencia = 0;
            }
            return diferencia + "";
        } catch (Exception ex) {
            return "-1";
        }

    }

    /**
     * Prints the Avicola header as two copies side by side: the invoice number right-aligned in 55
     * columns, the date with the sale type, then the client's name, address and a row of seller,
     * RUC, phone and client code. The printer is configured first, and five blank rows come before
     * any text.
     */
    public static void printCabeceraAvicola(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
//inicia Configuraciones de Impresión
        printer.init();

        printer.setPrinter(13, 0);
        printer.setCharacterMultiple(0, 0);
//fin de configuraciones de impresion
        printer.printText("\n");
        printer.printText("\n");
        printer.printText("\n");
        printer.printText("\n");
        printer.printText("\n");

        // Adding 55 spaces and keeping the last 55 characters right-aligns the number in 55
        // columns. The two copies are separated by 12 spaces.
        String nrofactura = ("                                                       " + factura.getnro_factura());
        printer.printText(nrofactura.substring(nrofactura.length() - 55, nrofactura.length()));
        printer.printText("            ");
        printer.printText(nrofactura.substring(nrofactura.length() - 55, nrofactura.length()));

        printer.printText("\n");
        if (factura.getfk_tipopago() == 1) {
            String credito = "                   F A C T U R A  " + "C R E D I T O" + "                   ";
            credito = credito.substring(credito.length()/2 -19 , credito.length()/2 +19);
            // Dates longer than 10 characters are cut to 19, which keeps the time through the
            // seconds; otherwise the 10-character date is kept. The gap before the second copy
            // depends on the sale type: 3 spaces for credit and credit note, 11 for cash.
            printer.printText("FECHA:     "+factura.getfecha().substring(0,factura.getfecha().length() > 10? 19:10)+" "+ credito +"   FECHA:     "+factura.getfecha().substring(0,factura.getfecha().length() > 10? 19:10)+" "+ credito);
            printer.printText("\n");
        } else if( factura.getfk_tipopago() == 3){
            String credito =  "                   N O T A  D E  C R E D I T O                   ";
            credito = credito.substring(13,51);
            printer.printText("FECHA:     "+factura.getfecha().substring(0,factura.getfecha().length() > 10? 19:10)+" "+ credito +"   FECHA:     "+factura.getfecha().substring(0,factura.getfecha().length() > 10? 19:10)+" "+ credito);
            printer.printText("\n");
        }else {
            String contado = "                   F A C T U R A  " + "C O N T A D O" + "                   ";
            contado = contado.substring(contado.length()/2 -19 , contado.length()/2 +19);
            printer.printText("FECHA:     "+factura.getfecha().substring(0,factura.getfecha().length() > 10? 19:10)+" "+ contado +"           FECHA:     "+factura.getfecha().substring(0,factura.getfecha().length() > 10? 19:10)+" "+ contado );
            printer.printText("\n");
        }
        //fin pago efectivo y a credito

        String razon = ("Razon: "+cliente.getnombre()+"                                                       ").substring(0,55);
        printer.printText(razon);
        printer.printText("                  ");
        printer.printText(razon+"\n");

        String direccion = ("Direccion: "+cliente.getdireccion()+"                                                       ").substring(0,55);
        printer.printText(direccion);
        printer.printText("                  ");
        printer.printText(direccion+"\n");

        // The second copy of this row is cut to 45 characters, and the gap before it is 16 spaces
        // instead of 18.
        String infoadicional = ("Vend: "+cliente.getfk_trabajador()+" Ruc: "+cliente.getruc()+" Tel: "+cliente.gettelefono()+" Cod: "+cliente.getid_cliente()+"                                                       ").substring(0,55);
        printer.printText(infoadicional);
        printer.printText("                ");
        printer.printText(infoadicional.substring(0,45)+"\n");
    }

    /**
     * Prints the Avicola item table as two copies per row and refills the static sums for
     * printTotalAvicola. The left copy starts with the product id. The right copy starts with the
     * barcode and a 10-character name. The item area is then padded to 12 rows.
     */
    public static void printTableAvicola(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
        printer.init();
        printer.printText("-----------------------------------------------------------            -----------------------------------------------------------\n");
        printer.printText(" Cod. Cant.   Producto          Precio Exe. iva5%    iva10%              Cant.     Producto          Precio Exe. iva5%    iva10%   \n");
        printer.printText("-----------------------------------------------------------            -----------------------------------------------------------\n");
//todos los calculos que se deben sacar para mostrarlos y imprirmirlos
        iva5 = 0;
        iva10 = 0;
        iva0 = 0;
        ivags = 0;
        total5 = 0;
        total10 = 0;
        total0 = 0;
        totalexento = 0;
        totalapagar = 0;
        cantidad = 0;
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        for (int i = 0; i < detalles.size(); i++) {
            cantidad = cantidad + detalles.get(i).getcantidad();
            String[] producto_id = new String[1];
            producto_id[0] = detalles.get(i).getfk_producto() + "";
            String sentencia = "select *,1 total from Producto where id_producto=?";

            ArrayList<Producto> listaproducto = new DAProducto(context).listar(new StringBuilder(sentencia), producto_id);
            Producto p = listaproducto.get(0);

            double importe_producto = detalles.get(i).getimporte();
            double p_unitario = (detalles.get(i).getimporte() / detalles.get(i).getcantidad());

            double imp_prod;

            // importeindi stays empty for exempt lines, so they show no amount. A 5% amount takes
            // 9 characters right after the price, and a 10% amount starts 7 spaces later, placing
            // it in a column further right.
            String importeindi = "";
            if (p.getiva() == 5) {
                imp_prod = (importe_producto / 21);
                iva5 = iva5 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total5 = total5 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeindi = (formatoImporte.format(importe_producto) + "         ").substring(0,9);
            }
            if (p.getiva() == 10) {
                imp_prod = (importe_producto / 11);
                iva10 = iva10 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total10 = total10 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeindi = ("       "+formatoImporte.format(importe_producto) + "        ").substring(0,18);
            }
            if (p.getiva() == 0) {
                total0 = importe_producto;
                totalapagar = totalapagar + iva0 + total0;
                totalexento = totalexento + total0;
            }

            // Left copy widths: code 4 plus 4 spaces, quantity 5 plus 1, name 16 plus 2 and price
            // 11 plus 1, which makes 44 characters before the amount.
            String profinal = (formatoImporte.format(p_unitario) +"           ").substring(0,11)+" ";
            String prodcant = (detalles.get(i).getcantidad()+"     ").substring(0,5)+" ";

            String prodcod = (p.getid_producto()+"    ").substring(0,4)+"    ";
            String prodname = (p.getnombre()+"                 ").substring(0,16)+"  ";

            String prodcodbar = (p.getcodigo_barras()+"                            ").substring(0,14)+" ";

            String prodname10 = (p.getnombre()+"                 ").substring(0,10)+" ";

            // Each copy is padded and cut to exactly 59 characters with 14 spaces between them, so
            // each row is 132 characters wide.
            printer.printText((prodcod+prodcant+prodname+profinal+importeindi+"                                                           ").substring(0,59)+"              "+(prodcodbar+prodcant+prodname10+profinal+importeindi+"                                                                ").substring(0,59));
            printer.printText("\n");

        }
        // Adds blank rows until the table holds 12 rows. Five items give 7 blank rows; 12 or more
        // items give none.
        int h = 0;
        while(h < 12 - detalles.size()){
            printer.printText("\n");
            h++;
        }
        printer.printText("-----------------------------------------------------------            -----------------------------------------------------------\n");
    }
    /**
     * Prints the Avicola totals from the sums left by printTableAvicola: the exempt, 5% and 10%
     * subtotals, the total, the text that Numero_a_Letra.Convertir returns for the total, and a
     * tax summary. Every row is printed twice side by side.
     */
    public static void printTotalAvicola(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
        printer.init();
        printer.setPrinter(13, 0);
        printer.setCharacterMultiple(0, 0);
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        // Each amount is cast to int, grouped by DecimalFormat using the default locale's
        // separators, and right-aligned in 15 characters by adding 15 spaces and keeping the last
        // 15.
        String total_a_pagar = formatoImporte.format((int)totalapagar);
        String texento = ("               "+formatoImporte.format((int)totalexento));
        String grava5 = ("               "+formatoImporte.format((int)total5));
        String grava10 = ("               "+formatoImporte.format((int)total10));
        String totaliva5 = "               "+formatoImporte.format((int)iva5);
        String totaliva10 = "               "+formatoImporte.format((int)iva10);
        String ivagsfinal = "               "+formatoImporte.format((int)ivags);

        // The subtotal row is sent in pieces. The first copy ends with 12 spaces and the second
        // with a newline, so both copies land on one printed row.
        printer.printText("Sub Total: " + texento.substring(texento.length() - 15, texento.length()));
        printer.printText(" ");
        printer.printText(grava5.substring(grava5.length() - 15, grava5.length()));
        printer.printText(" ");
        printer.printText(grava10.substring(grava10.length() - 15, grava10.length())+"            ");
        printer.printText("Sub Total: " + texento.substring(texento.length() - 15, texento.length()));
        printer.printText(" ");
        printer.printText(grava5.substring(grava5.length() - 15, grava5.length()));
        printer.printText(" ");
        printer.printText(grava10.substring(grava10.length() - 15, grava10.length())+"\n");

        // Puts 59 spaces in front of Total: and the amount, then keeps the last 59 characters,
        // which right-aligns them in the copy's width.
        String totapagar = "                                                           Total: " + total_a_pagar;
        printer.printText(totapagar.substring(totapagar.length() - 59, totapagar.length()));
        printer.printText("            ");
        printer.printText(totapagar.substring(totapagar.length() - 59, totapagar.length())+"\n");
        //fin totales
        //numero a letra
        if(new Numero_a_Letra().Convertir(totalapagar,true).length() > 59){
            String totalletra = "Total: " + new Numero_a_Letra().Convertir(totalapagar,true);
            printer.printText(totalletra.substring(0, 59));
            printer.printText("            ");
            printer.printText(totalletra.substring(0, 59));
            printer.printText("\n");

            printer.printText((totalletra+"                                                           ").substring(59, 118));
            printer.printText("            ");
            printer.printText((totalletra+"                                                           ").substring(59, 118));
            printer.printText("\n");

        }else {
            // Shorter text is padded with 59 spaces and cut to exactly 59 characters, so both
            // copies line up.
            String totalletra = "Total: " + new Numero_a_Letra().Convertir(totalapagar,true)+"                                                           ";
            printer.printText(totalletra.substring(0,59));
            printer.printText("            ");
            printer.printText(totalletra.substring(0,59));
            printer.printText("\n");

        }
        printer.printText("-----------------------------------------------------------            -----------------------------------------------------------\n");

        // The tax summary joins the three labelled amounts, pads them with spaces and cuts the
        // result to 59 characters, so very long amounts are cut off at the right.
        String iva5letras = "Iva5%: "+totaliva5.trim();
        String iva10letras ="  Iva10%: "+totaliva10.trim();
        String ivatotal = "  Total Iva: " + ivagsfinal.trim()+"                                                 ";
        printer.printText((iva5letras+iva10letras+ivatotal).substring(0,59)+"            ");
        printer.printText((iva5letras+iva10letras+ivatotal).substring(0,59)+"\n");

        printer.printText("\n");
        printer.printText("\n");
    }




    /**
     * PDF form of the Avicola header, with each row as one Courier 7 paragraph holding both
     * copies. Unlike the Bluetooth form, it prints the full fecha text, and the number of leading
     * blank paragraphs depends on the seller's sede.
     */
    public void printCabeceraAvicola(Context context, Document doc, ArrayList<FacturaDetalle> detalles,
                                     Factura factura, Cliente cliente) throws DocumentException {
//inicia Configuraciones de Impresión

        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
//fin de configuraciones de impresion

        String[] trabajador_id = new String[1];
        trabajador_id[0] = cliente.getfk_trabajador() + "";
        String sentencia = "select *,1 total from Trabajador where id_trabajador=?";

        // The worker and sede lookups are not guarded, so a missing row throws and ends createPDF
        // through its catch.
        ArrayList<Trabajador> listatrabajador = new DATrabajador(context).listar(new StringBuilder(sentencia), trabajador_id);
        Trabajador t = listatrabajador.get(0);

        String[] sede_id = new String[1];
        sede_id[0] = t.getfk_sede() + "";
        String sentenciasede = "select *,1 total from Sede where id_sede=?";

        ArrayList<Sede> listasede = new DASede(context).listar(new StringBuilder(sentenciasede), sede_id);
        Sede s = listasede.get(0);
        // The sede address is read only to choose the number of blank paragraphs: two when it is
        // longer than 37 characters, one otherwise. The address itself is not printed.
        if (s.getdireccion().length()>37) {
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        }else {
            doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        }
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));

        // Right-aligns the invoice number in 55 columns by keeping the last 55 characters of the
        // padded text.
        String nrofactura = ("                                                      " + factura.getnro_factura());
        doc.add(new Paragraph(new Phrase(nrofactura.substring(nrofactura.length() - 55, nrofactura.length()) + "            "+(nrofactura.substring(nrofactura.length() - 55, nrofactura.length()) + "\n"), FontFactory.getFont("Courier", 7))));

        if (factura.getfk_tipopago() == 1) {
            String credito = "                   F A C T U R A  " + "C R E D I T O" + "                   ";
            credito = credito.substring(credito.length()/2 -19 , credito.length()/2 +19);
            doc.add(new Paragraph(new Phrase("FECHA:     " + factura.getfecha() + " " + credito + "           FECHA:     " + factura.getfecha() +" "+ credito+"\n", FontFactory.getFont("Courier", 7))));
        } else if( factura.getfk_tipopago() == 3){
            String credito =  "                   N O T A  D E  C R E D I T O                   ";
            credito = credito.substring(13,51);
            doc.add(new Paragraph(new Phrase("FECHA:     " + factura.getfecha() + " " + credito + "           FECHA:     " + factura.getfecha() +" "+ credito+"\n", FontFactory.getFont("Courier", 7))));
        }else {
            String contado = "                   F A C T U R A  " + "C O N T A D O" + "                   ";
            contado = contado.substring(contado.length()/2 -19 , contado.length()/2 +19);
            doc.add(new Paragraph(new Phrase("FECHA:     " + factura.getfecha() + " " + contado + "           FECHA:     " + factura.getfecha() +" "+ contado+"\n", FontFactory.getFont("Courier", 7))));
        }

        // The name is padded and cut to 55 characters, and a 16-space gap separates the two copies
        // in this PDF form.
        String razon = ("Razon: "+cliente.getnombre()+"                                             ").substring(0,55);
        doc.add(new Paragraph(new Phrase(razon+"                "+(razon+"\n"), FontFactory.getFont("Courier", 7))));

        String direccion = ("Direccion: "+cliente.getdireccion()+"                                             ").substring(0,55);
        doc.add(new Paragraph(new Phrase(direccion+"                "+(direccion+"\n"), FontFactory.getFont("Courier", 7))));

        String infoadicional = ("Vend: "+cliente.getfk_trabajador()+" Ruc: "+cliente.getruc()+" Tel: "+cliente.gettelefono()+" Cod: "+cliente.getid_cliente()+"                                             ").substring(0,55);
        doc.add(new Paragraph(new Phrase(infoadicional+"                "+(infoadicional.substring(0,45)+"\n"), FontFactory.getFont("Courier", 7))));

        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));

    }

    /**
     * PDF form of the Avicola table. It resets and refills the same static sums, which
     * printTotalAvicola(Document, ...) then reads. Both copies of a row start with the product id
     * and use a 17-character name, with a 12-space gap between them.
     */
    public void printTableAvicola(Context context, Document doc, ArrayList<FacturaDetalle> detalles,
                                  Factura factura, Cliente cliente) throws DocumentException {
        doc.add(new Paragraph(new Phrase("-----------------------------------------------------------            -----------------------------------------------------------\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("Cod. Cant. Producto          Precio Exe. iva5%    iva10%               Cod. Cant. Producto          Precio Exe. iva5%    iva10%   \n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("-----------------------------------------------------------            -----------------------------------------------------------\n", FontFactory.getFont("Courier", 7))));

        iva5 = 0;
        iva10 = 0;
        iva0 = 0;
        ivags = 0;
        total5 = 0;
        total10 = 0;
        total0 = 0;
        totalexento = 0;
        totalapagar = 0;
        cantidad = 0;
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        for (int i = 0; i < detalles.size(); i++) {
            cantidad = cantidad + detalles.get(i).getcantidad();
            String[] producto_id = new String[1];
            producto_id[0] = detalles.get(i).getfk_producto() + "";
            String sentencia = "select *,1 total from Producto where id_producto=?";

            ArrayList<Producto> listaproducto = new DAProducto(context).listar(new StringBuilder(sentencia), producto_id);

            Producto p = listaproducto.get(0);

            double importe_producto = detalles.get(i).getimporte();
            double p_unitario = (detalles.get(i).getimporte() / detalles.get(i).getcantidad());

            double imp_prod;

            String importeindi = "";
            if (p.getiva() == 5) {
                imp_prod = (importe_producto / 21);
                iva5 = iva5 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total5 = total5 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeindi = (formatoImporte.format(importe_producto) + "         ").substring(0,9);
            }
            if (p.getiva() == 10) {
                imp_prod = (importe_producto / 11);
                iva10 = iva10 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total10 = total10 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeindi = ("         "+formatoImporte.format(importe_producto) + "          ").substring(0,18);
            }
            if (p.getiva() == 0) {
                total0 = importe_producto;
                totalapagar = totalapagar + iva0 + total0;
                totalexento = totalexento + total0;
            }

            String prodcant = (detalles.get(i).getcantidad()+"     ").substring(0,5)+" ";
            // Widths here are code 4 plus 1, quantity 5 plus 1, name 17 plus 1 and price 11 plus
            // 1, which makes 42 characters before the amount.
            String prodcod = (p.getid_producto()+"    ").substring(0,4)+" ";
            String prodname = (p.getnombre()+"                 ").substring(0,17)+" ";
            String profinal = (formatoImporte.format(p_unitario) +"           ").substring(0,11)+" ";

            doc.add(new Paragraph(new Phrase((prodcod+prodcant+prodname+profinal+importeindi+"                                                           ").substring(0,59)+"            "+(prodcod+prodcant+prodname+profinal+importeindi+"                                                           ").substring(0,59)+"\n", FontFactory.getFont("Courier", 7))));

        }
        // Pads to 12 item rows with blank paragraphs, as the Bluetooth table does.
        int h = 0;
        while(h < 12 - detalles.size()){
            doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
            h++;
        }

        doc.add(new Paragraph(new Phrase("-----------------------------------------------------------            -----------------------------------------------------------\n", FontFactory.getFont("Courier", 7))));

    }
    /**
     * Computes the same sums as the PDF Avicola table and writes the same left copy. Only the
     * right copy differs: it starts with the product's barcode text unpadded instead of the padded
     * id, so its columns shift with the barcode length.
     */
    public void printTableMigdonio(Context context, Document doc, ArrayList<FacturaDetalle> detalles,
                                   Factura factura, Cliente cliente) throws DocumentException {
        doc.add(new Paragraph(new Phrase("-----------------------------------------------------------            -----------------------------------------------------------\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("Cant.       Producto          Precio Exe. iva5%    iva10%               Cod. Cant. Producto          Precio Exe. iva5%    iva10%   \n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("-----------------------------------------------------------            -----------------------------------------------------------\n", FontFactory.getFont("Courier", 7))));

        iva5 = 0;
        iva10 = 0;
        iva0 = 0;
        ivags = 0;
        total5 = 0;
        total10 = 0;
        total0 = 0;
        totalexento = 0;
        totalapagar = 0;
        cantidad = 0;
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        for (int i = 0; i < detalles.size(); i++) {
            cantidad = cantidad + detalles.get(i).getcantidad();
            String[] producto_id = new String[1];
            producto_id[0] = detalles.get(i).getfk_producto() + "";
            String sentencia = "select *,1 total from Producto where id_producto=?";

            ArrayList<Producto> listaproducto = new DAProducto(context).listar(new StringBuilder(sentencia), producto_id);
            Producto p = listaproducto.get(0);

            double importe_producto = detalles.get(i).getimporte();
            double p_unitario = (detalles.get(i).getimporte() / detalles.get(i).getcantidad());

            double imp_prod;

            String importeindi = "";
            if (p.getiva() == 5) {
                imp_prod = (importe_producto / 21);
                iva5 = iva5 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total5 = total5 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeindi = (formatoImporte.format(importe_producto) + "         ").substring(0,9);
            }
            if (p.getiva() == 10) {
                imp_prod = (importe_producto / 11);
                iva10 = iva10 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total10 = total10 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeindi = ("         "+formatoImporte.format(importe_producto) + "          ").substring(0,18);
            }
            if (p.getiva() == 0) {
                total0 = importe_producto;
                totalapagar = totalapagar + iva0 + total0;
                totalexento = totalexento + total0;
            }

            String prodcant = (detalles.get(i).getcantidad()+"     ").substring(0,5)+" ";
            String prodcod = (p.getid_producto()+"    ").substring(0,4)+" ";
            String prodname = (p.getnombre()+"                 ").substring(0,17)+" ";
            String profinal = (formatoImporte.format(p_unitario) +"           ").substring(0,11)+" ";

            // The right copy is cut to 59 characters after the barcode, so a long barcode pushes
            // later columns out of the copy.
            doc.add(new Paragraph(new Phrase((prodcod+prodcant+prodname+profinal+importeindi+"                                                           ").substring(0,59)+"            "+(p.getcodigo_barras()+prodcant+prodname+profinal+importeindi+"                                                           ").substring(0,59)+"\n", FontFactory.getFont("Courier", 7))));

        }
        int h = 0;
        while(h < 12 - detalles.size()){
            doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
            h++;
        }

        doc.add(new Paragraph(new Phrase("-----------------------------------------------------------            -----------------------------------------------------------\n", FontFactory.getFont("Courier", 7))));

    }

    /**
     * PDF form of the Avicola totals. It reads the sums left by the most recent table call, and
     * each row is one paragraph holding both copies 12 spaces apart.
     */
    public void printTotalAvicola(Document doc, ArrayList<FacturaDetalle> detalles,
                             Factura factura, Cliente cliente) throws DocumentException {
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        String total_a_pagar = formatoImporte.format((int)totalapagar);
        String texento = ("               "+formatoImporte.format((int)totalexento));
        String grava5 = ("               "+formatoImporte.format((int)total5));
        String grava10 = ("               "+formatoImporte.format((int)total10));
        String totaliva5 = "               "+formatoImporte.format((int)iva5);
        String totaliva10 = "               "+formatoImporte.format((int)iva10);
        String ivagsfinal = "               "+formatoImporte.format((int)ivags);

        doc.add(new Paragraph(new Phrase("Sub Total: " + texento.substring(texento.length() - 15, texento.length())+" "+grava5.substring(grava5.length() - 15, grava5.length())+" "+grava10.substring(grava10.length() - 15, grava10.length())+"            Sub Total: " + texento.substring(texento.length() - 15, texento.length())+" "+grava5.substring(grava5.length() - 15, grava5.length())+" "+grava10.substring(grava10.length() - 15, grava10.length())+"\n", FontFactory.getFont("Courier", 7))));

        String totapagar = "                                                           Total: " + total_a_pagar;
        doc.add(new Paragraph(new Phrase(totapagar.substring(totapagar.length() - 59, totapagar.length())+"            "+totapagar.substring(totapagar.length() - 59, totapagar.length())+"\n", FontFactory.getFont("Courier", 7))));
        //fin totales
        //numero a letra
        if(new Numero_a_Letra().Convertir(totalapagar,true).length() > 59){
            String totalletra = "Total: " + new Numero_a_Letra().Convertir(totalapagar,true);
            doc.add(new Paragraph(new Phrase(totalletra.substring(0, 59)+"            "+totalletra.substring(0, 59)+"\n", FontFactory.getFont("Courier", 7))));

            doc.add(new Paragraph(new Phrase((totalletra+"                                                            ").substring(59, 118)+"            "+(totalletra+"                                                            ").substring(59, 118)+"\n", FontFactory.getFont("Courier", 7))));
        }else {
            String totalletra = "Total: " + new Numero_a_Letra().Convertir(totalapagar,true)+"                                                           ";
            doc.add(new Paragraph(new Phrase(totalletra.substring(0,59)+"            "+totalletra.substring(0,59)+"\n", FontFactory.getFont("Courier", 7))));
        }
        doc.add(new Paragraph(new Phrase("-----------------------------------------------------------            -----------------------------------------------------------\n", FontFactory.getFont("Courier", 7))));

        String iva5letras = "Iva5%: "+totaliva5.trim();
        String iva10letras ="  Iva10%: "+totaliva10.trim();
        String ivatotal = "  Total Iva: " + ivagsfinal.trim()+"                                                 ";
        doc.add(new Paragraph(new Phrase((iva5letras+iva10letras+ivatotal).substring(0,59)+"            "+(iva5letras+iva10letras+ivatotal).substring(0,59)+"\n", FontFactory.getFont("Courier", 7))));

        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));

    }
    /**
     * Entry point for a payment receipt. It only forwards to printPagoBluetooth, which needs no
     * sums from a table call.
     */
    public static void printBluetoothPago(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer,double montoPagado, double saldo) {
        printPagoBluetooth(context, detalles, factura, cliente, printer,montoPagado,saldo);
    }

    /**
     * Like createPDF, but writes the payment receipt into DocsApp/PDF Files under the app's
     * internal files folder. The file name uses the invoice number, so a later receipt for the
     * same invoice replaces the earlier one. The FileProvider configuration must cover this
     * internal path for getUriForFile to succeed.
     */
    public static void createPDFPago(Context context, Factura factura, ArrayList<FacturaDetalle> detalles, Cliente cliente,double montoPagado, double saldo) {
        Document doc = new Document();
        try {
            path = context.getFilesDir().getPath() + "/DocsApp/PDF Files";

            dir = new File(path);
            if (!dir.exists()) dir.mkdirs();

            file = new File(dir, "Factura_nro" + factura.getnro_factura() + ".pdf");
            FileOutputStream fOut = new FileOutputStream(file);
            PdfWriter.getInstance(doc, fOut);
            //open the document


            doc.setMargins(10f, 10f, 10f, 10f);
            doc.open();
            // Only the payment layout is written; the company name is not checked here.
            printPagoHp(context, doc, detalles, factura, cliente,montoPagado,saldo);

            doc.close();

            File pdfFile = new File(path + "/Factura_nro" + factura.getnro_factura() + ".pdf");//File path
            Intent intent = new Intent(Intent.ACTION_VIEW);
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", pdfFile);
            intent.setDataAndType(uri, "application/pdf");
            intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(intent, "Open File");
            try {
                context.startActivity(chooser);
            } catch (ActivityNotFoundException e) {
                // no PDF viewer installed
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Prints the Ticket header, every row centred in 38 columns. The rows are the company, a blank
     * row, the seller's sede address, phone and RUC, and the timbrado and its validity, then the
     * sale type, invoice number, date and the client's RUC, name and address.
     */
    public static void printCabeceraBluetoothTicket(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {

        //inicia Configuraciones de Impresión
        printer.init();

        printer.setPrinter(13, 0);
        printer.setCharacterMultiple(0, 0);
        //fin de configuraciones de impresion
        printer.printText("\n");

        // Starts as 60 spaces, so a name matching neither check prints a blank centred row. When
        // both checks match, the second assignment wins.
        String nombreempresa = "                              " + "                              ";
        if (new Utils(context).getEmpresaNombre().toUpperCase().contains("BETA")) {
            nombreempresa = "                              COMERCIAL BETA                              ";
        }
        if (new Utils(context).getEmpresaNombre().toUpperCase().contains("ALFA")) {
            nombreempresa = "                              COMERCIAL ALFA                              ";
        }
        String nombreempresastring = nombreempresa.substring(nombreempresa.length() / 2 - 19, nombreempresa.length() / 2 + 19);
        printer.printText(nombreempresastring + "\n");

        // Loops over all sedes only to find the first one whose principal is SI, runs the block
        // once and breaks. The principal sede's own data are not printed; whether it exists
        // decides if the sede and timbrado rows appear at all, and with no sede marked SI they are
        // skipped.
        ArrayList<Sede> listasede = new BLSede(context).listar("","","");
        for(int i = 0;i < listasede.size(); i++){
            if(!listasede.get(i).getPrincipal().equals("SI")){
                continue;
            }

            String sucursal = "                                                        ";
            // 56 spaces cut to 38 print an empty row.
            sucursal = sucursal.substring(9,47);
            printer.printText(sucursal + "\n");

            Sede sede;
            ArrayList<Trabajador> listatrabajador = null;
            // Finds the seller's sede with the same fallback as printCabeceraOtros: any failure
            // uses a placeholder with empty fields.
            try {
                listatrabajador = new BLTrabajador(context).listar("buscar", "" + cliente.getfk_trabajador(), "");
                Trabajador t = listatrabajador.get(0);
                ArrayList<Sede> listasedetrabajador = new BLSede(context).listar("id", "" + t.getfk_sede(), "");
                sede = listasedetrabajador.get(0);
            } catch (Exception e) {
                sede = new Sede(1, "", "", "", "", "", "", 1);
            }

            // With 30 spaces on each side, the length is 60 + n and the window starts at 30 + n/2
            // - 19. An empty address gives substring(11, 49), which is all spaces.
            String direccion = "                              " + sede.getdireccion() + "                              ";
            direccion = direccion.substring(direccion.length() / 2 - 19, direccion.length() / 2 + 19);
            printer.printText(direccion + "\n");

            String telefono = "                              Tel: " + sede.getTelefono() + "                              ";
            telefono = telefono.substring(telefono.length() / 2 - 19, telefono.length() / 2 + 19);
            printer.printText(telefono + "\n");

            String ruc = "                              RUC: " + sede.getRuc() + "                              ";
            ruc = ruc.substring(ruc.length() / 2 - 19, ruc.length() / 2 + 19);
            printer.printText(ruc + "\n");

            // This lookup is outside the try, so a missing preferences row throws out of this
            // method.
            ArrayList<Preferencias> listapreferencias = new BLPreferencias(context).listar("",""+cliente.getfk_trabajador(),"");
            Preferencias p = listapreferencias.get(0);

            String timbrado = "                              Timbrado: " + p.gettimbrado()  + "                              ";
            timbrado = timbrado.substring(timbrado.length() / 2 - 19, timbrado.length() / 2 + 19);
            printer.printText(timbrado + "\n");

            String valido = "                              Valido hasta: " + p.getfecha_timbrado() + "                              ";
            valido = valido.substring(valido.length() / 2 - 19, valido.length() / 2 + 19);
            printer.printText(valido + "\n");

            printer.printText(" -----" + "    PRODUCTOS DE CONSUMO   " + "-----" + "\n");
            break;
        }


        printer.printText(separador + "\n");
        // Only type 1 prints Factura Credito; every other type, including 3, prints Factura
        // Contado. 18 equals 75/2 - 19 for these 75-character strings, the centred window.
        if (factura.getfk_tipopago() == 1) {
            String credito = "                              Factura Credito" + "                              ";
            credito = credito.substring(18, 56);
            printer.printText(credito + "\n");
        } else {
            String contado = "                              Factura Contado" + "                              ";
            contado = contado.substring(18, 56);
            printer.printText(contado + "\n");
        }
        String nrofactura = "                              Nro.: " + factura.getnro_factura() + "                              ";
        nrofactura = nrofactura.substring(nrofactura.length() / 2 - 19, nrofactura.length() / 2 + 19);
        printer.printText(nrofactura + "\n");
        String fechafactura = "                              Fecha: " + factura.getfecha() + "                              ";
        fechafactura = fechafactura.substring(fechafactura.length() / 2 - 19, fechafactura.length() / 2 + 19);
        printer.printText(fechafactura + "\n");

        printer.printText(separador + "\n");

        String ruccliente = "                              RUC: " + cliente.getruc() + "                              ";
        ruccliente = ruccliente.substring(ruccliente.length() / 2 - 19, ruccliente.length() / 2 + 19);
        printer.printText(ruccliente + "\n");

        String nombre = "                              Cliente: " + cliente.getnombre() + "                              ";
        nombre = nombre.substring(nombre.length() / 2 - 19, nombre.length() / 2 + 19);
        printer.printText(nombre + "\n");

        String direccioncliente = "                              " + cliente.getdireccion() + "                              ";
        direccioncliente = direccioncliente.substring(direccioncliente.length() / 2 - 19, direccioncliente.length() / 2 + 19);
        printer.printText(direccioncliente + "\n");
    }

    /**
     * PDF form of the Ticket header. The upper-cased company name is centred first. Under CASA
     * MATRIZ comes the principal sede's address, then under SUCURSAL the seller's sede address,
     * phone and RUC, followed by the timbrado data. None of the lookups is guarded, so a failure
     * aborts createPDF through its catch.
     */
    public static void printCabeceraHpTicket(Context context, Document doc, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente) throws DocumentException {
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));

        String nombreempresa = "                              "+new Utils(context).getEmpresaNombre().toUpperCase()+"                              ";
        String nombreempresastring = nombreempresa.substring(nombreempresa.length() / 2 - 19, nombreempresa.length() / 2 + 19);
        doc.add(new Paragraph(new Phrase(nombreempresastring + "\n", FontFactory.getFont("Courier", 7))));

        ArrayList<Sede> listasede = new BLSede(context).listar("","","");

        for(int i = 0;i < listasede.size(); i++){
            Sede s = listasede.get(i);
            if(!s.getPrincipal().equals("SI")){
                continue;
            }

            // 71 characters long; substring(16, 54) is the centred window, since 71/2 - 19 = 16.
            // SUCURSAL below works the same way: 68/2 - 19 = 15.
            String casamatriz = "                              CASA MATRIZ                              ";

            casamatriz = casamatriz.substring(16, 54);
            doc.add(new Paragraph(new Phrase(casamatriz + "\n", FontFactory.getFont("Courier", 7))));

            String direccion = "                              " + s.getdireccion() + "                              ";
            direccion = direccion.substring(direccion.length() / 2 - 19, direccion.length() / 2 + 19);
            doc.add(new Paragraph(new Phrase(direccion + "\n", FontFactory.getFont("Courier", 7))));

            String sucursal = "                              SUCURSAL                              ";
            sucursal = sucursal.substring(15, 53);
            doc.add(new Paragraph(new Phrase(sucursal + "\n", FontFactory.getFont("Courier", 7))));

            // The seller's sede is looked up inside the loop, after the principal sede's address,
            // so it prints only when a principal sede exists.
            ArrayList<Trabajador> listatrabajador = new BLTrabajador(context).listar("buscar", "" + cliente.getfk_trabajador(), "");
            Trabajador t = listatrabajador.get(0);
            ArrayList<Sede> listasedetrabajador = new BLSede(context).listar("id", "" + t.getfk_sede(), "");
            Sede sede = listasedetrabajador.get(0);

            String direccionsucursal = "                              " + sede.getdireccion() + "                              ";
            direccionsucursal = direccionsucursal.substring(direccionsucursal.length() / 2 - 19, direccionsucursal.length() / 2 + 19);
            doc.add(new Paragraph(new Phrase(direccionsucursal + "\n", FontFactory.getFont("Courier", 7))));

            String telefono = "                              Tel: " + sede.getTelefono() + "                              ";
            telefono = telefono.substring(telefono.length() / 2 - 19, telefono.length() / 2 + 19);
            doc.add(new Paragraph(new Phrase(telefono + "\n", FontFactory.getFont("Courier", 7))));

            String ruc = "                              RUC: " + sede.getRuc() + "                              ";
            ruc = ruc.substring(ruc.length() / 2 - 19, ruc.length() / 2 + 19);
            doc.add(new Paragraph(new Phrase(ruc + "\n", FontFactory.getFont("Courier", 7))));

            ArrayList<Preferencias> listapreferencias = new BLPreferencias(context).listar("",""+cliente.getfk_trabajador(),"");
            Preferencias p = listapreferencias.get(0);

            String timbrado = "                              Timbrado: " + p.gettimbrado()  + "                              ";
            timbrado = timbrado.substring(timbrado.length() / 2 - 19, timbrado.length() / 2 + 19);
            doc.add(new Paragraph(new Phrase(timbrado + "\n", FontFactory.getFont("Courier", 7))));

            String valido = "                              Valido hasta: " + p.getfecha_timbrado() + "                              ";
            valido = valido.substring(valido.length() / 2 - 19, valido.length() / 2 + 19);
            doc.add(new Paragraph(new Phrase(valido + "\n", FontFactory.getFont("Courier", 7))));
            break;
        }

        // The same two-way choice as the Bluetooth ticket: any type other than 1 prints Factura
        // Contado.
        if (factura.getfk_tipopago() == 1) {
            String credito = "                              Factura Credito" + "                              ";
            credito = credito.substring(18, 56);
            doc.add(new Paragraph(new Phrase(credito + "\n", FontFactory.getFont("Courier", 7))));
        } else {
            String contado = "                              Factura Contado" + "                              ";
            contado = contado.substring(18, 56);
            doc.add(new Paragraph(new Phrase(contado + "\n", FontFactory.getFont("Courier", 7))));
        }
        String nrofactura = "                              Nro.: " + factura.getnro_factura() + "                              ";
        nrofactura = nrofactura.substring(nrofactura.length() / 2 - 19, nrofactura.length() / 2 + 19);
        doc.add(new Paragraph(new Phrase(nrofactura + "\n", FontFactory.getFont("Courier", 7))));
        String fechafactura = "                              Fecha: " + factura.getfecha() + "                              ";
        fechafactura = fechafactura.substring(fechafactura.length() / 2 - 19, fechafactura.length() / 2 + 19);
        doc.add(new Paragraph(new Phrase(fechafactura + "\n", FontFactory.getFont("Courier", 7))));

        doc.add(new Paragraph(new Phrase(separador + "\n", FontFactory.getFont("Courier", 7))));


        String ruccliente = "                              RUC: " + cliente.getruc() + "                              ";
        ruccliente = ruccliente.substring(ruccliente.length() / 2 - 19, ruccliente.length() / 2 + 19);
        doc.add(new Paragraph(new Phrase(ruccliente + "\n", FontFactory.getFont("Courier", 7))));

        String nombre = "                              Cliente: " + cliente.getnombre() + "                              ";
        nombre = nombre.substring(nombre.length() / 2 - 19, nombre.length() / 2 + 19);
        doc.add(new Paragraph(new Phrase(nombre + "\n", FontFactory.getFont("Courier", 7))));

        doc.add(new Paragraph(new Phrase(separador + "\n", FontFactory.getFont("Courier", 7))));
    }

    /**
     * Prints the Ticket item rows and refills the static sums for printTotalBluetoothTicket. Each
     * item takes two rows: first the quantity and a 30-character name, then, indented 18 spaces,
     * the unit price, the amount for taxed lines and the rate.
     */
    public static void printTableBluetoothTicket(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
        printer.init();
        printer.printText(separador + "\n");
        // The string is 97 characters long, and 29 equals 97/2 - 19, which gives one space
        // followed by the 37-character header.
        String producto = "                              Cant.    Desc.    P.U.    PT.    IVA%                              ";
        producto = producto.substring(29, 67);
        printer.printText(producto + "\n");
        printer.printText(separador + "\n");
//todos los calculos que se deben sacar para mostrarlos y imprirmirlos
        iva5 = 0;
        iva10 = 0;
        iva0 = 0;
        ivags = 0;
        total5 = 0;
        total10 = 0;
        total0 = 0;
        totalexento = 0;
        totalapagar = 0;
        cantidad = 0;
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        for (int i = 0; i < detalles.size(); i++) {
            cantidad = cantidad + detalles.get(i).getcantidad();
            int producto_id = detalles.get(i).getfk_producto();


            // BLProducto is called with the product id as both of its first two arguments. get(0)
            // throws if nothing comes back.
            ArrayList<Producto> listaproducto = new BLProducto(context).listar("" + producto_id, "" + producto_id, "", "");
            Producto p = listaproducto.get(0);


            double cantidad_producto_vendida = detalles.get(i).getcantidad();
            double importe_producto = detalles.get(i).getimporte();
            double p_unitario = (detalles.get(i).getimporte() / detalles.get(i).getcantidad());
            String prodname = (p.getnombre() + "                                                ").substring(0, 30);
            // The rate is shown as its int value followed by %, so 10 becomes 10%; it is padded to
            // 4 characters further down.
            String iva = (int) p.getiva() + "";
            iva = iva + "%";
            String importeiva = "";
            double imp_prod;
            if (p.getiva() == 5) {
                imp_prod = (importe_producto / 21);
                iva5 = iva5 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total5 = total5 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                // The amount column is 8 characters for 5% lines, 7 for 10% lines and empty for
                // exempt lines, so the rate after it shifts with the line type.
                importeiva = (formatoImporte.format(importe_producto) + "            ").substring(0, 8);
            }
            if (p.getiva() == 10) {
                imp_prod = (importe_producto / 11);
                iva10 = iva10 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total10 = total10 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeiva = (formatoImporte.format(importe_producto) + "            ").substring(0, 7);
            }
            if (p.getiva() == 0) {
                total0 = importe_producto;
                totalapagar = totalapagar + iva0 + total0;
                totalexento = totalexento + total0;
            }
            iva = (iva + "    ").substring(0, 4);
            // The quantity uses double text such as 2.0, padded to 8, so with the 30-character
            // name the first row is 38 wide. Example second row for a 10% item at 11,000: 18
            // spaces, the price padded to 8, 11,000 padded to 7 and 10% padded to 4.
            String prodcant = (cantidad_producto_vendida + "          ").substring(0, 8);
            String profinal = (formatoImporte.format(p_unitario) + "             ").substring(0, 8);
            printer.printText(prodcant + prodname + "\n");
            printer.printText("                  " + (profinal + importeiva + iva) + "\n");

        }
        printer.printText("\n");
        printer.printText(separador + "\n");
    }

    /**
     * PDF form of the Ticket table. It fills the same sums and writes the same two rows per item,
     * as Courier 7 paragraphs.
     */
    public static void printTableHpTicket(Context context, Document doc, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente) throws DocumentException {
        doc.add(new Paragraph(new Phrase(separador + "\n", FontFactory.getFont("Courier", 7))));
        String producto = "                              Cant.    Desc.    P.U.    PT.    IVA%                              ";
        producto = producto.substring(29, 67);
        doc.add(new Paragraph(new Phrase(producto + "\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase(separador + "\n", FontFactory.getFont("Courier", 7))));
//todos los calculos que se deben sacar para mostrarlos y imprirmirlos
        iva5 = 0;
        iva10 = 0;
        iva0 = 0;
        ivags = 0;
        total5 = 0;
        total10 = 0;
        total0 = 0;
        totalexento = 0;
        totalapagar = 0;
        cantidad = 0;
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");
        for (int i = 0; i < detalles.size(); i++) {
            cantidad = cantidad + detalles.get(i).getcantidad();
            int producto_id = detalles.get(i).getfk_producto();


            ArrayList<Producto> listaproducto = new BLProducto(context).listar("" + producto_id, "" + producto_id, "", "");
            Producto p = listaproducto.get(0);


            double cantidad_producto_vendida = detalles.get(i).getcantidad();
            double importe_producto = detalles.get(i).getimporte();
            double p_unitario = (detalles.get(i).getimporte() / detalles.get(i).getcantidad());

            String prodname = (p.getnombre() + "                                                ").substring(0, 30);
            String iva = (int) p.getiva() + "";
            iva = iva + "%";
            String importeiva = "";
            double imp_prod;
            if (p.getiva() == 5) {
                imp_prod = (importe_producto / 21);
                iva5 = iva5 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total5 = total5 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeiva = (formatoImporte.format(importe_producto) + "            ").substring(0, 8);
            }
            if (p.getiva() == 10) {
                imp_prod = (importe_producto / 11);
                iva10 = iva10 + imp_prod;
                double sobrante = importe_producto - imp_prod;
                total10 = total10 + (sobrante + imp_prod);
                totalapagar = totalapagar + (sobrante + imp_prod);
                ivags = ivags + imp_prod;
                importeiva = (formatoImporte.format(importe_producto) + "            ").substring(0, 7);
            }
            if (p.getiva() == 0) {
                total0 = importe_producto;
                totalapagar = totalapagar + iva0 + total0;
                totalexento = totalexento + total0;
            }
            iva = (iva + "    ").substring(0, 4);
            String prodcant = (cantidad_producto_vendida + "          ").substring(0, 8);
            String profinal = (formatoImporte.format(p_unitario) + "             ").substring(0, 8);
            doc.add(new Paragraph(new Phrase(prodcant + prodname + "\n", FontFactory.getFont("Courier", 7))));
            doc.add(new Paragraph(new Phrase("                  " + (profinal + importeiva + iva) + "\n", FontFactory.getFont("Courier", 7))));

        }
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase(separador + "\n", FontFactory.getFont("Courier", 7))));
    }

    /**
     * PDF form of the Ticket totals. It prints a label, the amount in Gs, the Convertir text for
     * the total, the tax breakdown and a thanks line, reading the sums that printTableHpTicket
     * filled.
     */
    public static void printTotalHpTicket(Context context, Document doc, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente) throws DocumentException {
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");

        String total_a_pagar = formatoImporte.format((int)totalapagar);
        String texento = ("               "+formatoImporte.format((int)totalexento));
        String grava5 = ("               "+formatoImporte.format((int)total5));
        String grava10 = ("               "+formatoImporte.format((int)total10));
        String totaliva5 = "               "+formatoImporte.format((int)iva5);
        String totaliva10 = "               "+formatoImporte.format((int)iva10);
        String ivagsfinal = "               "+formatoImporte.format((int)ivags);

        String total = "Total a Pagar:                                                            ";
        total = total.substring(0, 38);
        doc.add(new Paragraph(new Phrase(total + "\n", FontFactory.getFont("Courier", 7))));

        // Gs and the grouped total are padded and cut to 38 characters, so the row is
        // left-aligned.
        String totalgs = "Gs " + total_a_pagar + "                                                            ";
        totalgs = totalgs.substring(0, 38);
        doc.add(new Paragraph(new Phrase(totalgs + "\n", FontFactory.getFont("Courier", 7))));
        // Text longer than 38 characters is split at 38: the first row holds 38 characters and the
        // second row the rest, however long.
        if(new Numero_a_Letra().Convertir(totalapagar,true).length() > 38){
            doc.add(new Paragraph(new Phrase(new Numero_a_Letra().Convertir(totalapagar,true).substring(0, 38) + "\n", FontFactory.getFont("Courier", 7))));
            doc.add(new Paragraph(new Phrase(new Numero_a_Letra().Convertir(totalapagar,true).substring(38, new Numero_a_Letra().Convertir(totalapagar,true).length())+ "\n", FontFactory.getFont("Courier", 7))));
        }else {
            doc.add(new Paragraph(new Phrase((new Numero_a_Letra().Convertir(totalapagar,true) + "                                                          ").substring(0, 38) + "\n", FontFactory.getFont("Courier", 7))));
        }

        //fin totales
        doc.add(new Paragraph(new Phrase(separador + "\n", FontFactory.getFont("Courier", 7))));
        String liquidacion = "Liquidacion del I.V.A.                                                            ";
        liquidacion = liquidacion.substring(0, 38);
        doc.add(new Paragraph(new Phrase(liquidacion + "\n", FontFactory.getFont("Courier", 7))));
        String montoiva10 = "          " + totaliva10.trim();
        // The label cut to 28 plus the amount right-aligned in 10 make a 38-character row.
        // Example: an iva10 of 9,091 gives 5 spaces and then 9,091 after the label.
        String lineaiva10 = "Sub-Total I.V.A. 10%:                                                            ".substring(0, 28) + montoiva10.substring(montoiva10.length() - 10, montoiva10.length());
        doc.add(new Paragraph(new Phrase(lineaiva10 + "\n", FontFactory.getFont("Courier", 7))));

        String montoiva5 = "          " + totaliva5.trim();
        String lineaiva5 = "Sub-Total I.V.A. 5%:                                                            ".substring(0, 28) + montoiva5.substring(montoiva5.length() - 10, montoiva5.length());
        doc.add(new Paragraph(new Phrase(lineaiva5 + "\n", FontFactory.getFont("Courier", 7))));

        String montoivatotal = "          " + ivagsfinal.trim();
        String lineaivatotal = "IVA Total:                                                            ".substring(0, 28) + montoivatotal.substring(montoivatotal.length() - 10, montoivatotal.length());
        doc.add(new Paragraph(new Phrase(lineaivatotal + "\n", FontFactory.getFont("Courier", 7))));

        doc.add(new Paragraph(new Phrase(separador + "\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        String gracias = "                              ***GRACIAS POR SU PREFERENCIA***                              ";
        gracias = gracias.substring(27, 65);
        doc.add(new Paragraph(new Phrase(gracias + "\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
    }

    /**
     * Bluetooth form of the Ticket totals. It adds a block of exempt, 5% and 10% subtotals and
     * closing rows with a fixed authorization number. The subtotal strings are padded in front and
     * printed whole after their labels, without being cut to a width.
     */
    public static void printTotalBluetoothTicket(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer) {
        printer.init();
        DecimalFormat formatoImporte = new DecimalFormat("###,###.##");

        String total_a_pagar = formatoImporte.format((int)totalapagar);
        String texento = ("           "+formatoImporte.format((int)totalexento));
        String grava5 = ("           "+formatoImporte.format((int)total5));
        String grava10 = ("          "+formatoImporte.format((int)total10));
        String totaliva5 = "               "+formatoImporte.format((int)iva5);
        String totaliva10 = "              "+formatoImporte.format((int)iva10);
        String ivagsfinal = "              "+formatoImporte.format((int)ivags);

        String total = "Total a Pagar:                                        ";
        total = total.substring(0, 38);
        printer.printText(total + "\n");

        String totalgs = "Gs " + total_a_pagar + "                                                        ";
        totalgs = totalgs.substring(0, 38);
        printer.printText(totalgs + "\n");
        // Uses the same 38-character split as the PDF version; Convertir is called again for each
        // use.
        if(new Numero_a_Letra().Convertir(totalapagar,true).length() > 38){
            printer.printText(new Numero_a_Letra().Convertir(totalapagar,true).substring(0, 38) + "\n");
            printer.printText(new Numero_a_Letra().Convertir(totalapagar,true).substring(38, new Numero_a_Letra().Convertir(totalapagar,true).length())+ "\n");
        }else {
            printer.printText((new Numero_a_Letra().Convertir(totalapagar,true) + "                                                          ").substring(0, 38) + "\n");
        }


        printer.printText(separador + "\n");
        printer.printText("TOTAL EXENTO: Gs.    " + texento+"\n");
        printer.printText("TOTAL GRAV.  5%: Gs. " + grava5+"\n");
        printer.printText("TOTAL GRAV. 10&: Gs. " + grava10+"\n");
        //fin totales
        printer.printText(separador + "\n");
        String liquidacion = "Liquidacion del I.V.A.                                                            ";
        liquidacion = liquidacion.substring(0, 38);
        printer.printText(liquidacion +"\n");
        String montoiva10 = "          " + totaliva10.trim();
        String lineaiva10 = "Sub-Total I.V.A. 10%:                                                            ".substring(0, 28) + montoiva10.substring(montoiva10.length() - 10, montoiva10.length());
        printer.printText(lineaiva10+"\n");

        String montoiva5 = "          " + totaliva5.trim();
        String lineaiva5 = "Sub-Total I.V.A. 5%:                                                            ".substring(0, 28) + montoiva5.substring(montoiva5.length() - 10, montoiva5.length());
        printer.printText(lineaiva5+"\n");

        String montoivatotal = "          " + ivagsfinal.trim();
        String lineaivatotal = "IVA Total:                                                            ".substring(0, 28) + montoivatotal.substring(montoivatotal.length() - 10, montoivatotal.length());
        printer.printText(lineaivatotal+"\n");

        printer.printText(separador + "\n");
        // The authorization number here is the same fixed literal that printTotalOtros prints.
        String autoimpresor = "Autorizacion Autoimpresor: 350010002899";
        printer.printText(autoimpresor+"\n");
        String sistema = "SISTEMA 5.0";
        printer.printText(sistema+"\n");
        String copia = "**ORIGINAL CLIENTE**";
        printer.printText(copia+"\n");
        printer.printText("\n");
        String gracias = "                              ***GRACIAS POR SU PREFERENCIA***                              ";
        gracias = gracias.substring(27, 65);
        printer.printText(gracias+"\n");
        printer.printText(separador + "\n");
        printer.printText("\n");
        printer.printText("\n");
    }
    /**
     * Prints a payment receipt: the invoice number, the date with the sale type, the client rows
     * and a row with the amount paid and the remaining balance, each as two copies side by side.
     * No static sums are used, so no table call has to come first.
     */
    public static void printPagoBluetooth(Context context, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente, BluetoothPrinter printer,double montoPagado,double saldo) {

//inicia Configuraciones de Impresión
        printer.init();

        printer.setPrinter(13, 0);
        printer.setCharacterMultiple(0, 0);
//fin de configuraciones de impresion
        printer.printText("\n");
        printer.printText("\n");
        printer.printText("\n");
        printer.printText("\n");
        printer.printText("\n");

        // 55 spaces are added, so the last 55 characters right-align any invoice number.
        String nrofactura = ("                                                       " + factura.getnro_factura());
        printer.printText(nrofactura.substring(nrofactura.length() - 55, nrofactura.length()));
        printer.printText("            ");
        printer.printText(nrofactura.substring(nrofactura.length() - 55, nrofactura.length())+"\n");
        if (factura.getfk_tipopago() == 1) {
            String credito = "                   F A C T U R A  " + "C R E D I T O" + "                   ";
            credito = credito.substring(credito.length()/2 -19 , credito.length()/2 +19);
            // Prints the full fecha text, without the cut to 10 or 19 characters used in the
            // Avicola header.
            printer.printText("FECHA:     "+factura.getfecha()+" "+ credito +"   FECHA:     "+factura.getfecha()+" "+ credito);
            printer.printText("\n");
        } else if( factura.getfk_tipopago() == 3){
            // Here the credit-note text is centred with the formula instead of a fixed substring;
            // both give the same window.
            String credito =  "                   " + "N O T A  D E  C R E D I T O" + "                   ";
            credito = credito.substring(credito.length()/2 -19 , credito.length()/2 +19);
            printer.printText("FECHA:     "+factura.getfecha()+" "+ credito +"   FECHA:     "+factura.getfecha()+" "+ credito);
            printer.printText("\n");
        }else {
            String contado = "                   F A C T U R A  " + "C O N T A D O" + "                   ";
            contado = contado.substring(contado.length()/2 -19 , contado.length()/2 +19);
            printer.printText("FECHA:     "+factura.getfecha()+" "+ contado +"           FECHA:     "+factura.getfecha()+" "+ contado );
            printer.printText("\n");
        }
        //fin pago efectivo y a credito
        printer.printText(("Razon: "+cliente.getnombre()+"                                             ").substring(0,55));
        printer.printText("                  ");
        printer.printText(("Razon: "+cliente.getnombre()+"                                             ").substring(0,55)+"\n");

        printer.printText(("Direccion: "+cliente.getdireccion()+"                                             ").substring(0,55));
        printer.printText("                  ");
        printer.printText(("Direccion: "+cliente.getdireccion()+"                                             ").substring(0,55)+"\n");

        printer.printText(("Vend: "+cliente.getfk_trabajador()+" Ruc: "+cliente.getruc()+" Tel: "+cliente.gettelefono()+" Cod: "+cliente.getid_cliente()+"                                             ").substring(0,55));
        printer.printText("                ");
        printer.printText(("Vend: "+cliente.getfk_trabajador()+" Ruc: "+cliente.getruc()+" Tel: "+cliente.gettelefono()+" Cod: "+cliente.getid_cliente()+"                                             ").substring(0,45)+"\n");

        // montoPagado and saldo print as Double.toString text, so 50000 shows as 50000.0 and
        // amounts of 10,000,000 or more take forms like 1.0E7. The first copy is padded and cut to
        // 55 characters, the second to 45.
        printer.printText(("Monto Pagado: "+montoPagado+" Saldo: "+saldo+"                                             ").substring(0,55));
        printer.printText("                ");
        printer.printText(("Monto Pagado: "+montoPagado+" Saldo: "+saldo+"                                             ").substring(0,45)+"\n");
        printer.printText("\n");
    }
    /**
     * PDF form of the payment receipt. It writes the same rows as printPagoBluetooth as Courier 7
     * paragraphs, after five blank paragraphs.
     */
    public static void printPagoHp(Context context, Document doc, ArrayList<FacturaDetalle> detalles, Factura factura, Cliente cliente,double montoPagado,double saldo) throws DocumentException {
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));

        String nrofactura = ("                                                       " + factura.getnro_factura());
        doc.add(new Paragraph(new Phrase(nrofactura.substring(nrofactura.length() - 55, nrofactura.length()) + "            "+(nrofactura.substring(nrofactura.length() - 55, nrofactura.length()) + "\n"), FontFactory.getFont("Courier", 7))));
        if (factura.getfk_tipopago() == 1) {
            String credito = "                   F A C T U R A  " + "C R E D I T O" + "                   ";
            credito = credito.substring(credito.length()/2 -19 , credito.length()/2 +19);
            doc.add(new Paragraph(new Phrase("FECHA:     " + factura.getfecha() + " " + credito + "   FECHA:     " + factura.getfecha() +" "+ credito+"\n", FontFactory.getFont("Courier", 7))));
        } else if( factura.getfk_tipopago() == 3){
            String credito =  "                   " + "N O T A  D E  C R E D I T O" + "                   ";
            credito = credito.substring(credito.length()/2 -19 , credito.length()/2 +19);
            doc.add(new Paragraph(new Phrase("FECHA:     " + factura.getfecha() + " " + credito + "   FECHA:     " + factura.getfecha() +" "+ credito+"\n", FontFactory.getFont("Courier", 7))));
        }else {
            String contado = "                   F A C T U R A  " + "C O N T A D O" + "                   ";
            contado = contado.substring(contado.length()/2 -19 , contado.length()/2 +19);
            doc.add(new Paragraph(new Phrase("FECHA:     " + factura.getfecha() + " " + contado + "           FECHA:     " + factura.getfecha() +" "+ contado+"\n", FontFactory.getFont("Courier", 7))));
        }

        String razon = ("Razon: "+cliente.getnombre()+"                                             ").substring(0,55);
        // Here the two copies of the name and address rows are 18 spaces apart, while the seller
        // row below uses 16.
        doc.add(new Paragraph(new Phrase(razon+"                  "+(razon+"\n"), FontFactory.getFont("Courier", 7))));

        String direccion = ("Direccion: "+cliente.getdireccion()+"                                             ").substring(0,55);
        doc.add(new Paragraph(new Phrase(direccion+"                  "+(direccion+"\n"), FontFactory.getFont("Courier", 7))));

        String infoadicional = ("Vend: "+cliente.getfk_trabajador()+" Ruc: "+cliente.getruc()+" Tel: "+cliente.gettelefono()+" Cod: "+cliente.getid_cliente()+"                                             ").substring(0,55);
        doc.add(new Paragraph(new Phrase(infoadicional+"                "+(infoadicional.substring(0,45)+"\n"), FontFactory.getFont("Courier", 7))));

        // The amounts use the same Double text as the Bluetooth receipt, and the second copy is
        // cut to 45 characters.
        String infopago = ("Monto Pagado: "+montoPagado+" Saldo: "+saldo+"                                             ").substring(0,55);
        doc.add(new Paragraph(new Phrase(infopago+"                "+(infopago.substring(0,45)+"\n"), FontFactory.getFont("Courier", 7))));

        doc.add(new Paragraph(new Phrase("\n", FontFactory.getFont("Courier", 7))));
    }

}
