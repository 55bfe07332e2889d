package org.geotools.styling;

/**
 * Stand-in for GeoTools' OverlapBehavior: only named by the style visitor, never built.
 */
public interface OverlapBehavior {
}
