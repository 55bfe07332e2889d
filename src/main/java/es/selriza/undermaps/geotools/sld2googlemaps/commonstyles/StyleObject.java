package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

import java.util.List;

/**
 * Generic style object.
 * @see Polyline
 * @see Polygon
 * @see Marker
 * 
 *
 */
public interface StyleObject{


	/**
	 * Serialize style object into JSON format.
	 * @return JSON representation of the style object
	 */
	String toGoogleMapsJson();

	/**
	 * Serialize style object into JSON format.
	 * @param styleObjects
	 * @return JSON representation of the style objects
	 */
	String toGoogleMapsJson(List<StyleObject> styleObjects);

}
