package evraNo;

import java.awt.Toolkit;

import javax.swing.text.AttributeSet;
import javax.swing.text.BadLocationException;
import javax.swing.text.PlainDocument;

/**
 * Restringe el documento de un campo de texto para admitir sólo N caracteres.
 *
 */
public class documentNCaracter extends PlainDocument{
   
	/**
	 * Limit is checked against the length the text would have after inserting.
	 */
	int n;
	/**
	 * Crea el objeto con el tamaño indicado.
	 * @param n número de caracteres del documento
	 */
	public documentNCaracter (int n){
		super ();
		this.n=n;
	}
	/**
	 *  Inserta un nuevo elemento en el documento
	 * @param offs el comienzo en el documento
	 * @param str el texto a insertar
	 * @param a los atributos a usar
	 * @exception BadLocationException el offset dado está fuera de rango
	 */
	public void insertString( int offs, String str, AttributeSet a ) throws BadLocationException {
		// Mientras no se llegue al tamaño máximo
		// indicado el texto se copia en el documento
		if ((getLength()+str.length()<=n)) super.insertString(offs, str,a);
		// En caso contrario se anuncia el error (con un pitido)
		else{
			Toolkit.getDefaultToolkit().beep();
		}
	}
}
