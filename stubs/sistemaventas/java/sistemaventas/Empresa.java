// Stands in for the company's SistemaVentas web service, which can't be had here: one company's
// tables, kept in memory, the rows the app uploads and the lists it gets back.
package sistemaventas;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

class Empresa {

    /** The 12 lists of "datos", in the order Sincronizacion.Connectdba adds them. */
    static final String[] SUBIDAS = {"Censo", "Cita", "Factura", "FacturaDetalle", "FacturaImpresa",
            "FacturaEntrega", "Pago", "PagoCheque", "Posicion", "Preferencias", "Trabajador", "Mensaje"};

    /** Full reload: positions 0 to 23 as Sincronizacion reads them. */
    static final String[] TODO = {"Almacen", "Banco", "Categoria", "Cita", "Cliente", "Factura",
            "FacturaDetalle", "FacturaImpresa", "FacturaEntrega", "FormatoImpresion", "ListaPrecios",
            "MedioPago", "Motivo", "MovimientoAlmacen", "Pago", "PagoCheque", "Producto", "TipoImpresora",
            "TipoPago", "TipoPrecio", "SalaChat", "Mensaje", "SalaChatTrabajador", "Preferencias"};

    /** User and settings load (no seller yet): positions 0 to 11. */
    static final String[] USUARIO = {"AccesoMovil", "AccionSistema", "ClaveMovil", "FormularioSistema",
            "ModuloSistema", "PerfilSistema", "PermisoSistema", "Preferencias", "Trabajador", "UsuarioPerfil",
            "UsuarioSistema", "Sede"};

    /** Incremental exchange: positions 0 to 8. */
    static final String[] CAMBIOS = {"Cita", "Cliente", "Factura", "FacturaDetalle", "FacturaImpresa",
            "FacturaEntrega", "MovimientoAlmacen", "Pago", "PagoCheque"};

    /** The field that tells whose a row is; an uploaded row is the stored one only if it matches. */
    static final String[] DUENOS = {"fk_factura", "fk_cliente", "fk_salachat", "fk_trabajador"};

    final Map<String, List<JsonObject>> tablas = new HashMap<>();

    Empresa(JsonObject datos) {
        for (Map.Entry<String, JsonElement> t : datos.entrySet()) {
            for (JsonElement fila : t.getValue().getAsJsonArray()) {
                tabla(t.getKey()).add(fila.getAsJsonObject());
            }
        }
    }

    List<JsonObject> tabla(String nombre) {
        return tablas.computeIfAbsent(nombre, k -> new ArrayList<>());
    }

    static String id(String tabla) {
        return "id_" + tabla.toLowerCase();
    }

    static int entero(JsonObject fila, String campo) {
        return fila.has(campo) ? fila.get(campo).getAsInt() : 0;
    }

    JsonObject buscar(String tabla, int id) {
        for (JsonObject fila : tabla(tabla)) {
            if (entero(fila, id(tabla)) == id) {
                return fila;
            }
        }
        return null;
    }

    /**
     * Stores the uploaded lists. Preferencias and Trabajador rows update the stored row with their
     * id. Other rows are new (estado 1, the app's registrar) and get the next id of their table,
     * except a changed row (estado 2 or 3) that matches a stored one with its id and owner. Rows
     * pointing at an invoice that was new in this upload follow it to its new id.
     */
    void guardar(JsonArray datos) {
        Map<Integer, Integer> facturasNuevas = new HashMap<>();
        for (int i = 0; i < SUBIDAS.length && i < datos.size(); i++) {
            String tabla = SUBIDAS[i];
            for (JsonElement e : JsonParser.parseString(datos.get(i).getAsString()).getAsJsonArray()) {
                JsonObject fila = e.getAsJsonObject();
                if (!tabla.equals("Factura") && fila.has("fk_factura")
                        && facturasNuevas.containsKey(entero(fila, "fk_factura"))) {
                    fila.addProperty("fk_factura", facturasNuevas.get(entero(fila, "fk_factura")));
                }
                JsonObject guardada = buscar(tabla, entero(fila, id(tabla)));
                if (tabla.equals("Preferencias") || tabla.equals("Trabajador")) {
                    if (guardada != null) {
                        for (Map.Entry<String, JsonElement> campo : fila.entrySet()) {
                            if (!campo.getKey().equals("estado")) {
                                guardada.add(campo.getKey(), campo.getValue());
                            }
                        }
                    }
                } else if (entero(fila, "estado") != 1 && guardada != null && mismoDueno(guardada, fila)) {
                    for (Map.Entry<String, JsonElement> campo : fila.entrySet()) {
                        guardada.add(campo.getKey(), campo.getValue());
                    }
                } else {
                    int nuevo = 1;
                    for (JsonObject otra : tabla(tabla)) {
                        nuevo = Math.max(nuevo, entero(otra, id(tabla)) + 1);
                    }
                    if (tabla.equals("Factura")) {
                        facturasNuevas.put(entero(fila, id(tabla)), nuevo);
                    }
                    fila.addProperty(id(tabla), nuevo);
                    fila.addProperty("estado", 1);
                    tabla(tabla).add(fila);
                }
            }
        }
    }

    static boolean mismoDueno(JsonObject guardada, JsonObject fila) {
        for (String campo : DUENOS) {
            if (fila.has(campo)) {
                return entero(guardada, campo) == entero(fila, campo);
            }
        }
        return true;
    }

    /**
     * One JSON array per table, in the given order. With a seller, the lists are the seller's: his
     * clients (all clients when his Preferencias say server SI), their appointments and invoices,
     * the invoices' lines, prints, deliveries and payments, his chat rooms with their members and
     * messages, and his Preferencias. Without one (null), every row. Deleted rows (estado 2) and
     * closed appointments (Cita estado 3: the app writes every Cita it gets back as open) are left
     * out. Picture addresses are made absolute with base.
     */
    List<String> listas(String[] nombres, Integer vendedor, String base) {
        Set<Integer> clientes = new HashSet<>();
        Set<Integer> facturas = new HashSet<>();
        Set<Integer> salas = new HashSet<>();
        if (vendedor != null) {
            boolean todos = false;
            for (JsonObject p : tabla("Preferencias")) {
                if (entero(p, "fk_trabajador") == vendedor && p.has("server")
                        && p.get("server").getAsString().trim().equals("SI")) {
                    todos = true;
                }
            }
            for (JsonObject c : tabla("Cliente")) {
                if (todos || entero(c, "fk_trabajador") == vendedor) {
                    clientes.add(entero(c, "id_cliente"));
                }
            }
            for (JsonObject f : tabla("Factura")) {
                if (clientes.contains(entero(f, "fk_cliente"))) {
                    facturas.add(entero(f, "id_factura"));
                }
            }
            for (JsonObject s : tabla("SalaChatTrabajador")) {
                if (entero(s, "fk_trabajador") == vendedor) {
                    salas.add(entero(s, "fk_salachat"));
                }
            }
        }
        List<String> listas = new ArrayList<>();
        for (String nombre : nombres) {
            JsonArray lista = new JsonArray();
            for (JsonObject fila : tabla(nombre)) {
                if (entero(fila, "estado") == 2 || (nombre.equals("Cita") && entero(fila, "estado") == 3)
                        || (vendedor != null && !delVendedor(nombre, fila, vendedor,
                        clientes, facturas, salas))) {
                    continue;
                }
                JsonObject copia = fila.deepCopy();
                if (copia.has("url_imagen") && !copia.get("url_imagen").isJsonNull()
                        && !copia.get("url_imagen").getAsString().startsWith("http")) {
                    copia.addProperty("url_imagen", base + copia.get("url_imagen").getAsString());
                }
                lista.add(copia);
            }
            listas.add(lista.toString());
        }
        return listas;
    }

    static boolean delVendedor(String tabla, JsonObject fila, int vendedor, Set<Integer> clientes,
                               Set<Integer> facturas, Set<Integer> salas) {
        switch (tabla) {
            case "Cliente":
                return clientes.contains(entero(fila, "id_cliente"));
            case "Cita":
            case "Factura":
                return clientes.contains(entero(fila, "fk_cliente"));
            case "FacturaDetalle":
            case "FacturaImpresa":
            case "FacturaEntrega":
            case "Pago":
            case "PagoCheque":
                return facturas.contains(entero(fila, "fk_factura"));
            case "SalaChat":
                return salas.contains(entero(fila, "id_salachat"));
            case "SalaChatTrabajador":
            case "Mensaje":
                return salas.contains(entero(fila, "fk_salachat"));
            case "Preferencias":
                return entero(fila, "fk_trabajador") == vendedor;
            default:
                return true;
        }
    }
}
