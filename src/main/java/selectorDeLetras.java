/*
 * Builds a Swing panel where the user chooses between a consonant mode and a syllable mode, types
 * the letter or syllable list, and picks direct or inverse syllables. The panel keeps no selection
 * state of its own. It loads its starting choices from the static fields JLeer.LETRA,
 * JLeer.FONEMAS and JLeer.DIRECTAS. Its radio-button listeners write straight back into
 * JLeer.FONEMAS, JLeer.DIRECTAS and JLeer.LETRA. The direct/inverse pair is enabled only while
 * consonant mode is on, and activarDirectas keeps that enabled state and JLeer.FONEMAS in step.
 */
import componentes.iconEscalado;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ButtonGroup;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JTextField;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

/**
 * jtfLetra and jrbUnasilaba are public so other classes can read the typed text and the chosen
 * mode directly; the other controls change only through the listeners or activarDirectas.
 */
public class selectorDeLetras extends JPanel {
    /**
     * Grupo de objetos radio button para tipo de letras: directas o inversas
     */
    private ButtonGroup bgDirectas;

    /**
     * Grupo de objetos radio button para elegir entre consonante (fonema) o
     * sílaba
     */
    private ButtonGroup bgTipoLetras;

    private JPanel jPanel1;

    private JLabel jlLetra;

    private JRadioButton jrbDirecta;
    private JRadioButton jrbFonemas;
    private JRadioButton jrbInversa;

    public JTextField jtfLetra;
    public JRadioButton jrbUnasilaba;

    /**
     * Crea el panel selectorLetras y lo prepara
     */
    public selectorDeLetras() {
        // initComponents must run first because jtfLetra is only created there, so setting its
        // text earlier would throw NullPointerException.
        initComponents();
        // The field shows the value JLeer.LETRA held when the panel was built; this class never
        // copies later changes of JLeer.LETRA into it.
        jtfLetra.setText(JLeer.LETRA);
    }

    private void initComponents() {
        bgTipoLetras = new ButtonGroup();
        bgDirectas = new ButtonGroup();
        jlLetra = new JLabel();
        jPanel1 = new JPanel();
        jrbFonemas = new JRadioButton();
        jrbUnasilaba = new JRadioButton();
        jtfLetra = new JTextField();
        jrbDirecta = new JRadioButton();
        jrbInversa = new JRadioButton();

        setLayout(new java.awt.BorderLayout());

        setBackground(new java.awt.Color(204, 204, 255));
        // The outer 2-pixel pale-yellow line frames the panel, and the inner 10-pixel line uses
        // the panel's own background colour, so it reads as padding.
        setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.LineBorder(new java.awt.Color(255, 255, 204), 2), new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 255), 10)));
        jlLetra.setFont(new fuenteRedim().getFuente(Font.BOLD));
        jlLetra.setHorizontalAlignment(SwingConstants.CENTER);

        jlLetra.setIcon(new iconEscalado(rutas.getRutaURLP("letras.png"), 32, 0));
        jlLetra.setText("Fonema/Sílabas");
        add(jlLetra, java.awt.BorderLayout.CENTER);

        // There are five rows, one for each component added below in this order: consonant option,
        // syllable option, text field, direct option, inverse option; with the row count fixed, a
        // sixth component would make GridLayout add a column.
        jPanel1.setLayout(new GridLayout(5, 1));


        jrbFonemas.setBackground(new java.awt.Color(204, 204, 255));
        bgTipoLetras.add(jrbFonemas);
        jrbFonemas.setFont(new fuenteRedim(10).getFuente(Font.PLAIN));
        // Because this button is selected from JLeer.FONEMAS and the syllable option from its
        // negation, exactly one button in bgTipoLetras starts selected; for example, FONEMAS false
        // selects Sílaba/Sílabas.
        jrbFonemas.setSelected(JLeer.FONEMAS);
        jrbFonemas.setText("Consonante/Fonema");
        jrbFonemas.setToolTipText("Fonema/consonante ( el programa genera las sílabas)");
        jrbFonemas.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbFonemasActionPerformed(evt);
            }
        });

        jPanel1.add(jrbFonemas);

        jrbUnasilaba.setBackground(new java.awt.Color(204, 204, 255));
        bgTipoLetras.add(jrbUnasilaba);
        jrbUnasilaba.setFont(new fuenteRedim(10).getFuente(Font.PLAIN));
        jrbUnasilaba.setSelected(!JLeer.FONEMAS);
        jrbUnasilaba.setText("Sílaba/Sílabas");
        jrbUnasilaba.setToolTipText("Trabajar con una o varias sílabas (max. 5, separadas por coma)");
        jrbUnasilaba.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbUnasilabaActionPerformed(evt);
            }
        });

        jPanel1.add(jrbUnasilaba);

        jtfLetra.setToolTipText("Escribir la letra o silabas separadas por comas (máximo 5)");
        jPanel1.add(jtfLetra);

        jrbDirecta.setBackground(new java.awt.Color(204, 204, 255));
        bgDirectas.add(jrbDirecta);
        jrbDirecta.setFont(new fuenteRedim(10).getFuente(Font.PLAIN));
        jrbDirecta.setMnemonic('D');
        // As with the inverse option, selection comes from JLeer.DIRECTAS or its negation, and the
        // button starts enabled only when consonant mode was active at construction.
        jrbDirecta.setSelected(JLeer.DIRECTAS);
        jrbDirecta.setText("Directas");
        jrbDirecta.setToolTipText("Sílabas directas");
        jrbDirecta.setEnabled(JLeer.FONEMAS);
        jrbDirecta.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbDirectaActionPerformed(evt);
            }
        });

        jPanel1.add(jrbDirecta);

        jrbInversa.setBackground(new java.awt.Color(204, 204, 255));
        bgDirectas.add(jrbInversa);
        jrbInversa.setFont(new fuenteRedim(10).getFuente(Font.PLAIN));
        jrbInversa.setMnemonic('I');
        jrbInversa.setSelected(!JLeer.DIRECTAS);
        jrbInversa.setText("Inversas");
        jrbInversa.setToolTipText("Sílabas inversas");
        jrbInversa.setEnabled(JLeer.FONEMAS);
        jrbInversa.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                jrbInversaActionPerformed(evt);
            }
        });

        jPanel1.add(jrbInversa);

        add(jPanel1, java.awt.BorderLayout.SOUTH);

    }

    /**
     * This records inverse syllables and clears JLeer.LETRA; only the static field is cleared, and
     * jtfLetra keeps whatever text it shows.
     */
    private void jrbInversaActionPerformed(java.awt.event.ActionEvent evt) {
        JLeer.DIRECTAS = false;
        JLeer.LETRA = "";
    }

    /**
     * This mirrors the inverse handler: it records direct syllables and clears JLeer.LETRA.
     */
    private void jrbDirectaActionPerformed(java.awt.event.ActionEvent evt) {
        JLeer.DIRECTAS = true;
        JLeer.LETRA = "";
    }

    /**
     * Consonant mode goes through activarDirectas, which enables the direct/inverse choice and
     * sets JLeer.FONEMAS to true.
     */
    private void jrbFonemasActionPerformed(java.awt.event.ActionEvent evt) {
        activarDirectas(true);
    }

    /**
     * Syllable mode disables the direct/inverse buttons and sets JLeer.FONEMAS to false; their
     * current selection and JLeer.DIRECTAS are left unchanged.
     */
    private void jrbUnasilabaActionPerformed(java.awt.event.ActionEvent evt) {
        activarDirectas(false);
    }

    /**
     * Activa o desactiva los objetos radio button para letras directas o
     * inversas
     *
     * @param acti valor booleano que indica si se activan o no los objetos
     *             radio button
     */
    public void activarDirectas(boolean acti) {
        jrbDirecta.setEnabled(acti);
        jrbInversa.setEnabled(acti);
        // Writing the shared flag here, and not only in the listeners, means an outside call also
        // switches JLeer.FONEMAS to match the enabled state of the two buttons.
        JLeer.FONEMAS = acti;
    }

}
