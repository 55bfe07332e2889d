package com.vividsolutions.jts.geom;

/**
 * Stand-in: JTS 1.13 has no EmptyGeometry. An empty geometry collection, given to a record
 * without geometry; the shapefile stand-in writes it as a null shape.
 */
public class EmptyGeometry extends GeometryCollection {

	private static final long serialVersionUID = 1L;

	public EmptyGeometry() {
		super(null, new GeometryFactory());
	}
}
