/*
 * Builds file paths for the program's data, rooted at the folder that holds jugaraleer.jar and
 * optionally inside a per-student subfolder. That subfolder is static shared state: setDirAlumno
 * writes DIRALUMNO and getRuta appends it, so each getter sets it before calling getRuta and the
 * value stays for later getRuta calls. getRutaURL and the methods built on it look resources up on
 * the classpath instead.
 */
import java.io.File;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLDecoder;
import java.text.DecimalFormat;
import java.util.logging.Level;
import java.util.logging.Logger;

import evraNo.utilidades;

public class rutas {
    //--------------------------------------------------------------------------

    public static final String PANTALLAS = "pantallas/";
    public static final String FUENTES = "fuentes/";
    public static final String TEXTOS = "textos/";
    public static final String GRAFICOS = "graficos/";
    public static final String SONIDOS = "sonidos/";
    public static final String ALUMNOS = "alumnos/";
    
    /**
     * Student subfolder such as "alumnos/al000042/", or empty for the general folders.
     */
    public static String DIRALUMNO = "";

    /**
     * Formats the value from utilidades.stLong as at least six zero-padded digits, so 42 becomes
     * "000042".
     */
    public static String getNumeroFormat(String numero) {
        DecimalFormat df = new DecimalFormat("000000");
        return df.format(utilidades.stLong(numero, 0L));
    }

    /**
     * Takes the number between the last "(" and the last ")": "Name (42)" gives
     * "alumnos/al000042/", and an empty name selects the general folders. A non-empty name needs a
     * ")" after the last "(", otherwise substring throws.
     */
    public static void setDirAlumno(String alumno) {
        DIRALUMNO = alumno.equals("") ? "" : 
            ALUMNOS+"al" + getNumeroFormat(alumno.substring(alumno.lastIndexOf("(") + 1, alumno.lastIndexOf(")"))) + "/";
    }
    
    public static String getRutaAlumno(String alumno){
        setDirAlumno(alumno);
        return getRuta("");
    }
    
    public static String getRutaFotoAlumno(String alumno){
        String[] extensiones = {"jpg", "jpeg", "gif", "png", "tiff", "tif"};
        // Tries the extensions in order and returns the first existing file, or "" when none
        // exists.
        for(int i=0; i<extensiones.length; i++){
            String rutaFoto = getRutaAlumno(alumno)+"foto."+extensiones[i];
            if(new File(rutaFoto).exists())
                return rutaFoto;
        }
        return "";
    }

    public static String getRuta(String ruta) {
        String rutaG = "";
        try {
            // Decoded as UTF-8, the encoding of escaped characters in a file URL, so %20 or %C3%B1
            // become real ones.
            rutaG = URLDecoder.decode(getRutaURL("JLeer.class").getFile(), "UTF-8");
            // Keeps from the first "/" to just after the last one: a jar file part
            // "file:/opt/app/jugaraleer.jar!/JLeer.class" becomes "/opt/app/jugaraleer.jar!/", and
            // the prefix before jugaraleer.jar, "/opt/app/", is the base. Outside that jar the
            // base is empty, so paths resolve against the working directory.
            rutaG = rutaG.substring(rutaG.indexOf("/"), rutaG.lastIndexOf("/") + 1);
            int siJar = rutaG.indexOf("jugaraleer.jar");
            rutaG = (siJar > -1 ? rutaG.substring(0, siJar) : "");
        } catch (UnsupportedEncodingException ex) {
            Logger.getLogger(rutas.class.getName()).log(Level.SEVERE, null, ex);
        }
        return rutaG + DIRALUMNO + ruta;
    }
    
    public static String getRutaGeneral(String ruta) {
        // Clears the student folder first, so the path points into the shared area.
        setDirAlumno("");
        return getRuta(ruta);
    }

    public static String getRutaPalabras(String alumno) {
        setDirAlumno(alumno);
        return getRuta(GRAFICOS + "palabras/");
    }

    public static String getRutaTextos(String alumno) {
        setDirAlumno(alumno);
        return getRuta(TEXTOS);
    }
    
    public static String getRutaAcciones(String alumno) {
        setDirAlumno(alumno);
        return getRuta(GRAFICOS + "acciones/");
    }

    public static String getFicheroPalabras(String alumno) {
        setDirAlumno(alumno);
        return getRuta(TEXTOS + "palabras.txt");
    }

    public static String getFicheroFrases(String alumno) {
        setDirAlumno(alumno);
        return getRuta(TEXTOS + "frases.txt");
    }

    public static String getFicheroAlumnos() {
        return getRutaGeneral(TEXTOS + "alumnos.txt");
    }

    public static InputStream getRutaInputStream(String ruta) {
        return new rutas().getClass().getResourceAsStream(ruta);
    }

    public static URL getRutaURL(String ruta) {
        // The class loader resolves a relative name against the class's package, here the
        // classpath root since rutas declares no package.
        return new rutas().getClass().getResource(ruta);
    }

    public static URL getRutaURLP(String imagen) {
        return getRutaURL(PANTALLAS + imagen);
    }
    
    public static URL getRutaURLS(String sonido) {
        return getRutaURL(SONIDOS + sonido);
    }

    
}
