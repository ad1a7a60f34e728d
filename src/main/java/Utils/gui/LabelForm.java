package Utils.gui;

import java.awt.Color;
import java.awt.Font;

import javax.swing.JLabel;

/**
 * Extensiones variadas de JLabel para labels de formularios.
 * 
 * 
 */
public class LabelForm extends JLabel {

    public int _x = 0;
    public int _y = 0;
    public int _width = 150; // default size
    public int _height = 25; // default size
    public Font fuente = new Font("Arial", Font.PLAIN, 12);
    private Color desactivo = Color.WHITE;

    public LabelForm(String texto) {
        super();
        this.setText(texto);
        this.setFont(fuente);
        // Right alignment makes the text end next to a field placed to its right.
        this.setHorizontalAlignment(RIGHT);
    }

    /**
     * Añade la posicion del label
     **/
    public void setPosicion(int x, int y) {
        _x = x;
        _y = y;
        this.setBounds(_x, _y, _width, _height);
        // The white foreground is applied only when the label is positioned, not in the
        // constructor.
        this.setForeground(desactivo);
    }

    /**
     * Añade el tamaño del label
     **/
    public void setTamanyo(int w, int h) {
        _width = w;
        _height = h;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * Añade el ancho del label
     **/
    public void setWidth(int w) {
        // The height is kept; only the width changes.
        this.setTamanyo(w, _height);
    }

    /**
     * Lo mueve verticalmente en la coordenada Y
     **/
    public void moverY(int y) {
        _y += y;
        this.setBounds(_x, _y, _width, _height);
    }

    /**
     * getX, getY and getWidth return the stored fields, not the real bounds. They disagree if
     * setBounds or setLocation is called directly.
     */
    @Override
    public int getY() {
        return _y;
    }

    @Override
    public int getX() {
        return _x;
    }

    @Override
    public int getWidth() {
        return _width;
    }
}
