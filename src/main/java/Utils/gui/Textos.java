/*
 * Central store of the interface texts and two single characters, held in mutable public static
 * fields that other classes read directly by name, so a value changed here changes what every
 * reader of that field shows.
 */
package Utils.gui;

public class Textos
{
   public static char archivoChar = 'A';
   public static char ayudaChar = 'u';
   
   public static String tituloAplicacion = "nts | thunder . imágenes para enviar";
   /**
    * Message and title of the confirmation shown before a row of the action table is deleted.
    */
   public static String borrarBoton = "¿Quieres eliminar este botón?";
   public static String eliminarBoton = "Eliminar";
   
   public static String archivo = "Archivo";
   public static String nuevo = "Nuevo...";
   public static String listaBotones = "Lista acciones";
   public static String salir = "Salir";
   public static String ayuda = "Ayuda";
   public static String acercaDe = "Acerca de nts | thunder";
   
   public static String btCrear = "Crear botón";
   
   public static String formNombre = "Nombre:";   
   public static String formOperacion = "Operacion:";
   public static String formReducir = "Reducir";
   public static String formGirar = "Girar";
   public static String formGrados = "Grados:";
   public static String formCalidad = "Calidad:";
   public static String formX = "x:";
   public static String formY = "y:";
   public static String formScala = "Escala";
   /**
    * The last two form texts are the percent and degree symbols rather than labels.
    */
   public static String formPorcentaje = "%";
   public static String formCirculo = "º";
   
   public static String errorNombreVacio = "Error nombre vacío";
}
