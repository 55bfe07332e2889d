/*
 * The visitor stores each non-circle SLD mark name here.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

public interface HasWellKnownName extends StyleObject {
	String getWellKnownName();
	void setWellKnownName(String wellKnownName);
}
