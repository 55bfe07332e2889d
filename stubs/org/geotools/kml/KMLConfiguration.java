package org.geotools.kml;

import org.geotools.xml.Configuration;

/**
 * Stand-in for GeoTools' KMLConfiguration: the KML 2.2 schema, which the Encoder writes.
 */
public class KMLConfiguration extends Configuration {
}
