package org.geotools.data;

import java.io.File;

import org.geotools.data.shapefile.ShapefileDataStore;

/**
 * Stand-in for GeoTools' FileDataStoreFinder: opens a shapefile (the one format of the
 * stand-in).
 */
public class FileDataStoreFinder {

	public static FileDataStore getDataStore(File file) {
		return new ShapefileDataStore(file);
	}
}
