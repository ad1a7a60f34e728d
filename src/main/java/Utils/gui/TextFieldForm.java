package Utils.gui;

import java.awt.Font;

import javax.swing.JFormattedTextField;

/**
 * Esta clase permite crear entradas con mas funcionalidad, como poder mover sus
 * coordenadas y el tamaño mediante metodos.
 */
public class TextFieldForm extends JFormattedTextField {

    private static final long serialVersionUID = 1L;
    public int _x = 0;
    public int _y = 0;
    public int _width = 150;
    public int _height = 20;
    private Font fuente = new Font("Arial", Font.PLAIN, 12);

    public TextFieldForm() {
        super();
        this.setFont(fuente);
        // This border instance is shared with ComboBox through Graficos.
        this.setBorder(Graficos.bordeTabla);
        // Applies the default 150x20 size at 0,0 so the field has a size before setPosicion is
        // called.
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Añade la posicion del textField
     */
    public void setPosicion(int x, int y) {
        _x = x;
        _y = y;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Añade el tamaño del textField
     */
    public void setTamanyo(int w, int h) {
        _width = w;
        _height = h;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Añade el ancho del textField
     */
    public void setWidth(int w) {
        _width = w;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Lo mueve verticalmente en la coordenada Y
     */
    public void moverY(int y) {
        // The move is relative: y is added to the current position.
        _y += y;
        this.setBounds(_x, _y, _width, _height);
    }
}
