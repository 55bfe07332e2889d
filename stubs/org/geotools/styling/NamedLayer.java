package org.geotools.styling;

import java.util.List;

/**
 * Stand-in for GeoTools' NamedLayer: a layer of an SLD document and its user styles.
 */
public class NamedLayer implements StyledLayer {

	private final String name;
	private final List<Style> styles;

	public NamedLayer(String name, List<Style> styles) {
		this.name = name;
		this.styles = styles;
	}

	public String getName() {
		return name;
	}

	public List<Style> styles() {
		return styles;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
