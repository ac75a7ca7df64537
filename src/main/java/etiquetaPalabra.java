/**
 * Drop target for the words activity: it shows a line of dots, and the dropped text is the
 * candidate unchanged, so the whole word must be dropped.
 */
public class etiquetaPalabra extends etiquetaDrop{
    
    public etiquetaPalabra(String[] palabra) {
        super(palabra);
        
    }

    @Override
    public String obtenerTexto(String[] palabra) {
        return "...................";
    }

    @Override
    public String obtenerTextoLeer(String texto) {
        return texto;
    }

    @Override
    public int getActividad() {
        return panelActividad.PALABRAS;
    }
    
}
