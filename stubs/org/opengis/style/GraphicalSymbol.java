package org.opengis.style;

/**
 * Stand-in for the GeoAPI GraphicalSymbol, which GeoAPI 3.0.2 lacks: a mark or an external
 * graphic of a Graphic.
 */
public interface GraphicalSymbol {
}
