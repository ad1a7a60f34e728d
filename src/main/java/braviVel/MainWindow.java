package braviVel;

import Utils.Cadenas;
import Utils.gui.Graficos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Point;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.IOException;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;

/**
 * The two panels occupy the same place and are swapped by visibility. Only one is ever visible.
 */
public class MainWindow extends JFrame implements ActionListener 
{

    private static final long serialVersionUID = 1L;
    //Objetos de la interfaz gráfica.
    private JPanel pnMain;			//Panel principal de la ventana. 
    public BotonesWindow pnBotones;		//Panel para gestionar las operaciones con los botones.
    public NuevoWindow pnNuevo;		//Panel para crear nuevos botones.
    
    private JMenuBar mbMenu = new JMenuBar();						//Menú principal.    
    private JMenu menuArchivo = new JMenu();						//Menú archivo.
    private JMenuItem menuArchivoNuevo = new JMenuItem();	//Menú archivo nuevo.
    private JMenuItem menuArchivoBotones = new JMenuItem();						//Menú lista de botones.
    private JMenuItem menuArchivoSalir = new JMenuItem();			//Menú salir.
    private JMenu menuAyuda = new JMenu();								//Menú de solicitud de ayuda.
    private JMenuItem menuAyudaAcercade = new JMenuItem();				//Menú Acerca de....
    
    private Object origen; 								//Origen del evento.
    
    public MainWindow() throws IOException
    {
      super();
      // initialize never shows the frame; the caller must call setVisible(true).
      this.initialize();
    }
    
    /**
     * Metodo que inicializa todo lo necesario.
     */
    private void initialize() throws IOException
    {
        //Dimensiones del panel principal.
      this.setSize(new Dimension(500,300));
        
        //Título de la ventana.
      this.setTitle(Cadenas.getCadena("tituloAplicacion"));
        
        //Acción que se realizará cuando se cierra el panel principal.
      this.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
        
        //Solo puede ser visual cuando se carguen correctamente todos los datos.
      this.setVisible(false);
      this.setLayout(null);
      this.setResizable(false);
      this.setIconImage(Graficos.logo.getImage());
      this.setBackground(Color.WHITE);
       
      //Tamaño y posición.
      Dimension screenSize = Toolkit.getDefaultToolkit().getScreenSize();
      Dimension frameSize = this.getSize();
      // The frame is clamped to the screen, then centred. Example: a 1280x1024 screen and a
      // 500x300 frame give location (390, 362).
      if (frameSize.height > screenSize.height) frameSize.height = screenSize.height;
      if (frameSize.width > screenSize.width) frameSize.width = screenSize.width;
      this.setLocation((screenSize.width - frameSize.width) / 2, (screenSize.height - frameSize.height) / 2);
        
        //Características de los diferentes menús.
      this.menuArchivo.setText(Cadenas.getCadena("archivo"));
      this.menuArchivoNuevo.setText(Cadenas.getCadena("nuevo"));
      this.menuArchivoBotones.setText(Cadenas.getCadena("listaBotones"));
      this.menuArchivoSalir.setText(Cadenas.getCadena("salir"));
      this.menuAyuda.setText(Cadenas.getCadena("ayuda"));		
      this.menuAyudaAcercade.setText(Cadenas.getCadena("acercaDe"));
      this.pnMain = (JPanel)this.getContentPane();
      this.pnMain.setLayout(null);
      this.pnMain.setBackground(Color.WHITE);
      // BotonesWindow loads the button list while it is built, so its IOException propagates out
      // of this constructor.
      this.pnBotones = new BotonesWindow(this);
      this.pnNuevo = new NuevoWindow(this);	
      // nuevo_action and botones_action keep exactly one of these two panels visible.
      this.pnBotones.setVisible(true);
      this.pnNuevo.setVisible(false);
      
            
        //Construcción del menú principal.
        this.menuArchivo.add(this.menuArchivoNuevo);
        this.menuArchivo.add(this.menuArchivoBotones);
        this.menuArchivo.addSeparator();
        this.menuArchivo.add(this.menuArchivoSalir);
        this.menuAyuda.add(this.menuAyudaAcercade);
        this.mbMenu.add(this.menuArchivo);
        this.mbMenu.add(this.menuAyuda);
        
       	this.setJMenuBar(this.mbMenu);
        
        //Añadir los paneles al panel principal.
        this.pnMain.add(this.pnBotones);
        this.pnMain.add(this.pnNuevo);
        
        //Listeners para los diferentes menús.
        this.menuArchivoNuevo.addActionListener(this);
        this.menuArchivoBotones.addActionListener(this);
        this.menuArchivoSalir.addActionListener(this);        
        this.menuAyudaAcercade.addActionListener(this);
        
        //Cfg. de la acción cuando se cierra la ventana.
        this.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
        
        //Añadir un eventlistener para captar cuando se pincha sobre la cruz de la pantalla.
        WindowListener l = new WindowAdapter() 
          {
            public void windowClosing(WindowEvent e) 
            {
              salir_action(); 
            }
          };
          // DO_NOTHING_ON_CLOSE, set above, replaces the earlier EXIT_ON_CLOSE. The window close
          // therefore runs only salir_action.
          this.addWindowListener(l);
    }
    
    public void nuevo_action()
    {
      // vaciar runs every time before pnNuevo becomes visible.
      pnNuevo.vaciar();
      pnBotones.setVisible(false);
      pnNuevo.setVisible(true);
    }
    
    public void botones_action()
    {
      pnBotones.setVisible(true);
      pnNuevo.setVisible(false);
    }
    
    public void salir_action()
    {
      // Both menu Salir and the window close end the JVM with status -1.
      System.exit(-1);
    }

    public void acercade_action()
    {
        AcercaDeWindow dlg = new AcercaDeWindow(this);
        Dimension dlgSize = dlg.getPreferredSize();
        Dimension frmSize = this.getSize();
        Point loc = this.getLocation();
        // Centres the dialog on the frame. Example: a 500x300 frame at (390,362) and a 247x140
        // dialog give (516, 442).
        dlg.setLocation((frmSize.width - dlgSize.width) / 2 + loc.x, (frmSize.height - dlgSize.height) / 2 + loc.y);
        // Because the dialog is modal, setVisible blocks until it is disposed.
        dlg.setModal(true);
        dlg.setVisible(true);
    }
    
    /**
     * Metodo para captar cuando se produce un evento.
     */
    //Seleccion de un menú.
    public void actionPerformed(ActionEvent e) 
    {
      // Menu items are matched by identity. A source that matches none of them does nothing.
      Object menu;		
      if(e!=null) menu=e.getSource();
  	  else menu=this.origen;
  	
      // Menú archivo.
      if(menu==this.menuArchivoNuevo) this.nuevo_action();
      else if(menu==this.menuArchivoBotones) this.botones_action();
      else if(menu==this.menuArchivoSalir) this.salir_action();
      
      // Menú ayuda.
      else if(menu==this.menuAyudaAcercade) this.acercade_action();
    }
    
}
