package braviVel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.Stream;
import java.util.zip.ZipFile;

import javax.imageio.ImageIO;
import javax.imageio.ImageReader;
import javax.imageio.stream.ImageInputStream;

import Utils.NtsImage;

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

	/** Line end of the config files ejecutar writes; crearFicBoton writes "\r\n". */
	String fin = "\r\n";

	/** Runs image.jar from "/" with a config of modo, calidad 60 and the steps (operacion, x, y each); returns its stderr. */
	String ejecutar(String ruta, int modo, int... pasos) throws Exception {
		File config = new File(dir, "config.txt");
		Files.write(config.toPath(), ("#modo\r\n" + modo + "\r\n#calidad\r\n60\r\n#visible\r\n1\r\n#operacion\r\n"
				+ Arrays.stream(pasos).mapToObj(String::valueOf).collect(Collectors.joining("\r\n"))).replace("\r\n", fin).getBytes());
		String jar = new File(Principal.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath();
		Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-jar", jar, ruta, config.getPath())
				.directory(new File("/")).redirectOutput(ProcessBuilder.Redirect.INHERIT).start();
		String errores = new String(p.getErrorStream().readAllBytes());
		p.waitFor();
		System.err.print(errores);
		config.delete();
		return errores;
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

	/** Reads a result picture and checks its size. */
	static BufferedImage leer(File f, int w, int h) throws Exception {
		BufferedImage r = ImageIO.read(f);
		assertEquals(w, r.getWidth());
		assertEquals(h, r.getHeight());
		return r;
	}

	static boolean rojo(BufferedImage img, int x, int y) {
		Color c = new Color(img.getRGB(x, y));
		return c.getRed() > 150 && c.getBlue() < 100;
	}

	static List<String> ficheros(File carpeta) throws Exception {
		try (Stream<Path> s = Files.walk(carpeta.toPath())) {
			return s.filter(Files::isRegularFile).map(p -> carpeta.toPath().relativize(p).toString()).sorted().collect(Collectors.toList());
		}
	}

	@Test
	public void reduceUnaImagenAUnTamanyo() throws Exception {
		File a = imagen(new File(dir, "pics/a.jpg"), 1600, 1200);
		ejecutar(a.getPath(), 0, 0, 800, 300);
		File salida = new File(dir, "pics/a_2.jpg");
		assertEquals("jpeg", formato(salida));
		// inside the box, with the source's proportion
		leer(salida, 400, 300);
	}

	@Test
	public void reduceUnaImagenPorPorcentaje() throws Exception {
		File a = imagen(new File(dir, "a.jpg"), 1600, 1200);
		ejecutar(a.getPath(), 0, 2, 25, 25);
		leer(new File(dir, "a_2.jpg"), 400, 300);
	}

	@Test
	public void leeUnaConfiguracionConFinesDeLineaSinRetornoDeCarro() throws Exception {
		File a = imagen(new File(dir, "a.jpg"), 1600, 1200);
		fin = "\n";
		ejecutar(a.getPath(), 0, 0, 800, 600);
		leer(new File(dir, "a_2.jpg"), 800, 600);
	}

	@Test
	public void giraUnaImagenVertical() throws Exception {
		File a = imagen(new File(dir, "a.jpg"), 300, 400);
		ejecutar(a.getPath(), 0, 1, 90, 0);
		BufferedImage r = leer(new File(dir, "a_2.jpg"), 400, 300);
		// the red top-left corner turns to the top right
		assertTrue(rojo(r, 395, 5));
		assertFalse(rojo(r, 5, 5));

		ejecutar(a.getPath(), 0, 1, 270, 0);
		r = leer(new File(dir, "a_3.jpg"), 400, 300);
		// and to the bottom left
		assertTrue(rojo(r, 5, 295));
		assertFalse(rojo(r, 5, 5));
	}

	/** Runs a folder job (reduce to 800x600) on a JPEG, a BMP in a subfolder and a GIF; the source stays as it was. */
	void procesarCarpeta(File fotos, int modo) throws Exception {
		imagen(new File(fotos, "a.jpg"), 1600, 1200);
		imagen(new File(fotos, "sub/b.bmp"), 1600, 1200);
		imagen(new File(fotos, "c.gif"), 200, 100);
		List<String> antes = ficheros(fotos);
		ejecutar(fotos.getPath(), modo, 0, 800, 600);
		assertEquals(antes, ficheros(fotos));
	}

	@Test
	public void reduceUnaCarpetaEnUnaCopia() throws Exception {
		File fotos = new File(dir, "fotos");
		procesarCarpeta(fotos, 2);
		File copia = new File(dir, "fotos_2");
		assertEquals(List.of("a.jpg", "c.gif", "sub/b.jpg"), ficheros(copia));
		assertEquals(800, ImageIO.read(new File(copia, "sub/b.jpg")).getWidth());
		assertEquals("gif", formato(new File(copia, "c.gif")));
	}

	@Test
	public void comprimeUnaCarpetaEnUnZip() throws Exception {
		// the archive lands beside the folder as "<parent>\fotos.zip", a Windows path
		File fotos = new File(dir, "x/fotos");
		procesarCarpeta(fotos, 1);
		List<String> entradas = new ArrayList<>();
		try (ZipFile zip = new ZipFile(new File(dir, "x\\fotos.zip"))) {
			zip.stream().forEach(e -> entradas.add(e.getName()));
		}
		Collections.sort(entradas);
		assertEquals(List.of("fotos/a.jpg", "fotos/c.gif", "fotos/sub/b.jpg"), entradas);
	}

	@Test
	public void comprimeElResultadoDeDosPasosYSaltaSinBorrarlaLaImagenQueFalla() throws Exception {
		File fotos = new File(dir, "x/fotos");
		imagen(new File(fotos, "a.jpg"), 1600, 1200);
		// 1% of 50x50 leaves no pixel, so the first step fails on b.jpg
		imagen(new File(fotos, "b.jpg"), 50, 50);
		List<String> antes = ficheros(fotos);
		ejecutar(fotos.getPath(), 1, 2, 1, 1, 1, 90, 0);
		assertEquals(antes, ficheros(fotos));
		try (ZipFile zip = new ZipFile(new File(dir, "x\\fotos.zip"))) {
			assertEquals(List.of("fotos/a.jpg"), zip.stream().map(e -> e.getName()).collect(Collectors.toList()));
			// 16x12, then turned
			assertEquals(12, ImageIO.read(zip.getInputStream(zip.getEntry("fotos/a.jpg"))).getWidth());
		}
	}

	@Test
	public void cuentaLasImagenesSinReducirYCopiadas() throws Exception {
		File fotos = new File(dir, "fotos");
		imagen(new File(fotos, "a.jpg"), 1600, 1200);
		imagen(new File(fotos, "b.jpg"), 300, 200);
		imagen(new File(fotos, "c.gif"), 200, 100);
		// as Principal.main sets up folder mode
		NtsImage imagen = new NtsImage();
		imagen.setModo(2);
		imagen.reloj = new Reloj();
		imagen.parametros = new int[] {2, 60, 1, 0, 800, 600};
		imagen.numParametros = 6;
		imagen.FolderToSend(fotos.getPath(), fotos.getPath(), fotos.getPath() + "_2");
		imagen.reloj.dispose();
		assertEquals(1, imagen.countSameSize);
		assertEquals(1, imagen.countCopy);
	}

	@Test
	public void terminaSinSalidaAnteUnaImagenQueNoExisteOUnaOperacionDesconocida() throws Exception {
		File a = imagen(new File(dir, "a.jpg"), 400, 300);
		String errores = ejecutar(new File(dir, "b.jpg").getPath(), 0, 0, 200, 100)
				+ ejecutar(a.getPath(), 0, 7, 200, 100);
		assertFalse(errores, errores.contains("Exception"));
		assertEquals(List.of("a.jpg"), ficheros(dir));
	}
}
