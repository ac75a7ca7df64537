/*
 * Builds the activity selection panel: a bold, centred title on top and blank labels as margins on
 * the east, west and south. A transparent grid holds six botonActividad buttons, one per activity
 * code from panelActividad, each with its label and image. The buttons are created before
 * initComponents but added after it, since jPanel1 exists only then. The grid fills row by row:
 * Palabras, Sílabas and Vocales on the first row, Artículos, Combina and Frases on the second.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.GridLayout;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

/**
 * Panel para la selección de las actividades.
 */

public class panelActividades extends JPanel {

    /**
     * The codes come from panelActividad's constants, the same numbers that botonActi switches on.
     */
    public panelActividades() {
        //<editor-fold defaultstate="collapsed" desc="Botones Actividades">
        botonActividad baPalabras= new botonActividad(panelActividad.PALABRAS,"Palabras","discPal.png");
        botonActividad baSilabas= new botonActividad(panelActividad.SILABAS,"Sílabas","discSil.png");
        botonActividad baVocales= new botonActividad(panelActividad.VOCALES,"Vocales","discVocal.png");
        botonActividad baArticulos= new botonActividad(panelActividad.ARTICULOS,"Artículos","discArt.png");
        botonActividad baCombina= new botonActividad(panelActividad.COMBINA,"Combina","discCombi.png");
        botonActividad baFrases= new botonActividad(panelActividad.FRASES,"Frases","discFras.png");
        //</editor-fold>
        initComponents();
        // jPanel1 is null until initComponents runs, so these adds must follow it.
        jPanel1.add (baPalabras);
        jPanel1.add (baSilabas);
        jPanel1.add (baVocales);
        jPanel1.add (baArticulos);
        jPanel1.add (baCombina);
        jPanel1.add (baFrases);
    }

    // <editor-fold defaultstate="collapsed" desc="Código generado por NetBeans">
    private void initComponents() {
        jLabel1 = new JLabel();
        jPanel1 = new JPanel();
        jLabel2 = new JLabel();
        jLabel4 = new JLabel();
        jLabel5 = new JLabel();

        setLayout(new BorderLayout(5, 5));

        setBackground(new Color(204, 204, 255));
        setBorder(new LineBorder(new Color(0, 0, 153)));
        jLabel1.setBackground(new Color(204, 204, 255));
        jLabel1.setFont(new Font("Dialog", Font.BOLD, 24));
        jLabel1.setHorizontalAlignment(SwingConstants.CENTER);
        jLabel1.setText("ACTIVIDADES");
        add(jLabel1, BorderLayout.NORTH);

        // Two rows by three columns, with 20-pixel gaps, hold all six buttons exactly.
        jPanel1.setLayout(new GridLayout(2, 3, 20, 20));

        jPanel1.setBackground(new Color(255, 255, 255));
        // Not opaque, so the white background is never painted and the lavender of the outer panel
        // shows through.
        jPanel1.setOpaque(false);
        add(jPanel1, BorderLayout.CENTER);

        // Two-space labels act as fixed margins on the sides and bottom.
        jLabel2.setText("  ");
        add(jLabel2, BorderLayout.EAST);

        jLabel4.setText("  ");
        add(jLabel4, BorderLayout.WEST);

        jLabel5.setText("  ");
        add(jLabel5, BorderLayout.SOUTH);
    }
    // </editor-fold>

    private JLabel jLabel1;
    private JLabel jLabel2;
    private JLabel jLabel4;
    private JLabel jLabel5;
    private JPanel jPanel1;
    
}
