/*
 * Enforces an input mask on text components by listening to keys: keyTyped rejects characters a
 * numeric or alphanumeric mask does not allow by consuming the event, and keyReleased rewrites
 * letter case through Mascara and then trims the text to max characters. When the listener sits on
 * a JTable, keyPressed first picks the mask from the class of the anchored cell's value, and the
 * other two handlers then act on the component given to the constructor instead of the table. The
 * tipo and max fields are the state those three handlers share.
 */
package Utils.gui;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.text.JTextComponent;

/**
 * Clase ListenerMascara para mascaras de textFields.
 * 
 * 
 */
public class ListenerMascara implements KeyListener {

    //tipos de mascaras
    /**
     * Formato de nombre propio Primera letra todas las palabras en
     * mayusculas
     **/
    public final static int FIRSTUPPERALL = 0;
    /**
     * Formato de nombre propio Primera letra mayusculas
     **/
    public final static int FIRSTUPPER = 1;
    /**
     * Formato de texto Solo minusculas
     **/
    public final static int MINS = 2;
    /**
     * Formato de entero Solo numeros 0-9
     **/
    public final static int INT = 3;
    /**
     * Formato de precio Numeros 0-9 y una sola coma decimal
     **/
    public final static int PRICE = 4;
    /**
     * Formato numerico Numeros 0-9 y comas
     **/
    public final static int NUMBER = 5;
    /**
     * Solo letras, numeros y espacios
     **/
    public final static int NOFILES = 6;
    /**
     * NO_MASK matches no case in keyTyped or keyReleased, so only the length limit in fix applies.
     */
    public final static int NO_MASK = 100;
    /**
     * For JTable sources keyPressed rewrites tipo and max, so one listener on a table changes its
     * mask cell by cell.
     */
    private int tipo;
    private int max;
    /**
     * Editor that receives the table's typing; only the three-argument constructor sets it, and
     * both text handlers use it whenever the event source is a JTable.
     */
    private JTextComponent component;

    public ListenerMascara(int tipo, int max) {
        this.tipo = tipo;
        this.max = max;
    }

    public ListenerMascara(int tipo, int max, JTextComponent comp) {
        this.tipo = tipo;
        this.max = max;
        this.component = comp;
    }

    public void keyTyped(KeyEvent arg0) {
        Object source = arg0.getSource();
        JTextComponent text;

        // A JTable, or any subclass of it, types into the editor component.
        if (source instanceof JTable) {
            text = this.component;
        } else {
            text = (JTextComponent) source;
        }
        // Selection is saved before any setText so the MINS branch can put it back, since
        // replacing the text moves the caret.
        int caretInit = text.getSelectionStart();
        int caretEnd = text.getSelectionEnd();

        // Arrow keys skip all masking; see isEvent.
        if (isEvent(arg0)) {
            switch (tipo) {
                case PRICE:
                    // PRICE accepts digits, backspace, Enter and commas, but rejects a comma when
                    // the current text already holds one: in "12,5" typing ',' is consumed, while
                    // in "125" it is let through. An accepted key falls through into NUMBER, whose
                    // test accepts the same characters, so it just breaks.
                    if ((!Character.isDigit(arg0.getKeyChar())
                            && arg0.getKeyCode() != KeyEvent.VK_DELETE
                            && arg0.getKeyChar() != KeyEvent.VK_BACK_SPACE
                            && arg0.getKeyChar() != ','
                            && arg0.getKeyChar() != '\n')
                            || ((countChar(text.getText(), ',') == 1
                            && arg0.getKeyChar() == ','))) {
                        // consumir el evento: no lo recibe el texto
                        arg0.consume();
                        break;
                    }
                case NUMBER:
                    if (!Character.isDigit(arg0.getKeyChar())
                            && arg0.getKeyCode() != KeyEvent.VK_DELETE
                            && arg0.getKeyChar() != KeyEvent.VK_BACK_SPACE
                            && arg0.getKeyChar() != ','
                            && arg0.getKeyChar() != '\n') {
                        arg0.consume(); // consumir el evento: no lo recibe el texto
                        break;
                    }
                    break;
                case MINS:
                    // In keyTyped the typed letter is not yet in the text, so this lowercases what
                    // is already there; keyReleased repeats it after the letter is inserted.
                    if (Character.isLetter(arg0.getKeyChar())) {
                        text.setText(Mascara.getMins(text.getText()));
                    }
                    text.setSelectionStart(caretInit);
                    text.setSelectionEnd(caretEnd);
                    break;
                case NOFILES:
                    // Only letters, digits and space pass; any other typed character, such as '/'
                    // or '.', is consumed.
                    if (!Character.isDigit(arg0.getKeyChar())
                            && !Character.isLetter(arg0.getKeyChar())
                            && arg0.getKeyChar() != ' ') {
                        arg0.consume();
                        break;
                    }
                    break;
                case INT:
                    // Same test as NUMBER without comma or Enter, so a value like "1,5" cannot be
                    // typed.
                    if (!Character.isDigit(arg0.getKeyChar())
                            && arg0.getKeyCode() != KeyEvent.VK_DELETE
                            && arg0.getKeyChar() != KeyEvent.VK_BACK_SPACE) {
                        arg0.consume();
                        break;
                    }
                    break;
            }
        }
    }

    /**
     * Cuenta el numero de veces que aparece un caracter
     *
     * @return int
     */
    public static int countChar(String s, char c) {
        // Linear scan over the string; an empty string gives 0.
        int retorno = 0;
        for (int i = 0; i < s.length(); i++) {
            if (s.charAt(i) == c) {
                retorno++;
            }
        }
        return retorno;
    }

    public void keyPressed(KeyEvent arg0) {
        Object source = arg0.getSource();

        if (source instanceof JTable) {
            JTable tabla = (JTable) source;
            ListSelectionModel rsm = tabla.getSelectionModel();
            ListSelectionModel csm = tabla.getColumnModel().getSelectionModel();

            // The anchor indexes give the cell last moved to. keyPressed runs before keyTyped and
            // keyReleased for the same key, so the mask is chosen before they filter or rewrite.
            int row = rsm.getAnchorSelectionIndex();
            int col = csm.getAnchorSelectionIndex();

            // Tipo de mascara
            Object valor = tabla.getValueAt(row, col);
            Class tipo = valor == null ? null : valor.getClass();
            // Float cells get PRICE and Integer cells get INT, both with max 12. Any other cell,
            // or an empty one, gets NO_MASK and keeps the previous max.
            if (tipo == Float.class) {
                this.tipo = ListenerMascara.PRICE;
                this.max = 12;
            } else if (tipo == Integer.class) {
                this.tipo = ListenerMascara.INT;
                this.max = 12;
            } else {
                this.tipo = ListenerMascara.NO_MASK;
            }
        }
    }

    public void keyReleased(KeyEvent arg0) {
        Object source = arg0.getSource();
        JTextComponent text;

        if (source instanceof JTable) {
            text = this.component;
        } else {
            text = (JTextComponent) source;
        }
        int caretInit = text.getSelectionStart();
        int caretEnd = text.getSelectionEnd();

        if (isEvent(arg0)) {
            switch (tipo) {
                case ListenerMascara.FIRSTUPPERALL:
                    // Only letters and spaces trigger the rewrite, so typing a digit leaves the
                    // text as it is; the saved selection is restored in every case.
                    if (Character.isLetter(arg0.getKeyChar()) || arg0.getKeyChar() == ' ') {
                        text.setText(Mascara.getFirstUpperAll(text.getText()));
                    }
                    text.setSelectionStart(caretInit);
                    text.setSelectionEnd(caretEnd);
                    break;
                case ListenerMascara.FIRSTUPPER:
                    if (Character.isLetter(arg0.getKeyChar()) || arg0.getKeyChar() == ' ') {
                        text.setText(Mascara.getFirstUpper(text.getText()));
                    }
                    text.setSelectionStart(caretInit);
                    text.setSelectionEnd(caretEnd);
                    break;
                case ListenerMascara.MINS:
                    if (Character.isLetter(arg0.getKeyChar())) {
                        text.setText(Mascara.getMins(text.getText()));
                    }
                    text.setSelectionStart(caretInit);
                    text.setSelectionEnd(caretEnd);
                    break;
            }
        }
        // fix runs after every key whatever the mask, so the max length holds for all types,
        // including NO_MASK.
        fix(text, arg0);
    }

    private boolean isEvent(KeyEvent arg0) {
        boolean returnValue = true;

        // Only the four arrow keys count as navigation; every other key, such as Home or Tab, is
        // treated as an edit.
        if (arg0.getKeyCode() == KeyEvent.VK_RIGHT) {
            returnValue = false;
        }
        if (arg0.getKeyCode() == KeyEvent.VK_LEFT) {
            returnValue = false;
        }
        if (arg0.getKeyCode() == KeyEvent.VK_UP) {
            returnValue = false;
        }
        if (arg0.getKeyCode() == KeyEvent.VK_DOWN) {
            returnValue = false;
        }
        return returnValue;
    }

    private void fix(JTextComponent text, KeyEvent arg0) {
        int caretInit = text.getSelectionStart();
        int caretPos = text.getCaretPosition();
        int caretEnd = text.getSelectionEnd();
        if (isEvent(arg0)) {
            // Text longer than max is cut to its first max characters: with max 12, a 14-character
            // string keeps characters 0 to 11.
            if (text.getText().length() > this.max) {
                text.setText(text.getText().substring(0, this.max));
            }
            if (caretPos > this.max) {
                text.setSelectionStart(this.max);
            } else {
                text.setSelectionStart(caretInit);
            }
            if (caretInit > this.max) {
                text.setSelectionStart(this.max);
            } else {
                text.setSelectionStart(caretInit);
            }
            // Selection bounds are put back but clamped to max, since no position past max exists
            // after truncation.
            if (caretEnd > this.max) {
                text.setSelectionEnd(this.max);
            } else {
                text.setSelectionEnd(caretEnd);
            }
        }
    }
}
