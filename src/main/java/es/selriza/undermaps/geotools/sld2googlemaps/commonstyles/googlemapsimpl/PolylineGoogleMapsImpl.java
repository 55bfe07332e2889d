/*
 * Collects a line style's stroke colour, opacity and weight and prints them as Google Maps JSON
 * through a new StylePrintUtilities of type LINE; with only strokeOpacity 0.8 set, the factory
 * test gets exactly {strokeOpacity: 0.8}.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Polyline;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.sld.StylePrintUtilities;

import java.util.List;

public class PolylineGoogleMapsImpl implements Polyline {

	protected String strokeColor;
	protected Double strokeOpacity;
	protected Double strokeWeight;

	public String getStrokeColor() {
		return strokeColor;
	}

	public void setStrokeColor(String strokeColor) {
		this.strokeColor = strokeColor;
	}

	public Double getStrokeOpacity() {
		return strokeOpacity;
	}

	public void setStrokeOpacity(Double strokeOpacity) {
		this.strokeOpacity = strokeOpacity;
	}

	public Double getStrokeWeight() {
		return strokeWeight;
	}

	public void setStrokeWeight(Double strokeWeight) {
		this.strokeWeight = strokeWeight;
	}

	/**
	 * Printed as a LINE; unset values are left out.
	 */
	public String toGoogleMapsJson() {
		StylePrintUtilities printer = new StylePrintUtilities();
		printer.setType(StylePrintUtilities.GeometryType.LINE);
		printer.getProperties().put(StylePrintUtilities.STROKE_COLOR, strokeColor);
		printer.getProperties().put(StylePrintUtilities.STROKE_OPACITY, strokeOpacity);
		printer.getProperties().put(StylePrintUtilities.STROKE_WEIGHT, strokeWeight);
		// Only the three stroke keys are given to the printer, so a polyline never prints fill
		// values.
		return printer.toGoogleMapsJson();
	}

	/**
	 * Prints this polyline's own JSON; the other style objects of the rule are not printed.
	 */
	public String toGoogleMapsJson(List<StyleObject> styleObjects) {
		return toGoogleMapsJson();
	}
}
