package componentes;

import java.awt.Cursor;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;

import javax.swing.JLabel;

/**
 * Crea una imagen correspondiente a una cadena de texto.
 */

public class cursorTexto {
  Image imag;
  public cursorTexto(JLabel jl) {


    FontMetrics fm = jl.getFontMetrics(jl.getFont());
    String texto = jl.getText();
    int anchoTexto = fm.stringWidth(texto);
    int altoTexto = fm.getHeight();


    // The text must not be empty, because a zero width makes BufferedImage throw.
    BufferedImage image = new BufferedImage(anchoTexto, altoTexto, BufferedImage.TYPE_INT_ARGB);
    Graphics2D gImag = image.createGraphics();
    gImag.setFont(jl.getFont());
    gImag.setColor(jl.getForeground());
    // The baseline sits at the ascent, which keeps the glyphs inside the image.
    gImag.drawString(texto, 0, fm.getAscent());
    gImag.dispose();
    imag=image;

  }

  public Cursor getCursor() {
    // The hotspot is at (20,30) within the image.
    return Toolkit.getDefaultToolkit().createCustomCursor(imag, new java.awt.Point(20,30), "palabra");
  }

  public Image getImage() {
    return imag;
  }


}
