/*
 * Cell editor that turns a table cell into a delete button. A single click starts editing and
 * shows the button. Pressing the button ends the edit and asks for confirmation. On "Si" it
 * removes the entry through Principal and from the owning window's list, then rebuilds the table.
 * It relies on the owner exposing its table and entry list as public fields.
 */
package Utils.table;

import Utils.gui.Textos;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.JTextField;

import braviVel.BotonesWindow;
import braviVel.MainWindow;
import braviVel.Principal;

/**
 * El CellEditor del botón de borrado de las acciones.
 */
public class BorrarEditor extends DefaultCellEditor implements ActionListener {
    private static final long serialVersionUID = 1L;
    final JButton button;
    JOptionPane optionPane;
    JDialog dialog;
    BotonesWindow parent;

    
     public BorrarEditor(BotonesWindow ventana) {
        // The text field only satisfies the superclass constructor; editorComponent is replaced by
        // the button just below.
        super(new JTextField());
        this.parent = ventana;
        button = new JButton();
        button.setIcon(new ImageIcon(MainWindow.class.getResource("iconoborrar.png")));
        this.editorComponent = button;
        // One click enters edit mode, so the first click already reaches the button.
        this.setClickCountToStart(1);
        button.addActionListener(this);
	}
    
    protected void fireEditingStopped() {     
     super.fireEditingStopped();
    }
    
    public Object getCellEditorValue() {
          return button;
    }
    
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
          return editorComponent;
    }
    
    public boolean isCellEditable(EventObject anEvent)
    {
      return true;
    }
    
    public void actionPerformed(ActionEvent e) {
        // The row must be read before stopping the edit, because once editing stops the table no
        // longer reports an editing row.
        int row = this.parent.lista.getEditingRow();
  		fireEditingStopped();
  		
  		Object[] options = {"Si", "No"};
	    int n = JOptionPane.showOptionDialog(parent,
	    Textos.borrarBoton,
	    Textos.eliminarBoton,
	    JOptionPane.YES_NO_OPTION,
	    JOptionPane.QUESTION_MESSAGE,
	    null,
	    options,options[0]);
	    
	    // Index 0 is the first option, "Si"; choosing "No" or closing the dialog, which returns
	    // -1, leaves the list untouched.
	    if(n==0)
	    {
	      try
	      {
	          Principal.eliminarBoton((String)parent.botones.get(row));
	          // The name is read before the list entry is removed, so both removals use the same
	          // row.
	          parent.botones.remove(row);
	          
	          parent.listar();
	      }catch(Exception f)
	      {
	          f.printStackTrace();
	      }
	    }
    }
}
