package org.geotools.styling;

import java.util.List;

/**
 * Stand-in for GeoTools' UserLayer: a layer of an SLD document and its user styles.
 */
public class UserLayer implements StyledLayer {

	private final String name;
	private final List<Style> styles;

	public UserLayer(String name, List<Style> styles) {
		this.name = name;
		this.styles = styles;
	}

	public String getName() {
		return name;
	}

	public List<Style> getUserStyles() {
		return styles;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
