/*
 * Keys written unquoted into the JavaScript object literals the marker classes build: circle
 * markers use icon, path, fill, scale, strokeColor and strokeWeight; icon markers use url and
 * scaledSize.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

public interface ConstantsGoogleMapsImpl {

	static final String SCALE = "scale";
	static final String PATH = "path";
	static final String URL = "url";
	static final String FILL_COLOR = "fillColor";
	static final String FILL_OPACITY = "fillOpacity";
	static final String STROKE_COLOR = "strokeColor";
	static final String STROKE_WEIGHT = "strokeWeight";
	static final String STROKE_OPACITY= "strokeOpacity";
	static final String ICON = "icon";
	static final String SCALED_SIZE = "scaledSize";
	static final String WIDTH = "width";
	static final String HEIGHT = "height";


}
