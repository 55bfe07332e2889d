package org.geotools.styling;

/**
 * Stand-in for GeoTools' ChannelSelection: only named by the style visitor, never built.
 */
public interface ChannelSelection {
}
