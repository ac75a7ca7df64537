package componentes;

import java.awt.Frame;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JWindow;
import javax.swing.SwingUtilities;

/**
 * Timed, transient splash window class.
 */
public abstract class splash extends JWindow {
  
  int tiempo;
  /**
   * Creates a splash screen with the provided parent. If the duration
   * in milliseconds is positive, the window is shown and disposed of
   * from a background thread once that time has elapsed.
   */
  
    public splash(Frame f, int tiempo) {

    // iniciarComponentes runs inside this constructor, before the subclass's field initialisers,
    // so it must not rely on them.
    super(f);
    this.tiempo=tiempo;
    iniciarComponentes();
    // With tiempo 0 or less the window stays hidden and no timer starts; the caller shows and
    // closes it.
    if (tiempo>0) {
      this.setVisible(true);
      runner();
    }
  }

  public abstract void iniciarComponentes();

  protected void accionRunner() {
  }

  public void runner() {

    final Runnable closerRunner = new Runnable() {
      public void run() {
        splash.this.dispose();
      }
    };

    final Runnable waitRunner = new Runnable() {

      public void run() {
        try {
          // accionRunner runs on this background thread after the wait, not on the event thread.
          Thread.sleep(tiempo);
          accionRunner();
          // dispose is done on the event thread, and this thread waits until it finishes.
          SwingUtilities.invokeAndWait(closerRunner);
        } catch(Exception e) {
          e.printStackTrace();
          // can catch InvocationTargetException
          // can catch InterruptedException
        }
      }
    };

    Thread splashThread = new Thread(waitRunner, "SplashThread");
    splashThread.start();
  }
  
  public void eventoRaton() {
    // A click hides and disposes the window early, but the timer thread still runs accionRunner
    // and dispose later.
    this.addMouseListener(new MouseAdapter() {
      public void mousePressed(MouseEvent e) {
        setVisible(false);
        splash.this.dispose();
      }
    });
  }
}
