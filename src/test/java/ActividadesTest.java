/*
 * Drives the start panel of the shared running program: each test acts on the event thread through
 * Programa, then checks JLeer's static state. The @After hook returns to the start panel, so every
 * test and every pass of the button loop starts there. One test swaps the settings file for a
 * directory to check what propiedades gives when the file cannot be read.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Font;
import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.Set;

import javax.swing.JComboBox;
import javax.swing.JList;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The six activity buttons of the start panel, and the activity font.
 */
public class ActividadesTest {

    @BeforeClass
    public static void arrancar() throws Exception {
        Programa.arrancar();
    }

    /**
     * When no activity panel is loaded there is nothing to leave, so the hook does nothing.
     */
    @After
    public void volverAlInicio() throws Exception {
        Programa.enEDT(() -> {
            if (JLeer.panelActividadCargado)
                Programa.boton(JLeer.pInicio, "Volver a la pantalla de inicio").doClick();
        });
    }

    /**
     * Finds the start panel button whose activity code matches; no match fails the test.
     */
    static botonActividad boton(int actividad) {
        for (botonActividad b : Programa.buscar(JLeer.pInicio, botonActividad.class))
            if (b.actividad == actividad)
                return b;
        throw new AssertionError();
    }

    @Test
    public void cadaBotonAbreSuActividad() throws Exception {
        // Answers for the prompts each activity raises, indexed by code minus one: the fourth
        // activity gets "el/la", the fifth "GENERAL", the rest none.
        String[][] respuestas = {{}, {}, {}, {"el/la"}, {"GENERAL"}, {}};
        for (int actividad = 1; actividad <= 6; actividad++) {
            final int a = actividad;
            // The letter m is set before every click; with an empty letter the SILABAS button
            // refuses to open, as sinLetraSilabasNoSeAbre checks.
            Programa.enEDT(() -> JLeer.pInicio.sld.jtfLetra.setText("m"));
            Programa.responder(() -> boton(a).doClick(), respuestas[actividad - 1]);
            assertTrue(JLeer.panelActividadCargado);
            assertEquals(actividad, panelActividad.panelCentro.getActividad());
            // Called directly so the next pass starts again from the start panel.
            volverAlInicio();
        }
    }

    @Test
    public void laDiscriminacionAbreSilabasConEsasSilabas() throws Exception {
        try {
            // Choosing "ce, que" loads the SILABAS activity straight away with those two
            // syllables; Set.of makes the comparison ignore their order.
            Programa.enEDT(() -> Programa.buscar(JLeer.pInicio, JComboBox.class).get(0).setSelectedItem("ce, que"));
            assertEquals(panelActividad.SILABAS, panelActividad.panelCentro.getActividad());
            assertEquals(Set.of("ce", "que"), Set.of(JLeer.SILABAS));
            assertEquals(3, JLeer.PALABRAS_LETRA);
        } finally {
            // FONEMAS is set back to true even when an assertion fails.
            JLeer.FONEMAS = true;
        }
    }

    @Test
    public void sinLetraSilabasNoSeAbre() throws Exception {
        Programa.enEDT(() -> JLeer.pInicio.sld.jtfLetra.setText(""));
        // The null answer goes to the message; the first message collected must be the
        // not-enough-words warning.
        List<String> m = Programa.responder(() -> boton(panelActividad.SILABAS).doClick(), (String) null);
        assertTrue(m.get(0).startsWith("No hay suficientes palabras para esta actividad."));
        assertFalse(JLeer.panelActividadCargado);
    }

    @Test
    public void laFuenteElegidaSeGuardaYSeUsaAlArrancar() throws Exception {
        Programa.enEDT(() -> {
            selectorFuente sf = new selectorFuente(Programa.jleer, JLeer.fuenteActividades);
            Programa.buscar(sf, JList.class).get(0).setSelectedValue("Serif", false);
            Programa.boton(sf, "Aceptar").doClick();
        });
        // Choosing Serif keeps the plain style and size 40, and the choice is saved as FUENTETIPO
        // and read back by cargarFuente.
        Font f = new Font("Serif", Font.PLAIN, 40);
        assertEquals(f, JLeer.fuenteActividades);
        propiedades p = new propiedades();
        assertEquals("Serif", p.getPropiedad("FUENTETIPO"));
        assertEquals(f, Programa.jleer.cargarFuente());

        // A settings file that is there but cannot be read gives the defaults.
        File fichero = new File(rutas.getRutaGeneral("lectura.properties"));
        // The file's bytes are kept and a directory takes its name, so the path exists but cannot
        // be read; finally puts the file back.
        byte[] guardado = Files.readAllBytes(fichero.toPath());
        fichero.delete();
        fichero.mkdir();
        try {
            assertEquals("nulo", new propiedades().getPropiedad("FUENTETIPO"));
        } finally {
            fichero.delete();
            Files.write(fichero.toPath(), guardado);
        }
    }
}
