package org.geotools.styling;

import org.opengis.metadata.citation.OnlineResource;
import org.opengis.style.GraphicalSymbol;

/**
 * Stand-in for GeoTools' ExternalGraphic: the online resource of an image and its format.
 */
public class ExternalGraphic implements Symbol, GraphicalSymbol {

	private final OnlineResource onlineResource;
	private final String format;

	public ExternalGraphic(OnlineResource onlineResource, String format) {
		this.onlineResource = onlineResource;
		this.format = format;
	}

	public OnlineResource getOnlineResource() {
		return onlineResource;
	}

	public String getFormat() {
		return format;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
