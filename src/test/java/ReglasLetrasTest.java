/*
 * Calls JLeer.getPalabrasLetra on the word list that Programa writes and checks which words it
 * files under a consonant or group for each activity. The method also leaves results in JLeer's
 * static fields (LETRA, ListaPalabrasLetra and the counts of distinct syllables and articles),
 * which the tests read. Tests that change DIRECTAS or ARTICULOS set them back afterwards.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import org.junit.BeforeClass;
import org.junit.Test;

import evraNo.utilidades;

/**
 * The rules by which JLeer files the words under a consonant or syllable, resting on
 * evraNo.utilidades.
 */
public class ReglasLetrasTest {

    @BeforeClass
    public static void arrancar() throws Exception {
        Programa.arrancar();
    }

    /**
     * Element 2 of each entry is the word. A TreeSet makes the checks ignore order and duplicates.
     */
    static Set<String> palabras(List lista) {
        Set<String> s = new TreeSet<>();
        for (Object p : lista)
            s.add(((String[]) p)[2]);
        return s;
    }

    @Test
    public void unaSilabaDeUnGrupoNoCuentaParaLaConsonante() {
        // pera, rosa and toro have r as a single consonant. cabra, brazo and libro appear only
        // under the group br.
        Set<String> conR = palabras(JLeer.getPalabrasLetra("r", panelActividad.PALABRAS));
        assertEquals(new TreeSet<>(List.of("pera", "rosa", "toro")), conR);
        // "br" is a consonant group of its own, where those words are found.
        assertEquals(new TreeSet<>(List.of("brazo", "cabra", "libro")), palabras(JLeer.getPalabrasLetra("br", panelActividad.PALABRAS)));
    }

    @Test
    public void lasSilabasDeLaConsonanteSonDistintas() {
        List lista = JLeer.getPalabrasLetra("m", panelActividad.SILABAS);
        assertEquals(new TreeSet<>(List.of("alma", "cama", "limón", "mano", "mesa", "mono", "olmo", "puma")), palabras(lista));
        // The list returned is the very object stored in ListaPalabrasLetra. In each entry, the
        // last element gives the index of the chosen syllable, which must begin with m.
        assertTrue(lista == JLeer.ListaPalabrasLetra);
        assertEquals("m", JLeer.LETRA);
        assertEquals(3, JLeer.numeroSilabasDistintas);
        for (Object p : lista) {
            String[] palabra = (String[]) p;
            assertTrue(palabra[utilidades.integer(palabra[palabra.length - 1], 0)].startsWith("m"));
        }
    }

    @Test
    public void unaInversaSeguidaDeVocalNoCuenta() {
        // With DIRECTAS off, inverse syllables are sought: al in alma and alto, ol in olmo. ala
        // and isla are left out because their l is followed by a vowel. The finally block restores
        // the flag for later tests.
        JLeer.DIRECTAS = false;
        try {
            Set<String> conAl = palabras(JLeer.getPalabrasLetra("l", panelActividad.PALABRAS));
            assertEquals(new TreeSet<>(List.of("alma", "alto", "olmo")), conAl);
        } finally {
            JLeer.DIRECTAS = true;
        }
    }

    @Test
    public void unaConsonanteNoValidaSeRechaza() throws Exception {
        String letra = JLeer.LETRA;
        // Two null answers close the two dialogs raised by the invalid consonant x1. Only the
        // first message is checked, and LETRA must keep its earlier value.
        List<String> m = Programa.responder(() -> JLeer.getPalabrasLetra("x1", panelActividad.PALABRAS), null, null);
        assertEquals("Alguna de las consonantes no es válida.", m.get(0));
        assertEquals(letra, JLeer.LETRA);
    }

    @Test
    public void soloCuentanLosArticulosSingularesDelJuegoElegido() {
        // With article set 1, the m words give two distinct singular articles, and FS maps to una
        // while MP and NO are invalid. Set 0 is put back at the end, where MP maps to los and NO
        // to no article.
        JLeer.ARTICULOS = utilidades.getArticulos(1);
        JLeer.getPalabrasLetra("m", panelActividad.ARTICULOS);
        assertEquals(2, JLeer.numeroArticulosDistintos);
        assertTrue(JLeer.esArticuloValido("FS"));
        assertEquals("una", utilidades.getArticulo("FS", JLeer.ARTICULOS[2]));
        assertFalse(JLeer.esArticuloValido("MP"));
        assertFalse(JLeer.esArticuloValido("NO"));
        JLeer.ARTICULOS = utilidades.getArticulos(0);
        assertEquals("los", utilidades.getArticulo("MP", JLeer.ARTICULOS[2]));
        assertEquals("", utilidades.getArticulo("NO", JLeer.ARTICULOS[2]));
    }
}
