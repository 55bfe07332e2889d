package org.geotools.kml;

import javax.xml.namespace.QName;

/**
 * Stand-in for GeoTools' KML schema constants: the KML 2.2 root element.
 */
public class KML {

	public static final String NAMESPACE = "http://www.opengis.net/kml/2.2";

	public static final QName kml = new QName(NAMESPACE, "kml");
}
