package org.geotools.styling;

/**
 * Stand-in for GeoTools' FeatureTypeConstraint: only named by the style visitor, never built.
 */
public interface FeatureTypeConstraint {
}
