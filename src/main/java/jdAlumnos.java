import componentes.listas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import evraNo.ordenLocal;
import evraNo.utilidades;

/**
 * Listado y gestión de los alumnos. Cada alumno se escribe "Nombre Apellidos (n)", con n un número
 * propio del alumno que da nombre a su carpeta (rutas.setDirAlumno). Hereda la clase listas.
 *
 * @see listas
 */
public class jdAlumnos extends listas {

    /**
     * Fichero con un alumno por línea.
     */
    String fichero;
    /**
     * Cuadro de texto para el nombre y los apellidos.
     */
    JTextField jtfNombre;
    /**
     * Hace del alumno seleccionado el alumno activo.
     */
    JButton jbActivar;
    /**
     * Marca el alumno seleccionado como alumno de inicio (ALUMNOINICIO).
     */
    JCheckBox jcbInicio;

    public jdAlumnos(Frame parent, boolean modal) {
        super(parent, modal);
        fichero = rutas.getFicheroAlumnos();
        initComponents();
        jlPalabras.setLetra("ALUMNOS");
        // hm: "Nombre Apellidos (n)" -> {"Nombre Apellidos", "n"}
        hm = new HashMap();
        leerAlumnos();
        actualizarLista();
        pack();
    }

    private void initComponents() {
        setTitle("Listado de alumnos");
        jbNuevo.setToolTipText("Alumno nuevo");
        jtfNombre = new JTextField();
        jtfNombre.setColumns(20);
        jtfNombre.setBorder(new CompoundBorder(new TitledBorder("Nombre y apellidos"), new LineBorder(new Color(204, 204, 204), 2)));
        jpTextos.add(jtfNombre, BorderLayout.NORTH);

        JPanel jpAlumno = new JPanel(new GridLayout(2, 1, 5, 5));
        jbActivar = new JButton("Activar");
        jbActivar.setMnemonic('A');
        jbActivar.setToolTipText("Trabajar con el alumno seleccionado");
        jbActivar.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jbActivarActionPerformed(evt);
            }
        });
        jpAlumno.add(jbActivar);
        jcbInicio = new JCheckBox("Alumno de inicio");
        jcbInicio.setToolTipText("Activar este alumno al arrancar el programa");
        jcbInicio.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jcbInicioActionPerformed(evt);
            }
        });
        jpAlumno.add(jcbInicio);
        jpTextos.add(jpAlumno, BorderLayout.CENTER);
    }

    /**
     * Lee el fichero de alumnos, creándolo si no existe.
     */
    private void leerAlumnos() {
        JLeer.crearFichero(fichero);
        try {
            BufferedReader in = new BufferedReader(JLeer.getInputStreamReaderISO8859(fichero));
            String st;
            while ((st = in.readLine()) != null) {
                String alumno = st.trim();
                if (!alumno.equals("")) {
                    String[] datos = {alumno.substring(0, alumno.lastIndexOf("(")).trim(),
                        alumno.substring(alumno.lastIndexOf("(") + 1, alumno.lastIndexOf(")"))};
                    hm.put(alumno, datos);
                }
            }
            in.close();
        } catch (IOException ioe) {
            System.out.println(ioe);
        }
    }

    /**
     * Muestra los alumnos en orden alfabético y devuelve ese orden.
     */
    private SortedSet actualizarLista() {
        SortedSet ss = new TreeSet(new ordenLocal());
        ss.addAll(hm.keySet());
        jlPalabras.setListData(new Vector(ss));
        return ss;
    }

    private void grabarAlumnos() {
        List lista = new ArrayList();
        Iterator it = actualizarLista().iterator();
        while (it.hasNext()) {
            String[] alumno = {(String) it.next()};
            lista.add(alumno);
        }
        JLeer.grabarFichero(lista, fichero);
    }

    /**
     * El primer número libre: uno más que el mayor usado, pasando los que aún tienen carpeta
     * (Borrar la deja), de modo que un alumno nuevo nunca ocupa la carpeta de uno borrado.
     */
    private String siguienteNumero() {
        int mayor = 0;
        Iterator it = hm.values().iterator();
        while (it.hasNext())
            mayor = Math.max(mayor, utilidades.integer(((String[]) it.next())[1], 0));
        while (new File(rutas.getRutaAlumno("(" + (mayor + 1) + ")")).exists())
            mayor++;
        return Integer.toString(mayor + 1);
    }

    /**
     * Graba un alumno nuevo, o el nombre nuevo del seleccionado, que conserva su número.
     */
    protected String archivar(Object pArchivar) {
        String nombre = jtfNombre.getText().trim();
        if (nombre.equals("")) {
            JOptionPane.showMessageDialog(null, "Debe escribir el nombre del alumno");
            return "";
        }
        String numero = jbArchivar.getText().equals("Modificar")
                ? ((String[]) hm.remove(pArchivar))[1] : siguienteNumero();
        String alumno = nombre + " (" + numero + ")";
        String[] datos = {nombre, numero};
        hm.put(alumno, datos);
        // Carpetas del alumno para sus ficheros, sus dibujos y su foto.
        new File(rutas.getRutaTextos(alumno)).mkdirs();
        new File(rutas.getRutaPalabras(alumno)).mkdirs();
        new File(rutas.getRutaAcciones(alumno)).mkdirs();
        grabarAlumnos();
        if (JLeer.ALUMNO.equals(pArchivar))
            JLeer.setAlumno(alumno);
        return alumno;
    }

    protected boolean borrar() {
        Object alumno = jlPalabras.getSelectedValue();
        if (alumno != null && JOptionPane.showConfirmDialog(this, "Desea borrar este alumno?",
                "Borrar alumno", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
            hm.remove(alumno);
            grabarAlumnos();
            if (JLeer.ALUMNO.equals(alumno))
                JLeer.setAlumno("");
            return true;
        }
        return false;
    }

    protected void nuevo() {
        jlPalabras.clearSelection();
        jtfNombre.setText("");
        jcbInicio.setSelected(false);
    }

    protected String getClave(Object alumno) {
        return (String) alumno;
    }

    protected void actualizarTextos(String[] datos, boolean seleccionar) {
        jtfNombre.setText(datos[0]);
        jcbInicio.setSelected(datos[1].equals(new propiedades().getPropiedad("ALUMNOINICIO")));
    }

    /**
     * Un nombre vacío no cuenta como cambio.
     */
    protected boolean hayCambios(Object alumno) {
        String nombre = jtfNombre.getText().trim();
        return hm.containsKey(alumno) && !nombre.equals("") && !nombre.equals(((String[]) hm.get(alumno))[0]);
    }

    private boolean comprobarSeleccion() {
        if (jlPalabras.isSelectionEmpty()) {
            JOptionPane.showMessageDialog(null, "No ha seleccionado ningún alumno");
            return false;
        }
        return true;
    }

    private void jbActivarActionPerformed(ActionEvent evt) {
        if (comprobarSeleccion()) {
            JLeer.setAlumno((String) jlPalabras.getSelectedValue());
            salir();
        }
    }

    /**
     * Guarda o borra ALUMNOINICIO, que JLeer.cargarAlumnoInicio lee al arrancar.
     */
    private void jcbInicioActionPerformed(ActionEvent evt) {
        if (comprobarSeleccion()) {
            String[] datos = (String[]) hm.get(jlPalabras.getSelectedValue());
            String[] llaves = {"ALUMNOINICIO"};
            String[] valores = {jcbInicio.isSelected() ? datos[1] : ""};
            new propiedades().setPropiedad(llaves, valores, "Fichero de configuración de Jugar a Leer (generación automática, no modificar)");
        } else
            jcbInicio.setSelected(false);
    }

    /**
     * El alumno con ese número, "Nombre Apellidos (n)", o "" si no hay ninguno.
     */
    public String getAlumno(String numero) {
        Iterator it = hm.keySet().iterator();
        while (it.hasNext()) {
            String alumno = (String) it.next();
            if (utilidades.integer(((String[]) hm.get(alumno))[1], 0) == utilidades.integer(numero, -1))
                return alumno;
        }
        return "";
    }
}
