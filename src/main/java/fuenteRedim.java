import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;

/**
 * Fonts sized for the screen. Sizes are meant for 1024x768: a smaller screen shrinks them in
 * proportion and a larger one keeps them, the rule of iconEscalado and botonActiv.
 */
public class fuenteRedim {

    /**
     * Base size used by getFuente(int estilo).
     */
    int tamano;

    /**
     * Base size fit for the headings of the start panel.
     */
    public fuenteRedim() {
        this(20);
    }

    public fuenteRedim(int tamano) {
        this.tamano = tamano;
    }

    /**
     * The font as given, not sized for the screen.
     */
    public Font getFuenteNormal(String familia, int estilo, int tamano) {
        return new Font(familia, estilo, tamano);
    }

    public Font getFuente(Font f) {
        return getFuente(f, 0);
    }

    public Font getFuente(Font f, int incremento) {
        return getFuente(f.getFamily(), f.getStyle(), f.getSize() + incremento);
    }

    public Font getFuente(int estilo) {
        return getFuente("Dialog", estilo, tamano);
    }

    /**
     * For example 40 points on an 800x600 screen give 31.
     */
    public Font getFuente(String familia, int estilo, int tamano) {
        Dimension pantalla = Toolkit.getDefaultToolkit().getScreenSize();
        double proporcion = Math.min(1, Math.min(pantalla.getWidth() / 1024, pantalla.getHeight() / 768));
        return new Font(familia, estilo, (int) (tamano * proporcion));
    }
}
