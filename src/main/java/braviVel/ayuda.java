/*
 * Shows a borderless 700 by 550 information image centred on the screen, and on a mouse release
 * over it hides itself and makes the main window visible again.
 */
package braviVel;

import Utils.gui.Graficos;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Toolkit;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;

import javax.swing.ImageIcon;
import javax.swing.JFrame;
import javax.swing.JLabel;

/**
 * Ventana que muestra informacion acerca de la aplicacion
 *
 */
public class ayuda extends JFrame implements MouseListener {

    /**
     * Must not be null, because mouseReleased calls setVisible on it.
     */
    MainWindow Parent = null;
    private JLabel img = new JLabel();

    /**
     * Constructor
     *
     * @param parent Ventana principal
     */
    public ayuda(MainWindow parent) {
        Parent = parent;
        setUndecorated(true);
        addMouseListener(this);
        Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
        int x = 0;
        int y = 0;
        if (d != null) {
            // Centres the frame, so on a 1920 by 1080 screen x is (1920 - 700) / 2 = 610 and y is
            // (1080 - 550) / 2 = 265.
            x = (d.width - 700) / 2;
            y = (d.height - 550) / 2;
        }
        setBounds(x, y, 700, 550);
        setBackground(Color.WHITE);
        setTitle("nts | thunder info");
        setIconImage(Graficos.logo.getImage());
        img.setBounds(0, 0, 700, 550);
        // The image is looked up relative to the package of Principal, not of this class.
        img.setIcon(new ImageIcon(Principal.class.getResource("info.jpg")));
        add(img);

        // estas 2 lineas impiden que la ventana pueda cerrarse presionando "X"; se oculta al hacer clic sobre ella
        setDefaultCloseOperation(DO_NOTHING_ON_CLOSE);
        WindowListener l = new WindowAdapter() {
            @Override
            public void windowClosing(WindowEvent e) {
            }
        };
        addWindowListener(l);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
    }

    @Override
    public void mousePressed(MouseEvent e) {
    }

    @Override
    public void mouseReleased(MouseEvent e) {
        // Handled on release rather than click, so the window also closes when the pointer moves
        // between press and release.
        setVisible(false);
        Parent.setVisible(true);
    }

    @Override
    public void mouseEntered(MouseEvent e) {
    }

    @Override
    public void mouseExited(MouseEvent e) {
    }
}
