package org.geotools.styling;

/**
 * Stand-in for GeoTools' ColorMap: only named by the style visitor, never built.
 */
public interface ColorMap {
}
