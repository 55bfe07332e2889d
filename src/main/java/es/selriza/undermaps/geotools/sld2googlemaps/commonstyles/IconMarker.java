package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

/**
 * {@link Marker} with icon.
 * 
 */
public interface IconMarker extends Marker, HasIcon {}
