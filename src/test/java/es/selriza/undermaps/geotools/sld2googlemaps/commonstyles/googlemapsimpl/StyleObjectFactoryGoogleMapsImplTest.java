/*
 * Checks the JSON that each factory-made style object prints. Polygons and polylines ignore the
 * rule list they are given, symbol markers print shape and scale, circles copy a symbol marker's
 * values but stay circles, and icons change form once they have a size.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.CircleSymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.IconMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Polygon;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.Polyline;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class StyleObjectFactoryGoogleMapsImplTest {

	private final StyleObjectFactoryGoogleMapsImpl factory = new StyleObjectFactoryGoogleMapsImpl();

	@Test
	public void eachStyleObjectPrintsItsOwnJson() {
		Polygon polygon = factory.createPolygon();
		polygon.setFillColor("#00AA00");
		polygon.setStrokeWeight(2d);
		Polyline polyline = factory.createPolyline();
		polyline.setStrokeOpacity(0.8);
		List<StyleObject> rule = Arrays.<StyleObject>asList(polygon, polyline);

		assertEquals(polygon.toGoogleMapsJson(), polygon.toGoogleMapsJson(rule));
		// Only the two set keys appear, in either order, since the printer's key order is not
		// fixed.
		assertTrue(polygon.toGoogleMapsJson().matches("\\{(fillColor: \"#00AA00\",strokeWeight: 2.0|strokeWeight: 2.0,fillColor: \"#00AA00\")\\}"));
		assertEquals("{strokeOpacity: 0.8}", polyline.toGoogleMapsJson(rule));

		SymbolMarker marker = factory.createSymbolMarker();
		marker.setWellKnownName("triangle");
		marker.setSize(6d);
		assertTrue(marker.toGoogleMapsJson().contains("shape: \"triangle\""));
		assertTrue(marker.toGoogleMapsJson().contains("scale: 6.0"));
	}

	@Test
	public void aCircleTakesTheMarkerValuesButKeepsItsShape() {
		SymbolMarker marker = factory.createSymbolMarker();
		marker.setWellKnownName("square");
		marker.setFillColor("#FF0000");
		marker.setSize(8d);
		CircleSymbolMarker circle = factory.createCircleSymbolMarker();
		circle.setSymbolMarker(marker);

		// The square name set on the marker does not carry over.
		assertEquals("circle", circle.getWellKnownName());
		String json = circle.toGoogleMapsJson();
		// A circle prints as an icon object whose path is the Google Maps CIRCLE symbol, followed
		// by the copied fill colour.
		assertTrue(json.startsWith("{icon: {path: google.maps.SymbolPath.CIRCLE,fillColor: \"#FF0000\","));
		assertTrue(json.contains("scale: 8.0,"));
	}

	@Test
	public void anIconIsAPlainUrlUntilItHasASize() {
		IconMarker icon = factory.createIconMarker();
		icon.setIcon("http://example.org/a.png");
		// Without a size the icon is the bare URL; this exact comparison also fixes the space
		// after the opening brace.
		assertEquals("{ icon: \"http://example.org/a.png\"}", icon.toGoogleMapsJson());

		icon.setSize(32d);
		// With size 32 the icon becomes an object with url and a scaledSize whose width and height
		// both take the size.
		assertEquals("{icon: {url: \"http://example.org/a.png\",scaledSize: {width: 32.0,height: 32.0}}}",
				icon.toGoogleMapsJson(Arrays.<StyleObject>asList(icon)));
	}
}
