/*
 * Static helpers for formatted text input. Factories build a new MaskFormatter on each call, with
 * an underscore placeholder, for account, phone, date, month and year fields. Converters turn
 * masked strings back into numbers, and small utilities adjust capitalisation. A mask that fails
 * to parse is caught silently, and the formatter is returned without that mask.
 */
package Utils.table;

import java.text.NumberFormat;
import java.text.ParseException;

import javax.swing.text.MaskFormatter;

public class Mascara
  {
    /// Constantes
    public static final int PRECIO=0;
    public static final int TEXTO_MIN=1;
    public static final int TEXTO_MAY=2;
    public static final int ANYO=3;
    
    private static NumberFormat nf;
    
    /// Mascaras
    private static final String MASK_PORCENTAJE="\\d{0,2}";
    /**
     * In MaskFormatter '#' accepts a digit, '*' any character and 'L' a letter stored in lower
     * case; every other character is a literal.
     */
    private static final String MASK_ANYO="*.***";
    private static final String MASK_FECHA="##/##/####"; 
    private static final String MASK_FECHAMES="##/####";
	private static final String MASK_TLF_FAX="## ### ## ##"; 
	private static final String MASK_TLFMOVIL="### ### ###";
	private static final String MASK_CUENTA="#### #### ## #######";
	private static final String MASK_PRECIO="*******.**,**";
	private static final String MASK_MIN="LLLLLLL";
	
	public static MaskFormatter getCuenta()
	{
	  MaskFormatter formatter = new MaskFormatter();
	  try 
	  {
	    formatter.setPlaceholderCharacter('_');
	  	formatter.setMask(MASK_CUENTA);
	  } catch(ParseException exception){}
	  
	  return formatter;
	}
		
	public static MaskFormatter getTlf()
	{
	  MaskFormatter formatter = new MaskFormatter();
	  try 
	  {
	    formatter.setPlaceholderCharacter('_');
	  	formatter.setMask(MASK_TLF_FAX);
	  } catch(ParseException exception){}
	  
	  return formatter;
	}	
	
	public static MaskFormatter getTlfMovil()
	{
	  MaskFormatter formatter = new MaskFormatter();
	  try 
	  {
	    formatter.setPlaceholderCharacter('_');
	  	formatter.setMask(MASK_TLFMOVIL);
	  } catch(ParseException exception){}
	  
	  return formatter;
	}
	
	/**
	 * Fax numbers share the landline mask.
	 */
	public static MaskFormatter getFax()
	{
	  return getTlf();
	}
	
	public static MaskFormatter getFecha()
	{
	  MaskFormatter formatter = new MaskFormatter();
	  try 
	  {
		formatter.setPlaceholderCharacter('_');
	  	formatter.setMask(MASK_FECHA);
	  } catch(ParseException exception){}
	  
	  return formatter;
	}
	
	public static MaskFormatter getFechaMes()
	{
	  MaskFormatter formatter = new MaskFormatter();
	  try 
	  {
		formatter.setPlaceholderCharacter('_');
	  	formatter.setMask(MASK_FECHAMES);
	  } catch(ParseException exception){}
	  
	  return formatter;
	}	
	
	public static MaskFormatter getAnyo()
	{
	  MaskFormatter formatter = new MaskFormatter();
	  try 
	  {
	    formatter.setPlaceholderCharacter('_');
	  	formatter.setMask(MASK_ANYO);
	  } catch(ParseException exception){}
	  
	  return formatter;
	}
	
  	/**
  	 * Reads the mask's dot as a thousands separator and its comma as the decimal point.
  	 * Placeholders and spaces count as zeros. For example, "_____12.34,50" becomes
  	 * "0000012.34,50", then "000001234,50" without the dot, then "000001234.50", giving 1234.5. If
  	 * the text is reduced to a lone dot, the method returns -1 instead of parsing.
  	 */
  	public static Float precioToFloat(String precio)
  	{
  			
  		String aux=precio.replace('_','0');
	  	aux=aux.trim();
	  	
	  	int punto=aux.indexOf(".");
	  	aux=aux.substring(0,punto)+aux.substring(punto+1,aux.length());
	  	aux=aux.replace(',','.');
	  	aux=aux.trim();
	  	aux=aux.replace(' ','0');
	  	if(aux.equals("."))
	  		return new Float(-1);
	  	else
	  		return new Float(aux);  	
		
  	}
  	
  	/**
  	 * Placeholders become zeros and the mask's dot is dropped: "1.2__" becomes "1.200" and then
  	 * "1200". A text that is empty after removing the dot returns -1.
  	 */
  	public static Integer anyoToInteger(String anyo)
  	{
  		anyo = anyo.replace('_','0');
  		String aux=anyo.trim();
  		
  		int punto=aux.indexOf(".");
  		aux=aux.substring(0,punto)+aux.substring(punto+1,aux.length());
  		
	  	if(aux.equals(""))
	  		return new Integer(-1);
	  	else
	  		return new Integer(aux);
  	}
  	
  	public static String formatPrecio(int precio)
  	{
	  	// Uses the default locale's currency pattern, so the symbol and decimal digits follow the
	  	// system locale; the int is formatted as a whole amount.
	  	nf = NumberFormat.getCurrencyInstance();
	  	return nf.format(precio);
  	}
  	
  	/**
  	 * Lower-cases the whole string, then upper-cases only its first character: "hOLA MUNDO" gives
  	 * "Hola mundo". An empty string is returned as it is.
  	 */
  	public static String getFirstUpper(String s)
  	{
  		String retorno="";
	  	s=s.toLowerCase();
  		if(s.length()>0)
  		{
  			char[] temp = s.toCharArray();
  			temp[0] = Character.toUpperCase(temp[0]);
  		         
  			for(int i=0; i<temp.length; i++) {
  				retorno+=temp[i];
  			}
  		}	else retorno=s;
  		
  		return retorno;
  	}
  	
	/**
	 * Works only when the last character is a letter; otherwise the input is returned unchanged,
	 * so "uno dos." stays as it is. Each space-separated word gets an upper-case first letter and
	 * a lower-case rest: "uno DOS" gives "Uno Dos".
	 */
	public static String getFirstUpperAll(String s)
  	{
  		String retorno="";
  		
  		if(Character.isLetter(s.charAt(s.length()-1)))
  		{
  			String part[] = s.split(" ");
			 char[] temp=null;;
			 for(int i=0; i<part.length; i++) 
			 {
				 // Empty parts come from runs of spaces, and each adds back one space: "a  b"
				 // splits into "a", "" and "b" and rebuilds as "A  B".
				 if(part[i].length()>0)
		  		 {
		  			 temp=part[i].toCharArray();
		  			 retorno+=Character.toUpperCase(temp[0]);	  			
		  		         
		  			 for(int j=1; j<temp.length; j++) retorno+=Character.toLowerCase(temp[j]);
		  			 
		  			if(i != (part.length-1)) retorno+=" ";
		  		}	else retorno+=" ";
			 }	 
  		}	else retorno=s;
  		
  		return retorno;
  	}
  	
  	public static String getMins(String s)
  	{
  		return s.toLowerCase();
  	}
}
