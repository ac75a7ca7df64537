/*
 * A full-screen Swing window for the "Jugar a Leer" program, with its menus, plus the static word
 * and sentence lists that the activities draw from. Entries are comma-separated lines in
 * ISO-8859-15 text files. There is a general pair of files and, once a student is active, a
 * per-student pair that selects or adds entries. getPalabrasLetra filters words by consonant or
 * syllable group and, only when enough words match, stores the result in shared static fields;
 * reiniciarPalabras then shuffles that list and deals rounds from it. Several readers clear ALUMNO
 * for one call so that only the general file is read.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;

import javax.swing.ImageIcon;
import javax.swing.JCheckBoxMenuItem;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JOptionPane;
import javax.swing.JSeparator;

import evraNo.ImageFileView;
import evraNo.ImageFilter;
import evraNo.ImagePreview;
import evraNo.utilidades;

/**
 * Most state is static so that other classes can reach it through the class itself; main builds a
 * single window.
 */
public class JLeer extends JFrame 
{
	/**
	 * The screen size read here is the window size set in the constructor.
	 */
	static Toolkit tk= Toolkit.getDefaultToolkit();
	static Dimension screenSize = tk.getScreenSize();
	/**
	 * Holds the result reported by lector when the speech synthesizer is started or stopped, so it
	 * is false if the start fails.
	 */
	static boolean FESTIVAL_ACTIVO=false;
	static hablador lector= new hablador();
	/**
	 * The array is final, but reiniciarPalabras shuffles its contents in place, so its order
	 * changes between rounds.
	 */
	final static String[] VOCALES={"a","e","i","o","u"};
	/**
	 * esArticuloValido reads ARTICULOS at indices 0 to 2, so it must hold at least three entries
	 * before any article check runs.
	 */
	static String[] ARTICULOS,SILABAS;
	/**
	 * LETRA is the last letter or syllable group accepted by getPalabrasLetra; an empty ALUMNO
	 * means the general files are in use.
	 */
	static String LETRA="", ALUMNO="";	
	static int TOTAL_PALABRAS=0,PALABRAS_LETRA=0,TOTAL_FRASES=0;
	/**
	 * FONEMAS true means the user types consonants to build syllables from; false means the user
	 * types whole syllables. DIRECTAS true puts the consonant before the vowel ("m" gives "ma"),
	 * false puts it after ("am").
	 */
	static boolean DIRECTAS=true,FONEMAS=true;
	static int FRASES_OPCION=0;
	static boolean MAYUSCULAS=false;
	/**
	 * Both counts come from the last selection that getPalabrasLetra accepted.
	 */
	static int numeroSilabasDistintas=0,numeroArticulosDistintos=0;
	/**
	 * These relative defaults are replaced with real paths in the constructor; ficheroDibujos and
	 * ficheroFrases always point at the files now in use.
	 */
	static String ficheroGeneral="textos/palabras.txt",
						  ficheroFrasesG="textos/frases.txt",
						  ficheroFrases,
						  ficheroDibujos;
	/**
	 * Last accepted list; reiniciarPalabras shuffles it and takes entries from the front.
	 */
	static List ListaPalabrasLetra;
	static panelInicio pInicio;
	/**
	 * Chooses whether obtenerLetra and actualizarPaneles work on the start panel or on the
	 * activity panel.
	 */
	static boolean panelActividadCargado=false;
	static actionsActividades actionsPalabras,actionsSilabas,actionsVocales,
								actionsArticulos,actionsCombina,actionsFrases;
	static Font fuenteActividades;
    private JMenuBar jMenuBar1;
    private JCheckBoxMenuItem jcbmiFestival,jcbmiMayusculas;
    private JMenu jmEdicion, jmAcercade, jmUtilidades, jMenuPalabras,
			   jmArchivo, jmSalir ;
    private JMenuItem jmiFuente,jmiListadoAl,jmiListadoGC,jmiListadoGL,jmiSalir,
			      jmiAcercade, jmiListadoFra, jcbmiPendientesPal, 
			      jcbmiAnadirPalabras,jcbmiAnadirFrases,
			      jcbmiPendientesFra, jcbmiAnadirFoto;
	private JMenu jmiCopiarImagenes;
	private JSeparator jSeparator1, jSeparator2, jSeparator4,jSeparator5;
	

	public JLeer() 
	{
		// The folders are created before anything tries to read or copy files into them.
		comprobarDirectorio(rutas.getRutaAcciones(""));
		comprobarDirectorio(rutas.getRutaPalabras(""));
		comprobarDirectorio(rutas.getRutaTextos(""));
		// One delay in milliseconds serves both the splash and the speech start timer, so the
		// synthesizer starts as the splash ends.
		int tiempoEsperaCarga=3000;
		new splashInicio(this,tiempoEsperaCarga);
		fuenteActividades=cargarFuente();
		initComponents();
		pInicio= new panelInicio();
		getContentPane().add(pInicio, BorderLayout.CENTER);
		pack();
		this.setLocation(0, 0);
		this.setSize(screenSize);
		this.setExtendedState(MAXIMIZED_BOTH);
		this.setIconImage(new ImageIcon(rutas.getRutaURLP("puf0.png")).getImage());
		// Closing is handled by the window listener, which asks for confirmation in salir.
		this.setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		Timer timer = new Timer();
		timer.schedule(new arrancaFestival(timer),tiempoEsperaCarga);
		// Both "active" file fields start on the general files; setAlumno moves them to a
		// student's files.
		ficheroGeneral=rutas.getFicheroPalabras("");
		ficheroFrasesG=rutas.getFicheroFrases("");
		ficheroDibujos=ficheroGeneral;
		ficheroFrases=ficheroFrasesG;
		LETRA="";
		TOTAL_PALABRAS=0;
		PALABRAS_LETRA=0;
		actionsPalabras=new actionsActividades("PALABRAS",null,panelActividad.PALABRAS);
		actionsSilabas=new actionsActividades("SÍLABAS",null,panelActividad.SILABAS);
		actionsVocales=new actionsActividades("VOCALES",null,panelActividad.VOCALES);
		actionsArticulos=new actionsActividades("ARTÍCULOS",null,panelActividad.ARTICULOS);
		actionsCombina=new actionsActividades("COMBINA",null,panelActividad.COMBINA);
		actionsFrases=new actionsActividades("FRASES",null,panelActividad.FRASES);
		// Runs last because setAlumno calls pInicio.cargarEtiqueta, so pInicio must exist by then.
		cargarAlumnoInicio();
	}
	
	/**
	 * One-shot task: it starts the synthesizer without a user prompt, ticks the menu box to match
	 * the result, then cancels its own timer so that timer's thread ends.
	 */
	class arrancaFestival extends TimerTask 
	{
		Timer timer;
		
		public arrancaFestival(Timer timer) 
		{
			this.timer=timer;
		}
		
		public void run() 
		{
			FESTIVAL_ACTIVO=lector.arrancarFestival(false);
			jcbmiFestival.setSelected(FESTIVAL_ACTIVO);
			timer.cancel();
		}		
	}
	
	/**
	 * mkdirs also creates any missing parent folders; failures are only printed, and the
	 * constructor carries on.
	 */
	private void comprobarDirectorio(String rutasD)
	{
		try
		{
			if(!new File(rutasD).exists())
				new File(rutasD).mkdirs();
		}
		catch(java.lang.NullPointerException npe)
		{
			System.out.println("Error al crear directorios: "+npe);
		}
		catch(java.lang.SecurityException se)
		{
			System.out.println("Error de seguridad al crear directorio: "+se);
		}
	}//comprobarDirectorio()

	/**
	 * Builds the menu bar; each item only forwards its event to one of the private handlers below.
	 */
	private void initComponents() {
		jMenuBar1 = new JMenuBar();
		jmArchivo = new JMenu();
		jmiListadoFra = new JMenuItem();
		jMenuPalabras = new JMenu();
		jmiListadoGC = new JMenuItem();
		jmiListadoGL = new JMenuItem();
		jSeparator2 = new JSeparator();
		jmiListadoAl = new JMenuItem();
		jmEdicion = new JMenu();
		jmiFuente = new JMenuItem();
		jmUtilidades = new JMenu();
		jcbmiMayusculas = new JCheckBoxMenuItem();
		jcbmiFestival = new JCheckBoxMenuItem();
		jSeparator1 = new JSeparator();
		jcbmiPendientesPal = new JMenuItem();
		jcbmiPendientesFra = new JMenuItem();
		jSeparator4 = new JSeparator();
		jmiCopiarImagenes = new JMenu();
		jcbmiAnadirPalabras = new JMenuItem();
		jcbmiAnadirFrases = new JMenuItem();
		jSeparator5 = new JSeparator();
		jcbmiAnadirFoto = new JMenuItem();
		jmAcercade = new JMenu();
		jmiAcercade = new JMenuItem();
		jmSalir = new JMenu();
		jmiSalir = new JMenuItem();
		getContentPane().setLayout(new BorderLayout(20, 5));
		setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
		setTitle("Jugar a Leer");
		setBackground(new Color(255, 255, 255));
		// Routes the window close button into the same confirmation as the Salir menu item.
		addWindowListener(new WindowAdapter() {
			public void windowClosing(WindowEvent evt) {
				exitForm(evt);
			}
		});

		jmArchivo.setMnemonic('A');
		jmArchivo.setText("Archivo");
		jmiListadoFra.setMnemonic('F');
		jmiListadoFra.setText("Frases");
		jmiListadoFra.setToolTipText("Listar todas las frases");
		jmiListadoFra.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jmiListadoFraActionPerformed(evt);
			}
		});

		jmArchivo.add(jmiListadoFra);

		jMenuPalabras.setMnemonic('P');
		jMenuPalabras.setText("Palabras");
		jMenuPalabras.setToolTipText("Palabras");
		jmiListadoGC.setMnemonic('L');
		jmiListadoGC.setText("Listado completo");
		jmiListadoGC.setToolTipText("Listar todas las palabras");
		jmiListadoGC.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jmiListadoGCActionPerformed(evt);
			}
		});

		jMenuPalabras.add(jmiListadoGC);

		jmiListadoGL.setMnemonic('i');
		jmiListadoGL.setText("Listado por letra");
		jmiListadoGL.setToolTipText("Listar las palabras según  la letra activa");
		jmiListadoGL.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jmiListadoGLActionPerformed(evt);
			}
		});

		jMenuPalabras.add(jmiListadoGL);

		jmArchivo.add(jMenuPalabras);

		jmArchivo.add(jSeparator2);

		jmiListadoAl.setMnemonic('L');
		jmiListadoAl.setText("Alumnos");
		jmiListadoAl.setToolTipText("Listado y gestión de alumnos");
		jmiListadoAl.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jmiListadoAlActionPerformed(evt);
			}
		});

		jmArchivo.add(jmiListadoAl);

		jMenuBar1.add(jmArchivo);

		jmEdicion.setMnemonic('E');
		jmEdicion.setText("Edición");
		jmiFuente.setMnemonic('F');
		jmiFuente.setText("Fuente");
		jmiFuente.setToolTipText("Fuente de las actividades");
		jmiFuente.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jmiFuenteActionPerformed(evt);
			}
		});

		jmEdicion.add(jmiFuente);

		jMenuBar1.add(jmEdicion);

		jmUtilidades.setMnemonic('U');
		jmUtilidades.setText("Utilidades");
		jcbmiMayusculas.setMnemonic('M');
		jcbmiMayusculas.setText("Mayúsculas/Minúsculas");
		jcbmiMayusculas.setToolTipText("Diferenciar mayúsculas/minúsculas");
		jcbmiMayusculas.setActionCommand("Mayúsculas");
		jcbmiMayusculas.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jcbmiMayusculasActionPerformed(evt);
			}
		});

		jmUtilidades.add(jcbmiMayusculas);

		jcbmiFestival.setMnemonic('F');
		jcbmiFestival.setText("Festival activo");
		jcbmiFestival.setToolTipText("Activar/Desactivar sintetizador de voz");
		jcbmiFestival.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jcbmiFestivalActionPerformed(evt);
			}
		});

		jmUtilidades.add(jcbmiFestival);

		jmUtilidades.add(jSeparator1);

		jcbmiPendientesPal.setMnemonic('p');
		jcbmiPendientesPal.setText("Listar palabras pendientes");
		jcbmiPendientesPal.setToolTipText("Listado de gráficos de palabras sin asociar");
		jcbmiPendientesPal.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jcbmiPendientesPalActionPerformed(evt);
			}
		});

		jmUtilidades.add(jcbmiPendientesPal);

		jcbmiPendientesFra.setMnemonic('a');
		jcbmiPendientesFra.setText("Listar acciones pendientes");
		jcbmiPendientesFra.setToolTipText("Listado de gráficos de acciones sin asociar");
		jcbmiPendientesFra.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jcbmiPendientesFraActionPerformed(evt);
			}
		});

		jmUtilidades.add(jcbmiPendientesFra);

		jmUtilidades.add(jSeparator4);
		jmiCopiarImagenes.setMnemonic('d');
		jmiCopiarImagenes.setText("Añadir imágenes");
		jmiCopiarImagenes.setToolTipText("Copiar imágenes desde otros directorios");
		jcbmiAnadirPalabras.setMnemonic('l');
		jcbmiAnadirPalabras.setText("Palabras");
		jcbmiAnadirPalabras.setToolTipText("Imágenes de palabras");
		jcbmiAnadirPalabras.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jcbmiAnadirPalabrasActionPerformed(evt);
			}
		});

		jmiCopiarImagenes.add(jcbmiAnadirPalabras);

		jcbmiAnadirFrases.setMnemonic('c');
		jcbmiAnadirFrases.setText("Acciones");
		jcbmiAnadirFrases.setToolTipText("Imágenes de acciones");
		jcbmiAnadirFrases.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jcbmiAnadirFrasesActionPerformed(evt);
			}
		});

		jmiCopiarImagenes.add(jcbmiAnadirFrases);

		jmUtilidades.add(jmiCopiarImagenes);

		jmUtilidades.add(jSeparator5);

		jcbmiAnadirFoto.setMnemonic('f');
		jcbmiAnadirFoto.setText("Añadir foto alumno");
		jcbmiAnadirFoto.setToolTipText("Añadir la foto del alumno");
		jcbmiAnadirFoto.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jcbmiAnadirFotoActionPerformed(evt);
			}
		});

		jmUtilidades.add(jcbmiAnadirFoto);

		jMenuBar1.add(jmUtilidades);

		jmAcercade.setMnemonic('c');
		jmAcercade.setText("Acerca de");
		jmAcercade.setToolTipText("");
		jmiAcercade.setMnemonic('e');
		jmiAcercade.setText("Acerca de");
		jmiAcercade.setToolTipText("Acerca de");
		jmiAcercade.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jmiAcercadeActionPerformed(evt);
			}
		});

		jmAcercade.add(jmiAcercade);

		jMenuBar1.add(jmAcercade);

		jmSalir.setMnemonic('S');
		jmSalir.setText("Salir");
		jmiSalir.setMnemonic('S');
		jmiSalir.setText("Salir");
		jmiSalir.setToolTipText("Cerrar la aplicación");
		jmiSalir.addActionListener(new java.awt.event.ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jmiSalirActionPerformed(evt);
			}
		});

		jmSalir.add(jmiSalir);

		jMenuBar1.add(jmSalir);

		setJMenuBar(jMenuBar1);

	}

	/**
	 * A photo is copied only when a student is active; the label is refreshed either way.
	 */
	private void jcbmiAnadirFotoActionPerformed(ActionEvent evt) 
	{
		if(comprobarAlumno())
			anadirImagenes(2,ALUMNO);
		pInicio.cargarEtiqueta();
	}

	/**
	 * "-1" from ficheroListados means the user cancelled; an empty string selects the general
	 * image folder, and anything else is a student's name.
	 */
	private void jcbmiAnadirFrasesActionPerformed(ActionEvent evt) 
	{
		String ficheListado=ficheroListados("añadir imágenes de frases");
		if(!ficheListado.equals("-1"))
			anadirImagenes(1,ficheListado);
	}

	private void jcbmiAnadirPalabrasActionPerformed(ActionEvent evt) 
	{
		String ficheListado=ficheroListados("añadir imágenes de palabras");
		if(!ficheListado.equals("-1"))
			anadirImagenes(0,ficheListado);
	}

	/**
	 * fichero picks the target folder: 0 for word images, 1 for action images and 2 for the
	 * student's own folder. The current photo path is read before the copy so it can be deleted
	 * afterwards. Any failure is printed and the dialog simply closes.
	 */
	public static void anadirImagenes(int fichero,String alumno)
	{	
		String rutaFoto=rutas.getRutaFotoAlumno(alumno);
		JFileChooser fc= new JFileChooser();
		fc.addChoosableFileFilter(new ImageFilter());
		fc.setFileView(new ImageFileView());
		fc.setAccessory(new ImagePreview(fc));
		int returnVal=fc.showDialog(null,"Añadir");
		if(returnVal==JFileChooser.APPROVE_OPTION)
		{
			String nombre=fc.getSelectedFile().getName();
			// The extension keeps the dot, so "gato.png" gives ".png" and the photo is stored as
			// "foto.png". A name without a dot gives no extension.
			String extension=nombre.lastIndexOf(".")<0?"":nombre.substring(nombre.lastIndexOf("."), nombre.length());
			try
			{
				File ficheroIm=fc.getSelectedFile().getAbsoluteFile();
				String fiGraf="";
				switch(fichero)
				{
					case 0:
						fiGraf=rutas.getRutaPalabras(alumno);
						break;
					case 1:
						fiGraf=rutas.getRutaAcciones(alumno);
						break;
					case 2:
						fiGraf=rutas.getRutaAlumno(alumno);
				}
				// Word and action images keep their file name, while a photo is renamed to "foto"
				// plus the original extension.
				String dibujoDestino=fichero!=2?nombre:"foto"+extension;
				File ficheroDestino=new File(fiGraf+dibujoDestino);
				FileInputStream in= new FileInputStream(ficheroIm);
				FileOutputStream fo= new FileOutputStream(ficheroDestino);
				BufferedOutputStream out= new BufferedOutputStream(fo);
				// Copies the bytes in 1 KB chunks until read returns -1.
				byte[] buffer= new byte[1024];
				int i=0;
				while((i=in.read(buffer))>-1)
					out.write(buffer,0,i);
				out.close();
				fo.close();
				in.close();
				// The old photo goes, unless the copy has just replaced it under the same name.
				if(fichero==2 && !rutaFoto.equals("") && !rutaFoto.equals(ficheroDestino.getPath()))
					new File(rutaFoto).delete();
			}
			catch (Exception e)
			{
				System.out.println("Error al copiar imagen: "+e);
			}
		}
	}
	
	/**
	 * Same flow as the word version, except the dialog is told to work on the action list (1).
	 */
	private void jcbmiPendientesFraActionPerformed(ActionEvent evt) 
	{	
		String ficheListado=ficheroListados("listar imágenes de acciones sin frase");
		if(!ficheListado.equals("-1"))
		{
			jdPendientes jdp= new jdPendientes(this,getPendientes(1,ficheListado),ficheListado);
			jdp.setFichero(1);
			jdp.setVisible(true);
		}
	}

	private void jcbmiPendientesPalActionPerformed(ActionEvent evt) 
	{	
		String ficheListado=ficheroListados("listar imágenes de palabras sin crear");
		if(!ficheListado.equals("-1"))
		{
			jdPendientes jdp= new jdPendientes(this,getPendientes(0,ficheListado),ficheListado);
			jdp.setVisible(true);
		}
	}
	
	/**
	 * Returns the names of files in the image folder that no list entry names in its first field.
	 * For example, with gato.png and perro.png in the folder and one entry whose first field is
	 * "gato.png", the result is [perro.png]. The name must match exactly. With alumno empty the
	 * general list is used; otherwise the active student's list is used.
	 */
	private List getPendientes(int fichero,String alumno)
	{
		String fiGraf=fichero==0?rutas.getRutaPalabras(alumno):rutas.getRutaAcciones(alumno);
		String[] children= new File(fiGraf).list();
		List lg;
		// For a student, the lists come from the active ALUMNO files; ficheroListados only ever
		// returns ALUMNO here, so the two agree.
		if(alumno.equals(""))
			lg=obtenerFicherosGenerales(fichero);
		else
			lg=fichero==0?getPalabrasGeneral():getFrasesGeneral();
		List lT= new ArrayList(lg.size());
		for(int i=0;i<lg.size();i++)
		{
			String[] pal0=(String[])lg.get(i);
			lT.add(pal0[0]);
		}
		List palabrasNo= new ArrayList();
		for(int i=0;i<children.length;i++)	
		{
			int nOrden=lT.indexOf(children[i]);
			if(nOrden<0)
				palabrasNo.add(children[i]);
		}
		return palabrasNo;
	}

	private void jmiListadoAlActionPerformed(ActionEvent evt) 
	{	
		new jdAlumnos(null,true).setVisible(true);
	}

	/**
	 * The general list is always loaded; the student list is added only when the student choice is
	 * taken and a student is active.
	 */
	private void jmiListadoFraActionPerformed(ActionEvent evt) 
	{	//fichero==1 -> Frases
		String ficheListado=ficheroListados("listado de frases");
		if(!ficheListado.equals("-1"))
		{
			List pG= obtenerFicherosGenerales(1);
			if(ficheListado.equals(""))
				new listados(this,true,pG,1).setVisible(true);
			else if(comprobarAlumno())
			{
				List pA= getFrasesGeneral();
				new listadosAlumnos(this,true,pG,pA,1).setVisible(true);
			}
		}
	}

	private void jmiAcercadeActionPerformed(ActionEvent evt)
	{
		new jdAcercade(this,true).setVisible(true);
	}

	/**
	 * The box is reset to what lector actually reports, so a failed start unticks it again.
	 */
	private void jcbmiFestivalActionPerformed(ActionEvent evt)
	{
		if(jcbmiFestival.isSelected())
			FESTIVAL_ACTIVO=lector.arrancarFestival(true);
		else
			FESTIVAL_ACTIVO=lector.desactivarFestival();
		jcbmiFestival.setSelected(FESTIVAL_ACTIVO);
	}

	private void jcbmiMayusculasActionPerformed(ActionEvent evt)
	{
		JCheckBoxMenuItem jcb=(JCheckBoxMenuItem)evt.getSource();
		MAYUSCULAS=jcb.isSelected();
	}

	private void jmiFuenteActionPerformed(ActionEvent evt)
	{
		new selectorFuente(this,fuenteActividades).setVisible(true);
	}

	private void jmiSalirActionPerformed(ActionEvent evt)
	{
		salir();
	}

	/**
	 * The general list is filtered with ALUMNO cleared and activity code 0. palabrasMinimo(0) is
	 * 0, so any result is accepted and stored in the shared fields.
	 */
	private void jmiListadoGLActionPerformed(ActionEvent evt)
	{	//fichero==0 -> Palabras
		String letra=obtenerLetra();
		if(comprobarLetra(letra))
		{
			String ficheListado=ficheroListados("listado de palabras/letra");
			if(!ficheListado.equals("-1"))	
			{
				String alumnoTemp=ALUMNO;
				ALUMNO="";
				List pG= getPalabrasLetra(letra,0);
				ALUMNO=alumnoTemp;
				if(ficheListado.equals(""))
					new listados(this,true,pG,letra,0).setVisible(true);
				else if(comprobarAlumno())
				{
					List pA=getPalabrasLetra(letra,0);
					new listadosAlumnos(this,true,pG,pA,letra,0).setVisible(true);
				}
			}
		}
	}

	private void jmiListadoGCActionPerformed(ActionEvent evt) 
	{	//fichero==0 -> Palabras	
		String ficheListado=ficheroListados("listado de palabras");
		if(!ficheListado.equals("-1"))	
		{
			List pG= obtenerFicherosGenerales(0);
			if(ficheListado.equals(""))
				new listados(this,true,pG,0).setVisible(true);
			else if(comprobarAlumno())
			{
				List pA= getPalabrasGeneral();
				new listadosAlumnos(this,true,pG,pA,0).setVisible(true);
			}
		}
	}
	
	private boolean comprobarAlumno()
	{
		if(ALUMNO.equals(""))
		{
			JOptionPane.showMessageDialog(null,"No ha seleccionado ningún alumno");
			return false;
		}
		return true;		
	}

	private boolean comprobarLetra(String letra)
	{
		if(letra.equals(""))
		{
			JOptionPane.showMessageDialog(null,"No ha seleccionado ninguna consonate o sílabas");
			return false;
		}
		return true;
	}
	
	/**
	 * Once an activity is loaded, the last accepted LETRA is used; otherwise the start panel's
	 * text field is read, trimmed and lower-cased.
	 */
	private String obtenerLetra()
	{
		return panelActividadCargado?LETRA:pInicio.sld.jtfLetra.getText().trim().toLowerCase();
	}

	/**
	 * With no active student it returns "" without asking. Otherwise option 0 gives ALUMNO, option
	 * 1 gives "", and Cancel or closing the dialog (which returns -1) gives "-1".
	 */
	private String ficheroListados(String mensa)
	{
		String fichList="";
		if(!ALUMNO.equals(""))
		{
			mensa=mensa+"\n sobre el fichero del alumno activo o sobre el fichero general";
			String mensaje="En este momento hay un alumno activo. Desea realizar el "+mensa;
			String[] valores={"Alumno activo","General","Cancelar"};
			int valor=JOptionPane.showOptionDialog(this,mensaje,"Seleccionar fichero",JOptionPane.YES_NO_CANCEL_OPTION,
												   JOptionPane.PLAIN_MESSAGE,null,valores,valores[0]);
			if(valor==0)
				fichList=ALUMNO;
			else if(valor==1)
				fichList="";
			else
				fichList="-1";
		}
		return fichList;
	}
	
	/**
	 * fichero 1 writes to the sentence file and any other value to the word file; both targets
	 * follow the active student.
	 */
	public static void grabarFicheroAlumno(List palabrasNuevas,int fichero)
	{
		String fi=fichero==1?ficheroFrases:ficheroDibujos;
		grabarFichero(palabrasNuevas,fi);
	}

	public static void grabarFicheroGeneral(List palabrasNuevas,int fichero)
	{
		String fi=fichero==1?ficheroFrasesG:ficheroGeneral;
		grabarFichero(palabrasNuevas,fi);
	}

	/**
	 * First copies the current file character by character to a sibling ".bak" file. It then
	 * rewrites the file with one line per entry, its fields joined by commas, so ["a","b","c"]
	 * becomes "a,b,c". fi must contain a dot, or the substring call throws. IO errors are printed.
	 */
	public static void grabarFichero(List palabrasNuevas,String fi)
	{
		String ficheroBak=fi.substring(0,fi.lastIndexOf("."))+".bak";
		try
		{
			InputStreamReader in= getInputStreamReaderISO8859(fi);
			OutputStreamWriter out= getOutputStreamWriterISO8859(ficheroBak);
			int c;
			while((c=in.read())!=-1)
				out.write(c);
			in.close();
			out.close();
			BufferedWriter bw= new BufferedWriter(getOutputStreamWriterISO8859(fi));
			for(int j=0;j<palabrasNuevas.size();j++)
			{
				String[] palabraNueva=(String[])palabrasNuevas.get(j);
				String linea=palabraNueva[0];
				for(int i=1;i<palabraNueva.length;i++)
					linea=linea+","+palabraNueva[i];
				bw.write(linea);
				bw.newLine();
			}
			bw.flush();
			bw.close();
		}
		catch(IOException ioe) 
		{
			System.out.println(ioe);
		}
	}
	
	/**
	 * Clearing ALUMNO makes getFicheroGeneral skip the student file and keep every general entry;
	 * the value is restored afterwards.
	 */
	private List obtenerFicherosGenerales(int tipo)
	{
		String alumnoTemp=ALUMNO;
		ALUMNO="";
		List pG=tipo==1?getFrasesGeneral():getPalabrasGeneral();
		ALUMNO=alumnoTemp;
		return pG;
	}

	/**
	 * Side effect: TOTAL_PALABRAS becomes the size of the list just read.
	 */
	public static List getPalabrasGeneral()
	{
		List l0= getFicheroGeneral(ficheroDibujos);
		TOTAL_PALABRAS=l0.size();
		return l0;
	}
	
	public static List getFrasesGeneral()
	{
		List l0= getFicheroGeneral(ficheroFrases);
		TOTAL_FRASES=l0.size();
		return l0;
	}

	/**
	 * The shared list is replaced only when at least one sentence was read.
	 */
	public static List getFrasesLetra()
	{
		List l=getFrasesGeneral();
		if(TOTAL_FRASES>0)
			ListaPalabrasLetra=l;
		return l;
	}

	/**
	 * Takes the last path segment, including its "/", from both fichero and the general word file.
	 * If they match, the general word file is the base; otherwise the general sentence file is.
	 * With a student active, the student file is read first. Lines with a comma become full
	 * entries flagged "1". Lines without one are keys that select general entries by their third
	 * field. Student entries come first in the returned list.
	 */
	public static List getFicheroGeneral(String fichero)
	{
		String ficheroFinal=fichero.substring(fichero.lastIndexOf("/"),fichero.length());
		String rutaFinal=rutas.getFicheroPalabras("").substring(rutas.getFicheroPalabras("").lastIndexOf("/"),rutas.getFicheroPalabras("").length());
		String ficheroGen=ficheroFinal.equals(rutaFinal)?JLeer.ficheroGeneral:ficheroFrasesG;
		List listaPalabras= new ArrayList();
		List listaPalabrasAlumno= new ArrayList();
		if(!ALUMNO.equals(""))
		{
			try
			{
				BufferedReader in= new BufferedReader(getInputStreamReaderISO8859(fichero));
				String[] palabraAl0,palabraPropia;
				String st="";
				while((st=in.readLine())!=null)
				{
					palabraAl0=st.split(",");
					palabraPropia= new String[palabraAl0.length+1];
					// A student line needs at least three fields, or the copy loop throws
					// ArrayIndexOutOfBoundsException, which is not caught here.
					if(palabraAl0.length>1)
					{
						for(int j=0;j<3;j++) //Asignación de contenidos 0,1 y 2 al vector
							palabraPropia[j]=palabraAl0[j].trim();
						// An entry is shifted one place to make room for the flag: "a,b,c,d"
						// becomes ["a","b","c","1","d"].
						palabraPropia[3]="1";//Asignación del índice 3
						for(int j=3;j<palabraAl0.length;j++) //Asignación de contenidos 4.. al vector
							palabraPropia[j+1]=palabraAl0[j].trim();
						listaPalabras.add(palabraPropia);
					}
					else
						listaPalabrasAlumno.add(palabraAl0[0]);
				}
				in.close();
			}
			catch(FileNotFoundException fnfe)
			{
				System.out.println(fnfe+": (FICHERO Alumno) "+fichero);
				if(crearFichero(fichero))
					getFicheroGeneral(fichero);
			}
			catch(NullPointerException npe)
			{
				System.out.println("FICHERO Alumno= "+npe);
				if(crearFichero(fichero))
					getFicheroGeneral(fichero);
			}
			catch(IOException ioe)
			{
				System.out.println(ioe);
			} 
		}
		try
		{
			BufferedReader in= new BufferedReader(getInputStreamReaderISO8859(ficheroGen));
			String palabra[],palabraPropia[];
			String st="";
			while((st=in.readLine())!=null)
			{
				palabra=st.split(",");
				palabraPropia=new String[palabra.length+1];
				for(int i=0;i<3;i++) //Asignación de contenidos 0,1 y 2 al vector
					palabraPropia[i]=palabra[i].trim();
				// General entries get the flag "0" at index 3 and need at least three fields, like
				// student lines.
				palabraPropia[3]="0";//Asignación del índice 3
				for(int i=3;i<palabra.length;i++) //Asignación de contenidos 4.. al vector
					palabraPropia[i+1]=palabra[i].trim();
				if(ALUMNO.equals(""))
					listaPalabras.add(palabraPropia);
				else
					for(int i=0;i<listaPalabrasAlumno.size();i++)
					{
						String sAlumno=(String)listaPalabrasAlumno.get(i);
						if(sAlumno.trim().equals(palabraPropia[2].trim()))
							listaPalabras.add(palabraPropia);
					}
			}
			in.close();
		}
		catch(FileNotFoundException fnfe)
		{
			System.out.println("FICHERO General= "+fnfe);
			if(crearFichero(ficheroGen))
				getFicheroGeneral(ficheroGen);
		}
		catch(NullPointerException npe)
		{
			System.out.println("FICHERO General= "+npe);
			if(crearFichero(ficheroGen))
				getFicheroGeneral(ficheroGen);
		}
		catch(IOException ioe)
		{
			System.out.println(ioe);
		} 
		return listaPalabras;
	}
	
	/**
	 * Uses activity code 2 when the caller gives none.
	 */
	public static List getPalabrasLetra(String letra)
	{
		return getPalabrasLetra(letra,2);
	}
	
	/**
	 * Splits on commas, trims, drops blanks and repeats in first-seen order, then joins with ", ".
	 * For example, "ma, pa,,ma" gives "ma, pa".
	 */
	private static String obtenerLetrasDistintas(String letraEscrita)
	{
		String letra0="";
		String[] sl=letraEscrita.split(",");
		Set ss= new LinkedHashSet(sl.length);
		for(int i=0;i<sl.length;i++)
			if(!sl[i].trim().equals(""))
				if(ss.add(sl[i].trim()))
					letra0+=sl[i].trim()+", ";
		if(letra0.length()>0)
			letra0=letra0.substring(0,letra0.lastIndexOf(", "));
		return letra0;
	}
	
	/**
	 * Builds the word list for one activity from the active word file. It returns the list in
	 * every case, but it updates LETRA, SILABAS and the shared counts only when the list passes
	 * the minimums checked at the end. Otherwise it shows a message and leaves the previous
	 * selection in place.
	 */
	public static List getPalabrasLetra(String letra,int actividad)
	{
		// Sentences ignore the letter and use the whole active sentence file.
		if(actividad==panelActividad.FRASES)
			return getFrasesLetra();
		List listaPalabrasLetra= new ArrayList();
		String[] silabas={};
		letra=obtenerLetrasDistintas(letra.trim().toLowerCase());
		List l=getPalabrasGeneral();
		Set sSilabas=new LinkedHashSet(5);
		Set sArticulos=new LinkedHashSet(2);
		// With no letter, the word and article activities use every word; for articles, the
		// distinct valid articles are counted as well.
		if((actividad==panelActividad.PALABRAS || 
			actividad==panelActividad.ARTICULOS)&& 
			letra.equals(""))
		{
			listaPalabrasLetra=l;
			if(actividad==panelActividad.ARTICULOS)
				for(int i=0;i<listaPalabrasLetra.size();i++)
				{
					String[] pal=(String[])listaPalabrasLetra.get(i);
					String articulo=pal[1].toUpperCase();
					if(esArticuloValido(articulo))
						sArticulos.add(articulo);
				}
		}
		else
		{
			// An empty letter with any other activity leaves the list empty, so it passes only
			// when both minimums are 0, as for code 0.
			if(!letra.equals(""))
			{
				String[] sl=letra.split(",");
				// esGrupoLetrasValido shows its own error message, and an invalid group leaves the
				// list empty.
				if(esGrupoLetrasValido(sl))
				{
					String[] vocales;
					// One consonant under FONEMAS: the syllables are built from vowels. Several
					// groups, or syllable mode, use the typed groups as they are.
					if(FONEMAS&&sl.length<2)
					{
						if(DIRECTAS)
						{	
							// The c, q, z and g choice is skipped only when activity code 0 runs
							// again with the same letter. Closing the dialog keeps the plain
							// letter, except g, which falls back to "g/gu".
							if(actividad!=0 || !letra.equals(LETRA))
							{
								if(letra.equals("c"))
								{
									Object[] valores = {"c","c/q","c/z"};
									int valor=JOptionPane.showOptionDialog(null,"Seleccionar","C",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE,null,valores,valores[0]);
									letra=valor>-1?valores[valor].toString():"c";
								}
								else if(letra.equals("q"))
								{
									Object[] valores = {"q","c/q"};
									int valor=JOptionPane.showOptionDialog(null,"Seleccionar","Q",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE,null,valores,valores[0]);
									letra=valor>-1?valores[valor].toString():"q";
								}
								else if(letra.equals("z"))
								{
									Object[] valores = {"z","c/z"};
									int valor=JOptionPane.showOptionDialog(null,"Seleccionar","Z",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE,null,valores,valores[0]);
									letra=valor>-1?valores[valor].toString():"z";
								}
								else if(letra.equals("g"))
								{
									Object[] valores = {"g","g/gu","g/j"};
									int valor=JOptionPane.showOptionDialog(null,"Seleccionar","G",JOptionPane.YES_NO_CANCEL_OPTION,JOptionPane.PLAIN_MESSAGE,null,valores,valores[1]);
									letra=valor>-1?valores[valor].toString():"g/gu";
								}
							}
							// In direct order, q pairs only with "ue" and "ui" (giving que, qui),
							// and z only with a, o and u.
							if(letra.equals("q"))
							{
								vocales= new String[2];
								vocales[0]="ue";
								vocales[1]="ui";
							}
							else if(letra.equals("z"))
							{
								vocales= new String[3];
								vocales[0]="a";
								vocales[1]="o";
								vocales[2]="u";
							}
							else
								vocales=VOCALES;
						}
						else
							vocales=VOCALES;
						// The combined choices arise only in direct mode, where vocales is VOCALES
						// with five slots, so all five fixed syllables fit.
						silabas=new String[vocales.length];
						if(letra.equals("c/q"))
						{
							silabas[0]="ca";
							silabas[1]="co";
							silabas[2]="cu";
							silabas[3]="que";
							silabas[4]="qui";
						}
						else if(letra.equals("c/z"))
						{
							silabas[0]="za";
							silabas[1]="zo";
							silabas[2]="zu";
							silabas[3]="ce";
							silabas[4]="ci";
						}
						else if(letra.equals("g/gu"))
						{
							silabas[0]="ga";
							silabas[1]="gue";
							silabas[2]="gui";
							silabas[3]="go";
							silabas[4]="gu";
						}
						else if(letra.equals("g/j"))
						{
							silabas[0]="ja";
							silabas[1]="jo";
							silabas[2]="ju";
							silabas[3]="ge";
							silabas[4]="gi";
						}
						else
							for(int i=0;i<vocales.length;i++)
								if(DIRECTAS)
									silabas[i]=letra+vocales[i];
								else
									silabas[i]=!utilidades.esSinfon(letra)?vocales[i]+letra:letra.substring(0,1)+vocales[i]+letra.substring(1);
					}
					else if(sl.length>5)
					{
						silabas=new String[0];
						JOptionPane.showMessageDialog(null,"El número de sílabas para discriminar máximo es 5");
					}
					else
					{
						// Up to five typed groups become the syllables to look for, trimmed.
						silabas=new String[sl.length];
						for(int i=0;i<sl.length;i++)
							silabas[i]=sl[i].trim();
					}
					// Arrays.asList is backed by silabas, so this reorders silabas itself and
					// varies which syllable is tried first on each word.
					Collections.shuffle(Arrays.asList(silabas));
					for(int i=0;i<l.size();i++)
					{
						// Syllables are tried in order until one is valid, so each word is added
						// at most once, under the first syllable that matches.
						boolean encontrado=false,DIREC=true;
						String[] palabraT=(String[])l.get(i);
						int ns=palabraT.length;
						String[] palabra= new String[ns+1];
						int j=0;
						// Only the accented vowels á, é, í, ó and ú are replaced before searching;
						// the split parts stored later come from this unaccented text.
						String palabraSinAcentos=palabraT[2].replace('á','a');
						palabraSinAcentos=palabraSinAcentos.replace('é','e');
						palabraSinAcentos=palabraSinAcentos.replace('í','i');
						palabraSinAcentos=palabraSinAcentos.replace('ó','o');
						palabraSinAcentos=palabraSinAcentos.replace('ú','u');
						for(;!encontrado && j<silabas.length;j++)
						{
							// An entry with fields after the flag is matched only against those
							// fields, never against its text. With ["a","b","c","0","ma","sa"] and
							// syllable "sa", the index is 5, and "5" is stored in the extra slot.
							if(ns>4)
							{
								List lT=Arrays.asList(palabraT);
								int nOrden=lT.indexOf(silabas[j]);
								if(nOrden>3)
								{	
									palabra[ns]=Integer.toString(nOrden);
									encontrado=true;
								}
							}
							else
							{
								int nLetra=palabraSinAcentos.indexOf(silabas[j]);
								if(nLetra>-1)
								{
									int lSilaba=silabas[j].length();
									// Under FONEMAS the order follows DIRECTAS; with typed
									// syllables, one ending in a vowel counts as direct.
									if(FONEMAS)
										DIREC=DIRECTAS;
									else
									{	//Comprobar si sílaba es directa o no
										String ultimaLetra=silabas[j].substring(lSilaba-1).toLowerCase();	
										DIREC=utilidades.esVocal(ultimaLetra);	
									}	
									palabra= new String[ns+3];
									boolean valido=true;
									// At the start of a word in direct mode with letter g, a
									// following "ue" or "ui" rejects the word, so "gu" is not
									// taken from "guerra". In inverse mode, the letter after the
									// syllable must not be a vowel, r or l.
									if(nLetra==0)
									{
										if (DIREC)
										{
											if (letra.equals("g"))
											{
												String posterior=palabraSinAcentos.substring(nLetra+1,nLetra+3).toLowerCase();
												valido=posterior.equals("ue")||posterior.equals("ui")?false:true;
											}
										}
										else
										{
											String posterior=palabraSinAcentos.substring(nLetra+lSilaba,nLetra+lSilaba+1).toLowerCase();
											valido=utilidades.esVocal(posterior)||posterior.equals("r")||posterior.equals("l")?false:true;
										}
										// A match at the start stores the syllable, the rest of
										// the word and the position code "4": "mano" with "ma"
										// gives "ma", "no", "4".
										if(valido)
										{
											palabra[ns]=silabas[j];
											palabra[ns+1]=palabraSinAcentos.substring(lSilaba);
											palabra[ns+2]=Integer.toString(4);
											encontrado=true;
										}
									}
									else
									{
										String anterior=palabraSinAcentos.substring(nLetra-1,nLetra).toLowerCase();
										if(DIREC)
										{
											// A syllable that is itself a consonant or an esSinfon
											// group must be followed by a vowel, so it cannot end
											// the word.
											if(utilidades.esConsonante(silabas[j])||utilidades.esSinfon(silabas[j]))
												valido=nLetra<palabraSinAcentos.length()-lSilaba && utilidades.esVocal(palabraSinAcentos.substring(nLetra+lSilaba,nLetra+lSilaba+1).toLowerCase());
											if(valido)
											{
												String letraPrimera=silabas[j].substring(0,1).toLowerCase();
												// A syllable starting with r or l is rejected after
												// the same letter, or after any letter in
												// utilidades.consonantes for it. binarySearch needs
												// that array sorted ascending.
												if(letraPrimera.equals("r")||letraPrimera.equals("l"))
													valido=anterior.equals(letraPrimera)||Arrays.binarySearch(utilidades.consonantes(letraPrimera),anterior)>-1?false:true;
												else
													if(letraPrimera.equals("h"))
														valido=anterior.equals("c")?false:true;
													else
														if(letraPrimera.equals("g") && silabas[j].length()==2 && nLetra<palabraSinAcentos.length()-2)
														{
															String posterior=palabraSinAcentos.substring(nLetra+1,nLetra+3).toLowerCase();
															valido=posterior.equals("ue")||posterior.equals("ui")?false:true;
														}
											}
										}
										else
										{
											// In inverse mode, the last letter is the typed
											// consonant under FONEMAS, or else the syllable's own
											// last letter. It is used to reject "c" followed by
											// "h".
											String letraUltima=FONEMAS?letra:silabas[j].substring(silabas[j].length()-1).toLowerCase();
											String letraPrimera=silabas[j].substring(0,1).toLowerCase();
											if(silabas[j].length()>2 && (letraPrimera.equals("r")||letraPrimera.equals("l")))
												valido=anterior.equals(letraPrimera)||Arrays.binarySearch(utilidades.consonantes(letraPrimera),anterior)>-1?false:true;
											if(nLetra<palabraSinAcentos.length()-lSilaba)
											{
												String posterior=palabraSinAcentos.substring(nLetra+lSilaba,nLetra+lSilaba+1).toLowerCase();
												valido=valido && !utilidades.esVocal(posterior)
																 && !posterior.equals("r")
																 && !posterior.equals("l");
												if(letraUltima.equals("c") && posterior.equals("h"))
													valido=false;
											}
										}
										if(valido)
										{
											encontrado=true;
											// A match at the end stores the part before, the
											// syllable and "5": "cama" with "ma" gives "ca", "ma",
											// "5". A match in the middle also stores the part
											// after: "camino" with "mi" gives "ca", "mi", "no",
											// "5".
											if(nLetra==palabraSinAcentos.length()-lSilaba)
											{
												palabra[ns]=palabraSinAcentos.substring(0,nLetra);
												palabra[ns+1]=silabas[j];
												palabra[ns+2]=Integer.toString(5);
											}
											else
											{
												palabra= new String[ns+4];
												palabra[ns]=palabraSinAcentos.substring(0,nLetra);
												palabra[ns+1]=silabas[j];
												palabra[ns+2]=palabraSinAcentos.substring(nLetra+lSilaba);
												palabra[ns+3]=Integer.toString(5);
											}
										}
									}
								}
							}
						}
						if(encontrado)
						{
							// The original fields go into the front slots, so the derived fields
							// sit after them.
							for(int h=0;h<palabraT.length;h++)
								palabra[h]=palabraT[h];
							encontrado=listaPalabrasLetra.add(palabra);
							// The loop increments j once more after a match, so j-1 is the
							// syllable that matched.
							sSilabas.add(silabas[j-1]);
							if(actividad==panelActividad.ARTICULOS)
							{
								String articulo=palabra[1].toUpperCase();
								if(esArticuloValido(articulo))
									sArticulos.add(articulo);
							}
						}
					}
				}
			}
		}
		// Needs at least palabrasMinimo words. Article practice also needs two distinct valid
		// articles, and every activity needs silabasMinimo distinct matched syllables. For
		// example, five syllables in a syllable activity need three distinct ones among the words.
		if(listaPalabrasLetra.size()>palabrasMinimo(actividad)-1)
		{
			if(actividad==panelActividad.ARTICULOS && sArticulos.size()<2)
				JOptionPane.showMessageDialog(null,"No hay un número de palabras con artículos distintos suficiente.\nSeleccione otra consonante o sílabas.");
			else if(sSilabas.size()>silabasMinimo(actividad,silabas)-1)
			{
				ListaPalabrasLetra=listaPalabrasLetra;
				LETRA=letra;
				SILABAS=silabas;
				PALABRAS_LETRA=listaPalabrasLetra.size();
				numeroSilabasDistintas=sSilabas.size();
				numeroArticulosDistintos=sArticulos.size();
			}
			else
				JOptionPane.showMessageDialog(null,"No hay un número de palabras con sílabas (o artículos) distintas suficiente.\nSeleccione otras sílabas.");
		}
		else
			JOptionPane.showMessageDialog(null,"No hay suficientes palabras para esta actividad.\nDebe seleccionar otra consonante o sílabas.");
		return listaPalabrasLetra;
	}
	
	/**
	 * Under FONEMAS every group must be a consonant or an esSinfon group. In syllable mode no
	 * group may be one of these, and each must contain a vowel. The check stops at the first
	 * failure and shows one message.
	 */
	private static boolean esGrupoLetrasValido(String[] grupoLetras)
	{
		boolean valido=true;
		for(int i=0;valido && i<grupoLetras.length;i++)
		{
			String letras=grupoLetras[i].trim();
			valido=(utilidades.esConsonante(letras)||utilidades.esSinfon(letras));
			valido=FONEMAS?valido:!valido;
			if(!FONEMAS && valido)
			{
				int j=0;
				boolean silabaValida=false;
				while(!silabaValida && j<VOCALES.length)
				{
					silabaValida=letras.indexOf(VOCALES[j])>-1;
					j++;
				}
				valido=silabaValida;
			}
		}
		if(!valido)
		{
			String texto=FONEMAS?"consonantes":"sílabas";
			JOptionPane.showMessageDialog(null,"Alguna de las "+texto+" no es válida.");
		}
		return valido;
	}

	public static boolean esArticuloValido(String articulo)
	{
		// The upper-cased article is normalised through utilidades.getArticulo with ARTICULOS[2].
		// It is valid only if the result equals ARTICULOS[0] or ARTICULOS[1].
		articulo=utilidades.getArticulo(articulo,ARTICULOS[2]);
		if(!articulo.equals(ARTICULOS[0]) && !articulo.equals(ARTICULOS[1]))
			return false;
		return true;
	}
	
	/**
	 * Recounts the distinct valid articles in the current shared list and stores the count.
	 */
	public static int getNumeroArticulos()
	{
		Set sArticulos=new LinkedHashSet(2);
		for(int i=0;i<ListaPalabrasLetra.size();i++)
		{
			String[] pal=(String[])ListaPalabrasLetra.get(i);
			String articulo=pal[1].toUpperCase();
			if(esArticuloValido(articulo))
				sArticulos.add(articulo);
		}
		numeroArticulosDistintos=sArticulos.size();
		return numeroArticulosDistintos;
	}

	/**
	 * Words needed per round: 4 for combining, 1 for sentences, 0 for code 0, and 3 for every
	 * other code.
	 */
	public static int palabrasMinimo(int actividad)
	{
		int nPalabrasActividad=3;
		if(actividad==panelActividad.COMBINA)
			nPalabrasActividad=4;
		else if(actividad==panelActividad.FRASES)
			nPalabrasActividad=1;
		else if(actividad==0)
			nPalabrasActividad=0;
		return nPalabrasActividad; 
	}
	
	public static int silabasMinimo(int actividad)
	{
		return silabasMinimo(actividad,SILABAS);
	}

	/**
	 * The syllable and vowel activities need three distinct syllables when more than two were
	 * given, otherwise two; combining needs one, and every other activity needs none.
	 */
	public static int silabasMinimo(int actividad,String[] sil)
	{
		int nSilabasMinimo=0;
		if(actividad==panelActividad.SILABAS||actividad==panelActividad.VOCALES)
			nSilabasMinimo=sil.length>2?3:2;
		else if(actividad==panelActividad.COMBINA)
			nSilabasMinimo=1;
		return nSilabasMinimo;
	}
		
	/**
	 * Needs a list from a successful getPalabrasLetra or getFrasesLetra call, since it shuffles
	 * ListaPalabrasLetra directly.
	 */
	public static String[][] reiniciarPalabras(int actividad)
	{
		int nm=palabrasMinimo(actividad);
		String[][] palabras=new String[0][0];
		try
		{
			Collections.shuffle(ListaPalabrasLetra);
			// A sentence entry with n fields gives n-4 rows. Each row holds fields 0 to 3, the
			// part at index 4+i, and the row number. For ["a","b","c","0","p1","p2","p3"], row 2
			// is a, b, c, 0, p2, "2".
			if(actividad==panelActividad.FRASES)
			{
				String[] frase=(String[])ListaPalabrasLetra.get(0);
				palabras=new String[frase.length-4][6];
				for(int i=0;i<palabras.length;i++)
				{
					for(int j=0;j<5;j++)
						palabras[i][j]= j<4?frase[j]:frase[j+i];
					palabras[i][5]=Integer.toString(i+1);
				}
			}
			else
			{
				// Takes the first nm shuffled entries; toArray works because every element is a
				// String[].
				List listaTresPalabras=ListaPalabrasLetra.subList(0,nm);
				palabras=(String[][])listaTresPalabras.toArray(new String[0][0]);
			}
		}
		catch(IndexOutOfBoundsException iobe)
		{
			// A list shorter than nm ends up here, and the empty array is returned.
			JOptionPane.showMessageDialog(null,"La consonante no es correcta.\nDebe seleccionar otra.");
		}
		// The syllable and vowel orders are reshuffled in place for the next round.
		if(actividad!=panelActividad.FRASES)
		{
			if(LETRA.length()>0)
				Collections.shuffle(Arrays.asList(SILABAS));
			Collections.shuffle(Arrays.asList(VOCALES));
		}
		return palabras;
	}
	
	/**
	 * Returns true whenever createNewFile does not throw, including when the file already exists;
	 * it fails if the parent folder is missing.
	 */
	public static boolean crearFichero(String fichero)
	{
		boolean cargado=false;
		try
		{
			File fi= new File(fichero);
			fi.createNewFile();
			cargado=true;
		}
		catch(NullPointerException npe)
		{
			System.err.println("CrearFichero: "+npe);
		}
		catch(IOException ioe)
		{
			System.out.println("JLeer.Error al crear fichero: "+fichero);
		}
		return cargado;
	}
	
	/**
	 * Returns null when the file is missing or the charset is unknown, so callers receive null
	 * rather than an exception.
	 */
	public static InputStreamReader getInputStreamReaderISO8859(String fichero)
	{
		InputStreamReader isr=null;
		try
		{
			isr= new InputStreamReader(new FileInputStream(fichero),"ISO-8859-15");
		} 
		catch(FileNotFoundException fnfe)
		{
			System.out.println("Fichero de entrada no encontrado: "+fnfe);
		}
		catch (UnsupportedEncodingException uee) 
		{
		    System.out.println("Error de codificación (entrada): "+uee);
		}
		return isr;
	}
	
	/**
	 * FileOutputStream truncates an existing file, so whatever is written replaces the old
	 * content.
	 */
	public static OutputStreamWriter getOutputStreamWriterISO8859(String fichero)
	{
		OutputStreamWriter osr=null;
		try
		{
			osr= new OutputStreamWriter(new FileOutputStream(fichero),"ISO-8859-15");
		} 
		catch(FileNotFoundException fnfe)
		{
			System.out.println("Fichero de salida no encontrado: "+fnfe);
		}
		catch (UnsupportedEncodingException uee) 
		{
		    System.out.println("Error de codificación (salida): "+uee);
		}
		return osr;
	}
	
	/**
	 * The default is the named font, plain, at size 40. Saved properties replace it unless
	 * FUENTETIPO is "nulo", and unparsable style or size values fall back to 0 and 40.
	 */
	public Font cargarFuente()
	{
		propiedades prop= new propiedades(); 
		Font f=new fuenteRedim().getFuenteNormal("Caligra JLeer",Font.PLAIN,40);
		String fuentetipo=prop.getPropiedad("FUENTETIPO");
		if(!fuentetipo.equals("nulo"))
		{
			int fuenteestilo=utilidades.integer(prop.getPropiedad("FUENTEESTILO"),0);
			int fuentetamano=utilidades.integer(prop.getPropiedad("FUENTETAMANO"),40);
			f=new fuenteRedim().getFuenteNormal(fuentetipo,fuenteestilo,fuentetamano);
		}
		return f;	
	}
	
	/**
	 * The new font is used once the visible panel is rebuilt.
	 */
	public static void setFuente(String tipo,int estilo, int tamano)
	{
		fuenteActividades=new fuenteRedim().getFuenteNormal(tipo,estilo,tamano);
		actualizarPaneles();
	}
	
	/**
	 * An empty name switches back to the general files; any other name points the active files at
	 * that student's.
	 */
	public static void setAlumno(String alumno)
	{
		ALUMNO=alumno;
		if(alumno.equals(""))	
			cargarFicherosGeneral();
		else
		{
			ficheroDibujos=rutas.getFicheroPalabras(alumno);
			ficheroFrases=rutas.getFicheroFrases(alumno);
			pInicio.cargarEtiqueta();
		}
	}

	/**
	 * A numeric ALUMNOINICIO above 0 is looked up through jdAlumnos, and a student is selected
	 * only when a name comes back.
	 */
	private void cargarAlumnoInicio()
	{
		String alumnoInicio=new propiedades().getPropiedad("ALUMNOINICIO");
		if(utilidades.integer(alumnoInicio,0)>0)
		{
			String alIn=new jdAlumnos(this,true).getAlumno(alumnoInicio);
			if(!alIn.equals(""))
				setAlumno(alIn);
		}
	}

	public static void cargarFicherosGeneral()
	{
		ALUMNO="";
		ficheroDibujos=ficheroGeneral;
		ficheroFrases=ficheroFrasesG;
		pInicio.cargarEtiqueta();
	}
	
	/**
	 * Before an activity is loaded, the start panel is rebuilt from scratch; after that, the
	 * activity panel reloads itself.
	 */
	public static void actualizarPaneles()
	{
		if(!panelActividadCargado)
		{
			pInicio.removeAll();
			pInicio.cargarComponentes();
			pInicio.revalidate();
			pInicio.repaint();
		}
		else
			panelActividad.panelCentro.cargarActividad();
	}
	
	public static void main(String args[]) 
	{
		new JLeer();
	}

	private void exitForm(WindowEvent evt) 
	{
		salir();
	}

	/**
	 * Stops the speech reader before ending the VM, and only when the user answers yes.
	 */
	private void salir()
	{
		if(JOptionPane.showConfirmDialog(this,"Desea salir de Jugar a Leer","Cerrar Jugar a Leer",
										 JOptionPane.YES_NO_OPTION)==JOptionPane.YES_OPTION)
		{
			if(lector!=null)
				lector.termina();
			System.exit(0);
		}
	}
}
