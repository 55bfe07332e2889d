package org.geotools.styling;

/**
 * Stand-in for GeoTools' RasterSymbolizer: the style visitor reads nothing of it.
 */
public class RasterSymbolizer implements Symbolizer {

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
