package componentes;

import java.awt.Dimension;
import java.awt.Image;
import java.awt.Toolkit;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Constructor que escala una imagen a la pantalla actual.
 * 
 * El tamaño de los componentes se ajusta a la resolución de la pantalla
 * a la que sea menor de 1024x768. El resto de las resoluciones superiores
 * se comportan como esta.
 * 
 */
public class iconEscalado extends ImageIcon {
    /**
     * Escala una imagen por una proporción definida sobre la anchura.
     */
    public iconEscalado(String imag, int proporcion, int padding) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcion, 0, padding);
    }

    /**
     * Escala una imagen por una proporción definida sobre la anchura.
     */
    public iconEscalado(Image imag, int proporcion, int padding) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcion, 0, padding);
    }

    /**
     * Escala una imagen por una proporción definida sobre la anchura.
     */
    public iconEscalado(java.net.URL imag, int proporcion, int padding) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcion, 0, padding);
    }

    /**
     * Escala una imagen utilizando proporciones de anchura y altura.
     */
    public iconEscalado(String imag, int proporcionX, int proporcionY,
                        int padding) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcionX, proporcionY, padding);
    }

    /**
     * Escala una imagen utilizando proporciones de anchura y altura.
     */
    public iconEscalado(java.net.URL imag, int proporcionX, int proporcionY,
                        int padding) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcionX, proporcionY, padding);
    }

    /**
     * Escala una imagen utilizando una proporción sobre la altura (Y).
     */
    public iconEscalado(String imag, int proporcionY) {
        // getIconWidth and getIconHeight must return the loaded size, since the single-ratio
        // scaling keeps the image's aspect ratio from them.
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcionY, "Y");
    }

    /**
     * Escala una imagen utilizando una proporción sobre la altura (Y).
     */
    public iconEscalado(java.net.URL imag, int proporcionY) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcionY, "Y");
    }

    /**
     * Escala una imagen a la pantalla utilzando una unifromidad.
     */
    public iconEscalado(String imag, int proporcion, String XY) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcion, XY);
    }

    /**
     * Escala una imagen a la pantalla utilzando una unifromidad.
     */
    public iconEscalado(java.net.URL imag, int proporcion, String XY) {
        super(imag);

        //define las proporciones elegidas sobre la pantalla.
        escalar(proporcion, XY);
    }

    /**
     * Escala una imagen a la pantalla utilzando proporciones independientes.
     * Si proporcionY es 0, la altura es igual a la anchura.
     * 
     * @param proporcionX referencia con anchura.
     * @param proporcionY referencia con altura.
     * @param padding espacio para dejar en blanco en cada direccion.
     */
    private void escalar(int proporcionX, int proporcionY, int padding) {
        java.awt.Toolkit tk = Toolkit.getDefaultToolkit();
        java.awt.Dimension screenSize = tk.getScreenSize();

        double anchoPantalla = screenSize.getWidth();
        double altoPantalla = screenSize.getHeight();

        // proporXY stays 1 when proporcionY is given, so each axis is divided by the screen's own
        // size.
        double proporXY = 1;
        if (proporcionY == 0) {
            // Ratio of the screen's height/width to 768/1024. For example 1280x720 gives
            // 720*1024/1280/768 = 0.75, so the width share shrinks to 75%.
            double proporDif = altoPantalla * 1024 / anchoPantalla / 768;

            //si la pantalla es más panorámica que 4:3 se reduce en proporción
            if (proporDif < 1)
                proporXY = proporDif;
        }

        // For example 1280x720 with proporcionX 5, proporcionY 0 and padding 10 gives 1280*0.75/5
        // - 10 = 182.
        int ancho =
                (int) (anchoPantalla * proporXY / proporcionX) -
                padding;
        // With proporcionY 0 the icon is square and reuses ancho, so padding is subtracted only
        // once.
        int alto =
                proporcionY == 0 ? ancho : (int) (altoPantalla * proporXY /
                                                  proporcionY) -
                                           padding;

        // A width or height of 0 makes getScaledInstance throw, and a negative one is replaced to
        // keep the aspect ratio. A large padding therefore changes the result.
        Image img = this.getImage().getScaledInstance(ancho, alto, java.awt.Image.SCALE_DEFAULT);
        this.setImage(img);
    }

    /**
     * Escala una imagen a la pantalla utilzando una única proporción.
     * 
     * @param proporcion de la pantalla a aplicar al elemento.
     * @param XY indica por que parte se aplica la proporción.
     */
    private void escalar(int proporcion, String XY) {
        java.awt.Toolkit tk = Toolkit.getDefaultToolkit();
        java.awt.Dimension screenSize = tk.getScreenSize();

        int anchoIm = this.getIconWidth();
        int altoIm = this.getIconHeight();

        double daltoIm = altoIm;
        double danchoIm = anchoIm;

        int alto = 0;
        int ancho = 0;
        // An XY other than "X" or "Y" leaves both sizes at 0, and the scaling below then throws.
        if (XY.equals("Y")) {
            // For example a 768-high screen with proporcion 4 gives alto 192. A 100x50 image then
            // scales by 3.84 to 384x192.
            alto = (int) (screenSize.getHeight() / proporcion);
            double dalto = alto;
            double dproporcion = dalto / daltoIm;
            double dancho = danchoIm * dproporcion;
            ancho = (int) dancho;
        } else if (XY.equals("X")) {
            ancho = (int) (screenSize.getWidth() / proporcion);
            double dancho = ancho;
            double dproporcion = dancho / danchoIm;
            double dalto = daltoIm * dproporcion;
            alto = (int) dalto;

        }

        Image img = this.getImage().getScaledInstance(ancho, alto, java.awt.Image.SCALE_DEFAULT);
        this.setImage(img);
    }

}
