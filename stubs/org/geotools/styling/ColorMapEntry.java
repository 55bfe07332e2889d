package org.geotools.styling;

/**
 * Stand-in for GeoTools' ColorMapEntry: only named by the style visitor, never built.
 */
public interface ColorMapEntry {
}
