import componentes.iconEscalado;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.Vector;

import javax.swing.ButtonGroup;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.border.CompoundBorder;
import javax.swing.border.LineBorder;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

import evraNo.ordenLocal;
import evraNo.utilidades;

/**
 * Interface que muestra el listado general de palabras de un fichero y permite pasar palabras o frases al alumno
 */
public class listadosAlumnos extends listados {

  /** Número de identificación del alumno*/
  String numeroAlumno;
  /** Nombre del alumno */
  String nombreAlumno;
  /** HashMap con el listado general */
  HashMap hmGeneral;
  /** Indica si la lista de palabras o frases está visible */
  boolean visible;
  /**Indica si la lista mostrada solo es de palabras no pasadas */
  boolean pendientes;
  /** Texto mostrado cuando se actualiza la lista general */
  String textoTodas;


  /** Crea nueva form de pasar palabras para palabras
   * @param parent Frame en el que se muestra la interface
   * @param modal Indica si la interface es modal
   * @param palabras Lista de palabras para el listado general
   * @param palabrasAl Lista de palabras del fichero de usuario
   * @param fichero Indica que el fichero general es de palabras
   */
  public listadosAlumnos (Frame parent, boolean modal, List palabras, List palabrasAl, int fichero) {
    super(parent, modal, palabrasAl, fichero);
    iniciarAl(palabras);
  }
  /** Crea nueva form de pasar palabras para palabras
   * @param parent Frame en el que se muestra la interface
   * @param modal Indica si la interface es modal
   * @param palabrasAl Lista de palabras del fichero de usuario
   * @param letra Letra para ese alumno
   * @param fichero Indica que el fichero general es de palabras
   */
  public listadosAlumnos (Frame parent, boolean modal, List palabras, List palabrasAl, String letra,int fichero) {
    super(parent, modal, palabrasAl, letra, fichero);
    iniciarAl( palabras);
  }


 /** Inicia la interface y el alumno */
  public void iniciarAl(List palabras) {
    initComponents();
    //El panel del listado general se inicia oculto
     jpPalabrasG1.setVisible(false);
     //inicia el listado general
     hmGeneral=cargarLista(palabras,false);
     String npG=utilidades.intString(hmGeneral.size());
     // The letter only goes into the label for words, e.g. letter "b" with 12 entries gives
     // "Palabras letra b: 12"; an empty letter gives "Palabras : 12".
     String letraG=letra.equals("")?": ":"letra "+letra+": ";
     if (fichero==PALABRAS){
        jlNGP.setText("Palabras "+letraG+npG);
        jbAnadir.setText("Palabra");
      }
      else if (fichero==FRASES){
        jlNGP.setText("Frases: "+npG);
        jbAnadir.setText("Frase");
      }

    // Keeps the label as it stands once the count has been written into it.
    textoTodas=jlNGP.getText();
    actualizarListaG(false);
    // Expects ALUMNO as "name (number)" and cuts at the last pair of parentheses, so "abc (2)
    // (17)" gives number "17" and name "abc (2)".
    numeroAlumno=JLeer.ALUMNO.substring(JLeer.ALUMNO.lastIndexOf("(")+1,JLeer.ALUMNO.lastIndexOf(")"));
    // The name is everything before the last "(", trimmed.
    nombreAlumno= JLeer.ALUMNO.substring(0,JLeer.ALUMNO.lastIndexOf("(")).trim();
    jlPalabras.setAlumno(nombreAlumno);
    alumno=JLeer.ALUMNO;
    jlAlumno.setText("Alumno: "+nombreAlumno);
    jbNuevo.setText("P/F. Propia");
    jbNuevo.setToolTipText("Crear una palabra propia para este alumno");
    jbNuevo.setMnemonic('P');
    visible=false;
    pendientes=false;
    // Editing controls start disabled and propia false; they are enabled only through nuevoP.
    activarControles(false);
  }


  /** Crea los componentes del listado general */
  private void initComponents() {//GEN-BEGIN:initComponents
    bg1Ver = new ButtonGroup();
    jpGeneral1 = new JPanel();
    jpGArriba = new JPanel();
    jbVerPalabras = new JButton();
    jlNGP = new JLabel();
    jpPalabrasG1 = new JPanel();
    jscpGeneral1 = new JScrollPane();
    jlGeneral = new JList();
    jpBotonesG1 = new JPanel();
    jpAnadir = new JPanel();
    jbAnadir = new JButton();
    jbTodas = new JButton();
    jPanel1 = new JPanel();
    jbListarTodas = new JRadioButton();
    jbListarPendientes = new JRadioButton();

    jpGeneral1.setLayout(new BorderLayout(5, 5));

    jpGeneral1.setBackground(new Color(255, 255, 225));
    jpGeneral1.setBorder(new CompoundBorder(new TitledBorder("Listado general"), new LineBorder(SystemColor.info, 5)));
    jpGArriba.setLayout(new GridLayout(2, 0, 0, 5));

    jpGArriba.setOpaque(false);
    jbVerPalabras.setMnemonic('a');
    jbVerPalabras.setText("A\u00f1adir Palabras/Frases");
    jbVerPalabras.setToolTipText("A\u00f1adir desde el fichero general");
    jbVerPalabras.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbVerPalabrasActionPerformed(evt);
      }
    });

    jpGArriba.add(jbVerPalabras);

    jlNGP.setText("Palabras:");
    jpGArriba.add(jlNGP);

    jpGeneral1.add(jpGArriba, BorderLayout.NORTH);

    jpPalabrasG1.setLayout(new BorderLayout(5, 0));

    jpPalabrasG1.setOpaque(false);
    jlGeneral.setBackground(new Color(204, 204, 255));
    jlGeneral.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent evt) {
        jlGeneralValueChanged(evt);
      }
    });

    jscpGeneral1.setViewportView(jlGeneral);

    jpPalabrasG1.add(jscpGeneral1, BorderLayout.CENTER);

    jpBotonesG1.setLayout(new BorderLayout());

    jpBotonesG1.setOpaque(false);
    jpAnadir.setLayout(new GridLayout(2, 1, 0, 5));

    jpAnadir.setBorder(new TitledBorder(null, "A\u00f1adir", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 0, 102)));
    jpAnadir.setOpaque(false);
    jbAnadir.setIcon(new iconEscalado(rutas.getRutaURLP("flecha0.png"), 20, 80, 0));
    jbAnadir.setMnemonic('P');
    jbAnadir.setText("Palabra");
    jbAnadir.setToolTipText("A\u00f1adir el item seleccionado");
    jbAnadir.setActionCommand("jButton1");
    jbAnadir.setHorizontalTextPosition(SwingConstants.CENTER);
    jbAnadir.setVerticalTextPosition(SwingConstants.TOP);
    jbAnadir.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbAnadirActionPerformed(evt);
      }
    });

    jpAnadir.add(jbAnadir);

    jbTodas.setIcon(new iconEscalado(rutas.getRutaURLP("flechatodas.png"), 20, 80, 0));
    jbTodas.setMnemonic('T');
    jbTodas.setText("Todas");
    jbTodas.setToolTipText("A\u00f1adir todos los items");
    jbTodas.setHorizontalTextPosition(SwingConstants.CENTER);
    jbTodas.setVerticalTextPosition(SwingConstants.TOP);
    jbTodas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbTodasActionPerformed(evt);
      }
    });

    jpAnadir.add(jbTodas);

    jpBotonesG1.add(jpAnadir, BorderLayout.SOUTH);

    jPanel1.setLayout(new GridLayout(2, 1));

    jPanel1.setBorder(new TitledBorder(null, "Listar", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, new Font("Tahoma", Font.PLAIN, 11), new Color(0, 0, 102)));
    jPanel1.setOpaque(false);
    bg1Ver.add(jbListarTodas);
    jbListarTodas.setMnemonic('T');
    jbListarTodas.setSelected(true);
    jbListarTodas.setText("Todas");
    jbListarTodas.setToolTipText("Ver el listado completo");
    jbListarTodas.setOpaque(false);
    jbListarTodas.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbListarTodasActionPerformed(evt);
      }
    });

    jPanel1.add(jbListarTodas);

    bg1Ver.add(jbListarPendientes);
    jbListarPendientes.setMnemonic('P');
    jbListarPendientes.setText("Pendientes");
    jbListarPendientes.setToolTipText("Listar Los que a\u00fan no se han pasado");
    jbListarPendientes.setOpaque(false);
    jbListarPendientes.addActionListener(new ActionListener() {
      public void actionPerformed(ActionEvent evt) {
        jbListarPendientesActionPerformed(evt);
      }
    });

    jPanel1.add(jbListarPendientes);

    jpBotonesG1.add(jPanel1, BorderLayout.NORTH);

    jpPalabrasG1.add(jpBotonesG1, BorderLayout.EAST);

    jpGeneral1.add(jpPalabrasG1, BorderLayout.CENTER);

    getContentPane().add(jpGeneral1, BorderLayout.WEST);

    pack();
  }//GEN-END:initComponents

  /** Listar todas las palabras y frases del fichero general */
  private void jbListarTodasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbListarTodasActionPerformed
    // The radio button label shows how many entries are now listed.
    jbListarTodas.setText("Todas: " + utilidades.intString(actualizarListaG(false)));
  }//GEN-LAST:event_jbListarTodasActionPerformed

  /** Listar únicamente las palabras o  frases que aún no se han pasado al alumno */
  private void jbListarPendientesActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbListarPendientesActionPerformed
    jbListarPendientes.setText("Pendientes: " + utilidades.intString(actualizarListaG(true)));
  }//GEN-LAST:event_jbListarPendientesActionPerformed

  /** Mostrarar semejantes al seleccionar en General
   * @param evt Evento que produce la llamada
   */
  private void jlGeneralValueChanged(ListSelectionEvent evt) {//GEN-FIRST:event_jlGeneralValueChanged
    // An empty selection is ignored, and the student's list is selected only when it holds the
    // same word.
    if (!jlGeneral.isSelectionEmpty()){
      Object obj=jlGeneral.getSelectedValue();
      if (hm.containsKey(obj))
        jlPalabras.setSelectedValue(obj,true);
    }
  }//GEN-LAST:event_jlGeneralValueChanged
/** Activa o desactiva los controles de grabación en FALSO para las palabras de fichero general
 * @param activar Indica si los controles están activos o inactivos
 */
  private void activarControles(boolean activar){
     jbBuscarGrafico.setEnabled(activar);
     pArti.setActivo(activar);
     // Divisions are editable only when the controls are active and general is set.
     jtfDivisiones.setEnabled(activar && general);
     jtfGrafico.setEnabled(activar);
     jtfPalabra.setEnabled(activar);
     jcbMayusculas.setEnabled(activar);
     jbArchivar.setEnabled(activar);
     // propia records whether the editing controls are active.
     propia=activar;
  }

  /** Activa los controles para añadir una nueva palabra */
  @Override
   public void nuevoP(){
    super.nuevoP();
    // Creating an own word is the case that enables editing.
    activarControles(true);
  }
/** Actualiza los controles con el contenido de una palabra
 * @param palabra0 Palabra que debe ir en los controles
 * @param todos Indica que se cambiar todos los controles
 */
  @Override
  public void actualizarTextos(String[] palabra0,boolean todos){
    super.actualizarTextos(palabra0,todos);
    // Re-applies the propia state after the parent refreshes the controls.
    activarControles(propia);
  }
/** Graba una palabra
 * @param pArchivar Palabra a grabar
 * @param seleccionarPalabra Si se dene seleccionar la palabra en la lista de palabras
 */
  @Override
  public void jbArchivar(Object pArchivar,boolean seleccionarPalabra){
    super.jbArchivar(pArchivar,seleccionarPalabra);
    // Re-applies the propia state after the parent saves.
    activarControles(propia);
  }
  /** Añade todas las palabras o frases del listado general al usuario */
  private void jbTodasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbTodasActionPerformed
    HashMap hmTemp=null;
    boolean pasar=false;
  // An empty general list does nothing.
  if (hmGeneral.size()>0){
     // The pending set holds only keys missing from hm, so no own word can be overwritten and no
     // dialog is needed.
     if (pendientes){
        Set ssP=obtenerPendientes();
        if (ssP.size()>0){
          pasar=true;
          // Pending words are copied with their general entries.
          hmTemp=new HashMap(ssP.size());
          Iterator it=ssP.iterator();
          while (it.hasNext()){
			  Object obj=it.next();
              hmTemp.put(obj,hmGeneral.get(obj));
          }
        }
        //SI se listan todas se verifica si tiene algunas que son propias
     }
     else{
            pasar=true;
            // The clone is shallow: the value arrays are shared with hmGeneral, but removing keys
            // from the clone leaves hmGeneral untouched.
            hmTemp=(HashMap)hmGeneral.clone();
            List palabrasPropias=new ArrayList();
            Set ss=hmGeneral.keySet();
            Iterator it=ss.iterator();
            while (it.hasNext()){
				 Object obj=it.next();
                if (hm.containsKey(obj)){
                  String[] palA0=(String[])hm.get(obj);
                  String palPropia=palA0[3];
                  // An entry is the student's own word when index 3 of its array is "1". It is
                  // removed from the copy by the word held at index 2.
                  if (palPropia.equals("1")){
                      palabrasPropias.add(palA0[2]);
                      hmTemp.remove(palA0[2]);
                  }
                }
            }
            // Builds the list of replaced words, each followed by ", ".
            if (palabrasPropias.size()>0){
               String palabras="";
                for (int i=0;i<palabrasPropias.size();i++){
                  palabras+=palabrasPropias.get(i)+", ";
                }
                String mensaje="El alumno tiene algunas de las palabras que se desean pasar como propias,\n";
                mensaje+="si se pasan todas las palabras se borraran las propias por las del listado general.\n";
                mensaje+="Las palabras que se reemplazarían son:\n";
                mensaje+=palabras+"\n";
                mensaje+="¿Deseas pasar las palabras?";
                String[] options = new String[3];
                options[0] = "NO PROPIAS";
                options[1] = "TODAS";
                options[2] = "NINGUNA";
                int opcion = JOptionPane.showOptionDialog(null,mensaje,"Pasar palabras",JOptionPane.DEFAULT_OPTION, JOptionPane.INFORMATION_MESSAGE, null, options, options[0]);
                // Closing the dialog returns a negative value, which is treated like NINGUNA and
                // passes nothing.
                if (opcion < 0) opcion=2;
                // NO PROPIAS keeps the copy without own words; TODAS uses the whole general map,
                // so the own words are overwritten.
                if (opcion == 2) pasar=false;
                else if (opcion == 1) hmTemp=hmGeneral;

            }
        }
        if (pasar){
          // The student's map is updated first. The map from obtenerHM gets the same entries only
          // when general is false, and is then saved.
          hm.putAll(hmTemp);
          HashMap hm0=obtenerHM();
          if (!general) hm0.putAll(hmTemp);
          grabarFichero(hm0);
          jlPalabras.setSelectedValue(jlGeneral.getModel().getElementAt(0),true);
          // Words just passed are no longer pending, so that view is rebuilt. The full view does
          // not change after passing.
          if (pendientes)jbListarPendientes.setText("Pendientes: " + utilidades.intString(actualizarListaG(true)));
        }
    }
  }//GEN-LAST:event_jbTodasActionPerformed

  /** Añadir la palabra o frase que está seleccionada en el listado general */
  private void jbAnadirActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbAnadirActionPerformed
    if (! jlGeneral.isSelectionEmpty()){
      Object obj=jlGeneral.getSelectedValue();
      boolean pasar=true;
       //Se verifica si la palabra ya existe como propia
      if (hm.containsKey(obj) && ((String[])hm.get(obj))[3].equals("1")){
        pasar=false;
        if (JOptionPane.showConfirmDialog(null,"La palabra existe en el fichero del alumno como propia.\nSi la pasas borrarás la palabra propia y dejarás la del fichero general.\nDeseas pasar la palabra al alumno?","Pasar palabra",JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
          pasar=true;
      }
      if (pasar){
        // The student's entry becomes the same entry as in the general list.
        hm.put(obj,hmGeneral.get(obj));
        HashMap hm0=obtenerHM();
        if (!general) hm0.put(obj,hmGeneral.get(obj));
        grabarFichero(hm0);
        jlPalabras.setSelectedValue(obj,true);
      }
    }
  }//GEN-LAST:event_jbAnadirActionPerformed
/** Muestra u oculta el listado general de palabras o frases
 * @param evt Evento que produce la llamada
 */
  private void jbVerPalabrasActionPerformed(ActionEvent evt) {//GEN-FIRST:event_jbVerPalabrasActionPerformed
    // The text shows the action the next press will do.
    visible= !visible;
    jpPalabrasG1.setVisible(visible);
    String texto=visible?"Ocultar Listado":"Añadir Palabras/Frases";
    jbVerPalabras.setText(texto);
  }//GEN-LAST:event_jbVerPalabrasActionPerformed
/** Actualiza el listado general de palabras o frases
 * @param  pendientes Indica si solo se listan los elementos aún no pasados
 * @return Número de elementos que tiene en este momento la lista
 */
  private int actualizarListaG(boolean pendientes){
       // Stores the mode so jbTodasActionPerformed knows whether the list shows all words or only
       // pending ones.
       this.pendientes=pendientes;
       Set s=null;
       // Re-sorts with ordenLocal whatever set is chosen, including the TreeSet from
       // obtenerPendientes.
       SortedSet ss=new TreeSet(new ordenLocal());
       if (!pendientes)
        s=hmGeneral.keySet();
       else
        s=obtenerPendientes();
       ss.addAll(s);
       jlGeneral.setListData(new Vector(ss));
       // The count is returned for the button labels.
       return ss.size();
  }
 /** Obtiene las palabras no pasadas del listado de General
  * @return Set con las palabras no pasadas
  */
  private Set obtenerPendientes(){
  // Natural-order TreeSet, so the keys must be mutually comparable.
  Set pendientes=new TreeSet();
  Object obj;
  Set ss=hmGeneral.keySet();
   Iterator it=ss.iterator();
   while (it.hasNext()){
        obj=it.next();
        if (!hm.containsKey(obj))
          pendientes.add(obj);
  }
  return pendientes;
 }

  private ButtonGroup bg1Ver;
  private JPanel jPanel1;
  private JButton jbAnadir;
  private JRadioButton jbListarPendientes;
  private JRadioButton jbListarTodas;
  private JButton jbTodas;
  private JButton jbVerPalabras;
  private JList jlGeneral;
  private JLabel jlNGP;
  private JPanel jpAnadir;
  private JPanel jpBotonesG1;
  private JPanel jpGArriba;
  private JPanel jpGeneral1;
  private JPanel jpPalabrasG1;
  private JScrollPane jscpGeneral1;
}
