/*
 * Drives the word-list dialogs listados and listadosAlumnos against the data files that Programa
 * writes. Each test checks what an edit saves to textos/palabras.txt or to a student's own word
 * file, reading the files back as bytes. The @After method clears the active student and deletes
 * the student folder, the student file and the saved picture. It then rewrites the general lists,
 * so each test starts from Programa's list.
 */
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;

import componentes.jListImprimible;

/**
 * The word lists: the general list opened while a student is active, and a picture chosen with
 * BUSCAR.
 */
public class ListadosTest {

    @BeforeClass
    public static void arrancar() throws Exception {
        Programa.arrancar();
    }

    @After
    public void restaurar() throws Exception {
        // Runs after every test, passed or failed, so a student or picture left by one test does
        // not change the lists the next one reads.
        Programa.enEDT(() -> JLeer.setAlumno(""));
        Programa.borrar(new File("alumnos"));
        Programa.borrar(new File(rutas.getFicheroAlumnos()));
        Programa.borrar(new File("graficos/palabras/bota.png"));
        Programa.escribirListas();
    }

    static String leer(String fichero) throws Exception {
        // Decodes byte for byte as ISO-8859-1, which gives back the same characters for the
        // accented letters these lists use, so the contains checks match what was written.
        return new String(Files.readAllBytes(Path.of(fichero)), StandardCharsets.ISO_8859_1);
    }

    /**
     * A name with an accent and parentheses, used both as the line in the student file and to
     * build her folder and word-file paths through rutas.
     */
    static final String alumno = "Ana García (1)";

    /**
     * Writes the student Ana with those lines in her word file, and returns its bytes.
     */
    static byte[] alumna(String lineas) throws Exception {
        // The student file lists only Ana. Her folder is created before her word file is written,
        // and the returned bytes let a test prove later that the file was left untouched.
        Programa.escribir(rutas.getFicheroAlumnos(), alumno + "\n");
        new File(rutas.getRutaTextos(alumno)).mkdirs();
        Programa.escribir(rutas.getFicheroPalabras(alumno), lineas);
        return Files.readAllBytes(Path.of(rutas.getFicheroPalabras(alumno)));
    }

    @Test
    public void elListadoGeneralConAlumnoActivoGrabaSoloElFicheroGeneral() throws Exception {
        byte[] suyas = alumna("luna.png,FS,luna\ncasa\n");
        Programa.enEDT(() -> {
            JLeer.setAlumno(alumno);
            JLeer.pInicio.sld.jtfLetra.setText("m");
        });

        // Programa.responder answers the first dialog from the menu with General and hands the
        // second, the list editor, to this Consumer, which must close it itself.
        Consumer<JDialog> anadirSol = d -> {
            Programa.boton(d, "Nuevo").doClick();
            ((listados) d).jtfGrafico.setText("sol.png");
            ((listados) d).jtfPalabra.setText("sol");
            // Saved with the form's default gender and number, as the expected line sol.png,MS,sol
            // shows.
            Programa.boton(d, "Grabar").doClick();
            Programa.boton(d, "Cerrar").doClick();
        };
        Programa.responder(() -> Programa.menu("Listado completo").doClick(), "General", anadirSol);
        Consumer<JDialog> modificarMesa = d -> {
            Programa.buscar(d, jListImprimible.class).get(0).setSelectedValue("mesa", false);
            ((listados) d).jtfGrafico.setText("mesa2.png");
            Programa.boton(d, "Modificar").doClick();
            Programa.boton(d, "Cerrar").doClick();
        };
        Programa.responder(() -> Programa.menu("Listado por letra").doClick(), "General", modificarMesa);

        // Her word file must be byte for byte unchanged although she stayed active. The general
        // file gains sol and the changed mesa, which keeps its FS code.
        assertArrayEquals(suyas, Files.readAllBytes(Path.of(rutas.getFicheroPalabras(alumno))));
        String general = leer("textos/palabras.txt");
        assertTrue(general.contains("\nsol.png,MS,sol\n"));
        assertTrue(general.contains("\nmesa2.png,FS,mesa\n"));
        assertEquals(alumno, JLeer.ALUMNO);
        assertEquals(2, JLeer.getPalabrasGeneral().size());
    }

    @Test
    public void unaPalabraPropiaDelAlumnoNoSePisaSinPreguntar() throws Exception {
        byte[] suyas = alumna("cama.png,MS,casa\nmesa\n");
        listadosAlumnos[] l = new listadosAlumnos[1];
        Programa.enEDT(() -> {
            JLeer.setAlumno(alumno);
            // ALUMNO is blanked for one call so it returns the general list, then restored for the
            // second call; listadosAlumnos receives both lists.
            JLeer.ALUMNO = "";
            List general = JLeer.getPalabrasGeneral();
            JLeer.ALUMNO = alumno;
            l[0] = new listadosAlumnos(Programa.jleer, true, general, JLeer.getPalabrasGeneral(), 0);
            // jListImprimible is itself a JList, so every list that is not the printable one gets
            // casa selected here.
            for (JList lista : Programa.buscar(l[0], JList.class))
                if (!(lista instanceof jListImprimible))
                    lista.setSelectedValue("casa", false);
            Programa.buscar(l[0], jListImprimible.class).get(0).setSelectedValue("mesa", false);
        });
        // Her own "casa" is chosen in the general list, while her shared "mesa" is the one shown.
        Programa.responder(() -> Programa.boton(l[0], "Palabra").doClick(), UIManager.getString("OptionPane.noButtonText"));
        // After the No answer, the dialog is disposed on the event thread, and her file must hold
        // the same bytes as before.
        Programa.enEDT(l[0]::dispose);
        assertArrayEquals(suyas, Files.readAllBytes(Path.of(rutas.getFicheroPalabras(alumno))));
    }

    @Test
    public void elListadoGeneralGuardaAlMoverseConFlechasYBorraConMayusculas() throws Exception {
        listados[] l = new listados[1];
        jListImprimible[] lista = new jListImprimible[1];
        Programa.enEDT(() -> {
            l[0] = new listados(Programa.jleer, true, JLeer.getPalabrasGeneral(), 0);
            lista[0] = Programa.buscar(l[0], jListImprimible.class).get(0);
            lista[0].setSelectedValue("casa", false);
            l[0].jtfGrafico.setText("casa2.png");
        });
        // The arrow keys change the selection at once, and the changed row is offered for saving.
        String si = UIManager.getString("OptionPane.yesButtonText");
        // Runs the list's own selectNextRow action, the one an arrow key is bound to, inside
        // responder so the save question it raises gets Yes. The yes text comes from UIManager to
        // match the language of the installed look and feel.
        Programa.responder(() -> lista[0].getActionMap().get("selectNextRow")
                .actionPerformed(new ActionEvent(lista[0], ActionEvent.ACTION_PERFORMED, "selectNextRow")), si);
        assertTrue(leer("textos/palabras.txt").contains("casa2.png,FS,casa\n"));

        Programa.enEDT(() -> {
            Programa.boton(l[0], "Nuevo").doClick();
            l[0].jtfGrafico.setText("luis.png");
            l[0].jtfPalabra.setText("Luis");
            // Mayúsculas keeps the word capitalised, and Ninguno gives the entry the code NO, as
            // the expected line luis.png,NO,Luis shows.
            l[0].jcbMayusculas.setSelected(true);
            Programa.boton(l[0], "Ninguno").doClick();
            Programa.boton(l[0], "Grabar").doClick();
        });
        assertTrue(leer("textos/palabras.txt").contains("luis.png,NO,Luis\n"));
        // Borrar asks for confirmation, answered Yes, and afterwards no line in the file holds
        // Luis.
        Programa.responder(() -> Programa.boton(l[0], "Borrar").doClick(), si);
        assertFalse(leer("textos/palabras.txt").contains("Luis"));
        // The emptied form is back to Masculino Singular, with the number buttons enabled.
        assertTrue(Programa.boton(l[0], "Singular").isEnabled());
        Programa.enEDT(l[0]::dispose);
    }

    @Test
    public void unGifBuscadoSeGuardaComoPngConEseNombre() throws Exception {
        // A two-colour 60 by 40 picture written as a GIF, which the dialog must turn into a PNG
        // under graficos/palabras.
        BufferedImage imagen = new BufferedImage(60, 40, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = imagen.createGraphics();
        g.setColor(Color.RED);
        g.fillRect(0, 0, 30, 40);
        g.setColor(Color.BLUE);
        g.fillRect(30, 0, 30, 40);
        g.dispose();
        File bota = new File("bota.gif");
        ImageIO.write(imagen, "gif", bota);

        listados[] l = new listados[1];
        Programa.enEDT(() -> l[0] = new listados(Programa.jleer, true, JLeer.getPalabrasGeneral(), 0));
        // Programa.elegir answers the file chooser by selecting bota.gif and approving it.
        Programa.responder(() -> l[0].jbBuscarGrafico.doClick(), Programa.elegir(bota));
        Programa.enEDT(() -> {
            // The divisions are saved after the word exactly as typed. The word bota, which no one
            // typed, comes from the chosen file's name, giving bota.png,MS,bota,bo, ta.
            l[0].jtfDivisiones.setText("bo, ta");
            Programa.boton(l[0], "Grabar").doClick();
            l[0].dispose();
        });
        assertTrue(new File("graficos/palabras/bota.png").exists());
        assertTrue(leer("textos/palabras.txt").contains("\nbota.png,MS,bota,bo, ta\n"));
    }
}
