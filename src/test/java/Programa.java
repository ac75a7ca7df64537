import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;
import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.SwingUtilities;

/**
 * Test helper: starts the program once per run in the working folder (target/test-work) with a
 * word list, a phrase and their pictures, finds components, and answers modal dialogs from
 * another thread so that no test waits on one.
 */
class Programa {

    static JLeer jleer;

    static final String[] PALABRAS = {"casa.png,FS,casa", "cama.png,FS,cama", "mesa.png,FS,mesa",
        "mono.png,MS,mono", "mano.png,FS,mano", "limon.png,MS,limón", "cabra.png,FS,cabra",
        "perro.png,MS,perro", "rosa.png,FS,rosa", "toro.png,MS,toro", "pera.png,FS,pera",
        "alto.png,NO,alto", "ala.png,FS,ala", "alma.png,FS,alma", "olmo.png,MS,olmo",
        "isla.png,FS,isla", "pato.png,MS,pato", "sapo.png,MS,sapo", "puma.png,MS,puma",
        "libro.png,MS,libro", "brazo.png,MS,brazo", "queso.png,MS,queso", "cena.png,FS,cena",
        "paquete.png,MS,paquete"};

    static synchronized JLeer arrancar() throws Exception {
        if (jleer == null) {
            prepararDatos();
            vigilarDialogos();
            jleer = new JLeer();
            esperar(() -> jleer.isShowing(), 15000);
        }
        return jleer;
    }

    /**
     * Closes any dialog left open for 30 seconds, so that a dialog no test answers fails that
     * test instead of hanging the run.
     */
    static void vigilarDialogos() {
        Thread vigia = new Thread(() -> {
            java.util.Map<Window, Long> abiertos = new java.util.HashMap<>();
            while (true) {
                long ahora = System.currentTimeMillis();
                for (Window w : Window.getWindows())
                    if (w instanceof JDialog && w.isShowing()) {
                        if (ahora - abiertos.computeIfAbsent(w, v -> ahora) > 30000) {
                            System.err.println("Diálogo sin responder: " + ((JDialog) w).getTitle());
                            SwingUtilities.invokeLater(w::dispose);
                        }
                    } else
                        abiertos.remove(w);
                try {
                    Thread.sleep(1000);
                } catch (InterruptedException e) {
                    return;
                }
            }
        });
        vigia.setDaemon(true);
        vigia.start();
    }

    /**
     * Empties the working folder and writes the data files, in ISO-8859-15 as the program reads
     * them, and a .festivalrc that sends Festival's audio to salida.wav.
     */
    static void prepararDatos() throws IOException {
        for (String f : new String[] {"textos", "graficos", "alumnos", "lectura.properties", "salida.wav"})
            borrar(new File(f));
        new File("graficos/palabras").mkdirs();
        new File("graficos/acciones").mkdirs();
        new File("textos").mkdirs();
        escribirListas();
        for (String p : PALABRAS)
            imagen("graficos/palabras/" + p.substring(0, p.indexOf(',')));
        imagen("graficos/acciones/comer.png");
        escribir(".festivalrc", "(Parameter.set 'Audio_Method 'Audio_Command)\n"
                + "(Parameter.set 'Audio_Required_Format 'riff)\n"
                + "(Parameter.set 'Audio_Command \"cat $FILE >> salida.wav\")\n");
    }

    /**
     * The general word and phrase lists as the tests start with them.
     */
    static void escribirListas() throws IOException {
        escribir("textos/palabras.txt", String.join("\n", PALABRAS) + "\n");
        escribir("textos/frases.txt", "comer.png,comer,el niño come,el,niño,come\n");
    }

    static void borrar(File f) {
        File[] hijos = f.listFiles();
        if (hijos != null)
            for (File h : hijos)
                borrar(h);
        f.delete();
    }

    static void escribir(String fichero, String texto) throws IOException {
        try (Writer w = JLeer.getOutputStreamWriterISO8859(fichero)) {
            w.write(texto);
        }
    }

    static void imagen(String fichero) throws IOException {
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", new File(fichero));
    }

    static void esperar(BooleanSupplier condicion, long ms) throws InterruptedException {
        long fin = System.currentTimeMillis() + ms;
        while (!condicion.getAsBoolean()) {
            if (System.currentTimeMillis() > fin)
                throw new AssertionError("Tiempo de espera agotado");
            Thread.sleep(50);
        }
    }

    static <T> List<T> buscar(Component c, Class<T> tipo) {
        List<T> encontrados = new ArrayList<>();
        if (tipo.isInstance(c))
            encontrados.add(tipo.cast(c));
        if (c instanceof Container)
            for (Component h : ((Container) c).getComponents())
                encontrados.addAll(buscar(h, tipo));
        return encontrados;
    }

    static AbstractButton boton(Component c, String texto) {
        for (AbstractButton b : buscar(c, AbstractButton.class))
            if (texto.equals(b.getText()) || texto.equals(b.getToolTipText()))
                return b;
        throw new AssertionError("No hay botón " + texto);
    }

    /**
     * The menu item with that text or tool tip in the main window's menus.
     */
    static JMenuItem menu(String texto) {
        List<Component> items = new ArrayList<>();
        for (JMenu m : buscar(jleer.getJMenuBar(), JMenu.class))
            items.addAll(Arrays.asList(m.getMenuComponents()));
        for (int i = 0; i < items.size(); i++) {
            if (items.get(i) instanceof JMenu)
                items.addAll(Arrays.asList(((JMenu) items.get(i)).getMenuComponents()));
            if (items.get(i) instanceof JMenuItem && (texto.equals(((JMenuItem) items.get(i)).getText())
                    || texto.equals(((JMenuItem) items.get(i)).getToolTipText())))
                return (JMenuItem) items.get(i);
        }
        throw new AssertionError("No hay menú " + texto);
    }

    /**
     * Answer for a file chooser dialog: chooses that file.
     */
    static java.util.function.Consumer<JDialog> elegir(File fichero) {
        return d -> {
            javax.swing.JFileChooser fc = buscar(d, javax.swing.JFileChooser.class).get(0);
            fc.setSelectedFile(fichero.getAbsoluteFile());
            fc.approveSelection();
        };
    }

    static void enEDT(Runnable r) throws Exception {
        SwingUtilities.invokeAndWait(r);
    }

    /**
     * Dialogs answered by the last call to responder.
     */
    static List<JDialog> dialogos;

    /**
     * Runs accion on the event thread and answers, in order, each modal dialog it opens: by
     * pressing the named button, by closing it for null, or by a Consumer of the dialog that
     * closes it itself. Returns the message of each dialog, or its title when it is no message
     * dialog.
     */
    static List<String> responder(Runnable accion, Object... botones) throws Exception {
        List<JDialog> dialogos = new ArrayList<>();
        List<String> mensajes = new ArrayList<>();
        Programa.dialogos = dialogos;
        Thread vigia = new Thread(() -> {
            try {
                for (Object boton : botones) {
                    JDialog d = null;
                    long fin = System.currentTimeMillis() + 20000;
                    while (d == null) {
                        if (System.currentTimeMillis() > fin)
                            return;
                        Thread.sleep(100);
                        for (Window w : Window.getWindows())
                            if (w instanceof JDialog && w.isShowing() && !dialogos.contains(w))
                                d = (JDialog) w;
                    }
                    dialogos.add(d);
                    List<JOptionPane> op = buscar(d, JOptionPane.class);
                    mensajes.add(op.isEmpty() ? d.getTitle() : String.valueOf(op.get(0).getMessage()));
                    final JDialog dialogo = d;
                    SwingUtilities.invokeLater(() -> {
                        try {
                            if (boton == null)
                                dialogo.dispose();
                            else if (boton instanceof String)
                                boton(dialogo, (String) boton).doClick();
                            else
                                ((java.util.function.Consumer<JDialog>) boton).accept(dialogo);
                        } catch (AssertionError e) {
                            dialogo.dispose();
                        }
                    });
                    esperar(() -> !dialogo.isShowing(), 5000);
                }
            } catch (InterruptedException e) {
                // the action ended before all the dialogs came
            }
        });
        vigia.start();
        SwingUtilities.invokeAndWait(accion);
        vigia.interrupt();
        vigia.join();
        if (dialogos.size() != botones.length)
            throw new AssertionError("Se esperaban " + botones.length + " diálogos y hubo " + dialogos.size());
        return mensajes;
    }
}
