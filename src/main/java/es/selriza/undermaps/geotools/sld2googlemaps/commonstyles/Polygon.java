package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

/**
 * Style representation of a google map Polygon.
 * 
 */
public interface Polygon extends HasFill, HasStroke {}
