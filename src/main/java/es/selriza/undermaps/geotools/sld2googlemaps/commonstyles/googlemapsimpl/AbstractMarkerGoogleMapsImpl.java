package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Marker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;

import java.util.List;

/**
 * Common part of the Google Maps markers: the size and the JSON keys.
 */
public abstract class AbstractMarkerGoogleMapsImpl implements Marker, ConstantsGoogleMapsImpl {

	protected Double size;

	public Double getSize() {
		return size;
	}

	public void setSize(Double size) {
		this.size = size;
	}

	/**
	 * Prints this marker's own JSON; the other style objects of the rule are not printed.
	 */
	public String toGoogleMapsJson(List<StyleObject> styleObjects) {
		return toGoogleMapsJson();
	}
}
