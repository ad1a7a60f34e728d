/*
 * Runs the same four static conversions on both Mascara classes and expects the same results from
 * each.
 */
package Utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** Utils.gui.Mascara and its copy Utils.table.Mascara, on values in the formats their masks give. */
public class MascaraTest {

	@Test
	public void lasDosMascarasLeenYFormateanSusValores() {
		// Worked case: the underscores pad the mask, dots group thousands and the comma marks
		// decimals, so 12.34,50 reads 1234.5.
		assertEquals(Float.valueOf(1234.5f), Utils.gui.Mascara.precioToFloat("_____12.34,50"));
		assertEquals(Integer.valueOf(2024), Utils.gui.Mascara.anyoToInteger("2.024"));
		assertEquals("Hola mundo", Utils.gui.Mascara.getFirstUpper("hOLA mundo"));
		// Only each word's first letter is upper-cased, and the double space is kept.
		assertEquals("Juan  P\u00e9rez", Utils.gui.Mascara.getFirstUpperAll("juan  p\u00c9rez"));

		assertEquals(Float.valueOf(1234.5f), Utils.table.Mascara.precioToFloat("_____12.34,50"));
		assertEquals(Integer.valueOf(2024), Utils.table.Mascara.anyoToInteger("2.024"));
		assertEquals("Hola mundo", Utils.table.Mascara.getFirstUpper("hOLA mundo"));
		assertEquals("Juan  P\u00e9rez", Utils.table.Mascara.getFirstUpperAll("juan  p\u00c9rez"));
	}
}
