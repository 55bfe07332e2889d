package org.geotools.styling;

/**
 * Stand-in for GeoTools' LineSymbolizer: a name (SLD 1.1.0) and a stroke.
 */
public class LineSymbolizer implements Symbolizer {

	private final String name;
	private final Stroke stroke;

	public LineSymbolizer(String name, Stroke stroke) {
		this.name = name;
		this.stroke = stroke;
	}

	public String getName() {
		return name;
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
