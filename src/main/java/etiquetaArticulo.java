/*
 * Drop target for the article activity: it shows dots before the word, and the dropped article is
 * joined to the word to form the candidate. For example, "el" on "sol" gives "el sol", which
 * etiquetaDrop compares with the expected article phrase. It uses a font five points smaller and a
 * white border.
 */
import java.awt.Color;

import javax.swing.border.LineBorder;

public class etiquetaArticulo extends etiquetaDrop {
    
    public etiquetaArticulo(String[] palabra) { 
        super(palabra);
        setFont(new fuenteRedim().getFuente(JLeer.fuenteActividades.getFamily(),JLeer.fuenteActividades.getStyle(),JLeer.fuenteActividades.getSize()-5)); 
        setBorder(new LineBorder(Color.WHITE));
    }

    @Override
    public String obtenerTexto(String[] palabra) {
        return "...."+" "+palabra[2]; 
    }

    @Override
    public String obtenerTextoLeer(String texto) {
        return texto+" "+palabra[2];
    }

    @Override
    public int getActividad() {
        return panelActividad.ARTICULOS;
    }
  
}
