package org.geotools.styling;

/**
 * Stand-in for GeoTools' TextSymbolizer: the style visitor reads nothing of it.
 */
public class TextSymbolizer implements Symbolizer {

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
