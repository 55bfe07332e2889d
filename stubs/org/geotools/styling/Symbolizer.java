package org.geotools.styling;

/**
 * Stand-in for GeoTools' Symbolizer: a symbolizer of a rule.
 */
public interface Symbolizer {

	void accept(StyleVisitor visitor);
}
