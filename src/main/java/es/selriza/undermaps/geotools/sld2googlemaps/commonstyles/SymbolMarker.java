package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

/**
 * {@link Marker} with symbol.
 * 
 */
public interface SymbolMarker extends Marker, HasSize, HasFill, HasStroke, HasWellKnownName{}
