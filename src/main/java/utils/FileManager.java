package utils;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads whole text files into a String, as UTF-8: an asset of the app (the database script) or a
 * file at a path on the device (the GPS tracker file that MainActivity imports).
 */
public class FileManager {

    /**
     * Reads the asset named nombre, for example "script_ventas.txt".
     */
    public static String getStringFromAssetFile(Context context, String nombre) throws IOException {
        InputStream entrada = context.getAssets().open(nombre);
        try {
            return leer(entrada);
        } finally {
            entrada.close();
        }
    }

    /**
     * Reads the file at ruta. The context is not needed to read it.
     */
    public static String getStringFromPathFile(Context context, String ruta) throws IOException {
        InputStream entrada = new FileInputStream(ruta);
        try {
            return leer(entrada);
        } finally {
            entrada.close();
        }
    }

    private static String leer(InputStream entrada) throws IOException {
        ByteArrayOutputStream salida = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int leidos;
        while ((leidos = entrada.read(buffer)) != -1) {
            salida.write(buffer, 0, leidos);
        }
        return salida.toString("UTF-8");
    }
}
