/*
 * This splash window shows a randomly chosen image inside a bordered label, centres itself on
 * screen, and plays a MIDI file from accionRunner.
 */
import componentes.iconEscalado;
import componentes.splash;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Toolkit;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;

import evraNo.sonidoMidi;

public class splashRefu extends splash {

    public splashRefu(Frame f, int tiempo) {
        super(f, tiempo);
        try {
            setAlwaysOnTop(true);//mantiene el frame por encima de los demás
        } catch (SecurityException se) {
            // The SecurityException is caught and printed so the splash is still built when
            // staying on top is not allowed.
            System.out.println("splashRefu, constructor: " + se);
        }

    }


    public void iniciarComponentes() {//dibuja los componentes
        JLabel l = new JLabel(new iconEscalado(rutas.getRutaURLP(obtenerImagen()), 2, 2, 0));
        l.setBorder(new CompoundBorder(new LineBorder(new Color(255, 255, 204), 2),
                new LineBorder(new Color(204, 204, 255), 10)));

        getContentPane().add(l, BorderLayout.CENTER);
        pack();
        //Cálculo del tamaño del splash y su posición en el centro del eje
        Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
        // Size is taken from the label after pack, and the window is 100 pixels larger each way,
        // offset by half; for example, a 300x200 label gives a 400x300 window at (screenWidth/2 -
        // 200, screenHeight/2 - 150).
        Dimension labelSize = l.getPreferredSize();
        setSize(labelSize.width + 100, labelSize.height + 100);
        setLocation(screenSize.width / 2 - labelSize.width / 2 - 50,
                screenSize.height / 2 - labelSize.height / 2 - 50);

    }

    public void accionRunner() {
        new sonidoMidi(rutas.getRutaURLS("intl_16a.mid"));//reproducir playmusic
    }

    private String obtenerImagen() {
        Random rnd = new Random();
        // nextDouble returns a value in [0, 1), so the cast gives 0 to 21; for example, 0.999 * 22
        // = 21.98 becomes 21, naming puf21.png.
        int alea = (int) (rnd.nextDouble() * 22);//el 22 es el número de imágenes
        return "puf" + alea + ".png";

    }
}
