package org.geotools.data;

import java.io.IOException;

import org.geotools.data.simple.SimpleFeatureSource;

/**
 * Stand-in for GeoTools' FileDataStore: a data store of one file holding one feature type.
 */
public interface FileDataStore extends DataStore {

	SimpleFeatureSource getFeatureSource() throws IOException;
}
