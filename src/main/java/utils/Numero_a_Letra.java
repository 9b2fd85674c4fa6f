package utils;

/**
 * Writes an amount in Spanish words for the printed invoice: 120000 gives "CIENTO VEINTE MIL".
 */
public class Numero_a_Letra {

    private static final String[] UNIDADES = {"", "uno", "dos", "tres", "cuatro", "cinco", "seis",
            "siete", "ocho", "nueve", "diez", "once", "doce", "trece", "catorce", "quince",
            "dieciseis", "diecisiete", "dieciocho", "diecinueve", "veinte", "veintiuno", "veintidos",
            "veintitres", "veinticuatro", "veinticinco", "veintiseis", "veintisiete", "veintiocho",
            "veintinueve"};
    private static final String[] DECENAS = {"", "", "", "treinta", "cuarenta", "cincuenta",
            "sesenta", "setenta", "ochenta", "noventa"};
    private static final String[] CENTENAS = {"", "ciento", "doscientos", "trescientos",
            "cuatrocientos", "quinientos", "seiscientos", "setecientos", "ochocientos",
            "novecientos"};

    /**
     * The words of the whole part of numero, as the printout shows the amount with (int): the
     * decimals are dropped, guaranies have no cents. mayusculas gives them in capitals. The words
     * carry no accents (VEINTIDOS, UN MILLON), like the rest of the printed text. Amounts up to
     * 999.999.999.999.
     */
    public String Convertir(double numero, boolean mayusculas) {
        long entero = (long) numero;
        String letras = entero == 0 ? "cero" : millones(entero);
        return mayusculas ? letras.toUpperCase() : letras;
    }

    private String millones(long n) {
        long millones = n / 1000000;
        long resto = n % 1000000;
        String texto = "";
        if (millones == 1) {
            texto = "un millon";
        } else if (millones > 1) {
            texto = apocope(miles(millones)) + " millones";
        }
        return resto > 0 ? unir(texto, miles(resto)) : texto;
    }

    private String miles(long n) {
        int miles = (int) (n / 1000);
        int resto = (int) (n % 1000);
        String texto = "";
        if (miles == 1) {
            texto = "mil";
        } else if (miles > 1) {
            texto = apocope(centenas(miles)) + " mil";
        }
        return resto > 0 ? unir(texto, centenas(resto)) : texto;
    }

    /** 1 to 999: cien alone, ciento before tens and units; "y" only between tens and units from 31. */
    private String centenas(int n) {
        if (n == 100) {
            return "cien";
        }
        int resto = n % 100;
        String decenas;
        if (resto < 30) {
            decenas = UNIDADES[resto];
        } else {
            decenas = DECENAS[resto / 10] + (resto % 10 > 0 ? " y " + UNIDADES[resto % 10] : "");
        }
        return unir(CENTENAS[n / 100], decenas);
    }

    /** Before mil and millones, uno shortens: ciento un mil, veintiun mil, treinta y un millones. */
    private String apocope(String texto) {
        return texto.endsWith("uno") ? texto.substring(0, texto.length() - 1) : texto;
    }

    private String unir(String a, String b) {
        if (a.isEmpty()) {
            return b;
        }
        return b.isEmpty() ? a : a + " " + b;
    }
}
