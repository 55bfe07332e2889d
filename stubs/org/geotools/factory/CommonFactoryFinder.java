package org.geotools.factory;

import org.geotools.styling.StyleFactory;

/**
 * Stand-in for GeoTools' CommonFactoryFinder: gives a style factory.
 */
public class CommonFactoryFinder {

	public static StyleFactory getStyleFactory() {
		return new StyleFactory();
	}
}
