package org.geotools.styling;

import java.util.List;

/**
 * Stand-in for GeoTools' FeatureTypeStyle: the rules of a style.
 */
public class FeatureTypeStyle {

	private final List<Rule> rules;

	public FeatureTypeStyle(List<Rule> rules) {
		this.rules = rules;
	}

	public List<Rule> rules() {
		return rules;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
