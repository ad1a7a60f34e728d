/*
 * Positions a Swing combo box by stored coordinates and keeps an id list parallel to its items, so
 * callers can find the id behind a shown item or select an item by id. Index i of id belongs to
 * item i only if every added item is followed by setId in the same order.
 */
package Utils.gui;

import java.awt.Font;
import java.util.ArrayList;

import javax.swing.JComboBox;

public class ComboBox extends JComboBox {

    public int _x = 0;
    public int _y = 0;
    public int _width = 150;
    public int _height = 20;
    ArrayList id = new ArrayList();
    private Font fuente = new Font("Arial", Font.PLAIN, 12);

    public ComboBox() {
        super();
        this.setFont(fuente);
        this.setBorder(Graficos.bordeTabla);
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

    public void setWidth(int w) {
        _width = w;
        this.setBounds(_x, _y, _width, _height);
    }

    public void moverY(int y) {
        _y += y;
        this.setBounds(_x, _y, _width, _height);
    }

    //metodos para tener control del id de los items
    @Override
    public void removeAllItems() {
        // Both lists are cleared together so later items and ids stay aligned from index 0.
        super.removeAllItems();
        id.clear();
    }

    /**
     * Compares items with equals and returns the first match's id, or -1 when no item equals s.
     */
    public int getId(String s) {
        for (int i = 0; i < this.getItemCount(); i++) {
            if (this.getItemAt(i).equals(s)) {
                return (Integer) id.get(i);
            }
        }
        return -1;
    }

    public int getId() {
        return (Integer) id.get(this.getSelectedIndex());
    }

    /**
     * Index -1, which getSelectedIndex gives when nothing is selected, yields 0 instead of a
     * lookup.
     */
    public int getId(int x) {
        if (x != -1) {
            return (Integer) id.get(x);
        }
        return 0;
    }

    public void setId(int x) {
        id.add(new Integer(x));
    }

    /**
     * Selects the first item whose id equals x and stops there; when no id matches, the selection
     * is left unchanged.
     */
    public void selectedIdItem(int x) {
        boolean fin = false;
        for (int i = 0; i < (this.getItemCount()) && fin == false; i++) {
            if (this.getId(i) == x) {
                this.setSelectedIndex(i);
                fin = true;
            }
        }
    }
}
