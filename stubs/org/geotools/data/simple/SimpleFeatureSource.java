package org.geotools.data.simple;

import java.io.IOException;

import org.geotools.data.DataStore;

import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Stand-in for GeoTools' SimpleFeatureSource: the schema and the features of a store.
 */
public interface SimpleFeatureSource {

	SimpleFeatureType getSchema() throws IOException;

	SimpleFeatureCollection getFeatures() throws IOException;

	DataStore getDataStore();
}
