package evraNo;

import java.io.File;

import javax.swing.filechooser.FileView;

/**
 * Vista de los ficheros del selector: indica el tipo de los ficheros de imagen.
 */
public class ImageFileView extends FileView {

	/**
	 * "Imagen PNG" para "gato.png"; null, la descripción del sistema, para lo demás.
	 */
	public String getTypeDescription(File f) {
		if (f.isDirectory() || !new ImageFilter().accept(f))
			return null;
		String sn = f.getName();
		return "Imagen " + sn.substring(sn.lastIndexOf('.') + 1).toUpperCase();
	}
}
