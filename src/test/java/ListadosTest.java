import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.function.Consumer;

import javax.imageio.ImageIO;
import javax.swing.JDialog;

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
        Programa.enEDT(() -> JLeer.setAlumno(""));
        Programa.borrar(new File("alumnos"));
        Programa.borrar(new File(rutas.getFicheroAlumnos()));
        Programa.borrar(new File("graficos/palabras/bota.png"));
        Programa.escribirListas();
    }

    static String leer(String fichero) throws Exception {
        return new String(Files.readAllBytes(Path.of(fichero)), StandardCharsets.ISO_8859_1);
    }

    @Test
    public void elListadoGeneralConAlumnoActivoGrabaSoloElFicheroGeneral() throws Exception {
        String alumno = "Ana García (1)";
        Programa.escribir(rutas.getFicheroAlumnos(), alumno + "\n");
        new File(rutas.getRutaTextos(alumno)).mkdirs();
        Programa.escribir(rutas.getFicheroPalabras(alumno), "luna.png,FS,luna\ncasa\n");
        byte[] suyas = Files.readAllBytes(Path.of(rutas.getFicheroPalabras(alumno)));
        Programa.enEDT(() -> {
            JLeer.setAlumno(alumno);
            JLeer.pInicio.sld.jtfLetra.setText("m");
        });

        Consumer<JDialog> anadirSol = d -> {
            Programa.boton(d, "Nuevo").doClick();
            ((listados) d).jtfGrafico.setText("sol.png");
            ((listados) d).jtfPalabra.setText("sol");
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

        assertArrayEquals(suyas, Files.readAllBytes(Path.of(rutas.getFicheroPalabras(alumno))));
        String general = leer("textos/palabras.txt");
        assertTrue(general.contains("\nsol.png,MS,sol\n"));
        assertTrue(general.contains("\nmesa2.png,FS,mesa\n"));
        assertEquals(alumno, JLeer.ALUMNO);
        assertEquals(2, JLeer.getPalabrasGeneral().size());
    }

    @Test
    public void unGifBuscadoSeGuardaComoPngConEseNombre() throws Exception {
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
        Programa.responder(() -> l[0].jbBuscarGrafico.doClick(), Programa.elegir(bota));
        Programa.enEDT(() -> {
            l[0].jtfDivisiones.setText("bo, ta");
            Programa.boton(l[0], "Grabar").doClick();
            l[0].dispose();
        });
        assertTrue(new File("graficos/palabras/bota.png").exists());
        assertTrue(leer("textos/palabras.txt").contains("\nbota.png,MS,bota,bo, ta\n"));
    }
}
