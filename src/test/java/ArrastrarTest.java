/*
 * Plays the drag-and-drop activities on the running program. Each test opens an activity with the
 * consonant m, then drops words or syllables on the target labels. It does this either with a real
 * mouse drag through Robot or by calling sueltaTexto on the event thread. It then checks the hits
 * counted in the static panelActividad.nAciertos. After each test ActividadesTest returns to the
 * start panel, so one activity's state does not reach the next test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Component;
import java.awt.Point;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Playing the activities: a word dragged onto its target, the hits and the celebration, and the
 * FRASES slots filled in order.
 */
public class ArrastrarTest {

    @BeforeClass
    public static void arrancar() throws Exception {
        Programa.arrancar();
    }

    @After
    public void volverAlInicio() throws Exception {
        new ActividadesTest().volverAlInicio();
    }

    /**
     * The consonant is set first so the activity picks words with m. The click runs inside
     * Programa.responder, so each modal dialog it opens is answered with the given responses, and
     * responder fails if the number of dialogs differs.
     */
    static panelLectura abrir(int actividad, String... respuestas) throws Exception {
        Programa.enEDT(() -> JLeer.pInicio.sld.jtfLetra.setText("m"));
        Programa.responder(() -> ActividadesTest.boton(actividad).doClick(), respuestas);
        return panelActividad.panelCentro;
    }

    /**
     * Screen coordinates of the component's centre, where Robot presses and releases the mouse.
     */
    static Point centro(Component c) {
        Point p = c.getLocationOnScreen();
        p.translate(c.getWidth() / 2, c.getHeight() / 2);
        return p;
    }

    @Test
    public void unaPalabraArrastradaASuDibujoSeAcierta() throws Exception {
        panelLectura pl = abrir(panelActividad.PALABRAS);
        etiquetaDrop destino = pl.etiquetasImagenes[0];
        etiquetaDrag origen = null;
        // The source is the label whose text equals the target's word, held at index 2 of its
        // entry as in the list lines, e.g. casa.png,FS,casa gives casa.
        for (etiquetaDrag e : pl.etiquetasLetras)
            if (e.getText().equals(destino.palabra[2]))
                origen = e;
        Robot robot = new Robot();
        robot.setAutoDelay(20);
        Point a = centro(origen), b = centro(destino);
        robot.mouseMove(a.x, a.y);
        robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
        // Moves in 30 steps rather than jumping, so the drag is seen as a gesture. Integer
        // division per step: from x 100 to 160, step 15 gives 100 + 60*15/30 = 130.
        for (int i = 1; i <= 30; i++)
            robot.mouseMove(a.x + (b.x - a.x) * i / 30, a.y + (b.y - a.y) * i / 30);
        robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
        // The drop completes asynchronously, so the test polls for up to 5 seconds before checking
        // the hit colour and count.
        Programa.esperar(() -> destino.getText().equals(destino.palabra[2]), 5000);
        assertEquals(pl.coloresActividad[3], destino.getForeground());
        assertEquals(1, panelActividad.nAciertos);
    }

    @Test
    public void tresAciertosTraenLaCelebracionYPalabrasNuevas() throws Exception {
        panelLectura pl = abrir(panelActividad.SILABAS);
        etiquetaDrop[] destinos = pl.etiquetasImagenes;
        String[] silabas = new String[3];
        for (int i = 0; i < 3; i++) {
            String[] p = destinos[i].palabra;
            // The last element of an entry holds, as text, the index of the element that is the
            // syllable to find; an entry ending in "1" uses element 1.
            silabas[i] = p[Integer.parseInt(p[p.length - 1])];
        }
        // A syllable certain to differ from target 0's. That wrong drop must be refused, and the
        // dotted placeholder must stay.
        String otra = silabas[0].equals("ma") ? "me" : "ma";
        Programa.enEDT(() -> assertFalse(destinos[0].sueltaTexto(otra)));
        assertTrue(destinos[0].getText().contains("......"));
        for (int i = 0; i < 3; i++) {
            final int n = i;
            Programa.enEDT(() -> assertTrue(destinos[n].sueltaTexto(silabas[n])));
        }
        assertEquals(3, panelActividad.nAciertos);
        // The celebration resets the labels with a new set of words, then shows the splash.
        Programa.esperar(() -> panelActividad.nAciertos == 0 && destinos[0].getText().contains("......"), 5000);
        // The event thread stays free while the splash waits.
        long antes = System.currentTimeMillis();
        // An empty task run with invokeAndWait returns only once the event thread is free, so a
        // quick return shows the celebration is not blocking it.
        Programa.enEDT(() -> { });
        assertTrue(System.currentTimeMillis() - antes < 2000);
        Programa.esperar(() -> java.util.Arrays.stream(java.awt.Window.getWindows())
                .anyMatch(w -> w instanceof splashRefu), 10000);
    }

    @Test
    public void laFraseSeConstruyeEnOrden() throws Exception {
        panelLectura pl = abrir(panelActividad.FRASES);
        etiquetaFrase[] huecos = new etiquetaFrase[3];
        for (int i = 0; i < 3; i++)
            huecos[i] = (etiquetaFrase) pl.etiquetasImagenes[i];
        assertEquals(3, pl.etiquetasImagenes.length);
        assertTrue(huecos[0].getActivo());
        assertFalse(huecos[1].getActivo());
        // Only the active slot accepts a drop, and only its own word. niño is refused in slot 0,
        // and come in slot 2 before slot 1 is filled. Each accepted word moves activity to the
        // next slot, and the last one leaves none active.
        Programa.enEDT(() -> {
            assertFalse(huecos[0].sueltaTexto("niño"));
            assertTrue(huecos[0].sueltaTexto("el"));
            assertFalse(huecos[0].getActivo());
            assertTrue(huecos[1].getActivo());
            assertFalse(huecos[2].sueltaTexto("come"));
            assertTrue(huecos[1].sueltaTexto("niño"));
            assertTrue(huecos[2].sueltaTexto("come"));
            assertFalse(huecos[2].getActivo());
            assertEquals("niño", huecos[1].getText());
        });
        assertEquals(3, panelActividad.nAciertos);
    }

    @Test
    public void unDobleClicEnElListadoDeFrasesCargaLaFrase() throws Exception {
        panelLectura pl = abrir(panelActividad.FRASES);
        Programa.enEDT(() -> {
            // Opens the phrase list over the running window. pl.palabras is cleared first, so the
            // assertion afterwards proves the double click, a click count of 2 delivered directly
            // by dispatchEvent, reloaded the phrase.
            listados l = new listados(Programa.jleer, true, JLeer.getFrasesGeneral(), 1);
            componentes.jListImprimible lista = Programa.buscar(l, componentes.jListImprimible.class).get(0);
            lista.setSelectedIndex(0);
            pl.palabras = null;
            lista.dispatchEvent(new MouseEvent(lista, MouseEvent.MOUSE_CLICKED,
                    System.currentTimeMillis(), 0, 5, 5, 2, false));
        });
        // The phrase sits at index 2 of the loaded entry, as in the line comer.png,comer,el niño
        // come,el,niño,come, and its three words give three slots.
        assertEquals("el niño come", pl.palabras[0][2]);
        assertEquals(3, pl.etiquetasImagenes.length);
    }
}
