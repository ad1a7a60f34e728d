package braviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Comparator;
import java.util.stream.Stream;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

/**
 * Runs the built image.jar the way a button does: from the root folder, with a picture or folder
 * and a config file as Principal.crearFicBoton writes it.
 */
public class TrabajosIT {

	File dir;

	@Before
	public void carpeta() throws Exception {
		// main lower-cases the path it is given, so the pictures live under a lower-case path
		dir = Files.createTempDirectory("trabajos").toFile();
	}

	@After
	public void limpiar() throws Exception {
		try (Stream<Path> s = Files.walk(dir.toPath())) {
			s.sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
		}
	}

	/** Runs image.jar from "/" with a config of one step (modo, calidad 60, operacion, x, y). */
	File ejecutar(String ruta, int modo, int operacion, int x, int y) throws Exception {
		File config = new File(dir, "config.txt");
		Files.write(config.toPath(), ("#modo\r\n" + modo + "\r\n#calidad\r\n60\r\n#visible\r\n1\r\n#operacion\r\n"
				+ operacion + "\r\n" + x + "\r\n" + y).getBytes());
		String jar = new File(Principal.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jar, ruta, config.getPath())
				.directory(new File("/")).inheritIO().start();
		p.waitFor();
		config.delete();
		return dir;
	}

	static File imagen(File f, int w, int h) throws Exception {
		BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = img.createGraphics();
		g.setColor(Color.BLUE);
		g.fillRect(0, 0, w, h);
		// a red top-left corner, to see where it lands
		g.setColor(Color.RED);
		g.fillRect(0, 0, w / 4, h / 4);
		g.dispose();
		f.getParentFile().mkdirs();
		String ext = f.getName().substring(f.getName().lastIndexOf('.') + 1);
		ImageIO.write(img, ext.equals("jpg") ? "jpeg" : ext, f);
		return f;
	}

	static String formato(File f) throws Exception {
		try (ImageInputStream in = ImageIO.createImageInputStream(f)) {
			ImageReader r = ImageIO.getImageReaders(in).next();
			return r.getFormatName().toLowerCase();
		}
	}

	@Test
	public void reduceUnaImagenAUnTamanyo() throws Exception {
		File a = imagen(new File(dir, "pics/a.jpg"), 1600, 1200);
		ejecutar(a.getPath(), 0, 0, 800, 600);
		File salida = new File(dir, "pics/a_2.jpg");
		assertTrue(salida.exists());
		assertEquals("jpeg", formato(salida));
		BufferedImage r = ImageIO.read(salida);
		assertTrue(r.getWidth() <= 800 && r.getHeight() <= 600);
	}
}
