/*
 * Filters a Swing file chooser so that it lists directories and any file whose extension, ignoring
 * case, is one of six image types.
 */
package evraNo;

import java.io.File;

import javax.swing.filechooser.FileFilter;

public class ImageFilter extends javax.swing.filechooser.FileFilter {
	static final String jpeg = "jpeg";
	static final String jpg = "jpg";
	static final String gif = "gif";
	static final String tiff = "tiff";
	static final String tif = "tif";
	static final String png = "png";

	public boolean accept(File fImag) {
		if (fImag.isDirectory())
			return true;
		String sn = fImag.getName();
		int i = sn.lastIndexOf('.');
		// A dot at index 0 or at the end gives no extension, so ".png" and "foto." are rejected;
		// "foto.JPG" gives i=4 and the extension "jpg", which is accepted.
		if (i > 0 && i < sn.length() - 1) {
			String extension = sn.substring(i + 1).toLowerCase();
			if (!tiff.equals(extension) && !tif.equals(extension)
					&& !gif.equals(extension) && !jpeg.equals(extension)
					&& !jpg.equals(extension) && !png.equals(extension))
				return false;
			return true;
		} else
			return false;
	}
	
	public String getDescription() {
		return "Solo im\u00e1genes (gif, jpg, png, tif)";
		
	}
}
