/**
 * Drop target for the syllables activity: it shows the word's syllables with the target replaced
 * by "......". Dropped text is put in the target's place to form the candidate. With "ca","sa" and
 * target "4", it shows "......sa", and dropping "ca" gives "casa".
 */
public class etiquetaSilaba extends etiquetaDrop {

    public etiquetaSilaba(final String[] palabra) {
        super(palabra);
    }

    @Override
    public String obtenerTextoLeer(String texto) {
        String palabra0 = "";
        // The loop stops before the last element, which holds the target index.
        for (int i = 4; i < palabra.length - 1; i++) {
                    if (Integer.toString(i).equals(palabra[palabra.length - 1])) {
                        palabra0 += texto;
                    } else {
                        palabra0 += palabra[i];
                    }
                }
        return palabra0;
    }

    @Override
    public String obtenerTexto(String[] palabra) {
        String texto = "";
        for (int i = 4; i < palabra.length - 1; i++) {
                    if (Integer.toString(i).equals(palabra[palabra.length - 1])) {
                        texto += "......";
                    } else {
                        texto += palabra[i];
                    }
                }
        
        return texto;
    }

    @Override
    public int getActividad() {
        return panelActividad.SILABAS;
    }
    
}
