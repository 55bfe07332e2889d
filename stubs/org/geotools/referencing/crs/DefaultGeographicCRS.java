package org.geotools.referencing.crs;

import org.apache.sis.referencing.CommonCRS;
import org.opengis.referencing.crs.GeographicCRS;

/**
 * Stand-in for GeoTools' DefaultGeographicCRS: WGS84 from Apache SIS, longitude first.
 */
public class DefaultGeographicCRS {

	public static final GeographicCRS WGS84 = CommonCRS.WGS84.normalizedGeographic();
}
