/*
 * Gives one panel two modes chosen by fichero: 0 builds gender and number radio buttons, and any
 * other value builds one text field titled "Acción (infinitivo)". Every public method branches on
 * the same flag, so the components of the other mode are never touched. getArticulo and
 * setArticulo convert between the controls and a short code. That code is a gender letter M or F
 * plus S or P, "NO" when no gender is chosen, or the field's text. While Ninguno is selected the
 * number buttons stay disabled.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.BoxLayout;
import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;

import evraNo.actionSiguiente;

public class panelArticulos extends JPanel {
/**
 * Mode flag fixed at construction: 0 means radio buttons, anything else means the text field.
 */
int fichero;    
    /** Creates new form */
    public panelArticulos(int fichero) {
        this.fichero=fichero;
        if (fichero==0)
            initComponents();
        else {
            setLayout(new BorderLayout(0, 0));
            jtfArticulo= new JTextField();
            jtfArticulo.setColumns(15);
            // Pressing Enter in the field fires actionSiguiente.
            jtfArticulo.addActionListener(new actionSiguiente ());
            jtfArticulo.setBorder(new CompoundBorder(new TitledBorder("Acción (infinitivo)"), new LineBorder(new Color(204, 204, 204), 2)));
            add(jtfArticulo, BorderLayout.NORTH);
                
        }
    }

    //Código generado por NetBeans
    private void initComponents() {
        // Each ButtonGroup keeps exactly one button chosen; the defaults are Masculino and
        // Singular.
        bgGenero = new ButtonGroup();
        bgNumero = new ButtonGroup();
        jlArticulo = new JLabel();
        jpGenero = new JPanel();
        jrbMascu = new JRadioButton();
        jrbFeme = new JRadioButton();
        jrbNulo = new JRadioButton();
        jpNumero = new JPanel();
        jrbSingular = new JRadioButton();
        jrbPlural = new JRadioButton();

        // Three rows: the label, the gender row and the number row.
        setLayout(new GridLayout(3, 1));
        jlArticulo.setText("Artículo");
        add(jlArticulo);

        jpGenero.setLayout(new BoxLayout(jpGenero, BoxLayout.X_AXIS));
        bgGenero.add(jrbMascu);
        jrbMascu.setMnemonic('M');
        jrbMascu.setSelected(true);
        jrbMascu.setText("Masculino");
        jrbMascu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrbMascuActionPerformed(evt);
            }
        });
        jpGenero.add(jrbMascu);
        bgGenero.add(jrbFeme);
        jrbFeme.setMnemonic('F');
        jrbFeme.setText("Femenino");
        jrbFeme.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrbFemeActionPerformed(evt);
            }
        });
        jpGenero.add(jrbFeme);
        bgGenero.add(jrbNulo);
        jrbNulo.setMnemonic('N');
        jrbNulo.setText("Ninguno");
        jrbNulo.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                jrbNuloActionPerformed(evt);
            }
        });
        jpGenero.add(jrbNulo);
        add(jpGenero);

        jpNumero.setLayout(new BoxLayout(jpNumero, BoxLayout.X_AXIS));
        bgNumero.add(jrbSingular);
        jrbSingular.setMnemonic('S');
        jrbSingular.setSelected(true);
        jrbSingular.setText("Singular");
        jpNumero.add(jrbSingular);
        bgNumero.add(jrbPlural);
        jrbPlural.setMnemonic('P');
        jrbPlural.setText("Plural");
        jpNumero.add(jrbPlural);
        add(jpNumero);
    }

    private void jrbFemeActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jrbFemeActionPerformed
        activar (true);
    }//GEN-LAST:event_jrbFemeActionPerformed

    private void jrbMascuActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jrbMascuActionPerformed
        activar (true);
    }//GEN-LAST:event_jrbMascuActionPerformed

    private void jrbNuloActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jrbNuloActionPerformed
        activar (false);
    }//GEN-LAST:event_jrbNuloActionPerformed
    
    /**
     * Enables or disables both number buttons. They go off with Ninguno, since getArticulo ignores
     * the number in that case.
     */
    private void activar (boolean activar) {
        jrbSingular.setEnabled(activar);
        jrbPlural.setEnabled(activar);
    }
    
    /**
     * The number buttons turn on only when the panel is active and Ninguno is not selected. So
     * setActivo(true) with Ninguno chosen enables the gender buttons but leaves the number buttons
     * off.
     */
    public void setActivo (boolean activo) {
        if (fichero == 0) {
            jrbSingular.setEnabled(activo && !jrbNulo.isSelected());
            jrbPlural.setEnabled(activo && !jrbNulo.isSelected());
            jrbFeme.setEnabled(activo);
            jrbMascu.setEnabled(activo);
            jrbNulo.setEnabled(activo);
        } else
            jtfArticulo.setEnabled(activo);            
    }

    /**
     * This resets the radio buttons to Masculino Singular, or empties the text field. The number
     * buttons are enabled again as the gender buttons are, since setSelected fires no action.
     */
    public void nuevo () {
        // The number buttons follow jrbMascu's enabled state, so a panel turned off by
        // setActivo(false) stays off after a reset.
        if (fichero == 0) {
            jrbSingular.setSelected(true);
            jrbMascu.setSelected(true);
            activar (jrbMascu.isEnabled());
        } else
            jtfArticulo.setText("");
    }
    
    public String getArticulo () {
        String articulo="";
        if (fichero == 0) {
            // Gender decides first: Femenino with Plural gives "FP", while Ninguno gives "NO"
            // whatever the number.
            if (jrbMascu.isSelected()) 
                articulo=(jrbSingular.isSelected())?"MS":"MP";
            else if (jrbFeme.isSelected())
                articulo=(jrbSingular.isSelected())?"FS":"FP";
            else
                articulo="NO";
        } else
            articulo=jtfArticulo.getText().trim();
        return articulo;
    }

    public void setArticulo (String articulo) {
        if (fichero == 0) {
            String primer, segun;
            // Needs at least one character, or substring throws. The first character picks the
            // gender; any letter other than M or F selects Ninguno.
            primer=articulo.substring(0,1);
            segun=articulo.substring(1);
            // Re-enables the number buttons in case the previous value was Ninguno; setSelected
            // fires no action to do it.
            activar (true);
            //Género
            if (primer.equals("M"))
                jrbMascu.setSelected(true);
            else if (primer.equals("F"))
                jrbFeme.setSelected(true);
            else {
                // Example: "NO" selects Ninguno here, and its second letter "O" matches neither
                // branch below, so the number selection is left as it was.
                jrbNulo.setSelected(true);
                activar (false);
            }
        //Singular o Plural
            if (segun.equals("S"))
                jrbSingular.setSelected(true);
            else if (segun.equals("P"))
                jrbPlural.setSelected(true);            
        } else
            jtfArticulo.setText(articulo);
    }
            
    //<editor-fold defaultstate="collapsed" desc=" Variables">
    private javax.swing.ButtonGroup bgGenero;
    /**
     * The radio fields are null when fichero is non-zero, and jtfArticulo is null when it is 0.
     */
    private javax.swing.ButtonGroup bgNumero;
    private javax.swing.JLabel jlArticulo;
    private javax.swing.JPanel jpGenero;
    private javax.swing.JPanel jpNumero;
    public javax.swing.JRadioButton jrbFeme;
    public javax.swing.JRadioButton jrbMascu;
    public javax.swing.JRadioButton jrbNulo;
    public javax.swing.JRadioButton jrbPlural;
    public javax.swing.JRadioButton jrbSingular;
    public JTextField jtfArticulo;
    //</editor-fold>
}
