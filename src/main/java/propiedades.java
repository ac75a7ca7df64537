import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Properties;

/**
 * Gestión de las propiedades standart del programa
 */
public class propiedades {
   Properties p = new Properties();
   String fichero = "lectura.properties";

   public propiedades() {
      fichero = rutas.getRutaGeneral(fichero);
        
      cargarPropiedades();
   }

   /**
    * Cargar las propiedades
    */
   private void cargarPropiedades() {
      // Inicializar las propiedades
      try (FileInputStream propFile = new FileInputStream(fichero)) {
         p.load(propFile);

      } catch (FileNotFoundException e) {
         System.err.println("No se encuentra el fichero de configuración.");
         if (crearFichero(fichero)) {
            cargarPropiedades();
         }
      } catch (IOException e) {
         System.err.println("I/O failed.");
      }
   }
   /**
    * Crear un fichero
    * @return true si se ha cargado 
    */
   private boolean crearFichero(String fichero) {
      boolean cargado = false;
      try {
         File fi = new File(fichero);
         // False when the file already exists, e.g. when it cannot be read.
         cargado = fi.createNewFile();
      } catch (NullPointerException npe) {
         System.err.println(npe);
      } catch (IOException ioe) {
         System.out.println("Error al crear fichero: " + ioe);
      }
      return cargado;
   }

   /**
    * Obtener el valor de la propiedad
    * @param nombre String: Nombre de la variable a buscar
    * @return Valor de la propiedad buscada o "nulo" si no existe tal propiedad
    */
   public String getPropiedad(String nombre) {
      // A property whose stored value is literally "nulo" cannot be told apart from a missing one.
      String valor = p.getProperty(nombre, "nulo");
      return valor;
   }

   /**
    * Guardar cada par en el fichero.
    * @param llave[] Nombre de la propiedad
    * @param valor[] Valor de la propiedad
    * @param texto String: Explicación del contenido del fichero de propiedades
    */
   public void setPropiedad(String llave[], String valor[], String texto) {
      try {
         for(int i=0; i<llave.length;i++)
            p.setProperty(llave[i], valor[i]);
         try (FileOutputStream fops =
                 new FileOutputStream(fichero)) {
            p.store(fops, texto);
         }
      } catch (FileNotFoundException fnf) {
         System.err.println(fnf);
      } catch (IOException ioe) {
         System.out.println("Error al crear fichero: " + ioe);
      }
   }

}//FIN
