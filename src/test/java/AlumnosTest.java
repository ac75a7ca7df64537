/*
 * Exercises the student dialog against real files: each test starts with no alumnos folder and no
 * students file, and ends with the general user active. The helpers read the names shown in the
 * dialog's list, and they record a student by clicking Nuevo, filling the first text field and
 * clicking Grabar. Dialog work runs on the event thread through Programa.enEDT or
 * Programa.responder.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JList;
import javax.swing.JTextField;
import javax.swing.ListModel;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

import componentes.jListImprimible;

/**
 * The students: adding, choosing, the start-up student, renaming and deleting, and the student's
 * own word list and photo.
 */
public class AlumnosTest {

    @BeforeClass
    public static void arrancar() throws Exception {
        Programa.arrancar();
    }

    /**
     * Removing both before each test makes numbering start again at 1.
     */
    @Before
    public void sinAlumnos() {
        Programa.borrar(new File("alumnos"));
        Programa.borrar(new File(rutas.getFicheroAlumnos()));
    }

    @After
    public void general() throws Exception {
        Programa.enEDT(() -> JLeer.setAlumno(""));
    }

    /**
     * Reads the list model, not hm, so the test checks what the dialog shows, in its sorted order.
     */
    static List<String> alumnos(jdAlumnos d) {
        ListModel m = Programa.buscar(d, jListImprimible.class).get(0).getModel();
        List<String> l = new ArrayList<>();
        for (int i = 0; i < m.getSize(); i++)
            l.add((String) m.getElementAt(i));
        return l;
    }

    static void grabar(jdAlumnos d, String nombre) {
        Programa.boton(d, "Nuevo").doClick();
        Programa.buscar(d, JTextField.class).get(0).setText(nombre);
        Programa.boton(d, "Grabar").doClick();
    }

    static void seleccionar(jdAlumnos d, String alumno) {
        Programa.buscar(d, jListImprimible.class).get(0).setSelectedValue(alumno, false);
    }

    @Test
    public void losAlumnosSeGestionanYSeEligen() throws Exception {
        // A one-element array lets the lambda hand the dialog back to the test.
        jdAlumnos[] d = new jdAlumnos[1];
        Programa.enEDT(() -> {
            d[0] = new jdAlumnos(null, true);
            grabar(d[0], "Ana López");
            grabar(d[0], "Luis Pérez");
        });
        // With no students and no folders, siguienteNumero gives the first student 1 and the next
        // one 2.
        String ana = "Ana López (1)";
        assertEquals(List.of(ana, "Luis Pérez (2)"), alumnos(d[0]));
        // The test expects the first student's picture folder at this path, made when archivar
        // saved the student.
        assertTrue(new File("alumnos/al000001/graficos/palabras").isDirectory());
        // A blank name trims to empty, so archivar shows the warning and records nothing.
        List<String> m = Programa.responder(() -> grabar(d[0], " "), (Object) null);
        assertEquals("Debe escribir el nombre del alumno", m.get(0));

        // Renaming keeps the number; deleting asks first.
        Programa.enEDT(() -> {
            seleccionar(d[0], "Luis Pérez (2)");
            Programa.buscar(d[0], JTextField.class).get(0).setText("Luis Pérez Gil");
            // Modificar takes the number from the entry it removes from hm, so the renamed student
            // stays (2).
            Programa.boton(d[0], "Modificar").doClick();
        });
        assertEquals(List.of(ana, "Luis Pérez Gil (2)"), alumnos(d[0]));
        Programa.responder(() -> Programa.boton(d[0], "Borrar").doClick(), UIManager.getString("OptionPane.yesButtonText"));
        // A new dialog reads the file again, which shows that the deletion was saved.
        assertEquals(List.of(ana), alumnos(new jdAlumnos(null, true)));
        // Luis's folder stays, so the next student gets a number, and a folder, of its own.
        Programa.enEDT(() -> grabar(d[0], "Marta Núñez"));
        // Only 1 is still in use, but folder (2) remains, so siguienteNumero moves from 1 to 2 and
        // then returns 3.
        assertEquals(List.of(ana, "Marta Núñez (3)"), alumnos(d[0]));

        // The start-up student is kept in lectura.properties and chosen at start.
        Programa.enEDT(() -> {
            seleccionar(d[0], ana);
            // Ticking the box saves the selected student's number, 1, as ALUMNOINICIO.
            Programa.boton(d[0], "Alumno de inicio").doClick();
        });
        assertEquals("1", new propiedades().getPropiedad("ALUMNOINICIO"));
        // cargarAlumnoInicio is private, so it is called through reflection.
        Method inicio = JLeer.class.getDeclaredMethod("cargarAlumnoInicio");
        inicio.setAccessible(true);
        inicio.invoke(Programa.jleer);
        assertEquals(ana, JLeer.ALUMNO);
        Programa.enEDT(() -> {
            JLeer.setAlumno("");
            // Unticking the box writes an empty ALUMNOINICIO.
            Programa.boton(d[0], "Alumno de inicio").doClick();
        });
        assertEquals("", new propiedades().getPropiedad("ALUMNOINICIO"));

        // Activar makes the still selected student the active one; the start panel label then
        // shows the name without the number.
        Programa.enEDT(() -> Programa.boton(d[0], "Activar").doClick());
        assertEquals(ana, JLeer.ALUMNO);
        assertTrue(Programa.buscar(JLeer.pInicio, javax.swing.JLabel.class).stream()
                .anyMatch(l -> "Jugar a leer: Ana López".equals(l.getText())));
    }

    @Test
    public void elAlumnoActivoRecibePalabrasDelListadoGeneralYSuFoto() throws Exception {
        String alumno = "Eva Sanz (1)";
        Programa.enEDT(() -> {
            grabar(new jdAlumnos(null, true), "Eva Sanz");
            JLeer.setAlumno(alumno);
        });
        // A new student's own word list starts empty.
        assertEquals(0, JLeer.getPalabrasGeneral().size());

        // Handles the word-list dialog: selects casa in every list that is not the printable one,
        // moves it with Palabra and closes the dialog.
        java.util.function.Consumer<JDialog> pasarCasa = dl -> {
            for (JList l : Programa.buscar(dl, JList.class))
                if (!(l instanceof jListImprimible))
                    l.setSelectedValue("casa", false);
            Programa.boton(dl, "Palabra").doClick();
            Programa.boton(dl, "Cerrar").doClick();
        };
        // The answer "Alumno activo" sends the chosen word to the student's own list; index 2 of
        // the entry holds the word.
        Programa.responder(() -> Programa.menu("Listado completo").doClick(), "Alumno activo", pasarCasa);
        List palabras = JLeer.getPalabrasGeneral();
        assertEquals(1, palabras.size());
        assertEquals("casa", ((String[]) palabras.get(0))[2]);

        // A second photo of the same type replaces the first one.
        Programa.imagen("foto_eva.png");
        // The same PNG is added twice, and the photo path must still end in foto.png.
        for (int i = 0; i < 2; i++)
            Programa.responder(() -> Programa.menu("Añadir foto alumno").doClick(), Programa.elegir(new File("foto_eva.png")));
        assertTrue(rutas.getRutaFotoAlumno(alumno).endsWith("foto.png"));
    }
}
