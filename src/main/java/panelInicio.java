/*
 * Builds the start screen: a header label at the top, and a left column holding the letter
 * selector, a choice between the general file and a pupil, and a syllable-discrimination list. It
 * also places an activity area in the middle and a footer with the date. The constructor runs
 * cargarComponentes, which must call initComponents first, because the labels and the selector it
 * then fills are created only there. The header text, photo, selected radio button and first
 * letter all come from static fields of JLeer. The selector sld is shared: both the start-up code
 * and the discrimination list write into it before an activity is loaded.
 */
import componentes.iconEscalado;

import java.awt.BorderLayout;

import evraNo.utilidades;

/**
 * Panel inicial al hincar la aplicación
 */
public class panelInicio extends javax.swing.JPanel {
    
    
    //Panel de selección Actividad
    panelActividad pa;
    /**
     * Created in initComponents rather than here, so its text field exists only after that method
     * has run.
     */
    selectorDeLetras sld;
    /** Creates new form panelInicio */
    public panelInicio() {
        cargarComponentes();
        
    }

    /**
     * The steps run in a fixed order: build the components, put a default panelActividades at
     * CENTER, fill the header from JLeer, show the date, clear JLeer.panelActividadCargado and
     * copy JLeer.LETRA into the selector. Every step after initComponents would fail on a null
     * field if that method had not run first.
     */
    public void cargarComponentes(){
        initComponents();
        
        
        add(new panelActividades(),BorderLayout.CENTER);
        cargarEtiqueta();
        jLabel7.setText(utilidades.fechaCompleta());
        JLeer.panelActividadCargado=false;
        sld.jtfLetra.setText(JLeer.LETRA);
        
    }
    
    /**
     * Prepara la etiqueta de encabezamiento
     */
    public void cargarEtiqueta(){
        // The default icon is set before the branch, so a pupil without a photo keeps it.
        jLabel1.setIcon(new iconEscalado(rutas.getRutaURLP("puf0.png"),16,0));         
        if (JLeer.ALUMNO.equals("")){
            jLabel1.setText("Jugar a leer");
            jLabel1.setFont(new fuenteRedim().getFuente(JLeer.fuenteActividades));
            // setSelected changes the button without firing its ActionListener, so this does not
            // reload the general files.
            jrbGeneral.setSelected(true);                        
        }
        else{
            // El nombre del alumno va antes del paréntesis final
            String nombre=JLeer.ALUMNO.substring(0, JLeer.ALUMNO.lastIndexOf("(")).trim();
            // The name ends at the last "(". For "Ana Ruiz (2B)" that bracket is at index 9, so
            // substring gives "Ana Ruiz " and trim gives "Ana Ruiz". A value with no "(" makes
            // lastIndexOf return -1, and substring then throws before this line.
            jLabel1.setText("Jugar a leer: "+nombre);
            jLabel1.setFont(new fuenteRedim().getFuente(JLeer.fuenteActividades,-10));
            String rutaFoto=rutas.getRutaFotoAlumno(JLeer.ALUMNO);
            // An empty path leaves the default icon set at the start of the method.
            if (!rutaFoto.equals("")){
                jLabel1.setIcon(new iconEscalado(rutaFoto,16,"X"));
            }
            // As in the general branch, this fires no action event, so the pupil dialog does not
            // open.
            jrbAlumno.setSelected(true);
        }
                        
    }
    
    /**
     * Permite actualizar el panel de actividades
     */
    public void setPanelActividad(panelActividad pa){
        // Only panels passed in here are stored. Until this is first called, getPanelActividad
        // returns null, even though a panelActividades is already shown. The panel at CENTER is
        // removed first, so the new one takes its place.
        this.pa=pa;
        // The cast relies on the BorderLayout set in initComponents. getLayoutComponent returns
        // the current CENTER child, which is either the first panelActividades or an earlier pa.
        remove(((BorderLayout)getLayout()).getLayoutComponent(BorderLayout.CENTER));
        add(pa,BorderLayout.CENTER);        
        // revalidate lays the panel out again so the new child is sized and placed.
        revalidate();
    }
    
    /**
     * Returns null until setPanelActividad has been called once.
     */
    public panelActividad getPanelActividad(){
        return pa;
    }
    
    /** This method is called from within the constructor to
     * initialize the form.
     */
    private void initComponents() {
        directaInversa = new javax.swing.ButtonGroup();
        bgFichero = new javax.swing.ButtonGroup();
        jLabel1 = new javax.swing.JLabel();
        panelIzquierdo = new javax.swing.JPanel();
        jpSupIzq = new javax.swing.JPanel();
        jpIzqSup = new javax.swing.JPanel();
        jLabel4 = new javax.swing.JLabel();
        jrbGeneral = new javax.swing.JRadioButton();
        jrbAlumno = new javax.swing.JRadioButton();
        jpIzqInf1 = new javax.swing.JPanel();
        jlLetra1 = new javax.swing.JLabel();
        jcbDiscriminacion = new javax.swing.JComboBox();
        jLabel2 = new javax.swing.JLabel();
        jLabel7 = new javax.swing.JLabel();

        // Leaves a 10-pixel gap both horizontally and vertically between the regions.
        setLayout(new java.awt.BorderLayout(10, 10));

        setBackground(new java.awt.Color(255, 255, 255));
        setBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 204), 2));
        jLabel1.setBackground(new java.awt.Color(0, 0, 102));
        jLabel1.setFont(new java.awt.Font("Dialog", java.awt.Font.BOLD, 36));
        jLabel1.setForeground(new java.awt.Color(255, 255, 204));
        jLabel1.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        // The text and icon here are defaults; cargarEtiqueta replaces them straight after, from
        // JLeer.ALUMNO.
        jLabel1.setIcon(new iconEscalado(rutas.getRutaURLP("puf0.png"),16,0));
        jLabel1.setText("Jugar a leer");
        jLabel1.setBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED, new java.awt.Color(255, 255, 204), java.awt.Color.darkGray));
        // Puts the text to the left of the icon, with a 60-pixel gap between them.
        jLabel1.setHorizontalTextPosition(javax.swing.SwingConstants.LEFT);
        jLabel1.setIconTextGap(60);
        jLabel1.setOpaque(true);
        add(jLabel1, java.awt.BorderLayout.NORTH);

        panelIzquierdo.setLayout(new java.awt.BorderLayout(0, 15));

        panelIzquierdo.setBackground(new java.awt.Color(0, 0, 102));
        panelIzquierdo.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createEtchedBorder(javax.swing.border.EtchedBorder.RAISED, new java.awt.Color(255, 255, 204), new java.awt.Color(102, 102, 102)), javax.swing.BorderFactory.createLineBorder(new java.awt.Color(0, 0, 102), 5)));
        // The Y_AXIS box stacks the selector, the file-choice box and the discrimination box from
        // top to bottom, in the order they are added.
        jpSupIzq.setLayout(new javax.swing.BoxLayout(jpSupIzq, javax.swing.BoxLayout.Y_AXIS));

        sld=new selectorDeLetras();
        jpSupIzq.add(sld);

        jpSupIzq.setBackground(new java.awt.Color(0, 0, 102));
        jpIzqSup.setLayout(new java.awt.BorderLayout());

        jpIzqSup.setBackground(new java.awt.Color(204, 204, 255));
        jpIzqSup.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 204), 2), javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255), 10)));
        jLabel4.setFont(new fuenteRedim().getFuente(java.awt.Font.BOLD));
        jLabel4.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jLabel4.setIcon(new iconEscalado(rutas.getRutaURLP("cara.png"),32,0));
        jLabel4.setText("Seleccionar");
        jLabel4.setVerticalAlignment(javax.swing.SwingConstants.TOP);
        jpIzqSup.add(jLabel4, java.awt.BorderLayout.NORTH);

        jrbGeneral.setBackground(new java.awt.Color(204, 204, 255));
        // Sharing bgFichero keeps exactly one of the general and pupil buttons selected once
        // either has been chosen.
        bgFichero.add(jrbGeneral);
        jrbGeneral.setFont(new fuenteRedim(10).getFuente(java.awt.Font.PLAIN));
        jrbGeneral.setMnemonic('F');
        jrbGeneral.setText("Fichero general");
        jrbGeneral.setToolTipText("Trabajar con el fichero general");
        jrbGeneral.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbGeneralActionPerformed(evt);
            }
        });

        jpIzqSup.add(jrbGeneral, java.awt.BorderLayout.CENTER);

        jrbAlumno.setBackground(new java.awt.Color(204, 204, 255));
        bgFichero.add(jrbAlumno);
        jrbAlumno.setFont(new fuenteRedim(10).getFuente(java.awt.Font.PLAIN));
        jrbAlumno.setMnemonic('A');
        jrbAlumno.setText("Alumno");
        jrbAlumno.setToolTipText("Seleccionar un alumno");
        jrbAlumno.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbAlumnoActionPerformed(evt);
            }
        });

        jpIzqSup.add(jrbAlumno, java.awt.BorderLayout.SOUTH);

        jpSupIzq.add(jpIzqSup);

        jpIzqInf1.setLayout(new java.awt.BorderLayout());

        jpIzqInf1.setBackground(new java.awt.Color(204, 204, 255));
        jpIzqInf1.setBorder(javax.swing.BorderFactory.createCompoundBorder(javax.swing.BorderFactory.createLineBorder(new java.awt.Color(255, 255, 204), 2), javax.swing.BorderFactory.createLineBorder(new java.awt.Color(204, 204, 255), 10)));
        jlLetra1.setFont(new fuenteRedim().getFuente(java.awt.Font.BOLD));
        jlLetra1.setHorizontalAlignment(javax.swing.SwingConstants.LEFT);
        jlLetra1.setIcon(new iconEscalado(rutas.getRutaURLP("est_3.png"),32,0));
        jlLetra1.setText("Discriminación");
        jpIzqInf1.add(jlLetra1, java.awt.BorderLayout.CENTER);

        jcbDiscriminacion.setFont(new fuenteRedim(10).getFuente(java.awt.Font.BOLD));
        // Eleven rows are more than the ten items, so the whole list opens without a scroll bar.
        jcbDiscriminacion.setMaximumRowCount(11);
        // Index 0 holds a prompt, not a syllable pair, and the handler ignores it.
        jcbDiscriminacion.setModel(new javax.swing.DefaultComboBoxModel(new String[] { "Seleccionar:", "ce, que", "ci, qui", "ce, ci, que, qui", "ge, gue", "gi, gui", "ge, gi, gue, gui", "ge, je", "gi, ji", "ge, gi, je, ji" }));
        jcbDiscriminacion.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jcbDiscriminacionActionPerformed(evt);
            }
        });

        jpIzqInf1.add(jcbDiscriminacion, java.awt.BorderLayout.SOUTH);

        jpSupIzq.add(jpIzqInf1);

        panelIzquierdo.add(jpSupIzq, java.awt.BorderLayout.NORTH);

        jLabel2.setHorizontalAlignment(javax.swing.SwingConstants.CENTER);
        jLabel2.setIcon(new iconEscalado(rutas.getRutaURLP("puf_Bla.png"),12,0));
        panelIzquierdo.add(jLabel2, java.awt.BorderLayout.CENTER);

        add(panelIzquierdo, java.awt.BorderLayout.WEST);

        jLabel7.setBackground(new java.awt.Color(204, 204, 255));
        jLabel7.setFont(new fuenteRedim(14).getFuente(java.awt.Font.PLAIN));
        jLabel7.setForeground(new java.awt.Color(0, 0, 102));
        jLabel7.setHorizontalAlignment(javax.swing.SwingConstants.RIGHT);
        // The two spaces give the label a line of height until cargarComponentes writes the date.
        jLabel7.setText("  ");
        add(jLabel7, java.awt.BorderLayout.SOUTH);

    }

    private void jrbAlumnoActionPerformed(java.awt.event.ActionEvent evt) {
        // After setVisible returns, an empty JLeer.ALUMNO means no pupil was set, so the general
        // button is selected again. That call fires no action, so it does not reload the general
        // files.
        new jdAlumnos(null,true).setVisible(true);
        if (JLeer.ALUMNO.equals(""))
            jrbGeneral.setSelected(true);
        
    }

    private void jrbGeneralActionPerformed(java.awt.event.ActionEvent evt) {
        // Clicking a radio button that is already selected still fires this handler, so every
        // click reloads the general files.
        JLeer.cargarFicherosGeneral();
    }

    private void jcbDiscriminacionActionPerformed(java.awt.event.ActionEvent evt) {
        // El índice 0 es el texto "Seleccionar:"
        if (jcbDiscriminacion.getSelectedIndex()>0){
            // For example, choosing "gi, gui" (index 5) writes "gi, gui" into the selector's
            // letter field, selects its one-syllable option and passes false to activarDirectas. A
            // new actionsActividades for panelActividad.SILABAS then loads the activity.
            String letra=jcbDiscriminacion.getSelectedItem().toString();
            sld.jtfLetra.setText(letra);
            sld.jrbUnasilaba.setSelected(true);
            sld.activarDirectas(false);
            new actionsActividades("Discriminación de sílabas",panelActividad.SILABAS).cargarActividad();
        }
    }
    
    private javax.swing.JComboBox jcbDiscriminacion;
    private javax.swing.JLabel jlLetra1;
    private javax.swing.JLabel jLabel1;
    private javax.swing.JLabel jLabel4;
    private javax.swing.JLabel jLabel2;
    private javax.swing.JPanel jpSupIzq;
    private javax.swing.JPanel jpIzqSup;
    private javax.swing.JRadioButton jrbAlumno;
    /**
     * Along with jrbAlumno, this button is also set by cargarEtiqueta to match JLeer.ALUMNO.
     */
    private javax.swing.JRadioButton jrbGeneral;
    private javax.swing.JPanel panelIzquierdo;
    /**
     * Footer label that shows the full date written in cargarComponentes.
     */
    private javax.swing.JLabel jLabel7;
    private javax.swing.ButtonGroup bgFichero;
    private javax.swing.ButtonGroup directaInversa;
    private javax.swing.JPanel jpIzqInf1;
    
}
