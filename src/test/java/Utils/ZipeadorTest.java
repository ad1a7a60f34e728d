package Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import org.junit.Test;

/** Runs in the temporary working folder that the build gives the unit tests. */
public class ZipeadorTest {

	@Test
	public void creaYExtraeUnZipSinSalirDeLaCarpetaDeTrabajo() throws Exception {
		File carpeta = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "zip").toFile();
		String fichero = carpeta.getName() + "/a.txt";
		File zip = new File(carpeta, "a.zip");
		Files.write(new File(fichero).toPath(), "hola".getBytes());
		// only the first file has contents; the name leading out of the folder is an empty entry
		new Zipeador(zip.getPath()).crearZip(new String[] {fichero, "../fuera.txt", "fin"});
		new File(fichero).delete();

		String[] nombres = new Zipeador(zip.getPath()).abrirZip();
		assertArrayEquals(new String[] {fichero, "fin"}, Arrays.copyOf(nombres, 2));
		assertEquals("hola", new String(Files.readAllBytes(new File(fichero).toPath())));
		assertFalse(new File("../fuera.txt").exists());
		assertTrue(new File(fichero).delete() && zip.delete() && carpeta.delete());
	}
}
