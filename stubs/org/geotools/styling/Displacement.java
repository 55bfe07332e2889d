package org.geotools.styling;

/**
 * Stand-in for GeoTools' Displacement: only named by the style visitor, never built.
 */
public interface Displacement {
}
