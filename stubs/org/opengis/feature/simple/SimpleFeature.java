package org.opengis.feature.simple;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for GeoTools' SimpleFeature: an id, a type and the attribute values, the geometry
 * first.
 */
public class SimpleFeature {

	private final String id;
	private final SimpleFeatureType type;
	private final List<Object> attributes;

	public SimpleFeature(String id, SimpleFeatureType type, List<Object> attributes) {
		this.id = id;
		this.type = type;
		this.attributes = new ArrayList<>(attributes);
	}

	/** A feature of the type with every attribute unset. */
	public SimpleFeature(String id, SimpleFeatureType type) {
		this(id, type, Collections.nCopies(1 + type.getFields().length, null));
	}

	public String getID() {
		return id;
	}

	public SimpleFeatureType getFeatureType() {
		return type;
	}

	public List<Object> getAttributes() {
		return attributes;
	}

	/** Copies the values by position. */
	public void setAttributes(List<Object> values) {
		for (int i = 0; i < values.size(); i++) {
			attributes.set(i, values.get(i));
		}
	}

	public Object getDefaultGeometry() {
		return attributes.get(0);
	}

	public void setDefaultGeometry(Object geometry) {
		attributes.set(0, geometry);
	}
}
