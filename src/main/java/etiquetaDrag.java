/*
 * Draggable syllable label: centred text on a dark blue background in the given colour, with a
 * font of size tamano, passed as an offset from the activity font size.
 */
import componentes.labelDrag;

import java.awt.Color;

import javax.swing.SwingConstants;

public class etiquetaDrag extends labelDrag{

    public etiquetaDrag(String silaba,Color ctexto, int tamano) {
        super(silaba,ctexto);
        setFont(new fuenteRedim().getFuente(JLeer.fuenteActividades,tamano-JLeer.fuenteActividades.getSize()));
        setHorizontalAlignment(SwingConstants.CENTER);
        setBackground(new Color(0,0,153));
        setForeground(ctexto);
    }
    
}
