/*
 * Drives MainWindow as a user would: it reads private fields by reflection and presses components
 * with synthetic mouse releases. It then checks the button files, botones.txt, braviVel.reg and
 * the lines the reg and explorer commands write. Before each test guardar snapshots botones.txt
 * and braviVel.reg and opens a fresh window, and restaurar writes them back. Registry and browser
 * calls finish asynchronously, so their output files are polled.
 */
package braviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import Utils.Cadenas;

import java.awt.Component;
import java.awt.Window;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import Utils.gui.LabelForm;

/**
 * Creates, lists and deletes buttons through MainWindow's panels, running from image.jar in the
 * folder the build lays it in, with the stand-ins for reg and explorer on PATH. That folder is
 * left as the test found it.
 */
public class BotonesIT {

	/**
	 * Files that the reg and explorer commands on PATH leave their results in, named by
	 * environment variables. If a variable is unset, getenv gives null, the File constructor
	 * throws, and class setup fails.
	 */
	static final File REGISTRO = new File(System.getenv("REG_STUB"));
	static final File EXPLORER = new File(System.getenv("EXPLORER_STUB"));

	static {
		// MouseEvent's class setup takes the AWT lock: done here, before any window shows, it can't
		// deadlock with the toolkit thread that handles that window's first mouse event.
		try {
			Class.forName("java.awt.event.MouseEvent");
		} catch (ClassNotFoundException e) {
			throw new ExceptionInInitializerError(e);
		}
	}

	/**
	 * The three files a button named viaje gets in the program folder.
	 */
	static final String[] FICHEROS = {"viaje.txt", "viajeF.txt", "viajeZ.txt"};

	String carpeta;
	byte[] botones;
	byte[] reg;
	MainWindow ventana;

	@Before
	public void guardar() throws Exception {
		carpeta = Principal.directorioActual();
		// Cadenas keeps its texts in static state shared by all tests, so the file is loaded only
		// once. The expected error messages come from it.
		if (Cadenas.lista.isEmpty()) Cadenas.cargarTextos(carpeta + "textos");
		botones = Files.readAllBytes(new File(carpeta + "botones.txt").toPath());
		File r = new File(carpeta + "braviVel.reg");
		// null records that the file was absent, so restaurar deletes it instead of writing it
		// back.
		reg = r.exists() ? Files.readAllBytes(r.toPath()) : null;
		REGISTRO.delete();
		EXPLORER.delete();
		ventana = new MainWindow();
		ventana.setVisible(true);
	}

	@After
	public void restaurar() throws Exception {
		ventana.dispose();
		for (String f : new String[] {"viaje", "viajeF", "viajeZ", "Viaje", "ViajeF", "ViajeZ"}) new File(carpeta + f + ".txt").delete();
		Files.write(new File(carpeta + "botones.txt").toPath(), botones);
		File r = new File(carpeta + "braviVel.reg");
		if (reg == null) r.delete();
		else Files.write(r.toPath(), reg);
	}

	@SuppressWarnings("unchecked")
	static <T> T campo(Object o, String nombre) throws Exception {
		// getDeclaredField looks only at the object's own class, not its superclasses, and the
		// result is cast unchecked to whatever type the caller assigns it to.
		Field f = o.getClass().getDeclaredField(nombre);
		f.setAccessible(true);
		return (T) f.get(o);
	}

	static void soltar(Component c) {
		// A left-button release at (5,5) with one click. The form's button, the splash and the
		// links are all pressed this way.
		c.dispatchEvent(new MouseEvent(c, MouseEvent.MOUSE_RELEASED, System.currentTimeMillis(), 0, 5, 5, 1, false, MouseEvent.BUTTON1));
	}

	/** Fills the New-button form (reduce to 800x600) and presses "Crear botón". */
	String crear(String nombre) throws Exception {
		ventana.nuevo_action();
		NuevoWindow form = ventana.pnNuevo;
		((JTextField) campo(form, "tfNombre")).setText(nombre);
		((JTextField) campo(form, "tfX")).setText("800");
		((JTextField) campo(form, "tfY")).setText("600");
		soltar(campo(form, "btCrear"));
		// Empty on success; otherwise the error text the form shows.
		return ((LabelForm) campo(form, "lbInfo")).getText();
	}

	/** Waits for the asynchronous reg calls to leave the registry with n values of the button. */
	static List<String> registro(String nombre, int n) throws Exception {
		List<String> valores = List.of();
		// Up to 100 reads, 100 ms apart, and the sleep runs only when the loop goes on. After a
		// timeout the last lines are returned, so the assertions report the real counts. Example:
		// after viaje is created, it waits for three lines holding the quoted name and three
		// ending in nuevoBoton vacio.
		for (int i = 0; i < 100; i++, Thread.sleep(100)) {
			valores = REGISTRO.exists() ? Files.readAllLines(REGISTRO.toPath()) : List.of();
			long delBoton = valores.stream().filter(v -> v.contains("\t\"" + nombre)).count();
			long nuevo = valores.stream().filter(v -> v.endsWith("nuevoBoton vacio \"")).count();
			if (delBoton == n && nuevo == 3) break;
		}
		return valores;
	}

	static long contar(List<String> valores, String texto) {
		return valores.stream().filter(v -> v.contains(texto)).count();
	}

	@Test
	public void creaUnBotonDesdeElFormulario() throws Exception {
		assertEquals("", crear("viaje"));
		for (String f : FICHEROS) assertTrue(f, new File(carpeta + f).exists());
		assertEquals(List.of("viaje"), Principal.cargarBotones());
		String reg = new String(Files.readAllBytes(new File(carpeta + "braviVel.reg").toPath()));
		// The registry file's value for viajef runs the program through javaw -jar.
		assertTrue(reg.contains("\"viajef\"=\"javaw,-jar"));
		List<String> valores = registro("viaje", 3);
		assertEquals(3, contar(valores, "\t\"viaje"));
		assertEquals(3, contar(valores, "nuevoBoton vacio"));
		// the window switches to the list, which shows the new name
		assertTrue(ventana.pnBotones.isVisible());
		assertEquals("  viaje", ventana.pnBotones.lista.getValueAt(0, 2));

		assertEquals(Cadenas.getCadena("errorNombreVacio"), crear(""));
		// A name differing only in case counts as a duplicate, and neither rejection changes
		// botones.txt or writes files.
		assertEquals(Cadenas.getCadena("errorDuplicado"), crear("Viaje"));
		assertEquals(List.of("viaje"), Principal.cargarBotones());
		assertFalse(new File(carpeta + "Viaje.txt").exists());
	}

	@Test
	public void creaUnBotonDeGiroConLaEscalaMarcadaYVacia() throws Exception {
		ventana.nuevo_action();
		NuevoWindow form = ventana.pnNuevo;
		((JTextField) campo(form, "tfNombre")).setText("viaje");
		((JCheckBox) campo(form, "checkEscala")).doClick();
		((JComboBox<?>) campo(form, "cbOperacion")).setSelectedIndex(1);
		((JTextField) campo(form, "tfGrados")).setText("90");
		soltar(campo(form, "btCrear"));
		assertEquals("", ((LabelForm) campo(form, "lbInfo")).getText());
		// The file ends with the operation block: index 1, the 90 degrees typed, and 0 where no
		// further value was typed.
		assertTrue(new String(Files.readAllBytes(new File(carpeta + "viaje.txt").toPath())).endsWith("#operacion\r\n1\r\n90\r\n0"));
	}

	@Test
	public void borraUnBotonDesdeLaLista() throws Exception {
		crear("viaje");
		JTable lista = ventana.pnBotones.lista;
		lista.editCellAt(0, 1);
		JButton borrar = (JButton) lista.getEditorComponent();
		// Started before the click, because the click opens the confirmation dialog and its answer
		// has to come from another thread.
		new Thread(() -> responder("Si")).start();
		borrar.doClick();

		for (String f : FICHEROS) assertFalse(f, new File(carpeta + f).exists());
		assertEquals(List.of(), Principal.cargarBotones());
		assertEquals(0, lista.getRowCount());
		// Waits until no line names the button while the three nuevoBoton vacio lines stay.
		List<String> valores = registro("viaje", 0);
		assertEquals(0, contar(valores, "\t\"viaje"));
		assertEquals(3, contar(valores, "nuevoBoton vacio"));
	}

	@Test
	public void elMenuMuestraLaAyudaYUnClicLaLista() throws Exception {
		// botones.txt as Principal.nuevoBoton leaves it, then the start Principal.main takes for "menu"
		Files.write(new File(carpeta + "botones.txt").toPath(), (new String(botones) + "\r\nviaje").getBytes());
		ventana.dispose();
		ventana = new MainWindow();
		ayuda splash = new ayuda(ventana);
		splash.setVisible(true);
		assertFalse(ventana.isVisible());
		// Releasing the mouse on the splash hides it and brings up the window on its list panel.
		soltar(splash);
		assertFalse(splash.isVisible());
		assertTrue(ventana.isVisible());
		assertTrue(ventana.pnBotones.isShowing());
		assertEquals("  viaje", ventana.pnBotones.lista.getValueAt(0, 2));
		splash.dispose();
	}

	/** Presses the button of that text on the confirmation dialog once it shows and has the focus, as a person can click it. */
	static void responder(String texto) {
		for (int i = 0; i < 100; i++) {
			for (Window w : Window.getWindows()) {
				// Only a showing, focused dialog is used, so the click lands where a person could
				// make it.
				if (w instanceof JDialog && w.isShowing() && w.isFocused()) {
					JButton b = boton(w, texto);
					if (b != null) {
						SwingUtilities.invokeLater(b::doClick);
						return;
					}
				}
			}
			try { Thread.sleep(100); } catch (InterruptedException e) { return; }
		}
	}

	/**
	 * Depth-first search for the first button whose text matches exactly; null when there is none.
	 */
	static JButton boton(java.awt.Container c, String texto) {
		for (Component h : c.getComponents()) {
			if (h instanceof JButton && texto.equals(((JButton) h).getText())) return (JButton) h;
			if (h instanceof java.awt.Container) {
				JButton b = boton((java.awt.Container) h, texto);
				if (b != null) return b;
			}
		}
		return null;
	}

	@Test
	public void losEnlacesDeAcercaDeLlamanAlExplorador() throws Exception {
		// Opened from another thread so that this one can find the dialog and click its links.
		new Thread(ventana::acercade_action).start();
		AcercaDeWindow acerca = null;
		for (int i = 0; i < 100 && acerca == null; i++, Thread.sleep(100)) {
			for (Window w : Window.getWindows()) if (w instanceof AcercaDeWindow && w.isShowing()) acerca = (AcercaDeWindow) w;
		}
		// each click starts its own explorer, so the second waits for the first's address
		List<String> direcciones = List.of();
		for (String link : new String[] {"linkNts", "linkThunder"}) {
			soltar(campo(acerca, link));
			int antes = direcciones.size();
			// Polls until the explorer file has gained a line beyond the count read before this
			// click.
			for (int i = 0; i < 100 && direcciones.size() == antes; i++, Thread.sleep(100)) {
				direcciones = EXPLORER.exists() ? Files.readAllLines(EXPLORER.toPath()) : List.of();
			}
		}
		acerca.dispose();
		assertEquals(List.of("http://www.producto.example", "http://www.empresa.example"), direcciones);
	}
}
