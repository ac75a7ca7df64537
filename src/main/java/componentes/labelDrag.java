/*
 * A label whose text can be dragged out as a string. Each constructor hooks the default drag
 * source's gesture recognizer to a DGListener. On a gesture whose action overlaps the allowed
 * dragAction, the DGListener starts a drag that carries the current text, with a DSListener
 * receiving the drag feedback. While the drag runs, the DSListener shows a cursor drawn from the
 * label's text and whitens that text, then restores the colour at the end. A successful move
 * empties the label. Both inner listeners read the shared dragAction and color fields.
 */
package componentes;

import java.awt.Color;
import java.awt.datatransfer.StringSelection;
import java.awt.datatransfer.Transferable;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DragGestureEvent;
import java.awt.dnd.DragGestureListener;
import java.awt.dnd.DragSource;
import java.awt.dnd.DragSourceContext;
import java.awt.dnd.DragSourceDragEvent;
import java.awt.dnd.DragSourceDropEvent;
import java.awt.dnd.DragSourceEvent;
import java.awt.dnd.DragSourceListener;
import java.awt.dnd.InvalidDnDOperationException;

import javax.swing.JLabel;

public class labelDrag extends JLabel {
  /**
   * The foreground is restored to this colour when a drag ends; only the first constructor sets
   * it.
   */
  Color color;

  /**
   * A bitmask of the DnDConstants actions allowed for this label; the gesture check and dragEnter
   * AND it with the user's action.
   */
  private int dragAction = DnDConstants.ACTION_COPY;

  private DragSource dragSource;
  private DragGestureListener dgListener;
  private DragSourceListener dsListener;

  public labelDrag(String s, Color color) {
    this.color=color;
    setText(s);
    setOpaque(true);

    dragSource =   DragSource.getDefaultDragSource();
    dgListener = new DGListener();      // dragGestureListener
    dsListener = new DSListener(this);        // drageSourceListener
    dragSource.createDefaultDragGestureRecognizer(
      this,            // component where drag originates
      dragAction,     // actions
      dgListener);     // dragGestureListener


  }

  /**
   * Accepts only the five listed DnDConstants values; any other value throws
   * IllegalArgumentException before any listener is registered.
   */
  public labelDrag(String s, int a) {
      if(a != DnDConstants.ACTION_NONE
       && a != DnDConstants.ACTION_COPY
       && a != DnDConstants.ACTION_MOVE
       && a != DnDConstants.ACTION_COPY_OR_MOVE
       && a != DnDConstants.ACTION_REFERENCE) {

       throw new IllegalArgumentException("action"+a);
    }

    this.dragAction = a;
    setText(s);
    setOpaque(true);

    dragSource =   DragSource.getDefaultDragSource();
    dgListener = new DGListener();      // dragGestureListener
    dsListener = new DSListener(this);        // drageSourceListener
    dragSource.createDefaultDragGestureRecognizer(
    this,            // component where drag originates
    dragAction,     // actions
    dgListener);     // dragGestureListener
  }

  class DGListener implements DragGestureListener {
    public void dragGestureRecognized(DragGestureEvent e) {


      // A gesture that shares no bit with dragAction starts nothing, e.g. a move (2) on a
      // copy-only label (1) gives 2 & 1 = 0.
      if ((e.getDragAction() & dragAction) == 0)
        // alternative action recognized?
        return;                                 // No - forget this

      // The text is captured when the drag starts, so later changes to the label do not alter this
      // transfer.
      Transferable transferable = new StringSelection(getText());

      try {

        // The drag starts with the no-drop cursor, which dragEnter replaces over a target; a
        // failure to start is only logged.
        e.startDrag(DragSource.DefaultCopyNoDrop, transferable, dsListener);

      } catch (InvalidDnDOperationException idoe) {
        System.err.println(idoe);

      }
    }
  }

  class DSListener implements DragSourceListener {
    JLabel jl;
    public DSListener(JLabel jl) {
      this.jl=jl;
    }
    public void dragEnter(DragSourceDragEvent e) {

      DragSourceContext context = e.getDragSourceContext();

      int myaction = e.getDropAction();
        // For an allowed action, the cursor shows the label's own text, or the default copy-drop
        // cursor when the text is blank; otherwise it shows no-drop.
        if ( (myaction & dragAction) != 0) {
          if (jl.getText().trim().length()>0) {
            cursorTexto ct = new cursorTexto(jl);
            context.setCursor(ct.getCursor());
          } else {
            context.setCursor(DragSource.DefaultCopyDrop);
          }
        }
        else
          context.setCursor(DragSource.DefaultCopyNoDrop);
    }

    public void dragOver(DragSourceDragEvent e) {

      DragSourceContext context = e.getDragSourceContext();
        // Rebuilds the text cursor on every drag-over event and turns the label text white while
        // dragging; blank text leaves the cursor unchanged.
        if (jl.getText().trim().length()>0) {
          cursorTexto ct = new cursorTexto(jl);
          context.setCursor(ct.getCursor());
          jl.setForeground(Color.WHITE);
        }
    }

    public void dropActionChanged(DragSourceDragEvent e) {
      DragSourceContext context = e.getDragSourceContext();
      // Any change of drop action switches to the link cursor, whichever action was chosen.
      context.setCursor(DragSource.DefaultLinkDrop);
    }

    public void dragExit(DragSourceEvent e) {

    }

    /**
     * The colour is restored on both failure and success; only a successful move clears the label,
     * so a copy leaves the text in place.
     */
    public void dragDropEnd(DragSourceDropEvent e) {
      if (e.getDropSuccess() == false) {
        jl.setForeground(color);
        return;
      }

      int action = e.getDropAction();
      if (action == DnDConstants.ACTION_MOVE) {
        labelDrag.this.setText("");
      }

      jl.setForeground(color);
    }
  }
}
