package org.geotools.styling;

/**
 * Stand-in for GeoTools' StyledLayer: a NamedLayer or a UserLayer.
 */
public interface StyledLayer {
}
