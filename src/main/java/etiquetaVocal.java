/*
 * Drop target for the vowels activity. getTexto rebuilds the word with part of the target syllable
 * replaced by tx: "..." on display, or the dropped text when checking.
 */
import evraNo.utilidades;

public class etiquetaVocal extends etiquetaDrop{

    public etiquetaVocal(final String[] palabra) {
       super(palabra);
        
    }

    @Override
    public String obtenerTextoLeer(String texto) {
        return getTexto(texto);
    }

    /**
     * getTexto reads the field palabra, which reiniciar assigns just before this call.
     */
    @Override
    public String obtenerTexto(String[] palabra) {
        return getTexto("...");

    }

    /**
     * If the syllable ends in a vowel, its last letter is replaced ("ma" to "m..."). If it starts
     * with one, its first letter is replaced ("al" to "...l"). Otherwise the second-to-last letter
     * is replaced ("tres" to "tr...s").
     */
    private String getTexto(String tx) {
        String texto = "";
        for (int i = 4; i < palabra.length -1; i++) {
                    if (Integer.toString(i).equals(palabra[palabra.length - 1])) {
                        String ultimaLetra = palabra[i].substring(palabra[i].length()-1);
                        String st;
                        String st0;
                        if(utilidades.esVocal(ultimaLetra)){
                            st = palabra[i].substring(0,palabra[i].length()-1);
                            texto += st +tx;        
                        }else{
                            String primeraLetra = palabra[i].substring(0,1);
                            if(utilidades.esVocal(primeraLetra)){
                                 st = palabra[i].substring(1,palabra[i].length());
                                 texto += tx + st;        
                            }else{
                                 st = palabra[i].substring(palabra[i].length()-1);
                                 st0 = palabra[i].substring(0,palabra[i].length()-2);
                                 texto += st0 + tx + st;     
                            }     
                        }
                    } else {
                        texto += palabra[i];
                    }
                }

        return texto;
    }

    @Override
    public int getActividad() {
        return panelActividad.VOCALES;
    }
    
    
}
