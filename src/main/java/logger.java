import java.io.IOException;
import java.util.logging.FileHandler;
import java.util.logging.Logger;

/**Clase para grabar en un fichero log de salida
 */
public class logger {

	/**
	 * getLogger returns the shared "Lectura" logger, so each instance adds another handler.
	 */
	Logger logger = Logger.getLogger("Lectura");
/** Crea un nuevo logger */

     public logger(String ruta) {
        try {
            // Creamos un gestor de ficheros para el fichero
            logger.addHandler(new FileHandler(ruta+"lectura.log", false));

        } catch (IOException e) {
            logger.throwing("utiles.logger","constructor", e);
        } catch (SecurityException e) {
            logger.throwing("utiles.logger","constructor", e);
        }
    }

}
