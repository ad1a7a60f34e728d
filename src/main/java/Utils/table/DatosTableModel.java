package Utils.table;

import javax.swing.table.DefaultTableModel;

/**
 * Modelo de las tablas de datos. Each column reports the class of its first value, so that the
 * table picks its default editor and renderer by it; with no rows it reports Object.
 */
public class DatosTableModel extends DefaultTableModel
{
	private static final long serialVersionUID = 1L;

	/**
	 * Vacía la tabla: quita todas las filas y deja las columnas.
	 */
	public void reset()
	{
		this.setRowCount(0);
	}

	public Class getColumnClass(int columna)
	{
		if(this.getRowCount()==0 || this.getValueAt(0,columna)==null) return Object.class;
		return this.getValueAt(0,columna).getClass();
	}
}
