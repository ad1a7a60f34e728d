package Utils.gui;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

/**
 * Clase Mascara para formatos variados de JFormattedTextFields.
 * 
 * 
 */
public class Mascara {

    public static final int PRECIO = 0;
    /**
     * Formato de texto Solo minusculas
     **/
    public static final int TEXTO_MIN = 1;
    public static final int TEXTO_MAY = 2;
    public static final int ANYO = 3;
    private static NumberFormat nf;
    private final static String MASK_PORCENTAJE = "\\d{0,2}";
    /**
     * In MaskFormatter, '*' takes any character, '#' a digit and 'L' a lowercase letter. "*.***"
     * gives a year such as "2.024", and anyoToInteger turns that into 2024.
     */
    private final static String MASK_ANYO = "*.***";
    private final static String MASK_FECHA = "##/##/####";
    private final static String MASK_FECHAMES = "##/####";
    private final static String MASK_TLF_FAX = "## ### ## ##";
    private final static String MASK_TLFMOVIL = "### ### ###";
    private final static String MASK_CUENTA = "#### #### ## #######";
    /**
     * Nine free positions with '.' before the last two, then ',' and two decimals. The '.' is
     * removed again in precioToFloat.
     */
    private final static String MASK_PRECIO = "*******.**,**";
    private final static String MASK_MIN = "LLLLLLL";

    /**
     * Cuenta bancaria
     *
     * @return Maskformat
     */
    public static MaskFormatter getCuenta() {
        MaskFormatter formatter = new MaskFormatter();
        try {
            // '_' marks unfilled positions; precioToFloat and anyoToInteger read '_' as '0'.
            formatter.setPlaceholderCharacter('_');
            formatter.setMask(MASK_CUENTA);
        } catch (ParseException e) {
        }

        return formatter;
    }

    /**
     * Numero de telefono
     *
     * @return Maskformat
     */
    public static MaskFormatter getTlf() {
        MaskFormatter formatter = new MaskFormatter();
        try {
            formatter.setPlaceholderCharacter('_');
            formatter.setMask(MASK_TLF_FAX);
        } catch (ParseException e) {
        }
        return formatter;
    }

    /**
     * Telefono movil
     *
     * @return MaskFormatter
     */
    public static MaskFormatter getTlfMovil() {
        MaskFormatter formatter = new MaskFormatter();
        try {
            formatter.setPlaceholderCharacter('_');
            formatter.setMask(MASK_TLFMOVIL);
        } catch (ParseException e) {
        }
        return formatter;
    }

    /**
     * Fax
     *
     * @return MaskFormat
     */
    public static MaskFormatter getFax() {
        return getTlf();
    }

    /**
     * Fecha
     *
     * @return MaskFormat
     */
    public static MaskFormatter getFecha() {
        MaskFormatter formatter = new MaskFormatter();
        try {
            formatter.setPlaceholderCharacter('_');
            formatter.setMask(MASK_FECHA);
        } catch (ParseException e) {
        }
        return formatter;
    }

    /**
     * Fecha solo con mes
     *
     * @return MaskFormat
     */
    public static MaskFormatter getFechaMes() {
        MaskFormatter formatter = new MaskFormatter();
        try {
            formatter.setPlaceholderCharacter('_');
            formatter.setMask(MASK_FECHAMES);
        } catch (ParseException e) {
        }
        return formatter;
    }

    /**
     * Año de 4 cifras
     *
     * @return MaskFormat
     */
    public static MaskFormatter getAnyo() {
        MaskFormatter formatter = new MaskFormatter();
        try {
            formatter.setPlaceholderCharacter('_');
            formatter.setMask(MASK_ANYO);
        } catch (ParseException e) {
        }
        return formatter;
    }

    public static Float precioToFloat(String precio) {
        // Cambiamos todo _ a 0
        String aux = precio.replace('_', '0');
        // Quitamos el espacio por delante
        aux = aux.trim();
        // Quitamos el punto
        int punto = aux.indexOf(".");
        // The input must contain a '.', as both masks put one in. For example, "______1.25,00"
        // becomes "000000125,00" here and then 125.0.
        aux = aux.substring(0, punto) + aux.substring(punto + 1, aux.length());
        aux = aux.replace(',', '.');
        // Quitamos el espacio por delante
        aux = aux.trim();
        // Cambiamos todo espacio a 0
        aux = aux.replace(' ', '0');
        // Si esta vacio tras la correccion a 0
        if (aux.equals(".")) {
            // -1 marks a price with no characters other than spaces around the '.' and ','.
            return new Float(-1);
        }

        return new Float(aux);
    }

    public static Integer anyoToInteger(String anyo) {
        anyo = anyo.replace('_', '0');
        // Quitamos el espacio por delante
        String aux = anyo.trim();
        // Quitamos el punto
        int punto = aux.indexOf(".");
        aux = aux.substring(0, punto) + aux.substring(punto + 1, aux.length());
        // Si esta vacio tras la correccion a 0
        if (aux.equals("")) {
            // -1 marks a year with nothing but the '.' and spaces.
            return new Integer(-1);
        }
        return new Integer(aux);
    }

    public static String formatPrecio(int precio) {
        // Uses the default locale's currency format. The argument is an int, so the amount has no
        // fraction.
        nf = NumberFormat.getCurrencyInstance();
        return nf.format(precio);
    }

    /**
     * Formato de nombre propio Solo la primera letra mayuscula
     *
     * @return String
     */
    public static String getFirstUpper(String s) {
        String retorno = "";
        // Everything is lowercased first, so "hELLO wORLD" becomes "Hello world".
        s = s.toLowerCase();
        if (s.length() > 0) {
            char[] temp = s.toCharArray();
            temp[0] = Character.toUpperCase(temp[0]);
            for (int i = 0; i < temp.length; i++) {
                retorno += temp[i];
            }
        } else {
            retorno = s;
        }
        return retorno;
    }

    /**
     * Formato de nombre propio Primera letra todas las palabras en
     * mayusculas
     *
     * @return String
     */
    public static String getFirstUpperAll(String s) {
        String retorno = "";

        // Runs only when the last character is a letter, so a space just typed is not lost. s must
        // not be empty.
        if (Character.isLetter(s.charAt(s.length() - 1))) {
            String[] part = s.split(" ");
            char[] temp = null;
            for (int i = 0; i < part.length; i++) {
                if (part[i].length() > 0) {
                    temp = part[i].toCharArray();
                    retorno += Character.toUpperCase(temp[0]);
                    for (int j = 1; j < temp.length; j++) {
                        // Las otras letras todas en minusculas
                        retorno += Character.toLowerCase(temp[j]);
                    }
                    // Empty parts from repeated spaces each add one space back: "juan  pérez"
                    // becomes "Juan  Pérez".
                    if (i != part.length - 1) {
                        retorno += " ";
                    }
                } else {
                    retorno += " ";
                }
            }
        } else {
            // When the text ends in a non-letter, it is returned unchanged.
            retorno = s;
        }

        return retorno;
    }

    /**
     * Formato de texto Solo minusculas
     *
     * @return String
     */
    public static String getMins(String s) {
        return s.toLowerCase();
    }
}
