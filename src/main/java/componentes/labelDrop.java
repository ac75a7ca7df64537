package componentes;

import java.awt.datatransfer.DataFlavor;
import java.awt.dnd.DnDConstants;
import java.awt.dnd.DropTarget;
import java.awt.dnd.DropTargetAdapter;
import java.awt.dnd.DropTargetDragEvent;
import java.awt.dnd.DropTargetDropEvent;

import javax.swing.JLabel;

/**
 * Label that accepts the text dragged from a labelDrag, the mirror of that class.
 */
public abstract class labelDrop extends JLabel {

  public labelDrop() {
    new DropTarget(this, DnDConstants.ACTION_COPY, new DTListener(), true);
  }

  /**
   * Receives the dropped text; true when the drop is accepted as right.
   */
  public abstract boolean sueltaTexto(String texto);

  class DTListener extends DropTargetAdapter {
    public void dragEnter(DropTargetDragEvent e) {
      // Only plain text is taken.
      if (e.isDataFlavorSupported(DataFlavor.stringFlavor))
        e.acceptDrag(DnDConstants.ACTION_COPY);
      else
        e.rejectDrag();
    }

    public void drop(DropTargetDropEvent e) {
      if (!e.isDataFlavorSupported(DataFlavor.stringFlavor)) {
        e.rejectDrop();
        return;
      }
      e.acceptDrop(DnDConstants.ACTION_COPY);
      try {
        String texto = (String) e.getTransferable().getTransferData(DataFlavor.stringFlavor);
        e.dropComplete(sueltaTexto(texto));
      } catch (Exception ex) {
        System.err.println(ex);
        e.dropComplete(false);
      }
    }
  }
}
