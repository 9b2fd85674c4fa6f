/*
 * Checks that Numero_a_Letra.Convertir writes whole amounts as Spanish words, with one assertion
 * per amount from zero up to tens of millions.
 */
package utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class Numero_a_LetraTest {

    @Test
    public void escribeLosMontosEnPalabras() {
        Numero_a_Letra letras = new Numero_a_Letra();
        assertEquals("CERO", letras.Convertir(0, true));
        assertEquals("QUINCE", letras.Convertir(15, true));
        assertEquals("CIEN", letras.Convertir(100, true));
        assertEquals("CIENTO UNO", letras.Convertir(101, true));
        assertEquals("SETECIENTOS CUARENTA Y CINCO", letras.Convertir(745, true));
        // With false the expected words are lowercase; every other case passes true and expects
        // capitals.
        assertEquals("veintiun mil quinientos", letras.Convertir(21500, false));
        // The .75 adds no words: only the whole part is written.
        assertEquals("CIENTO TREINTA Y CUATRO MIL", letras.Convertir(134000.75, true));
        // One million is expected as the singular UN MILLON.
        assertEquals("UN MILLON DOSCIENTOS MIL", letras.Convertir(1200000, true));
        // Above one million the plural MILLONES is expected.
        assertEquals("TREINTA Y UN MILLONES CIEN MIL NOVECIENTOS NOVENTA Y NUEVE",
                letras.Convertir(31100999, true));
    }
}
