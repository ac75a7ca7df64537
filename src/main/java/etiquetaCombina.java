/*
 * Drop target for the combine activity: it shows the word's syllables with the target one replaced
 * by spaced underscores. Dropped text is trimmed before etiquetaSilaba puts it in the target's
 * place. The label is opaque white only while its text colour is black.
 */
import java.awt.Color;

public class etiquetaCombina extends etiquetaSilaba {

    public etiquetaCombina(final String[] palabra) {
        super(palabra);
         setFont(new fuenteRedim().getFuente(JLeer.fuenteActividades,-10));                
        setBackground(Color.WHITE);
    }

    @Override
    public void setColores(Color palabraC, Color palabraAciertoC) {
        super.setColores(palabraC, palabraAciertoC);
        if (palabraC == Color.BLACK){
            setOpaque(true);
        }else {
            setOpaque(false);
        }
    }
    
    @Override
     public String obtenerTextoLeer(String texto) {
          return super.obtenerTextoLeer(texto.trim());
    }

    @Override
    public String obtenerTexto(String[] palabra) {       
        String texto = "";
        // Syllables start at index 4, and the last element names the target; "ca","sa" with last
        // element "5" show "ca __ ".
        for (int i = 4; i < palabra.length -1; i++) {
                    if (Integer.toString(i).equals(palabra[palabra.length - 1])) {                        
                        int nl = palabra[i].length();
                        texto += " ";
                        for (int j = 0; j < nl; j++) {
                            texto += "_";
                        }
                        texto += " ";
                    } else {
                        texto += palabra[i];
                    }
                }
        return texto;
    }

    @Override
    public int getActividad() {
        return panelActividad.COMBINA;
    }
    
}
