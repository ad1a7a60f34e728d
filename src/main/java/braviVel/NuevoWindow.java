/*
 * Form panel that collects a name, a quality value and either reduce or rotate parameters, then
 * asks Principal to create a new entry from them. The combo box index is copied into operacion and
 * the check box state into reducirOpcion, and opcionVisible and reducirVisible use these to decide
 * which fields are shown and editable. Releasing the mouse over the btCrear image runs
 * btCrear_action. It validates the fields, checks the name with Principal.nuevoBoton, calls
 * Principal.crearFicBoton, and then refreshes the parent's button list.
 */
package braviVel;

import Utils.Cadenas;
import Utils.gui.CheckBox;
import Utils.gui.ComboBox;
import Utils.gui.ImagenView;
import Utils.gui.LabelForm;
import Utils.gui.ListenerMascara;
import Utils.gui.TextFieldForm;
import Utils.gui.TextoBoton;

import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JPanel;

/**
 * Listens to action events from the combo box and check box, and to mouse events from the btCrear
 * image, which is an ImagenView rather than a real button.
 */
public class NuevoWindow extends JPanel implements ActionListener, MouseListener
{
	
	//
	// Declaraciones ------------------------------------------------------------------------------
	//

	/** Declaración requerida para serializar el objeto */
	private static final long serialVersionUID = 1L;
	
	/** Contenedor padre */
	private MainWindow parent;
	
	/** Fuente usada cuando el evento recibido es nulo */
	private Object fuenteAlterna;

	//////////////////////////////////////////////////////
	// Elementos de la GUI
		
	private TextoBoton lbBtCrear;
	/**
	 * The grados labels and field share their positions with the X ones, so opcionVisible must
	 * keep only one of these groups visible at a time.
	 */
	private LabelForm lbNombre;
	private LabelForm lbOperacion;
	private LabelForm lbX;
	private LabelForm lbY;
	private LabelForm lbGrados;
	private LabelForm lbCirculo;
	private LabelForm lbCalidad;
	private LabelForm lbEscala;
	private LabelForm lbPorcentaje;
	private LabelForm lbPorcentaje2;
	private LabelForm lbInfo;
	
	private ImagenView imgFondo;
	/**
	 * Image that works as the create button; lbBtCrear is placed over it to show the caption.
	 */
	private ImagenView btCrear;
	
	private TextFieldForm tfNombre;
	private ComboBox cbOperacion;
	private TextFieldForm tfX;
	private TextFieldForm tfY;
	private TextFieldForm tfEscala;
	private TextFieldForm tfGrados;
	private TextFieldForm tfCalidad;
	private CheckBox checkEscala;
	
	///////
	
	/** Indica que tipo de diseño elegir de los botones */
	private int operacion = 0;
	
	/** Indica si se reduce a una proporción o a un tamaño */
	private boolean reducirOpcion = false;
	
	///////////////////////////////////////////////////
	//
	// Constructores ------------------------------------------------------------------------------
	//
	
	/**
	 * Constructor de la clase
	 */
	
	public NuevoWindow(MainWindow ventana)
	{
		// The parent is kept so btCrear_action can reload and redisplay its button list after a
		// creation succeeds.
		parent = ventana;

		this.setBackground(Color.WHITE);
		this.setLocation(0, 0);
		// 500x247 matches the size given to imgFondo, so the background covers the whole panel.
		this.setSize(new Dimension(500,247));
		// With no layout manager, every setPosicion and setWidth call below gives absolute pixel
		// bounds.
		this.setLayout(null);

		initialize();
				
	}
	
	/**
	 * Añade los elementos al panel
	 */
	
	private void initialize()
	{

		lbBtCrear = new TextoBoton(Cadenas.getCadena("btCrear"));
		lbNombre = new LabelForm(Cadenas.getCadena("formNombre"));
		tfNombre = new TextFieldForm();
		lbOperacion = new LabelForm(Cadenas.getCadena("formOperacion"));
		cbOperacion = new ComboBox();
		// Item order matters: index 0 is reduce and index 1 is rotate, and opcionVisible and
		// btCrear_action compare getSelectedIndex and operacion against exactly these values.
		cbOperacion.setId(0);
		cbOperacion.addItem(Cadenas.getCadena("formReducir"));
		cbOperacion.setId(1);
		cbOperacion.addItem(Cadenas.getCadena("formGirar"));
		lbGrados = new LabelForm(Cadenas.getCadena("formGrados"));
		tfGrados = new TextFieldForm();
		lbX = new LabelForm(Cadenas.getCadena("formX"));
		tfX = new TextFieldForm();
		lbY = new LabelForm(Cadenas.getCadena("formY"));
		tfY = new TextFieldForm();
		lbInfo = new LabelForm("");
		lbCirculo = new LabelForm(Cadenas.getCadena("formCirculo"));
		lbCalidad = new LabelForm(Cadenas.getCadena("formCalidad"));
		tfCalidad = new TextFieldForm();
		checkEscala = new CheckBox(Cadenas.getCadena("formScala"));
		lbPorcentaje = new LabelForm(Cadenas.getCadena("formPorcentaje"));
		lbPorcentaje2 = new LabelForm(Cadenas.getCadena("formPorcentaje"));
		lbEscala = new LabelForm(Cadenas.getCadena("formScala"));
		tfEscala = new TextFieldForm();
		imgFondo = new ImagenView("pantalla_2.jpg");
		imgFondo.setPosicion(0, 0);
		imgFondo.setTamanyo(500,247);
		btCrear = new ImagenView("boton.jpg");
		btCrear.setPosicion(340,196);
		btCrear.setTamanyo(100,33);
		
		lbBtCrear.setHorizontalAlignment(TextoBoton.CENTER);
		lbBtCrear.setForeground(Color.BLACK);
		lbBtCrear.setPosicion(315,199);
		lbNombre.setPosicion(20, 40);
		tfNombre.setWidth(246);
		tfNombre.setPosicion(180, 42);
		lbOperacion.setPosicion(20,120);
		cbOperacion.setWidth(246);
		cbOperacion.setPosicion(180, 122);
		lbCalidad.setPosicion(20,80);
		tfCalidad.setWidth(40);
		tfCalidad.setPosicion(180, 82);
		// Default quality of 50; vaciar restores the same value.
		tfCalidad.setText("50");
		lbGrados.setPosicion(20, 160);
		tfGrados.setWidth(40);
		tfGrados.setPosicion(180, 162);
		lbCirculo.setHorizontalAlignment(LabelForm.LEFT);
		lbCirculo.setPosicion(225, 155);
		// lbX and tfX sit at the same coordinates as lbGrados and tfGrados, which works only
		// because they are never visible together.
		lbX.setPosicion(20, 160);
		tfX.setWidth(40);
		tfX.setPosicion(180, 162);
		lbY.setPosicion(85, 160);
		tfY.setWidth(40);
		tfY.setPosicion(242, 162);
		checkEscala.setWidth(70);
		checkEscala.setPosicion(310, 160);
		tfEscala.setPosicion(385, 162);
		tfEscala.setWidth(40);
		lbPorcentaje.setHorizontalAlignment(LabelForm.LEFT);
		lbPorcentaje.setPosicion(430, 162);
		lbPorcentaje2.setHorizontalAlignment(LabelForm.LEFT);
		lbPorcentaje2.setPosicion(225, 80);
		lbInfo.setPosicion(130, 205);
		// Runs before any listener is attached, with operacion 0 and reducirOpcion false, so the
		// form starts in reduce mode with X and Y editable and the scale field disabled.
		opcionVisible();
		
		cbOperacion.addActionListener(this);
		checkEscala.addActionListener(this);
		btCrear.addMouseListener(this);
		
		this.add(lbNombre);
		this.add(lbOperacion);
		this.add(lbGrados);
		this.add(tfNombre);
		this.add(cbOperacion);
		this.add(tfGrados);
		this.add(lbCirculo);
		this.add(lbX);
		this.add(tfCalidad);
		this.add(lbCalidad);
		this.add(tfX);
		this.add(tfY);
		this.add(lbY);
		this.add(tfEscala);
		this.add(lbPorcentaje);
		this.add(lbPorcentaje2);
		this.add(checkEscala);
		this.add(lbBtCrear);
		this.add(btCrear);
		this.add(lbInfo);
		// Swing paints components added earlier on top of later ones, so adding the background
		// last keeps it behind every field.
		this.add(imgFondo);
	
		// Each text field gets its own key filter, and the arguments differ from field to field.
		tfNombre.addKeyListener(new ListenerMascara(6,16));
		tfX.addKeyListener(new ListenerMascara(5,4));
		tfY.addKeyListener(new ListenerMascara(5,4));
		tfEscala.addKeyListener(new ListenerMascara(5,3));
		tfGrados.addKeyListener(new ListenerMascara(5,3));
		tfCalidad.addKeyListener(new ListenerMascara(5,3));
		
	}
	
	
	/**
	 * Vacía la interfaz
	 */
	
	public void vaciar()
	{
		// Clears only the text; the combo selection and check box are left alone, so operacion and
		// reducirOpcion keep their current values.
		tfNombre.setText("");
		tfX.setText("");
		tfY.setText("");
		tfEscala.setText("");
		tfGrados.setText("");
		lbInfo.setText("");
		tfCalidad.setText("50");
	}
	
	
	/**
	 * Muestra u oculta campos 
	 */
	
	public void opcionVisible()
	{
		// Everything is hidden first so switching modes never leaves the previous mode's fields on
		// screen; an operacion other than 0 or 1 leaves all of them hidden.
		tfGrados.setVisible(false);
		lbGrados.setVisible(false);
		lbCirculo.setVisible(false);
		checkEscala.setVisible(false);
		tfEscala.setVisible(false);
		lbPorcentaje.setVisible(false);
		lbEscala.setVisible(false);
		lbX.setVisible(false);
		lbY.setVisible(false);
		tfX.setVisible(false);
		tfY.setVisible(false);
		
		switch (operacion)
		{
			case 0:
				checkEscala.setVisible(true);
				tfEscala.setVisible(true);
				lbPorcentaje.setVisible(true);
				lbEscala.setVisible(true);
				lbX.setVisible(true);
				lbY.setVisible(true);
				tfX.setVisible(true);
				tfY.setVisible(true);
				
				reducirVisible();
				
				break;
				
			case 1:
				lbGrados.setVisible(true);
				tfGrados.setVisible(true);
				lbCirculo.setVisible(true);
				break;
		}
	}
	
	
	/**
	 * Muestra u oculta campos para el tipo de reducción
	 */
	
	public void reducirVisible()
	{
		// Locks every size field first, then unlocks either the scale field when reducirOpcion is
		// true or X and Y otherwise, so exactly one way of reducing is editable.
		tfEscala.setEnabled(false);
		tfEscala.setEditable(false);
		tfX.setEnabled(false);
		tfX.setEditable(false);
		tfY.setEnabled(false);
		tfY.setEditable(false);
		
		if (reducirOpcion)
		{
			tfEscala.setEnabled(true);
			tfEscala.setEditable(true);
		}
		else
		{
			tfX.setEnabled(true);
			tfX.setEditable(true);
			tfY.setEnabled(true);
			tfY.setEditable(true);
		}
	}

	
	/** 
	 * Cambio de tipo de operación con los botones que dibujamos
	 */
	
	public void cbOperacion_action()
	{
		// The selected index becomes operacion directly, which relies on the item order set in
		// initialize.
		operacion = cbOperacion.getSelectedIndex();
		opcionVisible();
	}
	
	
	/** 
	 * Cambio de tipo de reducción
	 */
	
	public void checkEscala_action()
	{
		// Only the enabled state changes here; which fields are visible is still decided by
		// opcionVisible.
		reducirOpcion=checkEscala.isSelected();
		reducirVisible();
	}
	
	
	/**
	 * Creamos el nuevo botón con los datos que nos han indicado
	 */
	
    public void btCrear_action() 
     {
    	try
    	{
    		// Every check runs and each failure overwrites lbInfo, so only the last failing
    		// message is shown. For example, an empty name together with an empty quality shows
    		// errorCampo, not errorNombreVacio.
    		boolean error = false;
    		
	    	if (tfNombre.getText().equals(""))
    		{
    			lbInfo.setText(Cadenas.getCadena("errorNombreVacio"));
    			error=true;
    		}
    	
    		if (tfX.getText().equals("") && cbOperacion.getSelectedIndex()==0 && !checkEscala.isSelected() )
    		{
    			lbInfo.setText(Cadenas.getCadena("errorCampo"));
    			error=true;
    		}
    	
    		if (tfY.getText().equals("") && cbOperacion.getSelectedIndex()==0 && !checkEscala.isSelected() )
    		{
    			lbInfo.setText(Cadenas.getCadena("errorCampo"));
    			error=true;
    		}
    	
    		if (tfGrados.getText().equals("") && cbOperacion.getSelectedIndex()==1)
    		{
    			lbInfo.setText(Cadenas.getCadena("errorCampo"));
    			error=true;
    		}
    	
    		if (tfEscala.getText().equals("") && cbOperacion.getSelectedIndex()==0 && checkEscala.isSelected())
    		{
    			lbInfo.setText(Cadenas.getCadena("errorCampo"));
    			error=true;
    		}
    	
    		if (tfCalidad.getText().equals(""))
    		{
    			lbInfo.setText(Cadenas.getCadena("errorCampo"));
    			error=true;
    		}
    	
    		if (!error)
    		{
    			// If nuevoBoton returns false the name is treated as a duplicate and nothing is
    			// created.
    			if (!Principal.nuevoBoton(tfNombre.getText())) lbInfo.setText(Cadenas.getCadena("errorDuplicado"));
	    		else
	    		{	
	    			if (operacion==0)
	    			{
	    				// Scale mode passes code 2 with the percentage as both size arguments.
	    				// Plain reduce passes operacion (0) with X and Y, and rotate passes 1 with
	    				// the degrees and 0. Non-numeric text makes parseInt throw, which is
	    				// caught below.
	    				if (checkEscala.isSelected()) Principal.crearFicBoton(tfNombre.getText(),2,Integer.parseInt(tfEscala.getText()),Integer.parseInt(tfEscala.getText()),Integer.parseInt(tfCalidad.getText()));
	    				else Principal.crearFicBoton(tfNombre.getText(),operacion,Integer.parseInt(tfX.getText()),Integer.parseInt(tfY.getText()),Integer.parseInt(tfCalidad.getText()));
	    			}
	    			else  Principal.crearFicBoton(tfNombre.getText(),operacion,Integer.parseInt(tfGrados.getText()),0,Integer.parseInt(tfCalidad.getText()));
	    		
	    			// The list is reloaded from Principal rather than added to locally, then
	    			// listar redraws it and botones_action is called on the parent.
	    			parent.pnBotones.botones =Principal.cargarBotones();
			     	parent.pnBotones.listar();
			     	parent.botones_action();
	       		}
	    	}
    	}
    	catch (Exception e)
    	{
    		// Any failure, including a parse error or an exception from Principal, is only
    		// printed; lbInfo and the fields keep their current contents.
    		e.printStackTrace();
    	}
     }
	
	
	/** 
	 * Captura todos los eventos.
	 */
	
	public void actionPerformed(ActionEvent e)
	{
		Object fuente;

		  // When the event is null, fuenteAlterna stands in as the source.
		  if (e != null) fuente=e.getSource();
		  else fuente = fuenteAlterna;
	
	      // The source is compared by reference against the two registered components, and
	      // anything else is ignored.
	      if (fuente == cbOperacion) cbOperacion_action();
	      else if (fuente == checkEscala) checkEscala_action();
	}
	
	
	/** 
	 * Captura todos los eventos de seleccionar.
	 */
	
	public void mouseClicked(MouseEvent e)
	{

	}
	
	
	/** 
	 * Captura todos los eventos de pulsar.
	 */

	public void mousePressed(MouseEvent e)
	{
		
	}
	
	
	/** 
	 * Captura todos los eventos de levantar el botón.
	 */
	
	public void mouseReleased(MouseEvent e)
	{
		
		Object fuente;
		
		if (e != null) fuente=e.getSource();
		else fuente = fuenteAlterna;
	
		// Creation runs on mouse release, not on click, so mouseClicked and mousePressed stay
		// empty.
		if (fuente == btCrear) btCrear_action();		
	}

	
	/** 
	 * Captura todos los eventos cuando entra el ratón en algún objeto de la GUI.
	 */
	
	public void mouseEntered(MouseEvent e)
	{
		Object fuente;
		
		if (e != null) fuente=e.getSource();
		else fuente = fuenteAlterna;
		
		if (fuente == btCrear)
		{
			// Hovering swaps in the highlighted image and sets the hand cursor on the whole panel;
			// mouseExited reverses both.
			btCrear.setImagen("boton2.jpg");
			this.setCursor(new Cursor(Cursor.HAND_CURSOR));
		}
	}
	
	
	/** 
	 * Captura todos los eventos cuando sale el ratón en algún objeto de la GUI.
	 */
	
	public void mouseExited(MouseEvent e)
	{
		Object fuente;	

		if (e != null) fuente=e.getSource();
		else fuente = fuenteAlterna;
		
		if (fuente == btCrear)
		{
			// Restores the image loaded in initialize and the default cursor.
			btCrear.setImagen("boton.jpg");
			this.setCursor(new Cursor(Cursor.DEFAULT_CURSOR));
		}
	}
}
