package org.geotools.styling;

/**
 * Stand-in for GeoTools' LinePlacement: only named by the style visitor, never built.
 */
public interface LinePlacement {
}
