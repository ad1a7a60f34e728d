/*
 * About dialog made of a 247 by 140 picture with two small image areas placed over it. Hovering
 * either area turns the dialog's cursor into a hand. Releasing the mouse on one runs an external
 * command that opens a web address. The layout is absolute, so the sizes and positions in jbInit
 * are pixel coordinates on the picture. Closing the window is intercepted in processWindowEvent,
 * which disposes of the dialog.
 */
package braviVel;

import Utils.gui.ImagenView;
import Utils.gui.Textos;

import java.awt.AWTEvent;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowEvent;
import java.io.IOException;

import javax.swing.JDialog;
import javax.swing.JPanel;

/**
 -------------------------------------------------------------------

                  Diálogo de "Acerca de"
  
 -------------------------------------------------------------------
*/

public class AcercaDeWindow extends JDialog implements ActionListener, MouseListener
{
	private JPanel panelPrincipal = new JPanel();
	private ImagenView imageLabel = new ImagenView("popup.jpg");
	private ImagenView linkNts = new ImagenView("vacio.png");
	private ImagenView linkThunder = new ImagenView("vacio.png");
	
	//Event
	private Object origen;

  public AcercaDeWindow(Frame parent)
  {
    super(parent);
    // No window listener is registered, so window events must be enabled here for
    // processWindowEvent to receive the closing event.
    enableEvents(AWTEvent.WINDOW_EVENT_MASK);
    try 
    {
      jbInit();
      // pack sizes the dialog around the panel's preferred size set in jbInit.
      pack();
    }
    catch(Exception e) 
    {
      e.printStackTrace();
    }
  }

  //Construcción de la ventana
  AcercaDeWindow() 
  {
    this(null);
  }
  
  //Aquí inicializo todos los componentes gráficos
  private void jbInit() throws Exception 
  {
    // With a null layout, each child appears only where its own setPosicion and setTamanyo calls
    // place it.
    panelPrincipal.setLayout(null);
    this.getContentPane().setBackground(Color.WHITE);
    this.setBackground(Color.white);
    this.setResizable(false);
    this.setTitle(Textos.acercaDe);
    this.panelPrincipal.setPreferredSize(new Dimension(247, 140));
    this.panelPrincipal.setBackground(Color.white);
    
    this.imageLabel.setTamanyo(247,140);
    this.imageLabel.setPosicion(0,0);

    this.linkNts.setTamanyo(120,16);
    this.linkNts.setPosicion(72,51);
    this.linkThunder.setTamanyo(120,16);
    this.linkThunder.setPosicion(72,106);
    
    this.panelPrincipal.add(linkNts);
    this.panelPrincipal.add(imageLabel);
    this.panelPrincipal.add(linkThunder);

    this.getContentPane().add(panelPrincipal, null);
    
    linkNts.addMouseListener(this);
    linkThunder.addMouseListener(this);
    
  }
  
  //Interceptación del cierre de la ventana
  protected void processWindowEvent(WindowEvent e) 
  {
    // Disposing, rather than only hiding, releases the dialog's window resources when it is
    // closed.
    if (e.getID() == WindowEvent.WINDOW_CLOSING) btOk_action();
    super.processWindowEvent(e);
  }

  //Ok
  void btOk_action() 
  {
    this.dispose();
  }

  public void actionPerformed(ActionEvent e) 
  {
  }
  
  public void mouseClicked(MouseEvent arg0) {}

  public void mousePressed(MouseEvent arg0) 	{}
  
  /**
   * Links open on mouse release rather than on click; a null event falls back to the stored origen
   * field.
   */
  public void mouseReleased(MouseEvent e) 
  {
    Object fuente;		
    if(e!=null) fuente=e.getSource();
	else fuente=origen;
	
  	if(fuente==this.linkNts)
  	{
  	  try
  	  {
  	   // Each area passes its address to the explorer command; if the process fails to start, the
  	   // error is printed and the dialog stays open.
  	   String [] comando = {"explorer", "http://www.producto.example"};
  	   Runtime.getRuntime().exec(comando);
  	  } catch (IOException e1) {
  	  	e1.printStackTrace();
  	  }
  	} else if(fuente==this.linkThunder)
  	{
  	  try
  	  {
  	   String [] comando = {"explorer", "http://www.empresa.example"};
  	   Runtime.getRuntime().exec(comando);
  	  } catch (IOException e1) {
  	  	e1.printStackTrace();
  	  }
  	}
  }
  
  public void mouseEntered(MouseEvent e) 
  {
  	Object fuente;		
  	if(e!=null) fuente=e.getSource();
  	else fuente=origen;
  	
  	// The cursor is set on the whole dialog, not on the area, and mouseExited restores the default
  	// when the pointer leaves either area.
  	if(fuente==this.linkNts) this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  	else if(fuente==this.linkThunder) this.setCursor(new Cursor(Cursor.HAND_CURSOR));
  }
  
  public void mouseExited(MouseEvent e) 
  {
  	Object fuente;		
  	if(e!=null) fuente=e.getSource();
  	else fuente=origen;
  	
  	if(fuente==this.linkNts) this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  	else if(fuente==this.linkThunder) this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
  }
}
