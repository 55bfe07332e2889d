/*
 * Collects a polygon style's fill and stroke values through plain setters and prints them as
 * Google Maps JSON. Each print builds a new StylePrintUtilities, marks it POLYGON and puts all
 * five fields under the printer's keys. Fields may therefore be set in any order, and printing
 * twice with no setter call in between gives the same text.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Polygon;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.sld.StylePrintUtilities;

import java.util.List;

public class PolygonGoogleMapsImpl implements Polygon {

	protected String fillColor;
	protected Double fillOpacity;
	protected String strokeColor;
	protected Double strokeOpacity;
	protected Double strokeWeight;

	public String getFillColor() {
		return fillColor;
	}

	public void setFillColor(String fillColor) {
		this.fillColor = fillColor;
	}

	public Double getFillOpacity() {
		return fillOpacity;
	}

	public void setFillOpacity(Double fillOpacity) {
		this.fillOpacity = fillOpacity;
	}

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
	 * Printed as a POLYGON; unset values are left out.
	 */
	public String toGoogleMapsJson() {
		StylePrintUtilities printer = new StylePrintUtilities();
		printer.setType(StylePrintUtilities.GeometryType.POLYGON);
		printer.getProperties().put(StylePrintUtilities.FILL_COLOR, fillColor);
		// The printer also drops a zero number and an empty string, as StylePrintUtilitiesTest
		// shows, so a fill opacity of 0 prints no fillOpacity at all rather than 0.0.
		printer.getProperties().put(StylePrintUtilities.FILL_OPACITY, fillOpacity);
		printer.getProperties().put(StylePrintUtilities.STROKE_COLOR, strokeColor);
		printer.getProperties().put(StylePrintUtilities.STROKE_OPACITY, strokeOpacity);
		printer.getProperties().put(StylePrintUtilities.STROKE_WEIGHT, strokeWeight);
		// Key order in the text is not fixed here; the factory test accepts fillColor and
		// strokeWeight in either order.
		return printer.toGoogleMapsJson();
	}

	/**
	 * Prints this polygon's own JSON; the other style objects of the rule are not printed.
	 */
	public String toGoogleMapsJson(List<StyleObject> styleObjects) {
		return toGoogleMapsJson();
	}
}
