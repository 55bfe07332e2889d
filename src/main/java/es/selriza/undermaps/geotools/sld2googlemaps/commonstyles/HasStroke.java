/*
 * Stroke accessors the visitor fills from an SLD stroke, parsing opacity and width as doubles.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

public interface HasStroke extends StyleObject {
	String getStrokeColor();
	void setStrokeColor(String strokeColor);
	Double getStrokeOpacity();
	void setStrokeOpacity(Double strokeOpacity);
	Double getStrokeWeight();
	void setStrokeWeight(Double strokeWeight);
}
