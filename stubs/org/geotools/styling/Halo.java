package org.geotools.styling;

/**
 * Stand-in for GeoTools' Halo: only named by the style visitor, never built.
 */
public interface Halo {
}
