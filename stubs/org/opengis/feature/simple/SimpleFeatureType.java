package org.opengis.feature.simple;

import org.opengis.referencing.crs.CoordinateReferenceSystem;

import com.linuxense.javadbf.DBFField;

/**
 * Stand-in for GeoTools' SimpleFeatureType: the type of a shapefile's features. The geometry
 * (of the shapefile's shape type) is the first attribute, the DBF fields follow it.
 */
public class SimpleFeatureType {

	private final String typeName;
	private final CoordinateReferenceSystem crs;
	private final int shapeType;
	private final DBFField[] fields;

	public SimpleFeatureType(String typeName, CoordinateReferenceSystem crs, int shapeType, DBFField[] fields) {
		this.typeName = typeName;
		this.crs = crs;
		this.shapeType = shapeType;
		this.fields = fields;
	}

	public String getTypeName() {
		return typeName;
	}

	/** Null when the shapefile has no .prj. */
	public CoordinateReferenceSystem getCoordinateReferenceSystem() {
		return crs;
	}

	/** The .shp shape type: 1 point, 3 polyline, 5 polygon, 8 multipoint. */
	public int getShapeType() {
		return shapeType;
	}

	/** The DBF fields, the attributes after the geometry. */
	public DBFField[] getFields() {
		return fields;
	}
}
