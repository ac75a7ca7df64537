/*
 * This is the start-up splash window: an image on the left, a title banner in the centre and a
 * short read-only text below, sized and centred on screen. The constructor passes the frame and
 * time to the splash base class, keeps the frame as a JLeer, then builds the content. accionRunner
 * makes that frame visible.
 */
import componentes.iconEscalado;
import componentes.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Toolkit;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextArea;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.EtchedBorder;
import javax.swing.border.LineBorder;

public class splashInicio extends splash {
    JLeer jleer;

    public splashInicio(Frame f, int tiempo) {
        super(f, tiempo);
        // The cast throws ClassCastException unless the frame passed in is a JLeer, and
        // accionRunner needs this field set.
        jleer = (JLeer) f;
        iniciarComponentes();
        eventoRaton();
    }

    public void accionRunner() {
        jleer.setVisible(true);
    }

    public void iniciarComponentes() {
        JLabel jl = new JLabel(new iconEscalado(rutas.getRutaURLP("puf0.png"), 16, 0));
        jl.setBackground(new Color(255, 255, 204));
        // JLabel is non-opaque by default, so without setOpaque(true) its background colour would
        // not be painted.
        jl.setOpaque(true);
        jl.setVerticalAlignment(SwingConstants.TOP);
        jl.setBorder(new LineBorder(new Color(255, 255, 204), 5));
        String texto = "Jugar a Leer Versión 1.5.4" + "\n" +
                "Este programa es software libre.";
        JTextArea jt = new JTextArea(texto);
        jt.setEditable(false);
        jt.setLineWrap(true);
        jt.setWrapStyleWord(true);
        jt.setBackground(new Color(255, 255, 204));
        jt.setBorder(new LineBorder(new Color(255, 255, 204), 5));
        JLabel jLabel1 = new JLabel("Jugar a Leer", SwingConstants.CENTER);
        jLabel1.setBackground(new Color(0, 0, 102));
        jLabel1.setFont(new fuenteRedim().getFuente(new fuenteRedim().getFuenteNormal("Caligra JLeer", Font.PLAIN, 30)));
        jLabel1.setForeground(new Color(255, 255, 204));

        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setIcon(new iconEscalado(rutas.getRutaURLP("letras.png"), 16, 0));
        jLabel1.setText("Jugar a leer");
        jLabel1.setBorder(new javax.swing.border.EtchedBorder(EtchedBorder.RAISED, new java.awt.Color(255, 255, 204), java.awt.Color.darkGray));
        jLabel1.setIconTextGap(30);
        jLabel1.setHorizontalTextPosition(SwingConstants.LEFT);
        jLabel1.setOpaque(true);
        // This relies on the content pane being a JPanel, which is the Swing default; any other
        // content pane makes the cast fail.
        JPanel jp = (JPanel) getContentPane();
        jp.setLayout(new BorderLayout(5, 5));
        jp.setBackground(new java.awt.Color(204, 204, 255));
        jp.setBorder(new javax.swing.border.CompoundBorder(new javax.swing.border.LineBorder(new java.awt.Color(0, 0, 102), 1), new javax.swing.border.LineBorder(new java.awt.Color(204, 204, 255), 10)));
        jp.add(jl, java.awt.BorderLayout.WEST);
        jp.add(jLabel1, java.awt.BorderLayout.CENTER);
        jp.add(jt, BorderLayout.SOUTH);

        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        Dimension labelSize = getPreferredSize();
        // The window is 50 pixels wider and 100 taller than the preferred size, and the location
        // subtracts half of each extra, 25 and 50, to stay centred; for example, a 1920x1080
        // screen and 400x200 preferred size give a 450x300 window at (735, 390), centred on (960,
        // 540).
        setSize(labelSize.width + 50, labelSize.height + 100);
        setLocation(screenSize.width / 2 - labelSize.width / 2 - 25,
                screenSize.height / 2 - labelSize.height / 2 - 50);
    }

}
