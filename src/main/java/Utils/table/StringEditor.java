/*
 * Text-field cell editor that rejects every edit attempt, so cells it is registered for stay
 * read-only.
 */
package Utils.table;

import java.util.EventObject;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class StringEditor extends DefaultCellEditor implements TableCellEditor 
{
    private static final long serialVersionUID = 1L;

    public StringEditor() 
    {
        super(new JTextField());
    }

    public boolean isCellEditable(EventObject anEvent)
    {
    	return false;
    }
}
