/*
 * Panel that lists the saved actions in a three-column table over a background image. The list
 * comes from Principal when the panel is built and is shared with the delete editor, which removes
 * entries from it and calls listar to rebuild the rows. Any other model change also triggers a
 * rebuild. ImageIcon cells get the delete button and String cells the read-only editor.
 */
package braviVel;

import Utils.gui.ImagenView;
import Utils.table.BorrarEditor;
import Utils.table.DatosTableModel;
import Utils.table.ScrollTable;
import Utils.table.StringEditor;
import Utils.table.TableSorter;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.SystemColor;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;
import java.util.ArrayList;

import javax.swing.ImageIcon;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

/**
 -------------------------------------------------------------------

                  Ventana para eliminar botones.
  
 -------------------------------------------------------------------
*/

public class BotonesWindow extends JPanel implements ActionListener, ListSelectionListener, TableModelListener
{
  private static final long serialVersionUID = 1L;
  public MainWindow parent; 							//Padre de la ventana.
  
  private TableSorter sorterTabla;
  public DatosTableModel modelTablaListado = new DatosTableModel();
  public JTable lista; 									//Tabla con todos los botones.
  
  private ImagenView imgFondo; 							//Fondo de la ventana.
  
  //Objetos de la interfaz gráfica
  private ScrollTable scrollListado; 						//Panel de desplazamiento de la tabla.
  
  /**
   * listar shows each entry's toString, and the delete editor removes entries by table row index,
   * so row order must match list order.
   */
  public ArrayList botones;
  //Posición y dimensiones del panel
  public int _x=0,_y=0,_width,_height;

  private Object origen;								//Origen del evento.

  /**
   * Constructor
   */
  public BotonesWindow(MainWindow ventanaPrincipal) throws IOException
  {
    //Asignar el padre.
    this.parent = ventanaPrincipal;
    
    //Propiedades del panel principal.
    this.setBackground(Color.BLACK);
    this.setLocation(0,0);
    this.setLayout(null);
    this.setSize(new Dimension(500,247));
    
    //Creación de los objetos de la interfaz gráfica.
    this.imgFondo = new ImagenView("pantalla_1.jpg");
    this.imgFondo.setPosicion(0,0);
    this.imgFondo.setTamanyo(500,247);
	
	// The table must exist before listar fills it, and the list must be loaded before listar reads
	// it, so these three calls keep this order.
	this.crearLista();
	this.botones=Principal.cargarBotones();
	
	this.listar();
    
    //Añadir al panel los componentes de la interfaz gráfica.
    this.add(this.imgFondo);
  }
  
  //Crear la lista del centro.
  private void crearLista()
  {
  	this.lista = new JTable(modelTablaListado);
  	this.lista.getTableHeader().setResizingAllowed(false);
  	this.lista.getTableHeader().setReorderingAllowed(false);
  	this.lista.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
  	/*
     * Listener para cuando se cambie la seleccion.
     */
    this.lista.getSelectionModel().addListSelectionListener(this);
    // Editors are chosen by the class each column reports: ImageIcon columns get the delete
    // button, String columns the editor that refuses edits.
    this.lista.setDefaultEditor(ImageIcon.class,new BorrarEditor(this));
    this.lista.setDefaultEditor(String.class, new StringEditor());
    
    this.modelTablaListado.addColumn(" ");
  	this.modelTablaListado.addColumn(" ");
  	this.modelTablaListado.addColumn(" ");
  	// Column 0 is shrunk to zero width; every row holds the constant 1 in it.
  	this.lista.getColumnModel().getColumn(0).setMinWidth(0);
  	this.lista.getColumnModel().getColumn(0).setPreferredWidth(0);
    this.lista.getColumnModel().getColumn(1).setPreferredWidth(35);
  	this.lista.getColumnModel().getColumn(2).setPreferredWidth(315);
  	this.lista.setRowHeight(20);
    
    this.scrollListado = new ScrollTable(this.lista);
    this.scrollListado.setBackground(SystemColor.WHITE);
    this.add(this.scrollListado,null);
    // The listener is attached only after the columns are added, so setting up the columns does
    // not trigger a rebuild.
    this.modelTablaListado.addTableModelListener(this);
  }

  public void listar()
  {
    // listar detaches itself while rebuilding; otherwise reset and each addRow would fire
    // tableChanged, which calls listar again without end.
    modelTablaListado.removeTableModelListener(this);
    
    int i;
  	
    modelTablaListado.reset();
  
    for(i = 0; i<botones.size(); i++)
  	{
      // Each row holds a constant 1, a new delete icon and the entry's text after two spaces, so
      // an entry "Reducir" shows as "  Reducir".
      modelTablaListado.addRow(new Object[]{new Integer(1),new ImageIcon(MainWindow.class.getResource("iconoborrar.png")), "  "+botones.get(i).toString()});
  	}
    
    modelTablaListado.addTableModelListener(this);
  }



  public void actionPerformed(ActionEvent arg0)
  {
  }

  public void valueChanged(ListSelectionEvent arg0)
  {
  }
  
  /**
   * Rebuilds from botones on any model change that listar itself did not make.
   */
  public void tableChanged(TableModelEvent e)
  {
    this.listar();
  }

}
