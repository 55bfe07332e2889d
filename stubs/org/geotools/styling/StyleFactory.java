package org.geotools.styling;

/**
 * Stand-in for GeoTools' StyleFactory: SldReader keeps one, and nothing builds styles with it.
 */
public class StyleFactory {
}
