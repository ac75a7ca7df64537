/*
 * A JList that prints itself across as many pages as its painted height needs, each page opening
 * with a header. The constructors and setters fill three header strings (file title, student line,
 * letter line), and print reads them along with the model size. The print method sizes a page body
 * from the space left under a six-line header, then paints the whole list shifted and clipped so
 * that only one slice shows per page.
 */
package componentes;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.print.PageFormat;
import java.awt.print.Printable;
import java.awt.print.PrinterException;

import javax.swing.JList;

/**
 * Janela JList que además posee la interfaz Printable
 * para la impresión.
 */
public class jListImprimible extends JList implements Printable {
  String tituloAlumno="Fichero general";
  String tituloLetra="Letra: TODAS ";
  String fiche="LISTADO DE PALABRAS";

  /**
   * Crea una JList imprimible.
   * Letra por defecto: TODAS.
   */
  public jListImprimible() {
  }

  /**
   * Crea una JList imprimible.
   * @param alumno es el nombre del alumno.
   * @param letra es el grafema que se imprime. Si se deja vacío se condidera "Diptongos".
   */
  public jListImprimible(String alumno, String letra) {
    // An empty grapheme is shown in the header as "Diptongos".
    if (letra.equals(""))
      letra="Diptongos";
    tituloAlumno="Alumno: "+alumno;
    tituloLetra="Letra: "+letra;
  }

  /**
   * The flag chooses which header line the text fills: true sets the letter line, false sets the
   * student line.
   */
  public jListImprimible(String texto, boolean letra) {
    if (letra) {
      if (texto.equals(""))
        texto="Diptongos";
      tituloLetra="Letra: "+texto;
    } else {
      tituloAlumno="Alumno: "+texto;
    }
  }

  /**
   * Clears the letter line and resets the file title first, so each branch only sets what differs.
   * The keys "ALUMNOS", "PENDIENTESP" and "PENDIENTESA" replace the student line, and any other
   * value becomes the letter line.
   */
  public void setLetra(String letra) {
    tituloLetra="";
    fiche="Listado de gráficos sin asociación";
    if (letra.equals("ALUMNOS")) {
      tituloAlumno="LISTADO DE ALUMNOS";
      fiche="Jugar a Leer)";
    } else if (letra.equals("PENDIENTESP")) {
      tituloAlumno="PALABRAS";
    } else if (letra.equals("PENDIENTESA")) {
      tituloAlumno="ACCIONES";
    } else {
      if (letra.equals(""))
        letra="Diptongos";
      tituloLetra="Letra: "+letra;
    }
  }

  public void setAlumno(String alumno) {
    tituloAlumno="Alumno: "+alumno;
  }

  /**
   * Only 1 selects the sentence title; any other value gives the word title.
   */
  public void setFichero(int fichero) {
    fiche=(fichero==1)?"LISTADO DE FRASES":"LISTADO DE PALABRAS";
  }

  /**
   * Appends the item count, e.g. "Letra: A (12)" for a model of 12 items.
   */
  private String getTituloLetra() {
    int totalPalabras=getModel().getSize();
    return tituloLetra+" ("+Integer.toString(totalPalabras)+")";
  }

  public int print(Graphics g, PageFormat pf, int pageIndex)
      throws PrinterException {
    Graphics2D g2 = (Graphics2D)g;
    // The header takes six text lines and the rest of the imageable height is the body slice per
    // page. Example: imageable height 700 and line height 12 give a header of 72 and a body of
    // 628, so a list 1500 px tall needs ceil(2.39) = 3 pages, indices 0 to 2.
    double tit = g2.getFontMetrics().getHeight();
    double tCabecera = tit * 6;
    double alto = pf.getImageableHeight()-tCabecera;
    double ancho = pf.getImageableWidth();

    double tp=getHeight()/alto;
    int totalPaginas = (int) Math.ceil(tp);

    if (pageIndex >= totalPaginas) {
       return Printable.NO_SUCH_PAGE;
     }

    g2.setFont(new Font("Dialog", Font.PLAIN, 10));
    g2.setColor(Color.blue);
    g2.translate(pf.getImageableX(), pf.getImageableY());

    // cabecera
    String tituloletra=getTituloLetra();
    g2.drawString(fiche + " (pág.: "+Integer.toString(pageIndex+1)+")", 0, (int)tit);
    g2.translate(0, 2*tit);
    g2.drawLine(0,0,(int)ancho/2,0);
    g2.setColor(Color.black);
    g2.translate(0, tit);
    g2.drawString(tituloAlumno,0, 0);
    g2.translate(0, tit);
    g2.drawString(tituloletra,0, 0);
    g2.translate(0, tit);
    g2.setColor(Color.blue);
    g2.drawLine(0,0,(int)ancho/2,0);
    g2.translate(0,tit);

    // cuerpo
    java.awt.Font f = this.getFont();
    // The font is swapped only for painting and restored right after, so the on-screen list keeps
    // its font.
    this.setFont(new Font("Dialog", Font.PLAIN, f.getSize()));
    // Shifting up by one slice per page brings this page's part of the list under the header, and
    // the clip keeps rows from the neighbouring slices off the page.
    g2.translate(0,-alto*pageIndex);
    g2.setClip(0, (int)(alto*pageIndex), (int)ancho, (int)alto);
    this.paint(g2);
    this.setFont(f);

    return Printable.PAGE_EXISTS;

  }
}
