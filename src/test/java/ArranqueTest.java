/*
 * Checks start-up through Programa.arrancar, which starts the program once per run and waits until
 * its main window shows. One test inspects the windows, menus and start panel that result. The
 * other loads the class rutas again through its own class loader to see how a percent-encoded jar
 * URL becomes a folder path. That test changes the file.encoding system property and restores it
 * in a finally block, so later tests see the original value.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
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
        // Window.getWindows also returns windows that are no longer showing, so the splash is
        // still found after it has closed. Exactly one must exist, and it must be hidden by now.
        List<Window> splash = Arrays.stream(Window.getWindows())
                .filter(w -> w instanceof splashInicio).collect(Collectors.toList());
        assertEquals(1, splash.size());
        assertFalse(splash.get(0).isShowing());
        assertTrue(jleer.isShowing());
        List<String> menus = Programa.buscar(jleer.getJMenuBar(), JMenu.class).stream()
                .map(JMenu::getText).collect(Collectors.toList());
        assertTrue(menus.containsAll(Arrays.asList("Archivo", "Edición", "Utilidades", "Acerca de", "Salir")));
        // Programa.buscar walks the whole component tree, so activity buttons nested inside
        // sub-panels count towards the six.
        assertEquals(6, Programa.buscar(JLeer.pInicio, botonActividad.class).size());
        // The date label must equal today's date written with Spanish weekday and month names, in
        // the long form the pattern spells out.
        String hoy = LocalDate.now().format(DateTimeFormatter.ofPattern("EEEE, d 'de' MMMM 'de' yyyy", new Locale("es", "ES")));
        assertTrue(Programa.buscar(JLeer.pInicio, JLabel.class).stream().anyMatch(l -> hoy.equals(l.getText())));
    }

    /**
     * The jar's folder, which the JVM gives with "ñ" as %C3%B1, read on a platform whose encoding
     * is not UTF-8.
     */
    @Test
    public void laCarpetaDelJarSeLeeConAcentos() throws Exception {
        // With a null parent, application classes are not delegated and are defined again from the
        // same class bytes. Because getResource is overridden, rutas asks this loader for its
        // location and gets the jar URL below instead of the real one.
        ClassLoader cl = new ClassLoader(null) {
            @Override
            protected Class<?> findClass(String nombre) throws ClassNotFoundException {
                try (InputStream in = rutas.class.getResourceAsStream("/" + nombre.replace('.', '/') + ".class")) {
                    byte[] b = in.readAllBytes();
                    return defineClass(nombre, b, 0, b.length);
                } catch (IOException | NullPointerException e) {
                    // A missing class file makes getResourceAsStream return null, so readAllBytes
                    // throws NullPointerException; both failures become the exception a loader is
                    // expected to throw.
                    throw new ClassNotFoundException(nombre);
                }
            }

            @Override
            public URL getResource(String nombre) {
                try {
                    // Every resource resolves into the same jar, in a folder whose name holds a
                    // percent-encoded non-ASCII character.
                    return new URL("jar:file:/programas/a%C3%B1o/jugaraleer.jar!/" + nombre);
                } catch (MalformedURLException e) {
                    return null;
                }
            }
        };
        String codificacion = System.getProperty("file.encoding");
        System.setProperty("file.encoding", "ISO-8859-1");
        try {
            // Reflection is needed because rutas comes from the custom loader, not the one this
            // test was linked against. The expected result is the decoded folder followed by the
            // argument.
            assertEquals("/programas/año/textos/",
                    cl.loadClass("rutas").getMethod("getRutaGeneral", String.class).invoke(null, "textos/"));
        } finally {
            System.setProperty("file.encoding", codificacion);
        }
    }
}
