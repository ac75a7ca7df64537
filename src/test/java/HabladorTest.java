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
    public void festivalDiceLaActividadYSeApagaDesdeElMenu() throws Exception {
        JMenuItem festival = Programa.menu("Festival activo");
        Programa.esperar(() -> festival.isSelected() && JLeer.FESTIVAL_ACTIVO, 10000);
        long antes = tamanoEstable();
        Programa.enEDT(() -> JLeer.actionsPalabras.actionPerformed(null));
        Programa.esperar(() -> new File("salida.wav").length() > antes, 20000);

        Process proceso = JLeer.lector.festival;
        Programa.enEDT(festival::doClick);
        assertFalse(festival.isSelected());
        assertFalse(JLeer.FESTIVAL_ACTIVO);
        Programa.esperar(() -> !proceso.isAlive(), 5000);
        long callado = tamanoEstable();
        JLeer.lector.lee("nada");
        Thread.sleep(1500);
        assertTrue(new File("salida.wav").length() == callado);

        Programa.enEDT(festival::doClick);
        assertTrue(festival.isSelected() && JLeer.lector.festival.isAlive());
        new ActividadesTest().volverAlInicio();
    }
}
