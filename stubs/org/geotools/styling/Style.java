/*
 * A stub class; GeoTools' Style is an interface.
 */
package org.geotools.styling;

import java.util.List;

/**
 * Stand-in for GeoTools' Style: a UserStyle of an SLD layer.
 */
public class Style {

	private final String name;
	private final List<FeatureTypeStyle> featureTypeStyles;

	public Style(String name, List<FeatureTypeStyle> featureTypeStyles) {
		this.name = name;
		this.featureTypeStyles = featureTypeStyles;
	}

	public String getName() {
		return name;
	}

	public List<FeatureTypeStyle> featureTypeStyles() {
		return featureTypeStyles;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
