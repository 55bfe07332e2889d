/*
 * Tests drawing SVG icons from symbol markers. Markers are centred on a square canvas as wide as
 * the largest size, a diamond is a square rotated 45 degrees, and an empty input or a size of 0 is
 * refused.
 */
package es.selriza.undermaps.geotools.sld2svg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl.StyleObjectFactoryGoogleMapsImpl;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Sld2SvgConverterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Builds a green factory-made symbol marker of the given shape and size, which the SVG shows
	 * in mm.
	 */
	private static StyleObject marker(String wellKnownName, double size) {
		SymbolMarker marker = new StyleObjectFactoryGoogleMapsImpl().createSymbolMarker();
		marker.setWellKnownName(wellKnownName);
		marker.setSize(size);
		marker.setFillColor("#00FF00");
		return marker;
	}

	@Test
	public void markersAreCentredOnACanvasOfTheLargestSize() throws Exception {
		File file = new Sld2SvgConverter().convertSld2SvgToFile(
				Arrays.asList(marker("rectangle", 4), marker("star", 10)), folder.newFile("icon.svg"));

		String svg = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_16);
		assertTrue(svg.contains("encoding=\"UTF-16\""));
		// The canvas width is the largest size: 10 of 4 and 10.
		assertTrue(svg.matches("(?s)<\\?xml[^>]*>\\s*<svg[^>]* width=\"10.0mm\".*"));
		// The 4mm rectangle is centred: x = (10 - 4) / 2 = 3mm.
		assertTrue(svg.matches("(?s).*<rect[^>]* x=\"3.0mm\".*"));
		// A well-known name without an element of its own is drawn as a circle.
		assertTrue(svg.matches("(?s).*<circle[^>]* r=\"5.0mm\".*"));
		assertTrue(svg.contains("cx=\"5.0mm\""));
	}

	@Test
	public void aDiamondIsCentredWithTheSizeAsItsDiagonal() throws Exception {
		String svg = new Sld2SvgConverter().convertSld2Svg(Arrays.asList(marker("diamond", 10)));

		Matcher rect = Pattern.compile("<rect[^>]* width=\"([0-9.]+)mm\"").matcher(svg);
		assertTrue(rect.find());
		double side = Double.parseDouble(rect.group(1));
		// The diamond's square has the size as its diagonal, so side = 10 / √2 ≈ 7.071mm.
		assertEquals(10d, side * Math.sqrt(2d), 1e-9);

		// translate(t) rotate(45) translate(-h): the rect's centre (h, h) goes to t, which must be
		// the canvas centre, 5mm, in user units.
		Matcher transform = Pattern.compile("translate \\(([-0-9.E]+),([-0-9.E]+)\\) rotate\\(45\\)translate \\(([-0-9.E]+),([-0-9.E]+)\\)").matcher(svg);
		assertTrue(svg, transform.find());
		// 96 user units per inch over 25.4mm per inch is about 3.78 units per mm, so 5mm ≈ 18.90
		// units.
		double userUnitsPerMm = 96d / 25.4d;
		assertEquals(5d * userUnitsPerMm, Double.parseDouble(transform.group(1)), 1e-9);
		assertEquals(5d * userUnitsPerMm, Double.parseDouble(transform.group(2)), 1e-9);
		// The second shift moves the square's own centre to the origin before the rotation: −7.071
		// / 2 mm ≈ −13.36 units.
		assertEquals(-side / 2d * userUnitsPerMm, Double.parseDouble(transform.group(3)), 1e-9);
	}

	@Test
	public void noMarkersOrASizeOfZeroAreRefused() throws Exception {
		// null, an empty list and a marker of size 0 must each throw IllegalArgumentException;
		// fail() runs only if one of them is accepted.
		for (List<StyleObject> markers : Arrays.asList(null, new ArrayList<StyleObject>(),
				Collections.singletonList(marker("circle", 0)))) {
			try {
				new Sld2SvgConverter().convertSld2Svg(markers);
				fail("accepted " + markers);
			} catch (IllegalArgumentException expected) {
			}
		}
	}
}
