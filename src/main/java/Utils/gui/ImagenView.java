package Utils.gui;

import javax.swing.ImageIcon;
import javax.swing.JLabel;

import braviVel.MainWindow;

/**
 * Permite mostrar una imagen como elemento de un Panel, en una posicion
 * determinada. Esto solo es posible con JLabel, DibujoImagen no lo permite
 * 
 * 
 */
public class ImagenView extends JLabel {

    public int _x = 0;
    public int _y = 0;
    public int _width = 139;
    public int _height = 48;

    public ImagenView(String path) {
        // These initial bounds match the defaults of _width and _height, so setPosicion keeps the
        // 139x48 size.
        this.setBounds(0, 0, 139, 48);
        // path is resolved relative to MainWindow's class, not the working directory.
        this.setIcon(new ImageIcon(MainWindow.class.getResource(path)));
    }

    public void setImagen(String path) {
        this.setIcon(new ImageIcon(MainWindow.class.getResource(path)));
    }

    public void setPosicion(int x, int y) {
        _x = x;
        _y = y;
        this.setBounds(_x, _y, _width, _height);
    }

    public void setTamanyo(int w, int h) {
        _width = w;
        _height = h;
        this.setBounds(_x, _y, _width, _height);
    }

    public void moverY(int y) {
        _y += y;
        this.setBounds(_x, _y, _width, _height);
    }
}
