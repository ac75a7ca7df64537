/**
 * Runnable form of setAcierto's finishing work, running on whichever thread executes it. For
 * FRASES it builds a sentence from the label texts. When speech is active it speaks that sentence,
 * if any, and the praise. It then blocks that thread with Thread.sleep for 6000 or 8000 ms.
 * Afterwards it shows splashRefu and resets the labels through panelActividad's static
 * panelCentro.
 */
final class panelActividadAcierto implements Runnable { 
    public void run( ) { 
        String frase="";
        int tiempo=6000;
        if (panelActividad.panelCentro.actividad == panelActividad.FRASES ) {
            for (int i = 0; i < panelActividad.panelCentro.etiquetasImagenes.length; i++) {
                frase+=" "+panelActividad.panelCentro.etiquetasImagenes[i].getText();
            }
            tiempo=8000;
            frase+=". ";
        }
        if (JLeer.FESTIVAL_ACTIVO)
            JLeer.lector.lee (frase+"Excelente, has acertado todas.");
        try {
            Thread.sleep(tiempo);
        } catch (InterruptedException ie) {
            System.out.println(ie);
        }
        new splashRefu (null,10).setVisible(true);
        panelActividad.panelCentro.reiniciarLabel();
    } 
}
