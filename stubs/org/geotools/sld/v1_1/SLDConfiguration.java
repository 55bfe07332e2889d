package org.geotools.sld.v1_1;

import org.geotools.xml.Configuration;

/**
 * Stand-in for GeoTools' SLD 1.1.0 configuration, for the Parser.
 */
public class SLDConfiguration extends Configuration {
}
