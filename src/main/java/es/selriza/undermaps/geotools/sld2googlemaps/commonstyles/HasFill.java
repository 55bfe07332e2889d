/*
 * Fill colour and opacity, set by the visitor from an SLD fill.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

public interface HasFill extends StyleObject {
	void setFillOpacity(Double fillOpacity);
	String getFillColor();
	void setFillColor(String fillColor);
	Double getFillOpacity();
}
