package org.geotools.geometry.jts;

import org.opengis.referencing.operation.MathTransform;
import org.opengis.referencing.operation.TransformException;

import com.vividsolutions.jts.geom.CoordinateSequence;
import com.vividsolutions.jts.geom.CoordinateSequenceFilter;
import com.vividsolutions.jts.geom.Geometry;

/**
 * Stand-in for GeoTools' JTS utilities: transforms a copy of a JTS geometry, coordinate by
 * coordinate, with a GeoAPI math transform.
 */
public class JTS {

	public static Geometry transform(Geometry geometry, final MathTransform transform) throws TransformException {
		Geometry copy = (Geometry) geometry.clone();
		final TransformException[] failure = new TransformException[1];
		copy.apply(new CoordinateSequenceFilter() {
			public void filter(CoordinateSequence sequence, int i) {
				// Only x and y pass through the transform; GeoTools also carries z for
				// three-dimensional transforms.
				double[] point = { sequence.getX(i), sequence.getY(i) };
				try {
					transform.transform(point, 0, point, 0, 1);
				} catch (TransformException e) {
					failure[0] = e;
				}
				sequence.setOrdinate(i, 0, point[0]);
				sequence.setOrdinate(i, 1, point[1]);
			}

			public boolean isDone() {
				return failure[0] != null;
			}

			public boolean isGeometryChanged() {
				return true;
			}
		});
		if (failure[0] != null) {
			throw failure[0];
		}
		return copy;
	}
}
