package Utils.gui;

import java.awt.Color;
import java.awt.Font;
import java.awt.Insets;

import javax.swing.JCheckBox;

/**
 * Extensiones variadas de JCheckBox
 * 
 * 
 */
public class CheckBox extends JCheckBox {

    private static final long serialVersionUID = 1L;
    /**
     * These fields mirror the bounds. Every setter passes all four to setBounds, so changing one
     * keeps the others.
     */
    public int _x = 0;
    public int _y = 0;
    public int _width = 60;
    public int _height = 25;
    private Font fuente = new Font("Arial", Font.PLAIN, 12);
    private Color desactivo = Color.WHITE;

    public CheckBox(String texto) {
        super();
        this.setText(texto);
        this.setFont(fuente);
        // Margin of 10 px on top, left and bottom, and none on the right.
        this.setMargin(new Insets(10, 10, 10, 0));
        this.setHorizontalAlignment(LEFT);
        // White text on the dark red of Graficos.rojo. The default size is applied only by the
        // setters.
        this.setForeground(desactivo);
        this.setBackground(Graficos.rojo);
    }

    /**
     * Añade la posicion del Checkbox
     **/
    public void setPosicion(int x, int y) {
        _x = x;
        _y = y;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Añade el tamaño del Checkbox
     **/
    public void setTamanyo(int w, int h) {
        _width = w;
        _height = h;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Añade el ancho del Checkbox
     **/
    public void setWidth(int w) {
        _width = w;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Lo mueve verticalmente en la coordenada Y
     **/
    public void moverY(int y) {
        // The move is relative: y is added to the current position.
        _y += y;
        this.setBounds(_x, _y, _width, _height);
    }

    public void setTipText(String texto) {
        this.setToolTipText(texto);
    }
}
