/*
 * Checks the picture menus of the running program: listing pictures that no word or phrase uses,
 * adding a picture through a file chooser with a preview, and opening About. Programa.responder
 * runs each menu item and answers its dialogs. leerYCerrar copies the shown list into the shared
 * listado before closing, so each assertion reads what the last dialog showed.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Icon;
import javax.swing.JDialog;
import javax.swing.JFileChooser;
import javax.swing.ListModel;

import org.junit.BeforeClass;
import org.junit.Test;

import componentes.jListImprimible;
import evraNo.ImagePreview;

/**
 * The pictures: the lists of pictures that no entry uses, adding pictures through the file
 * chooser, and the About dialog.
 */
public class PendientesTest {

    @BeforeClass
    public static void arrancar() throws Exception {
        Programa.arrancar();
    }

    /**
     * Filled by the Consumer on the event thread and read by the test thread only after responder
     * has returned.
     */
    static List<Object> listado = new ArrayList<>();

    static void leerYCerrar(JDialog d) {
        listado.clear();
        ListModel m = Programa.buscar(d, jListImprimible.class).get(0).getModel();
        for (int i = 0; i < m.getSize(); i++)
            listado.add(m.getElementAt(i));
        d.dispose();
    }

    @Test
    public void listaLosDibujosSinPalabraNiFrase() throws Exception {
        // None of these three pictures is named in the lists Programa writes, so all three are
        // pending. Each expected list is in alphabetical order.
        Programa.imagen("graficos/palabras/sol.png");
        Programa.imagen("graficos/palabras/gato.png");
        Programa.imagen("graficos/acciones/saltar.png");
        List<String> t = Programa.responder(() -> Programa.menu("Listar palabras pendientes").doClick(),
                (java.util.function.Consumer<JDialog>) PendientesTest::leerYCerrar);
        // The dialog holds no JOptionPane, so responder reports its title.
        assertEquals("Palabras pendientes", t.get(0));
        assertEquals(List.of("gato.png", "sol.png"), listado);
        t = Programa.responder(() -> Programa.menu("Listar acciones pendientes").doClick(),
                (java.util.function.Consumer<JDialog>) PendientesTest::leerYCerrar);
        assertEquals("Acciones pendientes", t.get(0));
        assertEquals(List.of("saltar.png"), listado);
    }

    @Test
    public void anadirUnaImagenMuestraSuMiniaturaYLaCopia() throws Exception {
        Programa.imagen("sol.png");
        File sol = new File("sol.png").getAbsoluteFile();
        Object[] visto = new Object[2];
        java.util.function.Consumer<JDialog> elegir = d -> {
            JFileChooser fc = Programa.buscar(d, JFileChooser.class).get(0);
            fc.setSelectedFile(sol);
            // The accessory is read after setSelectedFile, so it already previews sol. A width of
            // 40 matches the 40 by 30 picture that Programa.imagen writes.
            visto[0] = ((ImagePreview) fc.getAccessory()).getIcon();
            visto[1] = fc.getTypeDescription(sol);
            Programa.elegir(sol).accept(d);
        };
        Programa.responder(() -> Programa.menu("Imágenes de palabras").doClick(), elegir);
        assertEquals(40, ((Icon) visto[0]).getIconWidth());
        assertEquals("Imagen PNG", visto[1]);
        // Approving the choice copies the picture into graficos/palabras.
        assertTrue(new File("graficos/palabras/sol.png").exists());
    }

    @Test
    public void acercaDeSeAbreYSeCierra() throws Exception {
        List<String> t = Programa.responder(() -> Programa.menu("Acerca de").doClick(), "Cerrar");
        assertEquals("Acerca de Jugar a Leer", t.get(0));
    }
}
