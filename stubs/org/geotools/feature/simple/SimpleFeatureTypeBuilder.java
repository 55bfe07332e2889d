package org.geotools.feature.simple;

import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;

/**
 * Stand-in for GeoTools' SimpleFeatureTypeBuilder: retypes a feature type to another CRS.
 */
public class SimpleFeatureTypeBuilder {

	/** The same name and attributes as the type, with the given CRS. */
	public static SimpleFeatureType retype(SimpleFeatureType type, CoordinateReferenceSystem crs) {
		return new SimpleFeatureType(type.getTypeName(), crs, type.getShapeType(), type.getFields());
	}
}
