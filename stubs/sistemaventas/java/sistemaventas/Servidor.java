// Stands in for the company's SistemaVentas web service, which can't be had here: answers the
// app's form post <WebService>Sincronizacion on 127.0.0.1 and serves the pictures its rows name.
package sistemaventas;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Start: Servidor.iniciar(port, "stubs/sistemaventas/datos.json") (port 0 takes a free one), or
 * main with the same two arguments. The app's WebService setting is direccion() + "SistemaVentas/".
 */
public class Servidor {

    private final HttpServer http;
    private final Path carpeta;
    private final JsonArray empresasSend;
    private final Map<Integer, Empresa> empresas = new HashMap<>();

    private Servidor(int puerto, String datos) throws IOException {
        Path archivo = Paths.get(datos).toAbsolutePath().normalize();
        carpeta = archivo.getParent();
        JsonObject todo = JsonParser.parseString(Files.readString(archivo, StandardCharsets.UTF_8)).getAsJsonObject();
        empresasSend = todo.getAsJsonArray("EmpresaSend");
        for (Map.Entry<String, JsonElement> e : todo.getAsJsonObject("empresas").entrySet()) {
            empresas.put(Integer.parseInt(e.getKey()), new Empresa(e.getValue().getAsJsonObject()));
        }
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", puerto), 0);
        http.createContext("/", this::atender);
    }

    public static Servidor iniciar(int puerto, String datos) throws IOException {
        Servidor servidor = new Servidor(puerto, datos);
        servidor.http.start();
        return servidor;
    }

    public int puerto() {
        return http.getAddress().getPort();
    }

    /** "http://127.0.0.1:PORT/": the base of the picture addresses. */
    public String direccion() {
        return "http://127.0.0.1:" + puerto() + "/";
    }

    public void detener() {
        http.stop(0);
    }

    /** A copy of one company's table as it stands now (for tests). */
    public synchronized List<JsonObject> tabla(int empresa, String nombre) {
        List<JsonObject> copia = new ArrayList<>();
        for (JsonObject fila : empresas.get(empresa).tabla(nombre)) {
            copia.add(fila.deepCopy());
        }
        return copia;
    }

    private void atender(HttpExchange ex) throws IOException {
        String ruta = ex.getRequestURI().getPath();
        try {
            if (ex.getRequestMethod().equals("POST") && ruta.endsWith("Sincronizacion")) {
                String cuerpo = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
                responder(ex, 200, "application/json; charset=UTF-8",
                        sincronizar(formulario(cuerpo)).getBytes(StandardCharsets.UTF_8));
                return;
            }
            // Pictures live in imagenes/ beside the data file; url_imagen names them from there.
            Path archivo = carpeta.resolve(ruta.substring(1)).normalize();
            if (ex.getRequestMethod().equals("GET") && archivo.startsWith(carpeta.resolve("imagenes"))
                    && Files.isRegularFile(archivo)) {
                responder(ex, 200, "image/png", Files.readAllBytes(archivo));
            } else {
                responder(ex, 404, "text/plain; charset=UTF-8", "No existe".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            responder(ex, 500, "text/plain; charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void responder(HttpExchange ex, int estado, String tipo, byte[] cuerpo) throws IOException {
        ex.getResponseHeaders().set("Content-Type", tipo);
        ex.sendResponseHeaders(estado, cuerpo.length);
        try (OutputStream salida = ex.getResponseBody()) {
            salida.write(cuerpo);
        }
    }

    static Map<String, String> formulario(String cuerpo) {
        Map<String, String> campos = new HashMap<>();
        for (String par : cuerpo.split("&")) {
            if (!par.isEmpty()) {
                int igual = par.indexOf('=');
                String clave = igual < 0 ? par : par.substring(0, igual);
                String valor = igual < 0 ? "" : par.substring(igual + 1);
                campos.put(URLDecoder.decode(clave, StandardCharsets.UTF_8), URLDecoder.decode(valor, StandardCharsets.UTF_8));
            }
        }
        return campos;
    }

    /**
     * fk_empresa -1: [EmpresaSend]. Otherwise the uploaded "datos" are stored first, then todo true
     * gives the 24 lists of the full reload, an empty id_trabajador the 12 user and settings lists,
     * and anything else the 9 lists of the incremental exchange.
     */
    synchronized String sincronizar(Map<String, String> form) {
        int idEmpresa = Integer.parseInt(form.getOrDefault("fk_empresa", "-1").trim());
        String vendedor = form.getOrDefault("id_trabajador", "").trim();
        boolean todo = Boolean.parseBoolean(form.getOrDefault("todo", "false").trim());
        List<String> respuesta = new ArrayList<>();
        Empresa empresa = empresas.get(idEmpresa);
        if (idEmpresa == -1) {
            JsonArray lista = new JsonArray();
            for (JsonElement e : empresasSend) {
                if (e.getAsJsonObject().get("estado").getAsInt() != 2) {
                    lista.add(e);
                }
            }
            respuesta.add(lista.toString());
        } else if (empresa != null) {
            String datos = form.getOrDefault("datos", "");
            if (!datos.isEmpty()) {
                empresa.guardar(JsonParser.parseString(datos).getAsJsonArray());
            }
            if (todo) {
                respuesta = empresa.listas(Empresa.TODO, vendedor.isEmpty() ? -1 : Integer.parseInt(vendedor), direccion());
            } else if (vendedor.isEmpty()) {
                respuesta = empresa.listas(Empresa.USUARIO, null, direccion());
            } else {
                respuesta = empresa.listas(Empresa.CAMBIOS, Integer.parseInt(vendedor), direccion());
            }
        }
        System.out.println("Sincronizacion empresa=" + idEmpresa + " vendedor=" + vendedor + " todo=" + todo
                + ": " + respuesta.size() + " listas");
        return new Gson().toJson(respuesta);
    }

    public static void main(String[] args) throws IOException {
        if (args.length < 2) {
            System.err.println("Uso: java sistemaventas.Servidor <puerto> <datos.json>");
            System.exit(2);
        }
        Servidor servidor = iniciar(Integer.parseInt(args[0]), args[1]);
        System.out.println("SistemaVentas (stand-in) escucha en " + servidor.direccion()
                + "  (WebService: " + servidor.direccion() + "SistemaVentas/)");
    }
}
