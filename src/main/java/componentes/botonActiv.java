package componentes;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Font;
import java.net.URL;

import javax.swing.JButton;
import javax.swing.SwingConstants;

/**
 * Constructor del botón de las preferencias y actividades.
 * 
 * El tamaño de los componentes se ajusta a la resolución de la pantalla
 * a la que sea menor de 1024x768. El resto de las resoluciones superiores
 * se comportan como esta.
 */
public class botonActiv extends JButton {
    /**
     * Activity button with a light yellow background and a hand cursor, its text centred below the
     * icon.
     */
    public botonActiv(String texto, java.net.URL pantalla, Font f) {
        super(texto);
        this.setBackground(new java.awt.Color(255, 255, 204));
        this.setCursor(new java.awt.Cursor(java.awt.Cursor.HAND_CURSOR));
        this.setToolTipText("Ir a la actividad \"" + texto + "\"");
        this.setHorizontalAlignment(SwingConstants.CENTER);
        this.setHorizontalTextPosition(SwingConstants.CENTER);
        this.setVerticalTextPosition(SwingConstants.BOTTOM);
        this.setIconTextGap(5);
        this.setFont(f);
        if (pantalla != null) {
            // Icon sized to a fifth of the screen on each axis, less 10 padding: on 1024x768 that
            // gives 194x143.
            this.setIcon(new iconEscalado(pantalla, 5, 5, 10));
        }
    }
}
