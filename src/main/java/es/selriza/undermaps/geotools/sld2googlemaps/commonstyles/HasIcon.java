/*
 * Icon accessor; the visitor stores an external graphic's link here.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

public interface HasIcon extends StyleObject {
	void setIcon(String icon);
	String getIcon();
}
