package org.geotools.styling;

/**
 * Stand-in for GeoTools' PolygonSymbolizer: a name (SLD 1.1.0), a fill and a stroke.
 */
public class PolygonSymbolizer implements Symbolizer {

	private final String name;
	private final Fill fill;
	private final Stroke stroke;

	public PolygonSymbolizer(String name, Fill fill, Stroke stroke) {
		this.name = name;
		this.fill = fill;
		this.stroke = stroke;
	}

	public String getName() {
		return name;
	}

	public Fill getFill() {
		return fill;
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
