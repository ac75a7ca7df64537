/*
 * Swing action that checks whether the current word selection suits the requested activity and, if
 * it does, replaces the contents of JLeer.pInicio with a new panelActividad for it. For ARTICULOS
 * it first asks which article pair to use and stores the result in JLeer.ARTICULOS. When an
 * activity is already loaded and the request is not a file load or FRASES, it checks the current
 * word list against the activity's minimums. Otherwise it rebuilds the list through
 * JLeer.getPalabrasLetra. The label is spoken when speech is active, and
 * panelActividad.panelCentro is put back if building the new panel throws.
 */
import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Icon;
import javax.swing.JOptionPane;

import evraNo.utilidades;

/**
 * Carga la actividad seleccionada en el panel de inicio
 */
public class actionsActividades extends AbstractAction {

    /**
     * actividad holds one of panelActividad's activity constants; texto is the action label, which
     * is spoken before loading and compared with "CARGARFICHEROS" to detect a file load.
     */
    int actividad;
    String texto;

    public actionsActividades(String s, int actividad) {
        this.actividad = actividad;
        texto = s;
    }

    public actionsActividades(String s, Icon icon, int actividad) {
        super(s, icon);
        this.actividad = actividad;
        texto = s;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        cargarActividad();
    }

    /**
     * Returns true only when the new panel was built and installed; every refusal returns false
     * without touching pInicio.
     */
    public boolean cargarActividad() {
        if(actividad==panelActividad.ARTICULOS){
            String[] valores = {"el/la","un/una"};
            int i  =JOptionPane.showOptionDialog(null, "Seleccionar", "Artículos",JOptionPane.YES_NO_OPTION, JOptionPane.PLAIN_MESSAGE,null, valores, valores[0]);
            // showOptionDialog returns CLOSED_OPTION when the dialog is closed, so that case falls
            // back to the first choice, "el/la".
            if(i==JOptionPane.CLOSED_OPTION) i=0;
            JLeer.ARTICULOS = utilidades.getArticulos(i);
        }
        
        // When an activity is already loaded, the current word list is kept and only checked
        // against the new activity's minimums. File loads and FRASES, whether requested or
        // currently loaded, rebuild the list instead.
        if(JLeer.panelActividadCargado&& !texto.equals("CARGARFICHEROS") && actividad != panelActividad.FRASES && panelActividad.panelCentro.getActividad() != panelActividad.FRASES ) {
            // While a PALABRAS or ARTICULOS activity is loaded with no letter chosen (LETRA
            // empty), switching to any activity other than those two is refused.
            if(JLeer.panelActividadCargado&&JLeer.LETRA.equals("")&&(panelActividad.panelCentro.getActividad() == panelActividad.PALABRAS
                        ||panelActividad.panelCentro.getActividad() == panelActividad.ARTICULOS)&& actividad != panelActividad.PALABRAS && actividad != panelActividad.ARTICULOS) {
                JOptionPane.showMessageDialog(null, "Debe seleccionar una consonante o grupo de sílabas\npara acceder a esta actividad."); 
                return false;
            }
            if (JLeer.ListaPalabrasLetra.size()<JLeer.palabrasMinimo(actividad)){
                JOptionPane.showMessageDialog(null,"No hay un número de palabras suficiente para esta actividad.\nSeleccione otra letra o sílabas."); 
                return false;
            }
            if (JLeer.numeroSilabasDistintas<JLeer.silabasMinimo(actividad)) {
                JOptionPane.showMessageDialog(null,"No hay un número de silabas suficiente para esta actividad.\nSeleccione otra letra o sílabas."); 
                return false;
            }
            // The article check refuses when numeroArticulosDistintos is 1, or when it is 0 and
            // getNumeroArticulos() is below 2; two or more distinct articles always pass.
            if (actividad==panelActividad.ARTICULOS){
                if (JLeer.numeroArticulosDistintos<2) {
                    if (JLeer.numeroArticulosDistintos==1||JLeer.getNumeroArticulos()<2) {
                        JOptionPane.showMessageDialog(null,"No hay un número de artículos suficiente para esta actividad.\nSeleccione otra letra o sílabas."); 
                        return false;
                    }
                }
            }
            
            
        } else {
            List lista;
            if(JLeer.panelActividadCargado){
                // A loaded activity reuses the stored letter LETRA; otherwise the letter typed in
                // the start panel's field is used.
                lista = JLeer.getPalabrasLetra(JLeer.LETRA, actividad);
            }else{
                lista = JLeer.getPalabrasLetra(JLeer.pInicio.sld.jtfLetra.getText(), actividad);
            }
            // Loading goes on only if the returned list is the very object held in
            // ListaPalabrasLetra and is not empty. Only FRASES explains the refusal.
            if (lista!=JLeer.ListaPalabrasLetra || lista.size()==0){
                if(actividad == panelActividad.FRASES){
                    JOptionPane.showMessageDialog(null,"No hay ninguna frase.");
                }
                return false;
            }
        }
        if (JLeer.FESTIVAL_ACTIVO&& !texto.equals("CARGARFICHEROS")) {
            JLeer.lector.lee(texto);
        }
        // The current centre panel is kept so that, if building the new panelActividad throws, the
        // catch can put it back.
        panelLectura pl = null;
        if(JLeer.panelActividadCargado){
            pl = panelActividad.panelCentro;
        }
        try {
            panelActividad patv = new panelActividad(actividad);
            // The old contents are removed only after the new panel was built, so a throwing
            // constructor leaves pInicio as it was.
            JLeer.pInicio.removeAll();
            JLeer.pInicio.add(patv,BorderLayout.CENTER);

            // validate and repaint are needed after removeAll/add for Swing to lay out and show
            // the new panel.
            JLeer.pInicio.validate();
            JLeer.pInicio.repaint();
            return true;
        }catch(Exception sibe) {
            JOptionPane.showMessageDialog(null, "No se puede cargar la actividad con las consonantes o sílabas seleccionadas");
            System.out.println("Problema al cargar la actividad: ");
            sibe.printStackTrace();
            if(JLeer.panelActividadCargado){
                panelActividad.panelCentro = pl;
            }
            return false;
        }
    }
}
