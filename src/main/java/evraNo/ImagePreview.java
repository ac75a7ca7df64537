package evraNo;

import java.awt.Dimension;
import java.awt.Image;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.io.File;

import javax.swing.ImageIcon;
import javax.swing.JFileChooser;
import javax.swing.JLabel;

/**
 * Miniatura de la imagen seleccionada en un JFileChooser, que se pone como accesorio.
 */
public class ImagePreview extends JLabel implements PropertyChangeListener {
	static final int ANCHO = 90;

	public ImagePreview(JFileChooser fc) {
		setPreferredSize(new Dimension(ANCHO + 10, ANCHO + 10));
		setHorizontalAlignment(CENTER);
		fc.addPropertyChangeListener(JFileChooser.SELECTED_FILE_CHANGED_PROPERTY, this);
	}

	/**
	 * Sin fichero o con un fichero que no es imagen queda vacía.
	 */
	public void propertyChange(PropertyChangeEvent e) {
		File f = (File) e.getNewValue();
		ImageIcon icono = null;
		if (f != null && !f.isDirectory() && new ImageFilter().accept(f)) {
			icono = new ImageIcon(f.getPath());
			if (icono.getIconWidth() > ANCHO)
				icono = new ImageIcon(icono.getImage().getScaledInstance(ANCHO, -1, Image.SCALE_DEFAULT));
		}
		setIcon(icono);
	}
}
