/*
 * Builds the screen for one activity: a toolbar at the top, a central panelLectura that holds the
 * exercise, and a two-by-two footer of counts at the bottom. The toolbar holds the navigation
 * buttons, the listening checkbox, the six activity buttons and the date. The constructor creates
 * panelCentro first, because botonActi reads its colours and cargarActividad fills it, and it adds
 * toolbar items in the order they should appear. panelCentro, nAciertos and OIR are static, so the
 * static setAcierto and panelActividadAcierto always act on the most recently built panel.
 * setAcierto counts correct answers and, once they reach the target, speaks a message, resets the
 * labels and shows a splash after a delay.
 */
import componentes.iconEscalado;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import evraNo.utilidades;

public class panelActividad extends JPanel {
    
//<editor-fold defaultstate="collapsed" desc=" Variables">
static panelLectura panelCentro;
/**
 * Activity codes 1 to 6. They must match the case labels in botonActi.getBoton.
 */
static int PALABRAS=1;
static int SILABAS=2;
static int VOCALES=3;
static int ARTICULOS=4;
static int COMBINA=5;
static int FRASES=6;
/**
 * Running count of correct answers, shared by every instance and raised only by setAcierto. It is
 * static, like panelCentro, which each constructor replaces, so the static setAcierto can reach
 * both.
 */
static int nAciertos =0;
/**
 * Code of this screen's activity, one of the constants above; cargarEtiquetas uses it to choose
 * between phrase and word counts.
 */
int actividad;
/**
 * Whether words are heard on click. It is static, so the checkbox choice carries over to the next
 * panelActividad, whose constructor restores jcbOir from it.
 */
static boolean OIR=true;
//</editor-fold>    
    
    //Constructor
    public panelActividad(int actividad) {
        // The order below matters: panelCentro must exist before botonActi styles its buttons, and
        // initComponents must run before any toolbar or label is touched.
        this.actividad= actividad;
        // The date label is built here but added only after the activity buttons, so it ends up
        // last on the toolbar.
        JLabel jlFecha= new JLabel("",SwingConstants.RIGHT);
        jlFecha.setText("    "+utilidades.fechaCompleta ());
        panelCentro= new panelLectura (actividad);
        initComponents();
        // initComponents set a BorderLayout, so add with no constraint puts panelCentro in CENTER,
        // between the toolbar (NORTH) and the footer (SOUTH).
        add(panelCentro);
        // Spacer that separates the navigation buttons and the checkbox from the activity buttons.
        jToolBar1.add(new JLabel("   "));
        //Añadir a la ToolBar los botonos de configuracion de actividad
        botonActi bp= new botonActi();
            // Each getBoton call appends its own button to jToolBar1, and the returned button is
            // not kept, so the call order fixes the left-to-right order.
            bp.getBoton(PALABRAS);
            bp.getBoton(SILABAS);
            bp.getBoton(VOCALES);
            bp.getBoton(ARTICULOS);
            bp.getBoton(COMBINA);
            bp.getBoton(FRASES);
        
        jToolBar1.add(jlFecha);
        // The texts set in initComponents are cleared so each button shows only its icon, loaded
        // through rutas.
        jbImprimir.setText("");
        jbImprimir.setIcon(new iconEscalado(rutas.getRutaURLP("imprimir.png"), 40, 0));
        jbImprimir.setToolTipText("Imprimir la pantalla");
        jbImprimir.setCursor(new Cursor (Cursor.HAND_CURSOR));
        jbLetra.setText("");
        jbLetra.setIcon(new iconEscalado(rutas.getRutaURLP("letra.png"), 40, 0));
        jbLetra.setToolTipText("Seleccionar una nueva letra");
        jbLetra.setCursor(new Cursor (Cursor.HAND_CURSOR));
        jbAlumno.setText("");
        jbAlumno.setIcon(new iconEscalado(rutas.getRutaURLP("alumno.png"), 40, 0));
        jbAlumno.setToolTipText("Volver a la pantalla de inicio");
        jbAlumno.setCursor(new Cursor (Cursor.HAND_CURSOR));
        jbReiniciar.setText("");
        jbReiniciar.setIcon(new iconEscalado(rutas.getRutaURLP("reiniciar.png"), 40, 0));
        jbReiniciar.setToolTipText("Reiniciar la pantalla");
        jbReiniciar.setCursor(new Cursor (Cursor.HAND_CURSOR));
        cargarEtiquetas();
        panelCentro.cargarActividad();
        // Replaces the dark blue set in initComponents with the centre panel's colour, read after
        // cargarActividad has run.
        setBackground(panelCentro.getBackground());
        JLeer.panelActividadCargado=true;
        jcbOir.setSelected(OIR);
        // For FRASES the box is forced on and locked. setSelected fires no ActionEvent, so the
        // static OIR keeps its earlier value.
        if (actividad==FRASES) {
            jcbOir.setSelected(true);
            jcbOir.setEnabled(false);
        }
    }
    
    //<editor-fold defaultstate="collapsed" desc="Código generado por NetBeans">
    private void initComponents() {
        jToolBar1 = new JToolBar();
        jbAlumno = new JButton();
        jbLetra = new JButton();
        jbReiniciar = new JButton();
        jbImprimir = new JButton();
        jcbOir = new JCheckBox();
        panelAba = new JPanel();
        jlNombre = new JLabel();
        jlTotalPalabras = new JLabel();
        jLabel7 = new JLabel();
        jlPalabrasLetra = new JLabel();

        // The vertical gap of 10 pixels separates the toolbar, centre and footer.
        setLayout(new BorderLayout(0, 10));

        setBackground(new Color(0, 0, 153));
        
            jbAlumno.setText("Alumno");
            jbAlumno.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jbAlumnoActionPerformed(evt);
                }
            });
            
            jToolBar1.add(jbAlumno);
            
            jbLetra.setText("Letra");
            jbLetra.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jbLetraActionPerformed(evt);
                }
            });
            jToolBar1.add(jbLetra);
            
            jbReiniciar.setText("Reiniciar");
            jbReiniciar.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jbReiniciarActionPerformed(evt);
                }
            });
            jToolBar1.add(jbReiniciar);
            
            jbImprimir.setText("Imprimir");
            jbImprimir.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jbImprimirActionPerformed(evt);
                }
            });
            jToolBar1.add(jbImprimir);
            
            jcbOir.setMnemonic('O');
            jcbOir.setText("Oír");
            jcbOir.setToolTipText("Oir las palabras al hacer clic");
            jcbOir.addActionListener(new ActionListener() {
                public void actionPerformed(ActionEvent evt) {
                    jcbOirActionPerformed(evt);
                }
            });
            jToolBar1.add(jcbOir);
        add(jToolBar1, BorderLayout.NORTH);
        // The grid fills row by row: name and total on top, a blank cell and the letter count
        // below.
        panelAba.setLayout(new GridLayout(2, 2, 0, 2));
        jlNombre.setText("Nombre: ");
        panelAba.add(jlNombre);
        jlTotalPalabras.setText("Total Palabras: ");
        panelAba.add(jlTotalPalabras);
        jLabel7.setText("  ");
        panelAba.add(jLabel7);
        jlPalabrasLetra.setText("Palabras con la letra ");
        panelAba.add(jlPalabrasLetra);
        add(panelAba, BorderLayout.SOUTH);
    }
    
    private void jcbOirActionPerformed(ActionEvent evt) {
        // Stored in the static field, so the choice survives building the next activity panel.
        OIR=jcbOir.isSelected();
    }

    private void jbReiniciarActionPerformed(ActionEvent evt) {
        panelCentro.reiniciarLabel();
    }

    private void jbImprimirActionPerformed(ActionEvent evt) {
        panelCentro.imprimir();
    }

    private void jbLetraActionPerformed(ActionEvent evt) {
        new jdSelectorDeletras(this, null , true).setVisible(true);
    }

    private void jbAlumnoActionPerformed(ActionEvent evt) {
        // After removeAll, revalidate lays out the rebuilt start screen and repaint redraws it.
        // Without them, stale contents could stay on screen.
        JLeer.pInicio.removeAll();
        JLeer.pInicio.cargarComponentes();
        JLeer.pInicio.revalidate();
        JLeer.pInicio.repaint();
    }
    
    public void cargarEtiquetas () {
        // Activity FRASES shows the phrase total and blanks the letter line. Any other activity
        // shows word counts, e.g. TOTAL_PALABRAS 120 gives "Número total de palabras =  120".
        int numero=(actividad== FRASES) ?JLeer.TOTAL_FRASES:JLeer.TOTAL_PALABRAS;
        String fic=(actividad== FRASES)?"frases":"palabras";
        String palabrasletra=(actividad== FRASES)?"":"Número de palabras con la letra " + JLeer.LETRA+" =  "+ Integer.toString(JLeer.PALABRAS_LETRA);
        jlTotalPalabras.setText("Número total de " + fic + " =  "+ Integer.toString(numero));
        jlPalabrasLetra.setText(palabrasletra);
        // A non-empty ALUMNO must contain "(": the name is cut before the last one, so "Nombre
        // (2B)" shows "Nombre: Nombre". Without "(", lastIndexOf gives -1 and substring throws.
        if (JLeer.ALUMNO.equals (""))
            jlNombre.setText("");
        else
            jlNombre.setText("Nombre: "+JLeer.ALUMNO.substring(0, JLeer.ALUMNO.lastIndexOf("(")).trim());
    }

    /**
     * Increments the shared count and returns it. The finishing work runs only on the call where
     * the count equals aciertos exactly: with aciertos 6, calls one to five return 1 to 5 and the
     * sixth triggers it. invokeLater moves that work to the event thread.
     */
    public static int setAcierto (int aciertos) {
        ++nAciertos;
        if (nAciertos==aciertos) {
            SwingUtilities.invokeLater (new Runnable () { 
                public void run() {
                    String frase="";
                    int tiempo=5000;
                    if (panelCentro.actividad == FRASES ) {
                        // Joins the label texts, each after a space: labels "El" and "gato" give "
                        // El gato. ", spoken before the praise. The delay then grows from 5000 to
                        // 7000 ms.
                        for (int i = 0; i < panelCentro.etiquetasImagenes.length; i++) {
                            frase+=" "+panelCentro.etiquetasImagenes[i].getText();
                        }
                        tiempo=7000;
                        frase+=". ";
                    }
                    if (JLeer.FESTIVAL_ACTIVO)
                        JLeer.lector.lee (frase+"Excelente, has acertado todas.");
                    // The labels are reset before the pause, unlike in panelActividadAcierto,
                    // which resets them after the splash. The pause is a Swing timer, so the
                    // event thread keeps painting meanwhile.
                    panelCentro.reiniciarLabel();
                    // A one-shot Swing timer: setRepeats(false) makes it fire once, after tiempo
                    // ms, on the event thread.
                    javax.swing.Timer espera = new javax.swing.Timer(tiempo, new ActionListener() {
                        public void actionPerformed(ActionEvent e) {
                            new splashRefu (null,10).setVisible(true);
                        }
                    });
                    espera.setRepeats(false);
                    espera.start();
                } 
            });
        }
        return nAciertos;
    }

    /**
     * Speaks the text only when JLeer.FESTIVAL_ACTIVO is set; otherwise it does nothing.
     */
    private void leer (String texto ) {
        if (JLeer.FESTIVAL_ACTIVO)
            JLeer.lector.lee(texto);
    }
    //</editor-fold>   
    
//<editor-fold defaultstate="collapsed" desc=" Variables">
private javax.swing.JLabel jLabel7;
/**
 * Components created by initComponents; they are null until it runs.
 */
private javax.swing.JToolBar jToolBar1;
private javax.swing.JButton jbAlumno;
private javax.swing.JButton jbImprimir;
private javax.swing.JButton jbLetra;
private javax.swing.JButton jbReiniciar;
private javax.swing.JCheckBox jcbOir;
private javax.swing.JLabel jlNombre;
private javax.swing.JLabel jlPalabrasLetra;
private javax.swing.JLabel jlTotalPalabras;
private javax.swing.JPanel panelAba;
//</editor-fold>
    
//<editor-fold defaultstate="collapsed" desc=" Clases para las acciones de los botones ">
class botonActi{
	/**
	 * An inner class, so getBoton can reach jToolBar1 of the enclosing panel.
	 */
	public botonActi () {}
	
	public JButton getBoton(int activ){
                // JToolBar.add(Action) creates and appends a button bound to the action, whose
                // name gives its text. For codes 1 to 6 it replaces this placeholder, but any
                // other code leaves the placeholder unattached and still styled.
                JButton boton= new JButton("");
		switch(activ){
		case 1:	//Palabras
		    boton= jToolBar1.add(JLeer.actionsPalabras);
                break;
		case 2: //Sílabas
                    boton= jToolBar1.add(JLeer.actionsSilabas);
                    break;
		case 3: //Vocales
                    boton= jToolBar1.add(JLeer.actionsVocales);
                    break;
		case 4: //Articulos
                    boton= jToolBar1.add(JLeer.actionsArticulos);
                    break;
		case 5: //Combina
                    boton= jToolBar1.add(JLeer.actionsCombina);
                    break;
                case 6: //Frases
                    boton= jToolBar1.add(JLeer.actionsFrases);
                    break;
		}
                // Colours the button with the first default colour for that activity, which needs
                // panelCentro already set.
                boton.setBackground(panelCentro.coloresDefecto(activ)[0]);
                boton.setForeground(Color.WHITE);
                boton.setToolTipText("Actividad: "+boton.getText());
                boton.setCursor(new Cursor (Cursor.HAND_CURSOR));
                return boton;
	}
}
//</editor-fold>
    
}
