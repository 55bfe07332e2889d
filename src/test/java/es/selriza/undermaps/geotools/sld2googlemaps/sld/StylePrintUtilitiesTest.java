/*
 * Checks that the JSON printer drops null, empty-string and zero values.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.sld;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StylePrintUtilitiesTest {

	@Test
	public void unsetEmptyAndZeroValuesAreLeftOut() {
		StylePrintUtilities printer = new StylePrintUtilities();
		printer.setType(StylePrintUtilities.GeometryType.POLYGON);
		printer.getProperties().put(StylePrintUtilities.FILL_COLOR, "#FFFFFF");
		printer.getProperties().put(StylePrintUtilities.FILL_OPACITY, 0d);
		printer.getProperties().put(StylePrintUtilities.STROKE_COLOR, "");
		printer.getProperties().put(StylePrintUtilities.STROKE_WEIGHT, null);

		// Of the four keys put, only the set colour remains, wrapped in braces with no trailing
		// comma.
		assertEquals("{fillColor: \"#FFFFFF\"}", printer.toGoogleMapsJson());
	}
}
