package org.geotools.styling;

/**
 * Stand-in for GeoTools' SelectedChannelType: only named by the style visitor, never built.
 */
public interface SelectedChannelType {
}
