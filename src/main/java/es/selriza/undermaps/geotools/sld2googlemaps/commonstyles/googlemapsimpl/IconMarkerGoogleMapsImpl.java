/*
 * Serializes an external-graphic marker for Google Maps; the visitor sets its icon link and
 * graphic size.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.IconMarker;

public class IconMarkerGoogleMapsImpl extends AbstractMarkerGoogleMapsImpl implements IconMarker {

	protected String icon;

	public String getIcon() {
		return icon;
	}

	public void setIcon(String path) {
		this.icon = path;
	}	

	@Override
	public String toGoogleMapsJson() {
		String jsonIcon = "";
		// Without a size the icon is the bare link string.
		if (this.size ==  null) {
			jsonIcon = "{ "
					+ ICON + ": \"" + this.icon + "\""
					+ "}";
		}
		else {
			// A size of 32 gives a square scaledSize of 32.0 by 32.0.
			jsonIcon = "{"
				+ ICON + ": {"
				+ URL + ": \"" + this.icon + "\","
				+ SCALED_SIZE + ": {"
				+ WIDTH + ": " + this.size + ","
				+ HEIGHT + ": " + this.size
				+ "}"
				+ "}"
				+ "}";
		}

		return  jsonIcon;
	}
}
