/*
 * Keeps the app's small settings in one private preferences file and shows centred custom toasts
 * and white-text pickers. Each accessor pair reads or writes one key, and every setter commits at
 * once, so a value is visible to the next getter call. createScript compares the SQLite schema
 * version with 18 and, on a mismatch, wipes session preferences, rebuilds the database and stores
 * the new version. The view helpers walk view trees or use reflection on NumberPicker to force
 * white text.
 */
package utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.welnevio.ventashandysoft.R;

import conexion.ConnectSqlite;

import java.lang.reflect.Field;

public class Utils {

    /**
     * Reassigned at the top of every accessor before use, so no call order is needed; it only
     * holds the handle from the latest call.
     */
    SharedPreferences preferencias;
    /**
     * Toast helpers cast this to Activity, so those methods need an Activity context; the
     * preference accessors accept any Context.
     */
    Context context;
    // ................................................................................................... Constructor
    public Utils(Context context) {
        this.context = context;
    }
    // ................................................................................................... Constructor

    public void createScript() {
        // The handle fetched here is not needed by the block below, because each setter that
        // anularPreferencias calls fetches its own.
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);

        // Recreate the database and clear preferences when the stored schema version differs
        if (new ConnectSqlite(context).getVersion() != 18) {
            // Preferences are cleared first, then the database is rebuilt, and the version is
            // written last, so a later call repeats the work until 18 is stored.
            anularPreferencias();
            new ConnectSqlite(context).crearDB();
            new ConnectSqlite(context).setVersion(18);
        }
    }

    public void anularPreferencias() {
        setVendedor(null);
        setWebService(null);
        setEmpresa(-1);
        setEmpresaNombre(null);
        setMensajeSalida(null);
        setBusquedaCliente(null);
        setBusquedaProducto(null);
    }

    /**
     * Passing null removes the key, so getVendedor then returns the empty string.
     */
    public void setVendedor(String vendedor){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("Vendedor", vendedor);
        editor.commit();
    }

    public String getVendedor(){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getString("Vendedor", "");
    }

    public void setWebService(String WebService){

        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("WebService", WebService);
        editor.commit();
    }

    /**
     * The default applies until a non-null address has been committed, including after
     * anularPreferencias has removed the key.
     */
    public String getWebService(){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getString("WebService", "http://203.0.113.10/SistemaVentas/");
    }

    /**
     * -1 is the same value that getEmpresa returns when the key is absent, so writing -1 and never
     * writing the key read back alike.
     */
    public void setEmpresa(int empresa) {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putInt("Empresa", empresa);
        editor.commit();
    }

    public int getEmpresa() {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getInt("Empresa", -1);
    }

    public void setEmpresaNombre(String empresaNombre) {

        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("EmpresaNombre", empresaNombre);
        editor.commit();
    }

    /**
     * Returns the empty string when no company name has been stored or after it was cleared with
     * null.
     */
    public String getEmpresaNombre() {

        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getString("EmpresaNombre", "");
    }

    /**
     * commit writes synchronously and its boolean result is ignored here, as in the other setters.
     */
    public void setLock(boolean lock) {

        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putBoolean("lock", lock);
        editor.commit();
    }

    /**
     * Stores a fixed 4000. Before this is first called, getIntervalo falls back to 0, not 4000.
     */
    public void resetIntervalo() {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putInt("intervalo", 4000);
        editor.commit();
    }

    public int getIntervalo() {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getInt("intervalo", 0);
    }

    /**
     * Stores a fixed 20, while getTiempo falls back to 10 when the key was never written. So a
     * fresh install reads 10, and reads 20 after the reset.
     */
    public void resetTiempo(){

        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putInt("Tiempo", 20);
        editor.commit();
    }

    /**
     * Returns a boxed Boolean, but the default false means it never yields null.
     */
    public Boolean getLock() {

        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getBoolean("lock", false);
    }

    public int getTiempo(){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getInt("Tiempo", 10);
    }

    /**
     * Like lock and sync, this flag survives anularPreferencias because that method does not reset
     * it.
     */
    public void setTodo(boolean todo) {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putBoolean("todo", todo);
        editor.commit();
    }

    public boolean getTodo() {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getBoolean("todo", false);
    }

    public void setSync(boolean sync) {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putBoolean("sync", sync);
        editor.commit();
    }

    public boolean getSync() {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getBoolean("sync", false);
    }

    /**
     * Null removes the key, so getMensajeSalida then returns the empty string.
     */
    public void setMensajeSalida(String msje){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("mensajeSalida", msje);
        editor.commit();
    }

    public String getMensajeSalida(){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getString("mensajeSalida", "");
    }

    /**
     * Toast.setView is deprecated, which is why the warning is suppressed. The custom layout gives
     * the toast its look, and the gravity centres it on screen.
     */
    @SuppressWarnings("deprecation")
    public void mensajeCorrecto(String msje) {

        LayoutInflater inflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The cast to Activity throws ClassCastException when the helper was built with a
        // non-Activity context.
        View layout				= inflater.inflate(R.layout.custom_dialog, (ViewGroup)((Activity) context).findViewById(R.id.toast_layout_root));
        TextView texto 			= (TextView) layout.findViewById(R.id.text_toast);
        texto.setText(msje);
        Toast toast 			= new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Differs from mensajeCorrecto only in using LENGTH_LONG.
     */
    @SuppressWarnings("deprecation")
    public void mensajeCorrectoLargo(String msje) {

        LayoutInflater inflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View layout				= inflater.inflate(R.layout.custom_dialog, (ViewGroup)((Activity) context).findViewById(R.id.toast_layout_root));
        TextView texto 			= (TextView) layout.findViewById(R.id.text_toast);
        texto.setText(msje);
        Toast toast 			= new Toast(context);
        toast.setDuration(Toast.LENGTH_LONG);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Same flow as mensajeCorrecto, but it inflates custom_dialog2, a separate layout with the
     * same text_toast view id.
     */
    @SuppressWarnings("deprecation")
    public void mensajeIncorrecto(String msje) {

        LayoutInflater inflater	= (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // custom_dialog2 must contain a TextView with id text_toast, or the setText call that
        // follows fails on null.
        View layout				= inflater.inflate(R.layout.custom_dialog2, (ViewGroup)((Activity) context).findViewById(R.id.toast_layout_root));
        TextView texto 			= (TextView) layout.findViewById(R.id.text_toast);
        texto.setText(msje);
        Toast toast 			= new Toast(context);
        toast.setDuration(Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.setView(layout);
        toast.show();
    }

    /**
     * Walks the whole tree depth-first, so nested pickers are reached too; every leaf TextView,
     * including EditText subclasses, is set to white at size 40 in scaled pixels.
     */
    public void datePickerChange(ViewGroup viewGroup){
        int count = viewGroup.getChildCount();
        for(int i=0; i < count; i++){
            View view = viewGroup.getChildAt(i);
            // The ViewGroup test comes first, so containers are recursed into and only non-group
            // views reach the TextView branch.
            if(view instanceof ViewGroup){
                datePickerChange((ViewGroup)view);
            }

            else if(view instanceof TextView){
                ((TextView)view).setTextColor(Color.WHITE);
                ((TextView)view).setTextSize(40);
            }
        }
    }

    /**
     * Finds the hour, minute and AM/PM wheels by the platform's internal id names and recolours
     * each one. The resources and context parameters are passed along or unused; the system
     * resources do the lookup.
     */
    public void set_timepicker_text_colour(TimePicker timePicker, Resources resources, Context context) {
        Resources systemResources = Resources.getSystem();
        // getIdentifier returns 0 when a name does not exist in the android package.
        int hourNumberPickerId = systemResources.getIdentifier("hour", "id", "android");
        int minuteNumberPickerId = systemResources.getIdentifier("minute", "id", "android");
        int ampmNumberPickerId = systemResources.getIdentifier("amPm", "id", "android");

        NumberPicker hour_number_picker = (NumberPicker) timePicker.findViewById(hourNumberPickerId);
        NumberPicker minute_number_picker = (NumberPicker) timePicker.findViewById(minuteNumberPickerId);
        NumberPicker ampm_number_picker = (NumberPicker) timePicker.findViewById(ampmNumberPickerId);

        // Each wheel is recoloured on its own, so the three calls need no particular order.
        set_numberpicker_text_colour(hour_number_picker,context);
        set_numberpicker_text_colour(minute_number_picker,context);
        set_numberpicker_text_colour(ampm_number_picker,context);
    }

    // Uses reflection on the private selector wheel paint to recolour the picker
    private void set_numberpicker_text_colour(NumberPicker number_picker, Context context) {
        // The reflective lookup sits inside the loop, so it runs once per child. The wheel paint
        // colour is applied again on each pass, with the same result each time.
        final int count = number_picker.getChildCount();
        for(int i = 0; i < count; i++){
            View child = number_picker.getChildAt(i);
            try{
                // getDeclaredField only sees fields declared on the exact runtime class, so a
                // NumberPicker subclass raises NoSuchFieldException, which is logged below.
                Field selectorwheelpaint_field = number_picker.getClass().getDeclaredField("mSelectorWheelPaint");
                selectorwheelpaint_field.setAccessible(true);
                ((Paint)selectorwheelpaint_field.get(number_picker)).setColor(Color.WHITE);
                ((EditText)child).setTextColor(Color.WHITE);
                // Invalidation forces a redraw, so the changed paint colour shows without waiting
                // for the next scroll.
                number_picker.invalidate();
            }
            catch(NoSuchFieldException e){
                // Failures are logged as warnings and the loop goes on with the next child,
                // leaving the picker in its default colours.
                Log.w("setNumberPickerTextColo", e);
            }
            catch(IllegalAccessException e){
                Log.w("setNumberPickerTextColo", e);
            }
            catch(IllegalArgumentException e){
                Log.w("setNumberPickerTextColo", e);
            }
        }
    }

    /**
     * Returns the last stored customer search text, or the empty string once anularPreferencias
     * has removed it.
     */
    public String getBusquedaCliente(){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getString("BusquedaCliente", "");
    }


    public void setBusquedaCliente(String busquedaCliente){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("BusquedaCliente", busquedaCliente);
        editor.commit();
    }

    /**
     * Returns the last stored product search text, or the empty string once anularPreferencias has
     * removed it.
     */
    public String getBusquedaProducto(){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getString("BusquedaProducto", "");
    }

    public void setBusquedaProducto(String busquedaProducto){
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("BusquedaProducto", busquedaProducto);
        editor.commit();
    }


    /**
     * The date is kept as a plain string with no parsing, so callers decide its format.
     */
    public void setfecha_sincronizacion(String  fecha) {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = preferencias.edit();
        editor.putString("fecha_sincronizacion", fecha);
        editor.commit();
    }

    /**
     * Returns the empty string until a date has been stored; anularPreferencias does not clear
     * this key.
     */
    public String  getfecha_sincronizacion() {
        preferencias = context.getSharedPreferences("VentasHandySoft", Context.MODE_PRIVATE);
        return preferencias.getString("fecha_sincronizacion", "");
    }


}
