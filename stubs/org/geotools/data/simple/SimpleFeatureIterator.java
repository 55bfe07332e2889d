package org.geotools.data.simple;

import java.util.Iterator;

import org.opengis.feature.simple.SimpleFeature;

/**
 * Stand-in for GeoTools' SimpleFeatureIterator, over features already read; close() has nothing
 * to release.
 */
public class SimpleFeatureIterator {

	private final Iterator<SimpleFeature> iterator;

	public SimpleFeatureIterator(Iterator<SimpleFeature> iterator) {
		this.iterator = iterator;
	}

	public boolean hasNext() {
		return iterator.hasNext();
	}

	public SimpleFeature next() {
		return iterator.next();
	}

	public void close() {
	}
}
