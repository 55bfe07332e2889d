package org.geotools.styling;

/**
 * Stand-in for GeoTools' AnchorPoint: only named by the style visitor, never built.
 */
public interface AnchorPoint {
}
