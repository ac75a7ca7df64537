import componentes.botonActiv;

import java.awt.Font;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Activity button of the start panel. A click loads the activity through the same action as the
 * activity toolbar.
 */
public class botonActividad extends botonActiv {

    /**
     * Activity code, 1 to 6, as in panelActividad.
     */
    int actividad;

    public botonActividad(int actividad, String texto, String imagen) {
        super(texto, rutas.getRutaURLP(imagen), new fuenteRedim().getFuente(Font.BOLD));
        this.actividad = actividad;
        addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
                getAccion().actionPerformed(evt);
            }
        });
    }

    /**
     * JLeer creates its actions after the start panel, so they are looked up on each click.
     */
    private actionsActividades getAccion() {
        actionsActividades[] acciones = {JLeer.actionsPalabras, JLeer.actionsSilabas,
            JLeer.actionsVocales, JLeer.actionsArticulos, JLeer.actionsCombina, JLeer.actionsFrases};
        return acciones[actividad - 1];
    }
}
