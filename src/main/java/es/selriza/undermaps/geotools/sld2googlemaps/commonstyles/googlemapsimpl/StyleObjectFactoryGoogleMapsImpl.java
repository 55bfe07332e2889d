/*
 * Hands the visitor fresh Google Maps style objects: createPolygon and createPolyline at each
 * polygon or line symbolizer, createSymbolMarker for a mark or symbol, createIconMarker for an
 * external graphic, and createCircleSymbolMarker when a mark names a circle. Each of these builds
 * a new instance on every call.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.CircleSymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.IconMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Marker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Polygon;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Polyline;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;

/**
 * Some builders to ease operation creation.
 * 
 *
 */
public class StyleObjectFactoryGoogleMapsImpl {

	public Polygon createPolygon(){
		return new PolygonGoogleMapsImpl();
	}

	public Polyline createPolyline(){
		return new PolylineGoogleMapsImpl();
	}

	public Marker createMarker(){
		return null;
	}

	public CircleSymbolMarker createCircleSymbolMarker(){
		return new CircleSymbolMarkerGoogleMapsImpl();
	}

	public IconMarker createIconMarker(){
		return new IconMarkerGoogleMapsImpl();
	}

	public SymbolMarker createSymbolMarker(){
		return new SymbolMarkerGoogleMapsImpl();
	}
}
