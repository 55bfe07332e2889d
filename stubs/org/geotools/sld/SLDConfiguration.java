package org.geotools.sld;

import org.geotools.xml.Configuration;

/**
 * Stand-in for GeoTools' SLD 1.0.0 configuration, for the Parser.
 */
public class SLDConfiguration extends Configuration {
}
