package evraNo;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.FocusManager;
import javax.swing.JComponent;

/**
 * Describe una instrucción para realizar una acción de pasar al siguiente componente dentro de la ventana.
 */
public class actionSiguiente implements ActionListener {

	/**
	 * The event source must be a JComponent or the cast throws. Focus moves to the component after
	 * it.
	 */
	public void actionPerformed(ActionEvent evt) {
		// Se obtiene la componente que produjo el evento.
		FocusManager.getCurrentManager().focusNextComponent((JComponent) evt.getSource());
	}
}
