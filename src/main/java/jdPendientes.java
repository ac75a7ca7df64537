import componentes.jpListasImpri;

import java.awt.BorderLayout;
import java.awt.Frame;
import java.util.Collections;
import java.util.List;
import java.util.Vector;

import javax.swing.JDialog;

import evraNo.ordenLocal;

/**
 * Listado imprimible de los gráficos que ninguna palabra o frase usa.
 */
public class jdPendientes extends JDialog {

    /**
     * Alumno del listado, "" para el fichero general.
     */
    String alumno;
    jpListasImpri jpListado;

    /**
     * @param parent Frame que lo ejecuta.
     * @param pendientes nombres de los ficheros de imagen sin asociar.
     * @param alumno alumno del listado o "" para el general.
     */
    public jdPendientes(Frame parent, List pendientes, String alumno) {
        super(parent, true);
        this.alumno = alumno;
        setDefaultCloseOperation(DISPOSE_ON_CLOSE);
        jpListado = new jpListasImpri();
        Collections.sort(pendientes, new ordenLocal());
        jpListado.jlPalabras.setListData(new Vector(pendientes));
        getContentPane().add(jpListado, BorderLayout.CENTER);
        setFichero(0);
        pack();
    }

    /**
     * 0 para las imágenes de palabras, 1 para las de acciones.
     */
    public void setFichero(int fichero) {
        setTitle(fichero == 1 ? "Acciones pendientes" : "Palabras pendientes");
        jpListado.jlPalabras.setLetra(fichero == 1 ? "PENDIENTESA" : "PENDIENTESP");
        if (!alumno.equals(""))
            jpListado.jlPalabras.setAlumno(alumno.substring(0, alumno.lastIndexOf("(")).trim());
    }
}
