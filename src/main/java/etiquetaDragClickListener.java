/*
 * Mouse listener tied to an etiquetaDrag. It prints "click" or "pres" to standard output when the
 * label is clicked or pressed.
 */
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class etiquetaDragClickListener extends MouseAdapter {

    final etiquetaDrag owner;

    etiquetaDragClickListener(etiquetaDrag po) {
        owner = po;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        try {
            System.out.println("click");
        } catch (Exception es) {
            System.out.println(es);
        }
    }

    @Override
    public void mousePressed(MouseEvent e) {
        try {
            System.out.println("pres");
        } catch (Exception es) {
            System.out.println(es);
        }
    }
       
}
