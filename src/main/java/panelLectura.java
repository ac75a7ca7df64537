/*
 * Swing panel for one reading exercise, with a title label on top, a grid of drop-target labels in
 * the centre and a row of draggable labels below, all rebuilt by cargarActividad according to the
 * activity code set in the constructor. obtenerPalabras draws word rows from JLeer until they meet
 * the activity's rule, and cargarActividad or reiniciarLabel turn those rows into labels before
 * cambiarColor applies a four-colour palette. In the phrase activity, clicks on the picture labels
 * read text aloud and activarFraseSiguiente moves the active slot. imprimir switches to the
 * preview palette, prints the panel scaled to the page width through print, then restores the
 * activity colours.
 */
import componentes.iconEscalado;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;
import java.awt.print.PrinterJob;
import java.util.Arrays;
import java.util.Collections;

import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.RepaintManager;

import evraNo.utilidades;

public class panelLectura extends JPanel implements Printable{

    /**
     * Activity code compared with the panelActividad constants and assigned in the constructor;
     * cambiarColor treats the value 0 as print preview.
     */
    int actividad;
    /**
     * Word data, one row per item; which columns are read depends on the activity, e.g. column 2
     * feeds the drag labels for PALABRAS and column 4 for FRASES, and for syllable activities the
     * last column holds the index of the target syllable.
     */
    String palabras[][];
    /**
     * Drop targets shown in panelImagenes; three by default, replaced by four for COMBINA and by
     * one per row of palabras for FRASES.
     */
    etiquetaDrop etiquetasImagenes[];
    /**
     * Draggable answers, sized per activity in cargarActividad; cambiarOrdenPalabras takes its
     * length as the number of texts to pick.
     */
    etiquetaDrag etiquetasLetras[];
    /**
     * Four combination sub-panels, filled only when the activity is COMBINA.
     */
    actividadCombinar combi[];
    /**
     * Palette from obtenerColores: [0] background, [1] and [3] passed to the drop labels'
     * setColores, [2] drag label text.
     */
    Color coloresActividad[];
    private javax.swing.JLabel etiquetaTitulo;
    private javax.swing.JPanel panelDrag;
    private javax.swing.JPanel panelImagenes;

    /** Creates new form panelLectura */
    public panelLectura(int actividad) {
        this.actividad = actividad;
        initComponents();
        // Three drop targets is the default; cargarActividad reads this length as the item count
        // for PALABRAS, SILABAS, VOCALES and ARTICULOS.
        etiquetasImagenes = new etiquetaDrop[3];
        combi = new actividadCombinar[4];
        coloresActividad = obtenerColores(actividad);

        // Only the phrase activity makes the title clickable, and a click reads the whole phrase
        // aloud.
        if (actividad == panelActividad.FRASES) {
            etiquetaTitulo.addMouseListener(new MouseAdapter() {
                public void mouseClicked(MouseEvent e) {
                    leerFrase();
                }
            });
        }
        // cargarActividad replaces this font for FRASES.
        etiquetaTitulo.setFont(new fuenteRedim().getFuente(JLeer.fuenteActividades, -10));

    }

    

    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        etiquetaTitulo = new javax.swing.JLabel();
        panelImagenes = new javax.swing.JPanel();
        panelDrag = new javax.swing.JPanel();

        setLayout(new java.awt.BorderLayout(10, 20));

        etiquetaTitulo.setForeground(new java.awt.Color(255, 255, 255));
        etiquetaTitulo.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        etiquetaTitulo.setText("Letra");
        add(etiquetaTitulo, java.awt.BorderLayout.NORTH);

        panelImagenes.setLayout(new java.awt.GridLayout(1, 3, 10, 0));
        add(panelImagenes, java.awt.BorderLayout.CENTER);

        // With the row count fixed at one, GridLayout ignores the column count, so however many
        // drag labels are added they share a single row.
        panelDrag.setLayout(new java.awt.GridLayout(1, 5, 1, 0));

        panelDrag.setBackground(new java.awt.Color(255, 255, 255));
        add(panelDrag, java.awt.BorderLayout.SOUTH);

    }
    
    public int getActividad() {
        return actividad; 
    }

    /**
     * Replaces the word data without drawing new rows, so a later cargarActividad(false) builds
     * the labels from these rows; the shared hit counter restarts at 0.
     */
    public void setPalabras(String palabras[][]) {
        this.palabras = palabras; 
        panelActividad.nAciertos = 0;
    }

    /**
     * Obtener las palabras de la misma sílaba
     */
    private String[][] obtenerPalabras() {
        palabras = new String[0][0];
        //Desorden de las letras para que no coincidan
        String silaba[];
        boolean repetir = false;
        // Keeps drawing fresh rows from JLeer until the three target syllables meet the rule
        // below; for PALABRAS, COMBINA and FRASES repetir stays false and one draw is taken.
        do {
            palabras = JLeer.reiniciarPalabras(actividad);
            if (actividad != panelActividad.PALABRAS
                    && actividad != panelActividad.COMBINA
                    && actividad != panelActividad.FRASES) {
                silaba = new String[3];
                int nOrden = 0, nSilabas = 0;
                for (int i = 0; i < 3; i++) {
                    if (actividad == panelActividad.ARTICULOS) {
                        silaba[i] = palabras[i][1];
                    } else {
                        // The last column names the target column: for a row
                        // {"casa","ca","sa","1"} the length is 4, nSilabas is 3, that column reads
                        // "1" and the target is "ca".
                        nSilabas = palabras[i].length - 1;//número de silabas de cada palabra 
                        nOrden = Integer.parseInt(palabras[i][nSilabas]);
                        silaba[i] = palabras[i][nOrden];
                    }
                }
                // With three or more syllables in play, and not for ARTICULOS, the three targets
                // must all differ; otherwise any "NO" target forces a redraw, and failing that a
                // redraw happens only when all three are equal, so ca, ca, sa is redrawn in the
                // first case but accepted in the last.
                if (JLeer.SILABAS.length >= 3 && actividad != panelActividad.ARTICULOS) {
                    repetir = silaba[0].equals(silaba[1]) || silaba[1].equals(silaba[2]) || silaba[0].equals(silaba[2]);
                } else if (silaba[0].equals("NO") || silaba[1].equals("NO") || silaba[2].equals("NO")) {
                    repetir = true;
                } else {
                    repetir = silaba[0].equals(silaba[1]) && silaba[1].equals(silaba[2]);
                }

            }
        } while (repetir);
        
        // The new set starts with the shared hit counter at zero.
        panelActividad.nAciertos = 0;
        return palabras;
    }
    
    /*
     * Poner la actividad
     */
    public void cargarActividad(boolean obtenerPalabras) {
        // With obtenerPalabras false the current palabras are reused, e.g. rows given to
        // setPalabras; both panels are emptied first so repeated calls do not stack labels.
        String titulo = "";
        if (obtenerPalabras)
            obtenerPalabras();
        JLeer.palabrasMinimo(actividad);
        
        panelImagenes.removeAll();
        panelDrag.removeAll();
        // COMBINA lays its four sub-panels in a 2x2 grid, FRASES uses one column per phrase word,
        // and the rest use one row of three.
        if (actividad == panelActividad.COMBINA) {
            panelImagenes.setLayout(new GridLayout(2, 2, 10, 50));
        } else if (actividad == panelActividad.FRASES) {
            panelImagenes.setLayout(new GridLayout(1, palabras.length, 0, 0));
        } else {
            panelImagenes.setLayout(new GridLayout(1, 3, 10, 0));
        }
        // For the four simple activities this is the constructor's length of 3.
        int nImag = etiquetasImagenes.length;
        if (actividad == panelActividad.PALABRAS) {
            titulo = "PALABRAS";
            for (int i = 0; i < nImag; i++) {
                etiquetasImagenes[i] = new etiquetaPalabra(palabras[i]);
                panelImagenes.add(etiquetasImagenes[i]);
            }
            // etiquetasLetras must be sized before cambiarOrdenPalabras runs, because it takes
            // this length as the number of texts to pick.
            etiquetasLetras = new etiquetaDrag[nImag];
            String pal[] = cambiarOrdenPalabras(palabras);
            for (int i = 0; i < etiquetasLetras.length; i++) {
                etiquetasLetras[i] = new etiquetaDrag(pal[i], coloresActividad[2], JLeer.fuenteActividades.getSize());
                panelDrag.add(etiquetasLetras[i]);
            }
        } else if (actividad == panelActividad.SILABAS) {
            titulo = "SÍLABAS";
            for (int i = 0; i < nImag; i++) {
                etiquetasImagenes[i] = new etiquetaSilaba(palabras[i]);
                panelImagenes.add(etiquetasImagenes[i]);
            }
            // One drag label per entry of JLeer.SILABAS, with a size argument 10 above the
            // activity font size.
            etiquetasLetras = new etiquetaDrag[JLeer.SILABAS.length];
            for (int i = 0; i < etiquetasLetras.length; i++) {
                etiquetasLetras[i] = new etiquetaDrag(JLeer.SILABAS[i], coloresActividad[2], JLeer.fuenteActividades.getSize() + 10);
                panelDrag.add(etiquetasLetras[i]);
            }
        } else if (actividad == panelActividad.VOCALES) {
            titulo = "VOCALES";
            for (int i = 0; i < nImag; i++) {
                etiquetasImagenes[i] = new etiquetaVocal(palabras[i]);
                panelImagenes.add(etiquetasImagenes[i]);
            }
            etiquetasLetras = new etiquetaDrag[JLeer.VOCALES.length];
            for (int i = 0; i < etiquetasLetras.length; i++) {
                etiquetasLetras[i] = new etiquetaDrag(JLeer.VOCALES[i], coloresActividad[2], JLeer.fuenteActividades.getSize() + 10);
                panelDrag.add(etiquetasLetras[i]);
            }
        } else if (actividad == panelActividad.ARTICULOS) {
            titulo = "ARTICULOS";
            for (int i = 0; i < nImag; i++) {
                etiquetasImagenes[i] = new etiquetaArticulo(palabras[i]);
                panelImagenes.add(etiquetasImagenes[i]);
            }
            // Only the first two entries of JLeer.ARTICULOS become drag labels.
            etiquetasLetras = new etiquetaDrag[2];
            for (int i = 0; i < etiquetasLetras.length; i++) {
                etiquetasLetras[i] = new etiquetaDrag(JLeer.ARTICULOS[i], coloresActividad[2], JLeer.fuenteActividades.getSize() + 10);
                panelDrag.add(etiquetasLetras[i]);
            }
            
        } else if (actividad == panelActividad.COMBINA) {
            titulo = "COMBINA";
            etiquetasImagenes = new etiquetaCombina[4];
            // Four drop targets and eight drag labels, two per combination panel.
            etiquetasLetras = new etiquetaDrag[8];
            Object[] options = {"GENERAL", "CONSONANTE", "VOCAL"};
            String mensaje = "Seleccionar el modo de presentar las sílabas:\n";
            mensaje += "- GENERAL: La vocal y la consonante serán seleccionadas al azar.\n";
            mensaje += "- CONSONANTE: Varían al azar las vocales, la consonante será la de la sílaba a acertar.\n";
            mensaje += "- VOCAL: Varian al azar las consonantes, la vocal será la de la sílaba a acertar.\n";
            // DISCRIMINA is offered only when more than one syllable is in play and either FONEMAS
            // is off or utilidades classes the first syllable as a consonant or sinfon.
            if ((!JLeer.FONEMAS
                    || utilidades.esConsonante(JLeer.SILABAS[0])
                    || utilidades.esSinfon(JLeer.SILABAS[0])) && JLeer.SILABAS.length > 1) {
                mensaje += "- DISCRIMINA: Discriminación entre las sílabas a acertar.";
                options = new String[4];
                options[0] = "GENERAL";
                options[1] = "CONSONANTE";
                options[2] = "VOCAL";
                options[3] = "DISCRIMINA";
            }
            int opcion = JOptionPane.showOptionDialog(null,
                    mensaje,
                    "COMBINAR",
                    JOptionPane.DEFAULT_OPTION,
                    JOptionPane.INFORMATION_MESSAGE,
                    null,
                    options, options[0]);
            // Closing the dialog returns -1, which is treated as GENERAL (0).
            if (opcion < 0) {
                opcion = 0;
            }
            
            // Each sub-panel supplies its drop label and two drag labels; the first drag label
            // goes to slot i and the second to slot i + 4, so slots 0-3 hold first ones and 4-7
            // second ones. Nothing is added to panelDrag for this activity.
            for (int i = 0; i < 4; i++) {
                combi[i] = new actividadCombinar(coloresActividad, palabras[i], opcion);
                panelImagenes.add(combi[i]);
                etiquetasImagenes[i] = combi[i].getEtiquetasDrop();
                etiquetasLetras[i] = combi[i].getEtiquetasDrag()[0];
                etiquetasLetras[i + 4] = combi[i].getEtiquetasDrag()[1];
            }
        } else if (actividad == panelActividad.FRASES) {
            etiquetaTitulo.setFont(new fuenteRedim(16).getFuente(java.awt.Font.PLAIN));
            etiquetaTitulo.setText("FRASES: Clica sobre la imagen para oír la frase completa y sobre la flecha para oír como vas");
            etiquetaTitulo.setHorizontalAlignment(JLabel.CENTER);
            etiquetaTitulo.setHorizontalTextPosition(JLabel.CENTER);
            etiquetaTitulo.setVerticalTextPosition(JLabel.TOP);
            etiquetaTitulo.setIconTextGap(10);
            // When column 3 of the first row is "0" the picture path uses the general actions
            // folder, otherwise the folder of the student named by JLeer.ALUMNO.
            String al0 = palabras[0][3].equals("0") ? "" : JLeer.ALUMNO;
            etiquetaTitulo.setIcon(
                    new iconEscalado(rutas.getRutaAcciones(al0)
                    + palabras[0][0], 4, "Y"));
            etiquetasImagenes = new etiquetaFrase[palabras.length];
            for (int i = 0; i < palabras.length; i++) {
                // norden marks position: 0 for the first word, 1 for the last, -1 for any in
                // between; a one-word phrase gets 0.
                int norden;
                if (i == 0) {
                    norden = 0;
                } else if (i == palabras.length - 1) {
                    norden = 1;
                } else {
                    norden = -1;
                }
                etiquetasImagenes[i] = new etiquetaFrase(palabras[i], norden);
                panelImagenes.add(etiquetasImagenes[i]);

                etiquetasImagenes[i].addMouseListener(new MouseAdapter() {

                    public void mouseClicked(MouseEvent e) {
                        leerFraseParcial(e);
                    }
                });
            }
            // The first slot starts active, and leerFraseParcial and activarFraseSiguiente work
            // from the active slot.
            etiquetaFrase ef = (etiquetaFrase) etiquetasImagenes[0];
            ef.activar();
            etiquetasLetras = new etiquetaDrag[palabras.length];
            // Column 4 of each row, shuffled, feeds the drag labels.
            String pal[] = cambiarOrdenPalabras(palabras);
            for (int i = 0; i < etiquetasLetras.length; i++) {
                etiquetasLetras[i] = new etiquetaDrag(pal[i], coloresActividad[2], JLeer.fuenteActividades.getSize() - 5);
                panelDrag.add(etiquetasLetras[i]);
            }
            
        }
        
        // Other activities show their name plus JLeer.LETRA, e.g. "SÍLABAS: m", with " (inversas)"
        // when DIRECTAS is off; the icon is cleared because only FRASES sets one.
        if (actividad != panelActividad.FRASES) {//Que no ponga el título
            String tit = titulo + ": "+JLeer.LETRA ;
            if (!JLeer.DIRECTAS) {
                tit += " (inversas)";
            }
            etiquetaTitulo.setText(tit);
            etiquetaTitulo.setIcon(null);
        }
        
        // Colours are applied only after both label arrays are filled, since cambiarColor walks
        // them.
        cambiarColor(actividad);
        validate();
        repaint();
    }
    
    public void cargarActividad() {
        cargarActividad(true);
    }

    private void leerFrase() {
        if (JLeer.FESTIVAL_ACTIVO) {
            // Column 2 of the first row holds the full phrase; nothing is read while the speech
            // engine is off.
            JLeer.lector.lee(palabras[0][2]);
        }
    }

    private void leerFraseParcial(MouseEvent e) {
        String texto = "";
        int nt = 0;
        // Clicks on a slot that is not active read nothing.
        boolean activo0 = ((etiquetaFrase) e.getSource()).getActivo();
        if (activo0) {
            if (JLeer.FESTIVAL_ACTIVO) {
                // Finds the first active slot and reads the text of every slot before it, each
                // followed by a space; with slot 2 active the text is "w0 w1 ".
                for (int i = 0; i < etiquetasImagenes.length; i++) {
                    boolean activo = ((etiquetaFrase) etiquetasImagenes[i]).getActivo();
                    if (activo) {
                        nt = i;
                        break;
                    }
                }
                for (int i = 0; i < nt; i++) {
                    texto += etiquetasImagenes[i].getText() + " ";
                }
                
                JLeer.lector.lee(texto);
            }
        }

    }

    
      /**
       * Seven palettes of four colours in the order cambiarColor uses; index 0 is the white one
       * used for printing, and any index above 6 falls back to palette 2.
       */
      public Color[] coloresDefecto(int activC) {
        Color colorDefecto[][] = {
            {Color.WHITE, Color.BLACK, Color.RED, Color.BLACK},//Blanco
            {new Color(102, 0, 51), Color.PINK, Color.CYAN, Color.PINK},
            {new Color(51, 51, 153), Color.PINK, Color.YELLOW, Color.YELLOW},//Azulito
            {new Color(0, 51, 51), Color.CYAN, Color.PINK, Color.PINK},//Verdito
            {new Color(0, 51, 102), new Color(204, 255, 204), new Color(255, 204, 204), new Color(255, 204, 204)},//Azul
            {new Color(51, 51, 51), new Color(255, 51, 0), new Color(255, 255, 204), new Color(255, 255, 204)},
            {new Color(0, 100, 153), Color.ORANGE, Color.ORANGE,Color.RED}//Azul pálido
        };
        if (activC > colorDefecto.length - 1) {
            activC = 2;
        }
        return colorDefecto[activC];
    }

    /**
     * Palette 2 is chosen whenever a COLORES property exists, whatever its value; only when it is
     * missing, so getPropiedad returns "nulo", does the activity code pick the palette, e.g.
     * activity 3 then gets palette 3. The properties file is read again on each call.
     */
    private Color[] obtenerColores(int activ) {
        propiedades prop = new propiedades();
        String colores = prop.getPropiedad("COLORES");
        Color colors[] = coloresDefecto(2);//Azul oscuro
        if (colores.equals("nulo")) {
            colors = coloresDefecto(activ);
        }
        return colors;
    }

    private void cambiarColor(int activ) {
        etiquetaTitulo.setForeground(Color.WHITE);
        Color colorPantalla[] = coloresActividad;
        // Activity 0 means print preview: black title and the palette from obtenerColores(0),
        // which is white only when no COLORES property exists.
        if (activ == 0) {//Vista preliminar
            etiquetaTitulo.setForeground(Color.BLACK);//Negro
            colorPantalla = obtenerColores(0);//Blanco
        }
        setBackground(colorPantalla[0]);
        panelImagenes.setBackground(colorPantalla[0]);
        // Both label arrays must already be filled by cargarActividad, or this loop fails on null
        // entries.
        for (int i = 0; i < etiquetasImagenes.length; i++) {
            etiquetasImagenes[i].setColores(colorPantalla[1], colorPantalla[3]);
        }

        for (int i = 0; i < etiquetasLetras.length; i++) {
            etiquetasLetras[i].setForeground(colorPantalla[2]);
            etiquetasLetras[i].setBackground(colorPantalla[0]);
        }
        if (actividad == panelActividad.COMBINA) {
            for (int i = 0; i < combi.length; i++) {
                combi[i].setBackground(colorPantalla[0]);
            }
            
        }
    }

    private String[] cambiarOrdenPalabras(String palabras[][]) {
        // Takes column 4 for FRASES and column 2 otherwise from the first etiquetasLetras.length
        // rows, so palabras needs at least that many rows.
        int np = actividad == panelActividad.FRASES ? 4 : 2;
        String pal[] = new String[etiquetasLetras.length];
        for (int i = 0; i < pal.length; i++) {
            pal[i] = palabras[i][np];
        }
        // Arrays.asList is backed by pal, so shuffling the list reorders the array itself.
        Collections.shuffle(Arrays.asList(pal));
        return pal;
    }

    public void activarFraseSiguiente(int siguiente) {
        // siguiente is the slot to activate and must be at least 1; with four slots, 2 activates
        // slot 2 and deactivates slot 1, while 4 only deactivates slot 3, ending the phrase.
        if (siguiente == etiquetasImagenes.length) {//Terminó la frase
            ((etiquetaFrase) etiquetasImagenes[siguiente - 1]).desactivar();
        } else {
            ((etiquetaFrase) etiquetasImagenes[siguiente]).activar();
            ((etiquetaFrase) etiquetasImagenes[siguiente - 1]).desactivar();
        }
    }
    
    /**
     * Cambio de palabras
     */
    public void reiniciarLabel() {
        if (actividad == panelActividad.FRASES) {
            // FRASES rebuilds the whole panel with new words, which also resizes the slots to the
            // new phrase length.
            cargarActividad();
        } else {
            // Other activities keep their labels and only swap their content; drawing new rows
            // also resets the hit counter.
            obtenerPalabras();
            for (int i = 0; i < etiquetasImagenes.length; i++) {
                etiquetasImagenes[i].reiniciar(palabras[i]);
                // reiniciar is followed by the activity palette being applied again.
                etiquetasImagenes[i].setColores(coloresActividad[1], coloresActividad[3]);
            }
            String pal[] = new String[etiquetasLetras.length];
            if (actividad == panelActividad.PALABRAS) {
                pal = cambiarOrdenPalabras(palabras);
            }if (actividad == panelActividad.COMBINA) {
                for(int i=0; i<combi.length; i++){
                    combi[i].actualizarEtiquetas(palabras[i]);
                }
            } else{
                for (int i = 0; i < etiquetasLetras.length; i++) {
                    if (actividad == panelActividad.PALABRAS) {
                        etiquetasLetras[i].setText(pal[i]);
                    } else if (actividad == panelActividad.SILABAS) {
                        etiquetasLetras[i].setText(JLeer.SILABAS[i]);
                    } else if (actividad == panelActividad.VOCALES) {
                        etiquetasLetras[i].setText(JLeer.VOCALES[i]);
                    }
                }
            }
        }
    }
    
//******************************************************************************
    public void imprimir() {
        Object[] options = {"VERTICAL", "HORIZONTAL", "CANCELAR"};
        int opcion = JOptionPane.showOptionDialog(null,
                "Seleccionar la orientación del papel",
                "IMPRESIÓN",
                JOptionPane.DEFAULT_OPTION,
                JOptionPane.INFORMATION_MESSAGE,
                null,
                options, options[0]);
        // Proceeds unless the dialog was closed (-1) or CANCELAR (2) was chosen; the preview
        // palette is applied for printing and the activity palette comes back afterwards even when
        // printing fails, because the catch only logs.
        if (opcion > -1 && opcion != 2) {
            cambiarColor(0);
            PrinterJob printJob = PrinterJob.getPrinterJob();
            PageFormat pf = printJob.defaultPage();
            if (opcion == 0) {
                pf.setOrientation(PageFormat.PORTRAIT);
            } else if (opcion == 1) {
                pf.setOrientation(PageFormat.LANDSCAPE);
            }
            printJob.setPrintable(this, pf);
            
            try {
                printJob.print();
            } catch (PrinterException pe) {
                System.out.println("Imprimir actividad");
                pe.printStackTrace();
            }
            cambiarColor(actividad);
            
        }
    }
    
    public int print(Graphics g, PageFormat pageFormat, int pageIndex) throws java.awt.print.PrinterException {
        // The panel is printed on a single page, so only index 0 exists.
        if (pageIndex >= 1) {
            return Printable.NO_SUCH_PAGE;
        }
        
        Graphics2D g2 = (Graphics2D) g;
        
        // Fits the panel width to the printable width: a 936-pixel panel on a 468-point imageable
        // width gives 0.5, and the height scales by the same factor.
        double escala = pageFormat.getImageableWidth() / getSize().getWidth();
        
        // Components then paint straight into the printer Graphics instead of an off-screen
        // buffer; buffering is turned back on after paintAll.
        disableDoubleBuffering();
        
        g2.scale(escala, escala);
        
        // The translation is applied after scaling, so the margins are divided by the scale to
        // land at the imageable origin.
        g2.translate(pageFormat.getImageableX() / escala, pageFormat.getImageableY() / escala);
        
        paintAll(g2);
        
        enableDoubleBuffering();
        
        return Printable.PAGE_EXISTS;
    }
    
    private void disableDoubleBuffering() {
        // RepaintManager.currentManager returns a shared manager, so the setting affects every
        // component using it until it is switched back.
        RepaintManager currentManager = RepaintManager.currentManager(this);
        currentManager.setDoubleBufferingEnabled(false);
    }
    
    private void enableDoubleBuffering() {
        RepaintManager currentManager = RepaintManager.currentManager(this);
        currentManager.setDoubleBufferingEnabled(true);
    }
    
}//Fin de la clase
