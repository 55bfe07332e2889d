package org.geotools.styling;

/**
 * Stand-in for GeoTools' ContrastEnhancement: only named by the style visitor, never built.
 */
public interface ContrastEnhancement {
}
