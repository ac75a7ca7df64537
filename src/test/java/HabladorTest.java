import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import javax.swing.JMenuItem;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Speech through Festival (Debian's package festival), whose audio the test's .festivalrc sends
 * to salida.wav in the working folder.
 */
public class HabladorTest {

    @BeforeClass
    public static void arrancar() throws Exception {
        Programa.arrancar();
    }

    static long tamanoEstable() throws InterruptedException {
        File salida = new File("salida.wav");
        long antes = -1;
        while (antes != salida.length()) {
            antes = salida.length();
            Thread.sleep(1500);
        }
        return antes;
    }

    @Test
    public void festivalArrancaDiceLaActividadYSeApagaDesdeElMenu() throws Exception {
        JMenuItem festival = Programa.menu("Festival activo");
        Programa.esperar(() -> festival.isSelected() && JLeer.FESTIVAL_ACTIVO, 10000);

        // Off from the menu: the process ends.
        Process proceso = JLeer.lector.festival;
        Programa.enEDT(festival::doClick);
        assertFalse(festival.isSelected() || JLeer.FESTIVAL_ACTIVO);
        Programa.esperar(() -> !proceso.isAlive(), 5000);

        // On again, with nothing left to say: opening Palabras says its name.
        Programa.enEDT(festival::doClick);
        assertTrue(festival.isSelected() && JLeer.lector.festival.isAlive());
        long antes = tamanoEstable();
        Programa.enEDT(() -> {
            JLeer.pInicio.sld.jtfLetra.setText("m");
            JLeer.actionsPalabras.actionPerformed(null);
        });
        assertTrue(JLeer.panelActividadCargado);
        Programa.esperar(() -> new File("salida.wav").length() > antes, 20000);
        new ActividadesTest().volverAlInicio();
    }
}
