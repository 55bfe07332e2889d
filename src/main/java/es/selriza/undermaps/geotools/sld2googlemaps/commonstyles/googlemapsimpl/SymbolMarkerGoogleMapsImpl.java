/*
 * A shape marker holds fill and stroke values, a shape name and, through its base class, a size,
 * and prints them as Google Maps JSON through a new StylePrintUtilities of type MARKER.
 * Sld2SvgConverterTest also builds these markers to draw SVG icons from their name, size and
 * colours.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.sld.StylePrintUtilities;

public class SymbolMarkerGoogleMapsImpl extends AbstractMarkerGoogleMapsImpl implements SymbolMarker {

	protected String fillColor;
	protected Double fillOpacity;
	protected String strokeColor;
	protected Double strokeOpacity;
	protected Double strokeWeight;
	protected String wellKnownName;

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

	public String getWellKnownName() {
		return wellKnownName;
	}

	public void setWellKnownName(String wellKnownName) {
		this.wellKnownName = wellKnownName;
	}

	/**
	 * Printed as a MARKER; unset values are left out.
	 */
	public String toGoogleMapsJson() {
		StylePrintUtilities printer = new StylePrintUtilities();
		printer.setType(StylePrintUtilities.GeometryType.MARKER);
		printer.getProperties().put(StylePrintUtilities.FILL_COLOR, fillColor);
		printer.getProperties().put(StylePrintUtilities.FILL_OPACITY, fillOpacity);
		printer.getProperties().put(StylePrintUtilities.STROKE_COLOR, strokeColor);
		printer.getProperties().put(StylePrintUtilities.STROKE_OPACITY, strokeOpacity);
		printer.getProperties().put(StylePrintUtilities.STROKE_WEIGHT, strokeWeight);
		// size is the base class's field; the printer writes it under the key scale, so a size of
		// 6 prints scale: 6.0, and a size of 0 is left out like any zero.
		printer.getProperties().put(StylePrintUtilities.SIZE, size);
		// The well-known name goes out as shape, unchanged: triangle prints shape: "triangle".
		printer.getProperties().put(StylePrintUtilities.SHAPE, wellKnownName);
		return printer.toGoogleMapsJson();
	}
}
