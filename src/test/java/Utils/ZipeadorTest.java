/*
 * Checks that Zipeador.crearZip packs the named files into an archive and abrirZip extracts it and
 * returns the entry names. Also checks that a missing first file raises IOException from both
 * crearZip overloads.
 */
package Utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.sql.Blob;
import java.util.Arrays;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;

/** Runs in the temporary working folder that the build gives the unit tests. */
public class ZipeadorTest {

	@Test
	public void creaYExtraeUnZipSinSalirDeLaCarpetaDeTrabajo() throws Exception {
		// The folder sits inside the working folder, so its relative name can serve as the entry
		// name and extraction lands back in it.
		File carpeta = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "zip").toFile();
		String fichero = carpeta.getName() + "/a.txt";
		File zip = new File(carpeta, "a.zip");
		Files.write(new File(fichero).toPath(), "hola".getBytes());
		// only the first file has contents; the name leading out of the folder is an empty entry
		new Zipeador(zip.getPath()).crearZip(new String[] {fichero, "../fuera.txt", "fin"});
		// Removed so that only extraction can bring it back.
		new File(fichero).delete();

		String[] nombres = new Zipeador(zip.getPath()).abrirZip();
		// Only the first two names are compared, and the name leading out of the folder must not
		// be among them.
		assertArrayEquals(new String[] {fichero, "fin"}, Arrays.copyOf(nombres, 2));
		assertEquals("hola", new String(Files.readAllBytes(new File(fichero).toPath())));
		assertFalse(new File("../fuera.txt").exists());
		// The deletes are chained with &&, and the folder delete succeeds only when it is empty,
		// so nothing else may have been extracted into it.
		assertTrue(new File(fichero).delete() && zip.delete() && carpeta.delete());
	}

	@Test
	public void extraeUnZipConEntradasDeDirectorio() throws Exception {
		File carpeta = Files.createTempDirectory(new File("").getAbsoluteFile().toPath(), "zip").toFile();
		File zip = new File(carpeta, "d.zip");
		try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zip))) {
			for (String nombre : new String[] {carpeta.getName() + "/d/", carpeta.getName() + "/d/x.txt"}) {
				out.putNextEntry(new ZipEntry(nombre));
				// Directory entries carry no data.
				if (!nombre.endsWith("/")) out.write("x".getBytes());
				out.closeEntry();
			}
		}
		// Extraction must create folder d and write d/x.txt into it.
		new Zipeador(zip.getPath()).abrirZip();
		assertEquals("x", new String(Files.readAllBytes(new File(carpeta, "d/x.txt").toPath())));
		assertTrue(new File(carpeta, "d/x.txt").delete() && new File(carpeta, "d").delete() && zip.delete() && carpeta.delete());
	}

	@Test
	public void crearZipAvisaSiNoPuedeLeerElPrimerFichero() throws Exception {
		File zip = File.createTempFile("zip", ".zip");
		// The first name points to a file that does not exist.
		String[] falta = {zip.getPath() + ".no", "fin"};
		assertThrows(IOException.class, () -> new Zipeador(zip.getPath()).crearZip(falta));
		assertThrows(IOException.class, () -> new Zipeador(zip.getPath()).crearZip(falta, new Blob[2]));
		zip.delete();
	}
}
