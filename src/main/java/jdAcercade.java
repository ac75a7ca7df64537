/*
 * Shows a small modal or modeless dialog with an icon, a short read-only text and a Cerrar button;
 * the constructor builds the whole dialog and centres it on its parent.
 */
import componentes.iconEscalado;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Frame;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JTextArea;
import javax.swing.border.LineBorder;

/**
 * Diálogo "Acerca de": nombre, versión y licencia del programa.
 */
public class jdAcercade extends JDialog {

    public jdAcercade(Frame parent, boolean modal) {
        super(parent, modal);
        setTitle("Acerca de Jugar a Leer");
        JLabel jl = new JLabel(new iconEscalado(rutas.getRutaURLP("puf0.png"), 16, 0));
        JTextArea jt = new JTextArea("Jugar a Leer Versión 1.5.4\nEste programa es software libre.");
        jt.setEditable(false);
        jt.setBackground(new Color(255, 255, 204));
        // The border has the same colour as the background, so it only pads the text by 10 pixels
        // on each side.
        jt.setBorder(new LineBorder(new Color(255, 255, 204), 10));
        JButton jbCerrar = new JButton("Cerrar");
        jbCerrar.setMnemonic('C');
        jbCerrar.addActionListener(new java.awt.event.ActionListener() {
            public void actionPerformed(java.awt.event.ActionEvent evt) {
                dispose();
            }
        });
        getContentPane().add(jl, BorderLayout.WEST);
        getContentPane().add(jt, BorderLayout.CENTER);
        getContentPane().add(jbCerrar, BorderLayout.SOUTH);
        // pack comes first so the dialog has its size when it is centred on the parent.
        pack();
        setLocationRelativeTo(parent);
    }
}
