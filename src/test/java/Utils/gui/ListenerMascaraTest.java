package Utils.gui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.lang.reflect.Field;

import javax.swing.JTable;
import javax.swing.JTextField;

import org.junit.Test;

import braviVel.NuevoWindow;

/**
 * Types into the New-button form's fields, which carry the masks NuevoWindow gives them: NOFILES
 * with 16 for the name, NUMBER with 4 for x and 3 for the quality.
 */
public class ListenerMascaraTest {

	static JTextField campo(NuevoWindow form, String nombre) throws Exception {
		Field f = NuevoWindow.class.getDeclaredField(nombre);
		f.setAccessible(true);
		return (JTextField) f.get(form);
	}

	/** Each key as the field gets it: typed (inserted unless the mask consumes it), then released. */
	static void teclear(JTextField campo, String teclas) {
		for (char c : teclas.toCharArray()) {
			KeyEvent tecla = new KeyEvent(campo, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
			for (KeyListener l : campo.getKeyListeners()) l.keyTyped(tecla);
			if (!tecla.isConsumed()) campo.setText(campo.getText() + c);
			KeyEvent suelta = new KeyEvent(campo, KeyEvent.KEY_RELEASED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c);
			for (KeyListener l : campo.getKeyListeners()) l.keyReleased(suelta);
		}
	}

	@Test
	public void lasMascarasDelFormularioRechazanTeclasYCortanElTexto() throws Exception {
		NuevoWindow form = new NuevoWindow(null);
		JTextField nombre = campo(form, "tfNombre");
		teclear(nombre, "mi/viaje.2 a:b*c");
		assertEquals("miviaje2 abc", nombre.getText());
		teclear(nombre, "xxxxxxxxxx");
		assertEquals("miviaje2 abcxxxx", nombre.getText());

		JTextField x = campo(form, "tfX");
		teclear(x, "8a0-0,5");
		assertEquals("800,", x.getText());

		JTextField calidad = campo(form, "tfCalidad");
		calidad.setText("");
		teclear(calidad, "1234");
		assertEquals("123", calidad.getText());
	}

	/** Presses and types a key on a table cell, as the table hands it to the listener; tells if it was consumed. */
	static boolean teclearCelda(JTable tabla, int col, char c) {
		tabla.changeSelection(0, col, false, false);
		KeyEvent pulsa = new KeyEvent(tabla, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.getExtendedKeyCodeForChar(c), c);
		KeyEvent tecla = new KeyEvent(tabla, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, c);
		for (KeyListener l : tabla.getKeyListeners()) {
			l.keyPressed(pulsa);
			l.keyTyped(tecla);
		}
		return tecla.isConsumed();
	}

	@Test
	public void enUnaTablaLaMascaraSaleDeLaCeldaAunqueEsteVacia() {
		// a table of a subclass of JTable, with an Integer cell and an empty one
		JTable tabla = new JTable(new Object[][] {{5, null}}, new Object[] {"n", "vacia"}) {
			private static final long serialVersionUID = 1L;
		};
		tabla.addKeyListener(new ListenerMascara(ListenerMascara.NO_MASK, 12, new JTextField()));
		assertTrue(teclearCelda(tabla, 0, 'x'));
		assertFalse(teclearCelda(tabla, 1, 'x'));
	}
}
