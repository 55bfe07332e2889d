package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

/**
 * Representation of markers of google maps API.
 * 
 *
 */
public interface Marker extends StyleObject, HasSize{}
