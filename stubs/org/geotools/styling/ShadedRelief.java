package org.geotools.styling;

/**
 * Stand-in for GeoTools' ShadedRelief: only named by the style visitor, never built.
 */
public interface ShadedRelief {
}
