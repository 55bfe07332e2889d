package org.geotools.styling;

/**
 * Stand-in for GeoTools' ImageOutline: only named by the style visitor, never built.
 */
public interface ImageOutline {
}
