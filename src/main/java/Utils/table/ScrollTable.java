/*
 * Scroll pane that shows scroll bars only when needed and uses a shared line border; it caches its
 * own x, y, width and height, and every setter or move reapplies all four through setBounds.
 */
package Utils.table;

import Utils.gui.Graficos;

import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ScrollPaneConstants;

public class ScrollTable extends JScrollPane
{
	public int _x=110,_y=30,_width=350,_height=190;
	
	public ScrollTable(JTable t)
	{
		super(t,ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED,ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
		this.setVisible(true);	
		this.setBorder(Graficos.bordeLinea);
		this.setBounds(_x,_y,_width,_height);
	}
	
	public void setPosicion(int x,int y)
	{
		_x=x;
		_y=y;
		
		this.setBounds(_x,_y,_width,_height);
	}
	
	public void setTamanyo(int w,int h)
	{
		_width=w;
		_height=h;
		
		this.setBounds(_x,_y,_width,_height);
	}
	
	public void moverY(int y)
	{
		_y+=y;
		this.setBounds(_x,_y,_width,_height);
	}
	
	public void moverX(int x)
	{
		_x+=x;
		this.setBounds(_x,_y,_width,_height);
	}

}
