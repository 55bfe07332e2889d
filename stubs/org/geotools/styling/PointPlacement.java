package org.geotools.styling;

/**
 * Stand-in for GeoTools' PointPlacement: only named by the style visitor, never built.
 */
public interface PointPlacement {
}
