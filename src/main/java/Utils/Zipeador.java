package Utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.sql.Blob;
import java.sql.SQLException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Clase para hacer cosas con archivos ZIP
 *
 */
public class Zipeador {

    String[] ficheros;
    String nombre;

    /**
     * nombre is the ZIP path: abrirZip reads from it and both crearZip methods create or overwrite
     * it.
     */
    public Zipeador(String n) {
        nombre = n;
    }

    // Crea directorios
    // @param Direccion con / o \
    public void crearDirectorios(String ruta) {
        // Obtenemos la ruta hasta / o \
        String direcs = "";
        boolean crear = false;
        // Scans from the end for the last separator, and keeps everything before it as the
        // directory part. For example, "a/b/c.txt" gives "./a/b".
        for (int i = ruta.length() - 1; i >= 0; i--) {

            if (ruta.charAt(i) == '/' || ruta.charAt(i) == '\\') {

                // Si el segundo caracter es ':' es una ruta de windows con unidad
                if (ruta.charAt(1) == ':') {
                    direcs = ruta.substring(0, i);
                } else {
                    direcs = "./" + ruta.substring(0, i);
                }
                crear = true;
                // Setting i to 0 ends the loop once the last separator is found.
                i = 0;
            }
        }
        crear = true;
        // Se intenta crear siempre; si no habia separador la ruta queda vacia
        if (crear != false) {
            // Crea la ruta
            File directorio = new File(direcs);
            directorio.mkdirs();
        }
    }

    // Extrae el ZIP y devuelve los nombres de sus entradas, terminados en "fin"
    public String[] abrirZip() {
        // Numero de bytes a leer
        int BUFFER = 2048;
        // Array donde guardamos los nombres de los componentes del ZIP        
        String[] ficheros = new String[100000];
        // archivo is the next free slot in ficheros. The "fin" marker is later written at that
        // same slot.
        int archivo = 0;
        // Intentamos abrir el ZIP
        try {

            BufferedOutputStream dest = null;
            FileInputStream fis = new FileInputStream(nombre);
            ZipInputStream zis = new ZipInputStream(new BufferedInputStream(fis));

            ZipEntry entry;

            //Extraemos los ficheros hasta que no haya mas
            while ((entry = zis.getNextEntry()) != null) {
                // Solo se extraen las entradas que quedan dentro del directorio actual
                File salida = destinoEntrada(entry.getName());
                // Entries that resolve outside the working directory are neither written nor
                // listed.
                if (salida == null) {
                    continue;
                }
                // The name is recorded before the file is written. If writing then fails, the name
                // stays in the list and extraction stops.
                ficheros[archivo] = entry.toString();
                archivo++;

                // Crea un directorio con toda la direccion del archivo en el ZIP
                crearDirectorios(entry.getName());
                // Una entrada de directorio ("fotos/") ya queda creada: no se escribe como fichero
                if (entry.isDirectory()) {
                    continue;
                }

                int count;
                byte data[] = new byte[BUFFER];

                // Escribe el fichero.
                FileOutputStream fos = new FileOutputStream(salida);
                dest = new BufferedOutputStream(fos, BUFFER);
                // read returns -1 at the end of the current entry, not of the whole archive;
                // getNextEntry moves to the next one.
                while ((count = zis.read(data, 0, BUFFER)) != -1) {
                    dest.write(data, 0, count);
                }
                dest.flush();
                dest.close();
            }
            zis.close();
        } // Si no pudo abrir el ZIP
        catch (Exception e) {
            // Any failure ends extraction, but the names gathered so far are still returned with
            // "fin" after them.
            e.printStackTrace();
        }
        ficheros[archivo] = "fin";
        return ficheros;
    }

    // Devuelve el fichero de la entrada dentro del directorio actual, o null si sale de el
    private static File destinoEntrada(String nombreEntrada) throws IOException {
        // Both paths are made canonical so that ".." parts and links are resolved before the
        // prefix comparison.
        File base = new File(".").getCanonicalFile();
        File destino = new File(base, nombreEntrada).getCanonicalFile();
        String rutaBase = base.getPath();
        // The trailing separator stops a sibling such as "/srv/app2" from matching the base
        // "/srv/app". It also rejects an entry that resolves to the base itself.
        if (!rutaBase.endsWith(File.separator)) {
            rutaBase = rutaBase + File.separator;
        }
        if (!destino.getPath().startsWith(rutaBase)) {
            return null;
        }
        return destino;
    }

    /**
     * Only the first name is read from disk. Every later entry takes its contents from the blob at
     * the same index, and a null blob gives an empty entry.
     */
    public void crearZip(String[] f, Blob[] blobs) throws SQLException, IOException {
        ficheros = f;
        String[] filenames = ficheros;
        byte[] buf = new byte[1024];

        try {
            // Creamos el ZIP de salida
            String outFilename = nombre;
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilename));

            // Recorremos todos los ficheros pasados
            for (int i = 0; i < filenames.length && filenames[i] != "fin"; i++) {
                // filenames is the same array as f, so this writes "" back into the caller's
                // array.
                if (filenames[i] == null) {
                    filenames[i] = "";
                }

                InputStream in = null;

                if (i == 0) {
                    in = new FileInputStream(filenames[i]);
                }

                // Metemos el fichero de entrada
                out.putNextEntry(new ZipEntry(filenames[i]));

                // Guardamos el fichero
                int len;

                if (i == 0) {
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                } else if (blobs[i] != null) {
                    // Blob positions start at 1, and the whole blob is read into memory at once.
                    out.write(blobs[i].getBytes(1, (int) blobs[i].length()));
                }

                // Cerramos la entrada en el ZIP
                out.closeEntry();

                // Cerramos
                if (i == 0) {
                    in.close();
                }
            }
            out.close();
        } catch (IOException e) {
            throw e;
        }
    }

    /**
     * Only the first file gets contents; the other names become empty entries.
     */
    public void crearZip(String[] f) throws SQLException, IOException {
        ficheros = f;
        String[] filenames = ficheros;
        byte[] buf = new byte[1024];

        try {
            // Creamos el ZIP de salida
            String outFilename = nombre;
            ZipOutputStream out = new ZipOutputStream(new FileOutputStream(outFilename));

            // Recorremos todos los ficheros pasados
            for (int i = 0; i < filenames.length && filenames[i] != "fin"; i++) {
                if (filenames[i] == null) {
                    filenames[i] = "";
                }

                InputStream in = null;

                if (i == 0) {
                    in = new FileInputStream(filenames[i]);
                }

                // Metemos el fichero de entrada
                out.putNextEntry(new ZipEntry(filenames[i]));

                // Guardamos el fichero
                int len;

                if (i == 0) {
                    while ((len = in.read(buf)) > 0) {
                        out.write(buf, 0, len);
                    }
                }

                // Cerramos la entrada en el ZIP
                out.closeEntry();

                // Cerramos
                if (i == 0) {
                    in.close();
                }
            }
            out.close();
        } catch (IOException e) {
            throw e;
        }
    }
}
