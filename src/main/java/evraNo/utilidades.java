package evraNo;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;

/**
 * Reglas de las letras del castellano, artículos y conversiones de números y fechas.
 */
public class utilidades {

	/**
	 * Consonantes en el orden de String.compareTo (la ñ al final), el que Arrays.binarySearch
	 * necesita.
	 */
	static final String[] CONSONANTES = {"b", "c", "d", "f", "g", "h", "j", "k", "l", "m", "n",
			"p", "q", "r", "s", "t", "v", "w", "x", "y", "z", "ñ"};
	/**
	 * Grupos consonánticos (consonante seguida de r o l), en orden alfabético.
	 */
	static final String[] SINFONES = {"bl", "br", "cl", "cr", "dr", "fl", "fr", "gl", "gr", "pl",
			"pr", "tr"};
	/**
	 * Consonantes que pueden cerrar una sílaba inversa: "al", "en", "os"...
	 */
	static final String[] INVERSAS = {"b", "c", "d", "g", "l", "m", "n", "p", "r", "s", "t", "x",
			"z"};
	static final String[] DIGRAFOS = {"ch", "ll", "rr"};
	static final String VOCALES = "aeiouáéíóúü";

	/**
	 * Artículos de cada juego en el orden de los códigos de CODIGOS, y la marca de cada juego.
	 */
	static final String[] CODIGOS = {"MS", "FS", "MP", "FP"};
	static final String[][] ARTICULOS = {{"el", "la", "los", "las"}, {"un", "una", "unos", "unas"}};
	static final String[] MARCAS = {"DETERMINADO", "INDETERMINADO"};

	/**
	 * Una sola vocal, con o sin tilde, en mayúscula o minúscula.
	 */
	public static boolean esVocal(String letra) {
		return letra.length() == 1 && VOCALES.indexOf(letra.toLowerCase()) > -1;
	}

	/**
	 * Una sola consonante (ñ incluida) o uno de los dígrafos ch, ll, rr.
	 */
	public static boolean esConsonante(String letra) {
		String l = letra.toLowerCase();
		return Arrays.asList(CONSONANTES).contains(l) || Arrays.asList(DIGRAFOS).contains(l);
	}

	/**
	 * Un grupo de consonante seguida de r o l, como bl o tr.
	 */
	public static boolean esSinfon(String letras) {
		return Arrays.binarySearch(SINFONES, letras.toLowerCase()) > -1;
	}

	/**
	 * Consonantes según la clave: "r" o "l", las que forman grupo delante de esa letra; "SINFON",
	 * los grupos; "INVERSAS", las que cierran una sílaba inversa; cualquier otra, todas.
	 */
	public static String[] consonantes(String clave) {
		if (clave.equals("SINFON"))
			return SINFONES;
		if (clave.equals("INVERSAS"))
			return INVERSAS;
		if (clave.equals("r") || clave.equals("l")) {
			StringBuffer sb = new StringBuffer();
			for (int i = 0; i < SINFONES.length; i++)
				if (SINFONES[i].endsWith(clave))
					sb.append(SINFONES[i].charAt(0));
			return sb.toString().split("");
		}
		return CONSONANTES;
	}

	/**
	 * tipo 0: el/la; tipo 1: un/una. Devuelve los dos artículos singulares y la marca del juego.
	 */
	public static String[] getArticulos(int tipo) {
		String[] articulos = {ARTICULOS[tipo][0], ARTICULOS[tipo][1], MARCAS[tipo]};
		return articulos;
	}

	/**
	 * El artículo del juego marcado que corresponde al código MS, MP, FS o FP; "" para NO o un
	 * código desconocido.
	 */
	public static String getArticulo(String codigo, String marca) {
		int tipo = Arrays.asList(MARCAS).indexOf(marca);
		int n = Arrays.asList(CODIGOS).indexOf(codigo);
		return tipo < 0 || n < 0 ? "" : ARTICULOS[tipo][n];
	}

	/**
	 * El número del texto, o el valor por defecto si el texto es nulo o no es un número.
	 */
	public static int integer(String texto, int defecto) {
		try {
			return Integer.parseInt(texto.trim());
		} catch (NullPointerException | NumberFormatException e) {
			return defecto;
		}
	}

	public static long stLong(String texto, long defecto) {
		try {
			return Long.parseLong(texto.trim());
		} catch (NullPointerException | NumberFormatException e) {
			return defecto;
		}
	}

	public static String intString(Integer numero) {
		return numero.toString();
	}

	/**
	 * La fecha de hoy escrita en castellano: "jueves, 17 de diciembre de 2026".
	 */
	public static String fechaCompleta() {
		return new SimpleDateFormat("EEEE, d 'de' MMMM 'de' yyyy", new Locale("es", "ES"))
				.format(new Date());
	}
}
