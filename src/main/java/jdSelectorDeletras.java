import javax.swing.JOptionPane;

/**
 * Diálogo para editar las letras deseadas.
 *
 */
public class jdSelectorDeletras extends javax.swing.JDialog {

    selectorDeLetras sld;
    /**
     * panelActividad que ejecuta este componente.
     */
    panelActividad pa;

    /**
     * Creates new form jdSelectorDeletras
     *
     * @param parent Frame que lo ejecuta.
     * @param modal Si es modal o no.
     * @param pa panelActividad que llama a esta clase.
     */
    public jdSelectorDeletras(panelActividad pa, java.awt.Frame parent, boolean modal) {
        super(parent, modal);
        this.pa = pa;
        sld = new selectorDeLetras();
        // The selector goes in the centre before initComponents adds the button to the south, so
        // the pack call there sizes both.
        getContentPane().add(sld, java.awt.BorderLayout.CENTER);
        initComponents();
    }

    /**
     * This method is called from within the constructor to initialize the
     * dialog.
     */
    private void initComponents() {
        jbAceptar = new javax.swing.JButton();

        addWindowListener(new java.awt.event.WindowAdapter() {

            public void windowClosing(java.awt.event.WindowEvent evt) {
                closeDialog(evt);
            }
        });

        jbAceptar.setMnemonic('A');
        jbAceptar.setText("Aceptar");
        jbAceptar.setToolTipText("Aceptar los valores introducidos");
        jbAceptar.addActionListener(new java.awt.event.ActionListener() {

            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jbAceptarActionPerformed(evt);
            }
        });

        getContentPane().add(jbAceptar, java.awt.BorderLayout.SOUTH);

        pack();
    }

    /**
     * The vowel activity accepts exactly one comma-separated entry, and only while JLeer.FONEMAS
     * is set; "a,e" splits into two and is refused. The dialog closes in both cases.
     */
    private void jbAceptarActionPerformed(java.awt.event.ActionEvent evt) {
        String letra = sld.jtfLetra.getText();
        int actividad = panelActividad.panelCentro.getActividad();
        if (actividad == panelActividad.VOCALES && (!JLeer.FONEMAS || letra.split(",").length != 1)) {
            JOptionPane.showMessageDialog(null, "No se puede cargar esta actividad con varias consonantes");
        } else {
            // The previous letter is kept so the activity is reloaded only when getPalabrasLetra
            // actually changed JLeer.LETRA.
            String letra0 = JLeer.LETRA;
            if (letra != null) {
                // Sentences are looked up as PALABRAS; every other activity passes its own code.
                int tipoPalabras = actividad == panelActividad.FRASES ? panelActividad.PALABRAS : actividad;
                JLeer.getPalabrasLetra(letra, tipoPalabras);
                if (!letra0.equals(JLeer.LETRA)) {
                    // For sentences the whole start panel is replaced by a new PALABRAS
                    // panelActividad instead of reloading the current activity.
                    if (actividad == panelActividad.FRASES) {
                        JLeer.pInicio.removeAll();
                        JLeer.pInicio.add(new panelActividad(panelActividad.PALABRAS), java.awt.BorderLayout.CENTER);
                        JLeer.pInicio.validate();
                        JLeer.pInicio.repaint();
                    } else {
                        panelActividad.panelCentro.cargarActividad();
                    }
                }
                pa.cargarEtiquetas();
            }
            pa.setBackground(panelActividad.panelCentro.getBackground());
        }
        cerrar();
    }

    /**
     * Cierre del componente, cuando se hace clic en la barra de títulos.
     *
     * @param evt
     */
    private void closeDialog(java.awt.event.WindowEvent evt) {
        cerrar();
    }

    private void cerrar() {
        setVisible(false);
        dispose();
    }

    /**
     * @param args the command line arguments
     */
    public static void main(String args[]) {
        new jdSelectorDeletras(null, new javax.swing.JFrame(), true).setVisible(true);
    }

    private javax.swing.JButton jbAceptar;
}
