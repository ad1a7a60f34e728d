/*
 * Holds shared icons, a colour and borders as static fields, built once when the class loads and
 * reused by the form components. Icons are loaded through MainWindow.class.getResource, so the
 * image names resolve relative to MainWindow's package.
 */
package Utils.gui;

import java.awt.Color;
import java.awt.SystemColor;

import javax.swing.BorderFactory;
import javax.swing.ImageIcon;
import javax.swing.border.Border;

import braviVel.MainWindow;

/**
 * Elementos graficos
 * 
 */
public class Graficos {

    public static ImageIcon logo = new ImageIcon(MainWindow.class.getResource("nts_thunder.png"));
    public static ImageIcon borrar = new ImageIcon(MainWindow.class.getResource("iconoborrar.png"));
    /**
     * Dark red that CheckBox uses as its background.
     */
    public static Color rojo = new Color(136, 34, 9);
    /**
     * A black 1-pixel line with 5 pixels of empty space inside on the left, so text does not touch
     * the line.
     */
    public static Border bordeLinea = BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Color.BLACK, 1),
            BorderFactory.createEmptyBorder(0, 5, 0, 0));
    public static Border bordeNegro = BorderFactory.createLineBorder(Color.BLACK, 1);
    public static Border bordeNegro3d = BorderFactory.createEtchedBorder(Color.BLACK, Color.GRAY);
    /**
     * Two nested 1-pixel lines: a shadow-coloured outer line and a white inner one.
     */
    public static Border bordeScreen = BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(SystemColor.controlShadow, 1),
            BorderFactory.createLineBorder(Color.WHITE, 1));
    public static Border bordeTexto = BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(SystemColor.controlShadow, 1),
            BorderFactory.createEmptyBorder(0, 5, 0, 0));
    /**
     * This is the same as bordeLinea. ComboBox and TextFieldForm share this one instance.
     */
    public static Border bordeTabla = BorderFactory.createCompoundBorder(
            BorderFactory.createLineBorder(Color.BLACK, 1),
            BorderFactory.createEmptyBorder(0, 5, 0, 0));
}
