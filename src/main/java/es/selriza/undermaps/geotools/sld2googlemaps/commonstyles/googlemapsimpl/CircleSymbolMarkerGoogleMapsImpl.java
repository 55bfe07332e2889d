/*
 * Renders a circle mark as a Google Maps marker whose icon path is the built-in circle symbol. The
 * visitor creates one when a mark's name is circle, copies in the earlier symbol marker's values
 * through setSymbolMarker, and then lets the mark's fill and stroke overwrite them.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.CircleSymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.sld.SldConstants;

public class CircleSymbolMarkerGoogleMapsImpl extends SymbolMarkerGoogleMapsImpl implements CircleSymbolMarker {

	private static final String CIRCLE = "google.maps.SymbolPath.CIRCLE";

	public CircleSymbolMarkerGoogleMapsImpl() {
		this.wellKnownName = SldConstants.CIRCLE;
	}

	/**
	 * Size is emitted as scale, so a size of 5 gives scale: 5.0.
	 */
	public String toGoogleMapsJson() {
		return "{"
				+ ICON + ": {"
				+ PATH + ": " + CIRCLE + ","
				+ FILL_COLOR + ": \"" + this.fillColor + "\","
				+ FILL_OPACITY + ": " + fillOpacity + ","
				+ SCALE + ": " + this.size + ","
				+ STROKE_COLOR + ": \"" + this.strokeColor + "\","
				+ STROKE_WEIGHT + ": " + this.strokeWeight
				+ "}"
				+ "}";
	}

	/**
	 * The name is not copied; the constructor's circle stays.
	 */
	@Override
	public void setSymbolMarker(SymbolMarker currentStyleObject) {
		this.fillColor = currentStyleObject.getFillColor();
		this.fillOpacity =  currentStyleObject.getFillOpacity();
		this.size = currentStyleObject.getSize();
		this.strokeColor = currentStyleObject.getStrokeColor();
		this.strokeOpacity = currentStyleObject.getStrokeOpacity();
		this.strokeWeight = currentStyleObject.getStrokeWeight();
	}
}
