import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;

import javax.swing.JOptionPane;

/**
 * Speech through Festival, the synthesizer that Debian serves (package festival), run as a child
 * process in pipe mode and fed Scheme commands on its standard input.
 */
public class hablador {

    Process festival;
    Writer entrada;

    /**
     * Returns whether Festival runs. With avisar the user is told when it cannot be started.
     */
    public boolean arrancarFestival(boolean avisar) {
        if (festival != null && festival.isAlive())
            return true;
        try {
            ProcessBuilder pb = new ProcessBuilder("festival", "--pipe");
            pb.redirectErrorStream(true);
            pb.redirectOutput(ProcessBuilder.Redirect.DISCARD);
            festival = pb.start();
            entrada = new OutputStreamWriter(festival.getOutputStream(), "ISO-8859-15");
            return true;
        } catch (IOException ioe) {
            System.out.println("No se puede arrancar Festival: " + ioe);
            if (avisar)
                JOptionPane.showMessageDialog(null, "No se ha podido arrancar el sintetizador de voz Festival.");
            return false;
        }
    }

    /**
     * Says the text; does nothing while Festival is not running.
     */
    public synchronized void lee(String texto) {
        if (festival == null || !festival.isAlive())
            return;
        try {
            entrada.write("(SayText \"" + texto.replace("\\", "\\\\").replace("\"", "\\\"") + "\")\n");
            entrada.flush();
        } catch (IOException ioe) {
            System.out.println("Festival: " + ioe);
        }
    }

    public boolean desactivarFestival() {
        termina();
        return false;
    }

    public void termina() {
        if (festival != null)
            festival.destroy();
        festival = null;
    }
}
