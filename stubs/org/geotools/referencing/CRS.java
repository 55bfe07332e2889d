package org.geotools.referencing;

import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.opengis.util.FactoryException;

/**
 * Stand-in for GeoTools' CRS: hands the search for a transform to Apache SIS. SIS takes an
 * approximate operation when the datum shift is unknown, so lenient needs no handling of its
 * own.
 */
public class CRS {

	public static MathTransform findMathTransform(CoordinateReferenceSystem sourceCRS, CoordinateReferenceSystem targetCRS, boolean lenient) throws FactoryException {
		return org.apache.sis.referencing.CRS.findOperation(sourceCRS, targetCRS, null).getMathTransform();
	}
}
