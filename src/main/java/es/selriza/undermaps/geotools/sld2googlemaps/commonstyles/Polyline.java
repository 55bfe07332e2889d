package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

/**
 * Style representation of a google map polyline.
 * 
 */
public interface Polyline extends HasStroke {}
