package org.geotools.data.simple;

/**
 * Stand-in for GeoTools' SimpleFeatureCollection: features to iterate.
 */
public interface SimpleFeatureCollection {

	SimpleFeatureIterator features();
}
