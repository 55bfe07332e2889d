package org.geotools.data.collection;

import java.util.List;

import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Stand-in for GeoTools' ListFeatureCollection: features held in a list. Each feature carries
 * its own type, so the type given here is not kept.
 */
public class ListFeatureCollection implements SimpleFeatureCollection {

	private final List<SimpleFeature> features;

	public ListFeatureCollection(SimpleFeatureType featureType, List<SimpleFeature> features) {
		this.features = features;
	}

	public SimpleFeatureIterator features() {
		return new SimpleFeatureIterator(features.iterator());
	}
}
