package evraNo;

import java.text.Collator;
import java.util.Comparator;
import java.util.Locale;

/**
 * Permite ordenar la información alfanumérica teniendo pendiente las tildes.
 *
 */
public class ordenLocal implements Comparator{
	/**
	 * Spanish collation sorts accented letters next to their base letter, so "ávila" comes before
	 * "b".
	 */
	Collator es=Collator.getInstance(new Locale("es", "ES"));
	/**
	 * Compara dos objetos. La función debe considerar que la ordenación debe ser correcta para cadenas (con tildes).
	 * @param o1 objeto 1
	 * @param o2 objeto 2
	 * @return valor indicando qué objeto debe ir primero: negativo si va primero el objeto 1, positivo si va primero el objeto 2, 0 si se consideran iguales
 */
public int compare(Object o1, Object o2) {
	// The collator casts both arguments to String, so other types throw ClassCastException.
	return es.compare(o1,o2);
	}
}
