/*
 * Base drop target for the activities. Construction and reiniciar store the word record and set an
 * image and the blanked text supplied by the subclass. sueltaTexto turns dropped text into a
 * candidate through obtenerTextoLeer and compares it with the expected answer using a
 * PRIMARY-strength Collator. A match shows the answer in the success colour and reports a hit to
 * panelActividad, with spoken feedback when speech is active. getActividad is called from this
 * constructor, so subclasses must answer it without their own fields.
 */
import componentes.iconEscalado;
import componentes.labelDrop;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.text.Collator;

import javax.swing.SwingConstants;

import evraNo.utilidades;

public abstract class etiquetaDrop extends labelDrop {

    /**
     * Set only through setColores; a match before that call sets a null foreground.
     */
    private Color colorAcierto;
    String[] palabra;
    /**
     * Passed to panelActividad.setAcierto on each hit.
     */
    int totalAciertos;

    public etiquetaDrop(final String[] palabra) {
        
        setHorizontalAlignment(SwingConstants.CENTER);
        setHorizontalTextPosition(SwingConstants.CENTER);
        setVerticalTextPosition(SwingConstants.BOTTOM);
        setIconTextGap(20);
        setFont(new fuenteRedim().getFuente(JLeer.fuenteActividades));        
        reiniciar(palabra);
        //Establecer el número de aciertos que se debe dar para que se active la puntuación
        if (getActividad() == panelActividad.COMBINA) {
            totalAciertos = 4;
        } else {
            if (getActividad() == panelActividad.FRASES) {
                // A FRASES label needs panelActividad.panelCentro already built, since its image
                // count is read here.
                totalAciertos = panelActividad.panelCentro.etiquetasImagenes.length;
            } else {
                totalAciertos = 3;
            }
        }
         addMouseListener(new MouseAdapter() { 
             @Override
      public void mouseClicked(MouseEvent e) {
        leerPalabra(e);
         }
    });

    }

    //Reinicia para cambiar la palabra a trabajar
    public void reiniciar(String[] palabra) {
        // COMBINA labels get no icon here; FRASES get a transparent one and the rest the word's
        // image.
        if (getActividad() != panelActividad.COMBINA) {
            if (getActividad() == panelActividad.FRASES) {
                setIcon(new iconEscalado(rutas.getRutaURLP("transpa.png"), 20, 0));
            } else {
                String al0 = palabra[3].equals("0")?"":JLeer.ALUMNO;               
                setIcon(new iconEscalado(rutas.getRutaPalabras(al0)+palabra[0],4,20));
            }
        }
        // palabra is assigned before obtenerTexto runs, because subclasses such as etiquetaVocal
        // read the field rather than the argument.
        this.palabra = palabra;
        setText(obtenerTexto(palabra));
    }

    public void setColores(Color palabraC, Color palabraAciertoC) {
        setForeground(palabraC);
        colorAcierto = palabraAciertoC;
    }

    public abstract String obtenerTexto(String[] palabra);

    //Devuelve verdadero si acierta una palabra
    @Override
    public boolean sueltaTexto(String texto) {
        // Returns true only for a correct drop on a label not yet solved.
        String textoLeer = obtenerTextoLeer(texto);
        int actividad = getActividad();
        boolean acierto = false;
        // The expected text is the word at index 2. For articles, utilidades.getArticulo builds it
        // from the upper-cased index 1 and JLeer.ARTICULOS[2], followed by the word; for FRASES it
        // is index 4.
        String textoCompara = palabra[2];
        if (actividad == panelActividad.ARTICULOS) {
            String artic = palabra[1].toUpperCase();
            String deter = JLeer.ARTICULOS[2];
            textoCompara = utilidades.getArticulo(artic, deter)+ " " + palabra[2];
        } else if (actividad == panelActividad.FRASES) {
            textoCompara = palabra[4];
        }

        Collator comparador = Collator.getInstance();
        comparador.setStrength(Collator.PRIMARY);

        // A label already showing the answer ignores further drops: nothing is spoken and no hit
        // is counted again.
        if (comparador.compare(getText(), textoCompara) != 0) {

            // PRIMARY strength makes the comparison ignore differences of case and accents.
            if (comparador.compare(textoCompara, textoLeer) == 0) {
                setText(textoCompara);
                setForeground(colorAcierto);
                acierto = true;
                panelActividad.setAcierto(totalAciertos);
                leerTexto(textoCompara, acierto);
            } else {
                leerTexto(textoLeer, acierto);
            }

        }
        return acierto;
    }

    public abstract String obtenerTextoLeer(String texto);

    public abstract int getActividad();

    private void leerTexto(String textoLeer, boolean acierto) {
        String tl = acierto ? textoLeer + ". Bien." : textoLeer + ". No, inténtalo de nuevo";
        if(JLeer.FESTIVAL_ACTIVO)
            JLeer.lector.lee(tl);
    }

    /**
     * Clicking reads the word only when OIR is on, and never in FRASES.
     */
    private void leerPalabra(final MouseEvent evt) {
        if (panelActividad.OIR&&getActividad() !=panelActividad.FRASES)
            JLeer.lector.lee(palabra[2]);
    }

}
