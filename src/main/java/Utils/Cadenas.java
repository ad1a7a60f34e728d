/*
 * Loads a text file of alternating key and value lines into the shared static list and looks up
 * values by key. cargarTextos must run before getCadena, and each load appends to lista; every
 * line passes through parser so literal "\n" escapes become newlines.
 */
package Utils;

import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class Cadenas {

    public static String archivo = "";
    /**
     * Holds String[2] pairs of key then value, in file order.
     */
    public static ArrayList lista = new ArrayList();
    
    public static String getCadena(String cad)
    {
        String retorno = "";
        // A linear scan where the first matching key wins, so a later duplicate is never returned;
        // with no match the result is "".
        for(int i=0;i<lista.size();i++)
        {
            if(cad.equals( ( (String[])lista.get(i))[0] ) )
            {
                return ( (String[])lista.get(i))[1];
            }
        }
        return retorno;
    }
    
    // Turns each literal "\n" sequence into a real newline character
    public static String parser(String cad) {
        char[] cadena = cad.toCharArray();
        // The bound is re-read after each removal, so for the characters a, \, n, b the backslash
        // becomes a newline, n is dropped, and the result is three characters.
        for (int i = 0; i < cadena.length - 1; i++) {
            if (cadena[i] == '\\' && cadena[i + 1] == 'n') {
                cadena[i] = '\n';
                char[] cadena2 = new char[cadena.length - 1];
                int k = 0;
                for (int j = 0; j < cadena.length; j++) {
                    if (j != i + 1) {
                        cadena2[k] = cadena[j];
                        k++;
                    }
                }
                cadena = new char[cadena2.length];
                for (int j = 0; j < cadena.length; j++) {
                    cadena[j] = cadena2[j];
                }
            }
        }
        return String.valueOf(cadena);
    }

    // Reads alternating key/value lines; lines starting with '#' are skipped
    public static void cargarTextos(String archivo) throws IOException {
        String[] cadenas = new String[100000];
        FileInputStream in = new FileInputStream(archivo);
        int c, i = 0;
        for (int j = 0; j < cadenas.length; j++) {
            cadenas[j] = "";
        }
        while ((c = in.read()) != -1) {
            // The rest of a line that starts with '#' is discarded.
            if (c == '#') {
                while ((c = in.read()) != '\n' && c != -1);
                // The newline is consumed as well, so i does not advance.
                continue;
            } else if (c == '\n') {
                // drop the '\r' before '\n', when the line has one
                if (cadenas[i].endsWith("\r")) {
                    cadenas[i] = cadenas[i].substring(0, cadenas[i].length() - 1);
                }
                cadenas[i] = parser(cadenas[i]);
                i++;
                continue;
            }


            cadenas[i] += (char) c;
        }
        cadenas[i] = parser(cadenas[i]);
        i++;
        in.close();
        // Entries pair two at a time; with three entries, the second pair takes its value from
        // slot 3, which still holds "".
        for (int k = 0; k < i; k++) {
            String cad[] = new String[2];
            cad[0] = cadenas[k];
            k++;
            cad[1] = cadenas[k];
            lista.add(cad);
        }
    }
}
