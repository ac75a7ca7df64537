import componentes.iconEscalado;

/**
 * One word slot of the FRASES activity, a whole-word target. Only the active slot, marked with
 * an arrow, takes a word, so the sentence is built in order. palabra[4] is the slot's word and
 * palabra[5] its position from 1.
 */
public class etiquetaFrase extends etiquetaPalabra {

    boolean activo;

    /**
     * norden is 0 for the first word, 1 for the last and -1 between; the order itself is read
     * from palabra[5].
     */
    public etiquetaFrase(String[] palabra, int norden) {
        super(palabra);
    }

    @Override
    public int getActividad() {
        return panelActividad.FRASES;
    }

    /**
     * A right word moves the mark on to the next slot; the last one ends the sentence.
     */
    @Override
    public boolean sueltaTexto(String texto) {
        if (!activo)
            return false;
        boolean acierto = super.sueltaTexto(texto);
        if (acierto)
            panelActividad.panelCentro.activarFraseSiguiente(Integer.parseInt(palabra[5]));
        return acierto;
    }

    public void activar() {
        activo = true;
        setIcon(new iconEscalado(rutas.getRutaURLP("flecha0.png"), 20, 0));
    }

    public void desactivar() {
        activo = false;
        setIcon(new iconEscalado(rutas.getRutaURLP("transpa.png"), 20, 0));
    }

    public boolean getActivo() {
        return activo;
    }
}
