package org.geotools.data;

import java.io.IOException;

import org.geotools.data.simple.SimpleFeatureSource;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;

/**
 * Stand-in for GeoTools' DataStore: a store of features that can be created and appended to.
 */
public interface DataStore {

	void createSchema(SimpleFeatureType featureType) throws IOException;

	FeatureWriter<SimpleFeatureType, SimpleFeature> getFeatureWriterAppend(String typeName, Transaction transaction) throws IOException;

	SimpleFeatureSource getFeatureSource(String typeName) throws IOException;

	void dispose();
}
