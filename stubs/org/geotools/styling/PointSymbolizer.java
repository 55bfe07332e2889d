package org.geotools.styling;

/**
 * Stand-in for GeoTools' PointSymbolizer: a name (SLD 1.1.0) and a graphic.
 */
public class PointSymbolizer implements Symbolizer {

	private final String name;
	private final Graphic graphic;

	public PointSymbolizer(String name, Graphic graphic) {
		this.name = name;
		this.graphic = graphic;
	}

	public String getName() {
		return name;
	}

	public Graphic getGraphic() {
		return graphic;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
