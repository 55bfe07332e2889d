package org.geotools.styling;

/**
 * Stand-in for GeoTools' Symbol: a mark or an external graphic.
 */
public interface Symbol {

	void accept(StyleVisitor visitor);
}
