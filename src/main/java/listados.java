import componentes.iconEscalado;
import componentes.listas;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;
import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import evraNo.ImageFileView;
import evraNo.ImageFilter;
import evraNo.ImagePreview;
import evraNo.actionSiguiente;
import evraNo.ordenLocal;

/**
 * Muestra los distintos listados de palabras del programa (por alumno y el
 * general) y permite modificar estos listados. Hereda la clase listas.
 *
 * @see listas
 */
public class listados extends listas {

    /**
     * Indica si se trata del listado general (sin letra).
     */
    boolean general;
    /**
     * Indica que se está leyendo un listado de palabras (por defecto).
     */
    protected int PALABRAS = 0;
    /**
     * Indica que se está leyendo el listado de frases.
     */
    protected int FRASES = 1;
    /**
     * Fichero que se está manejando: palabras o frases
     */
    protected int fichero = PALABRAS;
    /**
     * Letra que se trata en la clase.
     */
    protected String letra;
    /**
     * Cambios en los listados? 
     */
    protected boolean cambios = false;
    /**
     * Indica si se trata de un dibujo del alumno o no.
     */
    protected boolean propia;
    /**
     * Alumno cuyo fichero se maneja: "" para el fichero general.
     */
    protected String alumno = "";
    /**
     * Inserta una imagen nueva en el listado.
     */
    protected JButton jbBuscarGrafico;
    /**
     * Mostrar imagen.
     */
    private JLabel jlImagen;
    /**
     * Panel que contiene los componentes de edición.
     */
    private JPanel jpModif;
    /**
     * Panel que muestra la imagen.
     */
    private JPanel jpGrafico;
    /**
     * Campo de texto para las divisiones separadas por comas de la palabra.
     */
    protected JTextField jtfDivisiones;
    /**
     * Cuadro de texto para introducir el nombre del gráfico.
     */
    protected JTextField jtfGrafico;
    /**
     * Cuadro de texto para introducir la palabra.
     */
    protected JTextField jtfPalabra;
    /**
     * Tratar las letras mayúsculas y minúsculas de forma diferente.
     */
    protected JCheckBox jcbMayusculas;
    /**
     * panel de artículos
     */
    protected panelArticulos pArti;

    /**
     * Constructor para el listado general.
     *
     * @param parent
     * @param modal
     * @param palabrasGeneral <b>List</b> con las palabras.
     * @param fichero
     */
    public listados(Frame parent, boolean modal, List palabrasGeneral, int fichero) {
        // fichero must be set before initComponents, which reads it for the title, the field
        // border and panelArticulos.
        super(parent, modal);
        this.fichero = fichero;
        initComponents();
        general = true;
        // An empty letter marks the general list and is shown as "TODAS" in the header.
        letra = "";
        iniciar(palabrasGeneral);
    }

    /**
     * Constructor para el listado de una letra.
     *
     * @param parent
     * @param modal
     * @param palabrasGeneral <b>List</b> con las palabras.
     * @param letra
     * @param fichero
     */
    public listados(Frame parent, boolean modal, List palabrasGeneral, String letra, int fichero) {
        super(parent, modal);
        this.fichero = fichero;
        initComponents();
        jlPalabras.setLetra(letra);
        // Divisions are edited only in the general list; in a letter list the field just displays
        // them.
        jtfDivisiones.setEnabled(false);
        general = false;
        this.letra = letra;
        iniciar(palabrasGeneral);
    }

    /**
     * Inicia la lista cargando las palabras recibidas.
     *
     * @param palabraG <b>List</b> con las palabras.
     */
    private void iniciar(List palabraG) {
        propia = false;
        jlImagen.setIcon(new iconEscalado(rutas.getRutaURLP("pixblanco.png"), 10, 0));
        jcbMayusculas = new JCheckBox();
        jcbMayusculas.setText("Mayúsculas");
        jcbMayusculas.setToolTipText("Diferenciar mayúsculas/Minúsculas");
        jpImprimir.add(jcbMayusculas);
        pack();
        jlPalabras.addMouseListener(new MouseAdapter() {

            public void mouseClicked(MouseEvent evt) {
                // A double click only acts when an activity panel is loaded and that activity is
                // FRASES.
                if (evt.getClickCount() == 2 && JLeer.panelActividadCargado) {
                    if (panelActividad.panelCentro.getActividad() == panelActividad.FRASES) {
                        String[] frase = (String[]) hm.get(getClave(jlPalabras.getSelectedValue()));
                        // Fields 0 to 3 are the graphic, article, sentence and own-drawing flag,
                        // and the rest are divisions. Each division becomes one row with those
                        // four fields, the division itself and its 1-based position. A 7-field
                        // entry gives 3 rows; the last holds frase[6] and "3".
                        String[][] palabras = new String[frase.length - 4][6];
                        for (int i = 0; i < palabras.length; i++) {
                            for (int j = 0; j < 5; j++) {
                                palabras[i][j] = j < 4 ? frase[j] : frase[j+i];
                            }
                            palabras[i][5] = Integer.toString(i+1);
                        }
                        panelActividad.panelCentro.setPalabras(palabras);
                        panelActividad.panelCentro.cargarActividad(false);
                        salir();
                    }
                }
            }
        });
        jlAlumno.setText("Fichero General");
        jcbMayusculas.setSelected(JLeer.MAYUSCULAS);
        jlPalabras.setFichero(fichero);
        cargarLista(palabraG, true);
    }

    protected void actualizarEt() {
        // The header reads, for example, "Listado de palabras: TODAS  (120)", where the number is
        // the count of list entries.
        String letrale = letra.equals("") ? "TODAS" : letra;
        String fic = fichero == FRASES ? "Listado de frases: " : "Listado de palabras: ";
        String totalPalabras = Integer.toString(jlPalabras.getModel().getSize());
        jlLetra.setText(fic + letrale + "  (" + totalPalabras + ")");
    }

    /**
     * This method is called from within the constructor to initialize the form.
     */
    @SuppressWarnings("unchecked")
    private void initComponents() {

        jpModif = new JPanel();
        jtfPalabra = new JTextField();
        jtfDivisiones = new JTextField();
        jtfGrafico = new JTextField();
        jpGrafico = new JPanel();
        jbBuscarGrafico = new JButton();
        jlImagen = new JLabel();
        pArti = new panelArticulos(fichero);

        jtfPalabra.addActionListener(new actionSiguiente());

        jtfDivisiones.addActionListener(new actionSiguiente());

        jtfGrafico.addActionListener(new actionSiguiente());

        String titulo = fichero == PALABRAS ? "Listado de palabras" : "Listado de frases";
        setTitle(titulo);

        jpModif.setLayout(new BoxLayout(jpModif, BoxLayout.Y_AXIS));

        jtfPalabra.setColumns(15);
        String tex = fichero == PALABRAS ? "Palabra" : "Frase";
        jtfPalabra.setBorder(new CompoundBorder(new TitledBorder(tex), new LineBorder(new Color(204, 204, 204), 2)));
        jpModif.add(jtfPalabra);
        jtfDivisiones.setColumns(15);
        jtfDivisiones.setBorder(new CompoundBorder(new TitledBorder("Divisiones"), new LineBorder(new Color(204, 204, 204), 2)));

        jpModif.add(jtfDivisiones);

        jpModif.add(pArti);

        jtfGrafico.setColumns(15);
        jtfGrafico.setBorder(new CompoundBorder(new TitledBorder("Gráfico"), new LineBorder(new Color(204, 204, 204), 2)));
        jpModif.add(jtfGrafico);

        jpTextos.add(jpModif, BorderLayout.NORTH);

        jpGrafico.setLayout(new BorderLayout(0, 10));

        jbBuscarGrafico.setMnemonic('U');
        jbBuscarGrafico.setText("BUSCAR");
        jbBuscarGrafico.setToolTipText("Buscar el gráfico");
        jbBuscarGrafico.addActionListener(new ActionListener() {

            public void actionPerformed(ActionEvent evt) {
                jbBuscarGraficoActionPerformed(evt);
            }
        });
        jpGrafico.add(jbBuscarGrafico, BorderLayout.NORTH);
        jlImagen.setHorizontalAlignment(SwingConstants.CENTER);
        jpGrafico.add(jlImagen, BorderLayout.CENTER);
        jpTextos.add(jpGrafico, BorderLayout.CENTER);

    }

    /**
     * Carga la lista con el List que recibe.
     *
     * @param palabras List con las palabras para cargar.
     * @return HashMap con las palabras.
     */
    protected HashMap cargarLista(List palabras, boolean activar) {

        // Entries are keyed by field 2, the word or sentence. A repeated key keeps only the last
        // entry read.
        HashMap hm0 = new HashMap(palabras.size());
        for (int i = 0; i < palabras.size(); i++) {
            String[] palabra = (String[]) palabras.get(i);
            hm0.put(palabra[2], palabra);
        }
        // With activar false the map is only built and returned. The displayed list and hm stay
        // unchanged.
        if (activar) {
            hm = hm0;
            actualizarLista();
        }
        return hm0;
    }

    /**
     * Ordena la lista con HashMap <b>hm</b> (Campo de la clase).
     */
    private void actualizarLista() {
        // Keys are shown sorted by ordenLocal. The TreeSet drops keys that this comparator treats
        // as equal.
        SortedSet ss = new TreeSet(new ordenLocal());
        ss.addAll(hm.keySet());
        jlPalabras.setListData(new Vector(ss));
        actualizarEt();
    }

    /**
     * Vacía los componentes de la ficha.
     */
    public void nuevo() {
        jtfGrafico.setText("");
        pArti.nuevo();
        jtfPalabra.setText("");
        jtfDivisiones.setText("");
        jlImagen.setIcon(new iconEscalado(rutas.getRutaURLP("pixblanco.png"), 10, 0));
    }

    /**
     * Buscar gráfico, copiándolo redimensionado a la carpeta de dibujos si no
     * está ya en ella.
     *
     * @param evt
     */
    private void jbBuscarGraficoActionPerformed(ActionEvent evt) {
        String al0 = propia ? JLeer.ALUMNO : "";
        String rutaDib = fichero == FRASES ? rutas.getRutaAcciones(al0) : rutas.getRutaPalabras(al0);
        JFileChooser fc = new JFileChooser(rutaDib);
        fc.addChoosableFileFilter(new ImageFilter());
        ImageFileView fileView = new ImageFileView();
        fc.setFileView(fileView);
        ImagePreview previewer = new ImagePreview(fc);
        fc.setAccessory(previewer);
        int returnVal = fc.showDialog(this, "Añadir");
        if (returnVal == JFileChooser.APPROVE_OPTION) {
            String nombre = fc.getSelectedFile().getName();
            File fr = fc.getSelectedFile().getAbsoluteFile();
            File fn = new File(rutaDib + nombre);
            // The image is rescaled and written only when the chosen file is not already at the
            // same path inside the drawings folder.
            if (!fr.toString().equals(fn.toString())) {
                int tipoIma;
                int anchoNuevo;
                int altoNuevo;
                BufferedImage imagenOriginal;
                double anchoIma;
                double altoIma;
                double proporcion;
                try {
                    imagenOriginal = ImageIO.read(fr);
                    anchoIma = imagenOriginal.getWidth();
                    altoIma = imagenOriginal.getHeight();
                    // The longer side is scaled to 250 pixels, so smaller images are enlarged too:
                    // 1000x500 gives 0.25 and 250x125, and 200x100 gives 1.25 and 250x125.
                    proporcion = anchoIma > altoIma ? 250 / anchoIma : 250 / altoIma;
                    tipoIma = imagenOriginal.getType();
                    // getType returns TYPE_CUSTOM for some images, and a BufferedImage cannot be
                    // created with that type.
                    if (tipoIma == BufferedImage.TYPE_CUSTOM) {
                        tipoIma = BufferedImage.TYPE_INT_RGB;
                    }
                    
                    anchoNuevo = (int) (anchoIma * proporcion);
                    altoNuevo = (int) (altoIma * proporcion);
                    
                    ImageInputStream iis = ImageIO.createImageInputStream(fr);
                    Iterator iter = ImageIO.getImageReaders(iis);
                    if (!iter.hasNext()) {
                        System.out.println("Formato de imagen no válido");
                    }
                    ImageReader reader = (ImageReader) iter.next();
                    iis.close();
                    String formato = reader.getFormatName();
                    // Los GIF se guardan como PNG
                    if(formato.equals("gif")){
                        formato = "png";
                        String ima0 = rutaDib + nombre;
                        String imaPng = ima0.substring(0, ima0.lastIndexOf(".") + 1) + "png";
                        fn = new File(imaPng);
                        nombre = fn.getName();
                    }
                    Image imaFinal = imagenOriginal.getScaledInstance(anchoNuevo, altoNuevo, Image.SCALE_DEFAULT);
                    BufferedImage imagenFinal = new BufferedImage(anchoNuevo, altoNuevo, tipoIma);
                    Graphics2D g = imagenFinal.createGraphics();
                    g.drawImage(imaFinal, 0, 0, anchoNuevo, altoNuevo, null);
                    g.dispose();
                    jlImagen.setIcon(new ImageIcon(imagenFinal));
                    
                    ImageIO.write(imagenFinal, formato, fn);
                    
                } catch (IOException ioe) {
                    System.out.println("Error al copiar imagen " + ioe);
                }catch(NullPointerException npe){
                    System.out.println("Formato no válido. " + npe);
                }


            }
            jlImagen.setIcon(new iconEscalado(rutaDib + nombre, 10, 0));
            jtfGrafico.setText(nombre);
            if (jtfPalabra.getText().trim().equals("")){
                jtfPalabra.setText(nombre.substring(0, nombre.lastIndexOf(".")));
            }
        }
    }

    /**
     * Devuelve el HashMap correspondiente al general o al del alumno, preparado
     * para guardar.
     *
     * @return HashMap
     */
    protected HashMap obtenerHM() {
        HashMap hm0;
        // The list is read from the file this dialog works on, with ALUMNO set to alumno around
        // the read.
        String alumnoTemp = JLeer.ALUMNO;
        JLeer.ALUMNO = alumno;
        if (fichero == FRASES) {
            // A letter list holds only a subset in hm, so the full general list is reloaded to get
            // a complete map to save. In the general list hm itself is saved.
            hm0 = general ? hm : cargarLista(JLeer.getFrasesGeneral(), false);
        } else {
            hm0 = general ? hm : cargarLista(JLeer.getPalabrasGeneral(), false);
        }
        JLeer.ALUMNO = alumnoTemp;
        return hm0;
    }

    /**
     * Borra la palabra de la lista <b>hm</b>.
     *
     * @return true si se borró la palabra.
     */
    public boolean borrar() {
        String palabra = jtfPalabra.getText().trim();
        if (fichero == PALABRAS && !jcbMayusculas.isSelected()) {
            // Words are looked up in lower case, as archivar stores them, unless the case box is
            // ticked; sentences keep their case.
            palabra = palabra.toLowerCase();
        }
        if (!palabra.equals("") && hm.containsKey(palabra)) {
            if (JOptionPane.showConfirmDialog(this, "Desea borrar esta palabra/frase?",
                    "Borrar palabra/frase", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
                hm.remove(palabra);
                HashMap hm0 = obtenerHM();
                // In the general list hm0 is hm itself, so the entry is already gone.
                if (!general) {
                    hm0.remove(palabra);
                }
                grabarFichero(hm0);
                return true;
            }
        }
        return false;
    }

    /**
     * Guarda los datos actuales del formulario en el listado y en el fichero.
     *
     * @param pArchivar Object.
     * @return la palabra guardada, o "" si faltan datos.
     */
    public String archivar(Object pArchivar) {
        String grafico = jtfGrafico.getText().trim();
        String articulo = pArti.getArticulo();
        String palabra = jtfPalabra.getText().trim();
        if (!jcbMayusculas.isSelected()) {
            articulo = fichero == FRASES ? articulo.toLowerCase() : articulo;
            palabra = palabra.toLowerCase();
        }
        if (!grafico.equals("") && !palabra.equals("")) {
            HashMap hm0 = obtenerHM();
            // Every entry has four fields, and a fifth for divisions. In the general list it is
            // added when the divisions field has text. In a letter list it is kept only if the
            // existing general entry already had one.
            int np = 4;
            if (general && !jtfDivisiones.getText().trim().equals("")) {
                np = 5;
            } else if (!general && jbArchivar.getText().equals("Modificar")) {
                String[] palGen0 = (String[]) hm0.get(pArchivar);
                if (palGen0.length > 4) {
                    np = 5;
                }
            }
            String[] palabraNueva = new String[np];
            palabraNueva[0] = grafico;
            palabraNueva[1] = articulo;
            palabraNueva[2] = palabra;
            // "1" marks a drawing belonging to the student, "0" a shared one.
            palabraNueva[3] = propia ? "1" : "0";
            if (np == 5) {
                palabraNueva[4] = jtfDivisiones.getText().trim();
                if (!jcbMayusculas.isSelected()) {
                    palabraNueva[4] = palabraNueva[4].toLowerCase();
                }
            }
            // When modifying, the old key is removed first so a renamed word leaves no stale
            // entry.
            if (jbArchivar.getText().equals("Modificar")) {
                hm.remove(pArchivar);
                hm0.remove(pArchivar);
            }
            // In the general list hm0 is hm, so this single put also updates the map to be saved.
            hm.put(palabra, palabraNueva);
            if (!general) {
                hm0.put(palabra, palabraNueva);
            }
            grabarFichero(hm0);
            return palabra;
        } else {
            JOptionPane.showMessageDialog(null, "Debe rellenar como mínimo el gráfico y la palabra/frase");
        }
        return "";
    }

    /**
     * Actualiza y graba el fichero con las palabras.
     *
     * @param hm0 HashMap con los últimos datos de las palabras.
     */
    protected void grabarFichero(HashMap hm0) {
        // The on-screen list is refreshed from hm before the file contents are built.
        actualizarLista();
        SortedSet ss = new TreeSet(new ordenLocal());
        ss.addAll(hm0.keySet());
        List lOrden = new ArrayList(ss.size());
        Iterator it = ss.iterator();
        while (it.hasNext()) {
            String[] palA0 = (String[]) hm0.get(it.next());
            int lp = palA0.length;
            String[] palFinal;
            String palPropia = palA0[3];
            // In a student's file, shared entries are written as the word alone. Otherwise the
            // own-drawing flag at index 3 is dropped: {g, a, p, "1", d} is written as {g, a, p,
            // d}.
            if (!alumno.equals("") && !palPropia.equals("1")) {
                palFinal = new String[1];
                palFinal[0] = palA0[2];
            } else {
                // Se omite el indicador de dibujo propio (posición 3)
                palFinal = new String[lp - 1];
                for (int i = 0; i < lp - 1; i++) {
                    if (i < 3) {
                        palFinal[i] = palA0[i];
                    } else {
                        palFinal[i] = palA0[i + 1];
                    }
                }
            }
            lOrden.add(palFinal);
        }
        // The target file is the student's only in the student's dialog.
        if (alumno.equals("")) {
            JLeer.grabarFicheroGeneral(lOrden, fichero);
        } else {
            JLeer.grabarFicheroAlumno(lOrden, fichero);
        }

        // Marks that a save happened, so recargarActividad reloads the activity when the form
        // closes.
        cambios = true;

    }

    @Override
    public String getClave(Object itemSelec) {
        return (String) itemSelec;
    }

    @Override
    public void actualizarTextos(String[] palabra0, boolean todos) {
        if (!todos) {
            jtfGrafico.setText(palabra0[0]);
            jtfPalabra.setText(palabra0[2]);
            pArti.setArticulo(palabra0[1]);
            jtfDivisiones.setText(getSepar(palabra0));
        } else {
            jtfGrafico.setText(palabra0[0]);
            jtfPalabra.setText(palabra0[2]);
            pArti.setArticulo(palabra0[1]);
            jtfDivisiones.setText(getSepar(palabra0));
            // The case box is ticked when the stored word contains any upper-case letter.
            jcbMayusculas.setSelected(!palabra0[2].equals(palabra0[2].toLowerCase()));
            propia = !palabra0[3].equals("0");
            String alp = propia ? JLeer.ALUMNO : "";
            // Own drawings are read from the student's folder, shared ones from the common folder.
            String pathDib = this.fichero == PALABRAS ? rutas.getRutaPalabras(alp) : rutas.getRutaAcciones(alp);
            jlImagen.setIcon(new iconEscalado(pathDib + palabra0[0], 10, 0));
        }

    }

    /**
     * Devuelve las divisiones de la palabra separadas por comas.
     *
     * @param palabra
     * @return
     */
    private String getSepar(String[] palabra) {
        String separ = "";

        if (palabra.length > 4) {
            separ = palabra[4];
            // In a letter list the last field is left out of the divisions. A 7-field entry joins
            // fields 4 to 6 as "a, b, c" in the general list, and only fields 4 and 5 in a letter
            // list.
            int np = general ? palabra.length : palabra.length - 1;
            for (int i = 5; i < np; i++) {
                separ += ", " + palabra[i].trim();
            }
        }

        return separ;
    }

    /**
     * Devuelve true si se alteraron los datos originales
     *
     * @param palabraComprobar Clave de la palabra con los datos a comparar.
     * @return boolean
     */
    public boolean hayCambios(Object palabraComprobar) {
        String[] palabra = (String[]) hm.get(palabraComprobar);
        String[] palc = new String[4];
        palc[0] = jtfGrafico.getText().trim();
        palc[1] = pArti.getArticulo();
        palc[2] = jtfPalabra.getText().trim();
        palc[3] = jtfDivisiones.getText().trim();
        // An empty word field never counts as a change. Only the graphic, article and word are
        // compared field by field. Divisions are compared through getSepar, because palc[3] holds
        // the divisions text and not the own-drawing flag.
        if (!palc[2].equals("")) {
            for (int i = 0; i < palc.length - 1; i++) {
                if (palabra[i].equals(palc[i]) == false) {
                    return true;
                }
            }
            if (!getSepar(palabra).equals(palc[3])) {
                return true;
            }
        }
        return false;
    }

    /**
     * Recargar la actividad después de haber realizado cambios en el fichero.
     */
    private void recargarActividad() {
        // Reloading happens only after something was saved and while an activity panel is loaded.
        // If the activity cannot be reloaded, the start panel is rebuilt.
        if (cambios && JLeer.panelActividadCargado) {
            actionsActividades aA = new actionsActividades("CARGARFICHEROS", panelActividad.panelCentro.getActividad());
            if (!aA.cargarActividad()) {
                JLeer.pInicio.removeAll();
                JLeer.pInicio.cargarComponentes();
                JLeer.pInicio.revalidate();
                JLeer.pInicio.repaint();
            }
        }
    }

    /**
     * Recargar en panelCentro la actividad y salir del formulario.
     *
     */
    protected void salir() {
        // The base class closes the form first, and then the activity is reloaded with the saved
        // lists.
        super.salir();
        recargarActividad();
    }

}
