import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.stream.Collectors;

import javax.swing.JLabel;
import javax.swing.JMenu;

import org.junit.Test;

/**
 * Start-up: the splash, then the main window with its menus and the start panel.
 */
public class ArranqueTest {

    @Test
    public void muestraElSplashYLaVentanaPrincipal() throws Exception {
        JLeer jleer = Programa.arrancar();
        List<Window> splash = Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof splashInicio).collect(Collectors.toList());
        assertEquals(1, splash.size());
        assertFalse(splash.get(0).isShowing());
        assertTrue(jleer.isShowing());
        List<String> menus = Programa.buscar(jleer.getJMenuBar(), JMenu.class).stream()
                .map(JMenu::getText).collect(Collectors.toList());
        assertTrue(menus.containsAll(Arrays.asList("Archivo", "Edición", "Utilidades", "Acerca de", "Salir")));
        assertEquals(6, Programa.buscar(JLeer.pInicio, botonActividad.class).size());
        String hoy = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, d 'de' MMMM 'de' yyyy", new Locale("es", "ES")));
        assertTrue(Programa.buscar(JLeer.pInicio, JLabel.class).stream().anyMatch(l -> hoy.equals(l.getText())));
    }
}
