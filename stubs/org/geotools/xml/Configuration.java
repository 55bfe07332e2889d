package org.geotools.xml;

/**
 * Stand-in for GeoTools' XML Configuration: names the schema that a Parser reads or an Encoder
 * writes.
 */
public abstract class Configuration {
}
