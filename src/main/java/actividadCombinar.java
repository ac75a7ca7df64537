/*
 * Panel for one word of the combine activity: the word's image on the left and, on the right,
 * three rows holding a draggable syllable, an etiquetaCombina drop target with one syllable
 * blanked, and a second draggable syllable. actualizarEtiquetas reads a word record (image file
 * name at index 0, folder flag at 3, whole word at 2, syllables from 4, and the target syllable's
 * index as the last element). From it, the method builds a random distractor syllable shaped like
 * the target according to tipo. The real and fake syllables are then placed top or bottom at
 * random. Clicking the image reads the whole word aloud when panelActividad.OIR is on.
 */
import componentes.iconEscalado;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.GridLayout;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.Random;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.border.LineBorder;

import evraNo.utilidades;

public class actividadCombinar extends JPanel {

    /**
     * colores[0] is the background and image border colour and colores[2] the text colour of the
     * draggable labels; the array needs at least three entries.
     */
    Color[] colores;
    etiquetaDrag etiSup;
    etiquetaDrag etiInf;
    etiquetaCombina etiMedio;
    /**
     * In the switches, tipo is matched against the literals 0, 1 and 2 (GENERAL, VOCAL,
     * CONSONANTE). With SILABAS the distractor is any syllable from JLeer.SILABAS instead.
     */
    static int GENERAL = 0; //ab
    static int VOCAL = 1; //aa
    static int CONSONANTE = 2; //bb
    static int SILABAS = 3;//todas las sílabas de la palabra
    int tipo;
    String palTotal;
    Random rnd;

   
    /**
     * The drop and drag labels must exist before actualizarEtiquetas runs, since it sets their
     * text.
     */
    public actividadCombinar(Color[] colores, String[] palabra, int tipo) {
        this.tipo = tipo;       
        this.colores = colores;
        rnd = new Random();
        initComponents();
        jlImagen.setBorder(new LineBorder(colores[0], 10));
        
        etiMedio = new etiquetaCombina(palabra);
        jpTextos.setBackground(colores[0]);
        // Draggable labels use a font five points smaller than the activity font.
        etiSup = new etiquetaDrag("",colores[2], JLeer.fuenteActividades.getSize()-5);
        etiInf = new etiquetaDrag("",colores[2], JLeer.fuenteActividades.getSize()-5);
        jpTextos.add(etiSup);
        jpTextos.add(etiMedio);
        jpTextos.add(etiInf);
        actualizarEtiquetas(palabra);      
        jlImagen.addMouseListener(new MouseAdapter(){
            @Override
            public void mouseClicked(MouseEvent e) {
                leerPalabra();
            }
        });
            }

    private void initComponents() {
        jlImagen = new JLabel();
        jpTextos = new JPanel();

        setLayout(new BorderLayout());

        setBackground(colores[0]);
        setBorder(new LineBorder(new Color(204, 204, 204)));

        jlImagen.setHorizontalAlignment(SwingConstants.CENTER);
        add(jlImagen, BorderLayout.WEST);

        jpTextos.setLayout(new GridLayout(3, 1));
        add(jpTextos, BorderLayout.CENTER);
    }

   
    /**
     * Returns the two draggable labels, the top one first.
     */
    public etiquetaDrag[] getEtiquetasDrag(){
        etiquetaDrag[] et = new etiquetaDrag[2];
        et[0]=etiSup;
        et[1]=etiInf;
        return et;
    }
    
    public etiquetaDrop getEtiquetasDrop(){
        return etiMedio;
    }
    
    /**
     * Can be called again with a new record to change the word; the image, palTotal and both
     * syllables are replaced.
     */
    public void actualizarEtiquetas(String[] palabra){
        palTotal=palabra[2];
        String al0 = palabra[3].equals("0")?"":JLeer.ALUMNO;
        jlImagen.setIcon(new iconEscalado(rutas.getRutaPalabras(al0)+palabra[0],7,0));
        int nSilaba = utilidades.integer(palabra[palabra.length-1],0);
        String silaba = palabra[nSilaba];
        String sil = "";
        int aleaOrden;
        do{
            aleaOrden=0;
            // Only the last of the hundred draws is kept; aleaOrden ends as 0 or 1.
            for(int j = 0; j<100;j++)
                aleaOrden = (int) (rnd.nextDouble()*2);
            // DIRE is true whenever the one-letter branch is reached, so a single consonant is
            // replaced from consonantes("").
            boolean DIRE = true;
            if(tipo==SILABAS){
                sil = obtenerLetraAzar(JLeer.SILABAS);        
            }else{
                int lSilaba = silaba.length();
                String ultimaLetra = silaba.substring(lSilaba-1);
                String segundaLetra = lSilaba > 1?silaba.substring(1,2).toLowerCase():"";
                String[] vocales = JLeer.VOCALES;
                String vocalAzar = obtenerLetraAzar(vocales);
                if(lSilaba==1){
                    if(utilidades.esVocal(silaba)){
                        sil=vocalAzar;
                    }else{                    
                        sil = DIRE?obtenerLetraAzar(utilidades.consonantes("")):obtenerLetraAzar(utilidades.consonantes("INVERSAS"));
                    }
                }else if (lSilaba==2){
                    // For a two-letter consonant cluster: case 1 swaps a final r for l and any
                    // other second letter for r; case 2 keeps the second letter and draws the
                    // first from consonantes(segundaLetra).
                    if(utilidades.esSinfon(silaba)){
                        switch(tipo){
                            case 0:
                                sil = obtenerLetraAzar(utilidades.consonantes("SINFON"));                                
                                break;
                            case 1:
                                String rl = segundaLetra.equals("r")?"l":"r";
                                sil = silaba.substring(0, silaba.length()-1)+rl;                                
                                break;
                            case 2:
                                sil = obtenerLetraAzar(utilidades.consonantes(segundaLetra))+segundaLetra;                        
                                break;
                        }    
                    }else{
                        // Other two-letter syllables: one ending in a vowel is built
                        // consonant-then-vowel (DIRE true), otherwise vowel-then-consonant.
                        DIRE = utilidades.esVocal(ultimaLetra);
                        sil = obtenerSilabaFon(DIRE,silaba);
                    }                            
                }else if(lSilaba==3){
                    // Three letters ending in a vowel, unless they start with rr, ll, ch, qu or
                    // gu, are treated as consonant, second consonant, vowel; those digraphs go to
                    // obtenerSilabaFon as a direct syllable.
                    if(utilidades.esVocal(ultimaLetra)){
                        String primerasLetras = silaba.substring(0, 2).toLowerCase().trim();
                        if(!primerasLetras.equals("rr")&&!primerasLetras.equals("ll")&&!primerasLetras.equals("ch")&&!primerasLetras.equals("qu")&&!primerasLetras.equals("gu")){
                            String[] consonantes = utilidades.consonantes(segundaLetra);//respetar las demás consonantes
                            String consonanteAzar = obtenerLetraAzar(consonantes);
                            switch(tipo){
                                case 0:        
                                    sil = consonanteAzar+segundaLetra+vocalAzar;
                                    break;
                                case 1:
                                    sil = silaba.substring(0,silaba.length()-1)+vocalAzar;
                                    break;
                                case 2:
                                    sil = consonanteAzar+segundaLetra+silaba.substring(silaba.length()-1);
                                    break;
                            }
                        }else{
                            sil = obtenerSilabaFon(true,silaba);
                        }
                    }else{
                        // The random vowel and consonant take the places the original has. For
                        // "sol" the second letter is a vowel, so case 0 gives random consonant +
                        // random vowel + "l".
                        String consonanteAzar = obtenerLetraAzar(utilidades.consonantes(""));
                        String letraUno = utilidades.esVocal(segundaLetra)?consonanteAzar:vocalAzar;
                        String letraDos = utilidades.esVocal(segundaLetra)?vocalAzar:consonanteAzar;
                        switch(tipo){
                            case 0:    
                                sil = letraUno+letraDos+silaba.substring(silaba.length()-1);
                                break;
                            case 1:
                                sil = silaba.substring(0, 1)+vocalAzar+silaba.substring(silaba.length()-1);
                                break;
                            case 2:
                                sil = letraUno+segundaLetra+silaba.substring(silaba.length()-1);
                                break;
                        }
                    }
                }else{
                    // Four or more letters: case 1 keeps the first two letters and the last one
                    // around a random vowel, case 2 replaces only the first letter.
                    String[] consonantes = utilidades.consonantes(segundaLetra);
                    String consonanteAzar = obtenerLetraAzar(consonantes);
                    switch(tipo){
                        case 0:    
                            sil = consonanteAzar+segundaLetra+vocalAzar+silaba.substring(silaba.length()-1);
                            break;
                        case 1:
                            sil = silaba.substring(0, 2)+vocalAzar+silaba.substring(silaba.length()-1);
                            break;
                        case 2:
                            sil = consonanteAzar+silaba.substring(1,silaba.length());
                            break;
                    } 
                    
                }
            }
        }while(sil.equals(silaba));      
        // With aleaOrden 0 the real syllable goes to the bottom label and the distractor to the
        // top; with 1 the real one is on top.
        if(aleaOrden==0){
            String temp = silaba;
            silaba = sil;
            sil = temp;            
        }
        
        String espacios4 = "    ";

        // Target index 4 pads both syllables with four trailing spaces; any index above 4 pads
        // with four leading spaces. etiquetaCombina trims dropped text, so the padding does not
        // affect the check.
        if(nSilaba==4){
            silaba = silaba+espacios4;
            sil = sil+espacios4;
        }else if(nSilaba==4&&palabra.length==6||nSilaba>4){
            silaba = espacios4+silaba;
            sil = espacios4+sil;
        }
        etiSup.setText(silaba);
        etiInf.setText(sil);
    }
     /**
      * Builds a distractor for a direct (DIRE) or inverse syllable. Three-letter gu/qu syllables
      * draw only e or i, so "que" with tipo 1 gives "que" or "qui". Other long syllables restrict
      * consonants by their second letter, and two-letter z syllables draw a, o or u. Inverse
      * syllables use consonantes("INVERSAS").
      */
     private String obtenerSilabaFon(boolean DIRE, String silaba) {
        String sil = "";
        String[] vocales = JLeer.VOCALES;
         String[] consonantes = utilidades.consonantes("");
         String primeraLetra = silaba.substring(0,1).toLowerCase();
         String segundaLetra = silaba.length()>1?silaba.substring(1,2).toLowerCase():"";
         String dosLetras = primeraLetra+segundaLetra;
         if(silaba.length()>2){
             if((primeraLetra.equals("g")||primeraLetra.equals("q"))&&segundaLetra.equals("u")){
                 vocales = new String[2];
                 vocales[0]="e";
                 vocales[1]="i";
               } else{
                consonantes = utilidades.consonantes(segundaLetra);
            }            
         }else{
             if(primeraLetra.equals("z")){
                 vocales = new String[3];
                 vocales[0]="a";
                 vocales[1]="o";
                 vocales[2]="u";
             }
         }
         if (!DIRE){
            consonantes = utilidades.consonantes("INVERSAS");
         }
        String consonanteAzar = obtenerLetraAzar(consonantes);        
        String vocalAzar = obtenerLetraAzar(vocales);
        switch(tipo){
            case 0:
                sil = DIRE?consonanteAzar+vocalAzar:vocalAzar+consonanteAzar;
                break;
            case 1:
                sil =  DIRE?silaba.substring(0,silaba.length()-1)+vocalAzar:vocalAzar+silaba.substring(silaba.length()-1);
                break;
            case 2:
                sil =  DIRE?consonanteAzar+silaba.substring(silaba.length()-1):silaba.substring(0,silaba.length()-1)+consonanteAzar;
                break;    
        }
        return sil;
    }
     
     private String obtenerLetraAzar(String[] letras){
        // nextDouble is below 1, so alea falls in 0..length-1; an empty array would throw.
        int alea = (int) (rnd.nextDouble()*letras.length);
        return letras[alea];
     }
   /**
    * Reads the whole word, not the image name, and only when OIR is on.
    */
   private void leerPalabra() {
       if(panelActividad.OIR)
            JLeer.lector.lee(palTotal);
    }
    private JLabel jlImagen;
    private JPanel jpTextos;
    
}
