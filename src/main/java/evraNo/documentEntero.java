package evraNo;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;

/**
 * Restringe el documento de un campo de texto para admitir sólo N caracteres numéricos.
 *
 */
public class documentEntero extends documentNCaracter{
   
	/**
	 * Crea el objeto con el tamaño indicado.
	 * @param n número de caracteres del documento
	 */
	public documentEntero (int n){
		super (n);
	}
	/**
	 *  Inserta un nuevo elemento en el documento
	 * @param offs el comienzo en el documento
	 * @param str el texto a insertar
	 * @param a los atributos a usar
	 * @exception BadLocationException el offset dado está fuera de rango
	 */
	public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException {
        // The whole resulting text is checked, not just the inserted piece.
        String textoActual = getText(0, getLength());
            String resultado = textoActual.substring(0, offs) + str + textoActual.substring(offs, textoActual.length());
            try {
                // Only text that parses as an int is accepted. A leading sign is allowed, and
                // values beyond the int range are rejected.
                Integer.parseInt(resultado);
                super.insertString(offs, str, a);
            } catch (NumberFormatException nfe) {
                // The rejected text is not inserted. The beep is the only sign of rejection.
                Toolkit.getDefaultToolkit().beep();
            }
     }
}
