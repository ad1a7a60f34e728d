/*
 * Right-aligned Swing label that caches its own x, y, width and height; every setter updates that
 * cache and reapplies all four through setBounds, and the getters report the cache rather than the
 * component's live bounds.
 */
package Utils.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

public class TextoBoton extends JLabel
{
  /**
   * These defaults are not applied until a setter calls setBounds.
   */
  public int _x=0,_y=0,_width=150,_height=25;
  public Font fuente = new Font("Arial",Font.PLAIN,12);
  private Color desactivo=Color.BLACK;
  
  public TextoBoton(String texto)
  {
    super();
    this.setText(texto);
    this.setFont(fuente);
    this.setHorizontalAlignment(JLabel.RIGHT);
  }
  public void setPosicion(int x,int y)
  {
    _x=x;
    _y=y;

	this.setBounds(_x,_y,_width,_height);
    // Only repositioning resets the text colour to black; resizing and moving leave it as it is.
    this.setForeground(desactivo);
  }
  
  public void setTamanyo(int w,int h)
  {
    _width=w;
    _height=h;
    
    this.setBounds(_x,_y,_width,_height);
  }
  
  public void setWidth(int w)
   {
      setTamanyo(w,_height);
   }
  
  public void moverY(int y)
  {
    _y+=y;
    this.setBounds(_x,_y,_width,_height);
  }

  public int getY()
  {
    return _y;
  }

  public int getX()
  {
    return _x;
  }

  public int getWidth()
  {
    return _width;
  }
  
  
}
