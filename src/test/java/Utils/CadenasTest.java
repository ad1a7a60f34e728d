/*
 * Checks Cadenas, which loads a texts file with cargarTextos into static state and then answers
 * getCadena by key. Each test writes a temporary file, loads it and deletes it before reading, so
 * the values must already be held in memory.
 */
package Utils;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;

public class CadenasTest {

	@Test
	public void cargaElFicheroDeTextosYDevuelveVacioSiFaltaLaClave() throws Exception {
		// the program's format: ISO-8859-1, CRLF lines, '#' comments, a key line then its value
		File f = File.createTempFile("textos", "");
		Files.write(f.toPath(), "#comentario\r\nsaludo\r\nHola\r\n#otro\r\nlineas\r\nuno\\ndos\r\nacento\r\ncami\u00f3n\r\n"
				.getBytes("ISO-8859-1"));
		Cadenas.cargarTextos(f.getPath());
		f.delete();
		assertEquals("Hola", Cadenas.getCadena("saludo"));
		// The two characters backslash and n in the file come back as one newline.
		assertEquals("uno\ndos", Cadenas.getCadena("lineas"));
		assertEquals("cami\u00f3n", Cadenas.getCadena("acento"));
		assertEquals("", Cadenas.getCadena("falta"));
	}

	@Test
	public void cargaLineasSinRetornoDeCarroYValoresVacios() throws Exception {
		File f = File.createTempFile("textos", "");
		Files.write(f.toPath(), "lf\nvalor\nvacia\n\ndespues\nsigue\n".getBytes("ISO-8859-1"));
		Cadenas.cargarTextos(f.getPath());
		f.delete();
		assertEquals("valor", Cadenas.getCadena("lf"));
		assertEquals("sigue", Cadenas.getCadena("despues"));
	}
}
