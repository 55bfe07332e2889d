/*
 * Tests the SLD to Google Maps conversion end to end. The result maps a filter's property name to
 * its values, each with a written style file, and rules without a filter go under the empty key by
 * rule name. Marks become SVG icons beside the JSON, linked under ROOT, while external graphics
 * keep their own URL.
 */
package es.selriza.undermaps.geotools.sld2googlemaps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Sld2GmapsConverterTest {

	private static final String ROOT = "http://example.org/svg/";

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
	}

	private static String readSvg(File json) throws Exception {
		// Finds the first URL under ROOT that ends in .svg and opens the file of that relative
		// name in the JSON's folder, so icons must be written beside the JSON.
		Matcher icon = Pattern.compile(Pattern.quote(ROOT) + "([^\"]+\\.svg)").matcher(read(json));
		assertTrue(icon.find());
		// The SVG text is written in UTF-16 by FileUtils, unlike the JSON, which is read as UTF-8.
		return new String(Files.readAllBytes(new File(json.getParentFile(), icon.group(1)).toPath()), StandardCharsets.UTF_16);
	}

	@Test
	public void marksBecomeSvgIconsAndExternalGraphicsKeepTheirUrl() throws Exception {
		Map<String, Map<String, File>> result = new Sld2GmapsConverter().convert(
				new File("src/test/resources/places.sld"), folder.getRoot(), ROOT);

		Map<String, File> kinds = result.get("kind");
		assertEquals(3, kinds.size());

		String hospital = readSvg(kinds.get("hospital"));
		// A size of 8 gives an 8mm canvas and a circle of radius 4mm centred at 4mm, half the size
		// each.
		assertTrue(hospital.contains("width=\"8.0mm\""));
		assertTrue(hospital.matches("(?s).*<circle[^>]* r=\"4.0mm\".*"));
		assertTrue(hospital.contains("cx=\"4.0mm\""));
		assertTrue(hospital.contains("fill=\"#FF0000\""));
		assertTrue(hospital.contains("stroke=\"#000000\""));

		String park = read(kinds.get("park"));
		assertTrue(park.contains("url: \"http://example.org/icons/tree.png\""));
		assertTrue(park.contains("width: 24.0"));

		String square = readSvg(kinds.get("square"));
		assertTrue(square.contains("width=\"6.0mm\""));
		// The square rule holds two markers: the 6mm rectangle fills the canvas, and a circle of
		// radius 1.5mm, a 3mm marker, is centred on it.
		assertTrue(square.matches("(?s).*<rect[^>]* width=\"6.0mm\".*"));
		assertTrue(square.matches("(?s).*<circle[^>]* r=\"1.5mm\".*"));
	}

	@Test
	public void linesAndPolygonsBecomeJsonByFilterOrRuleName() throws Exception {
		Map<String, Map<String, File>> result = new Sld2GmapsConverter().convert(
				new File("src/test/resources/roads.sld"), folder.getRoot(), ROOT);

		// lanes is the filter's property and "6" is its value.
		String wide = read(result.get("lanes").get("6"));
		assertTrue(wide.contains("strokeColor: \"#FF8800\""));
		assertTrue(wide.contains("strokeWeight: 4.0"));
		assertTrue(wide.contains("strokeOpacity: 0.8"));

		String parcels = read(result.get("").get("parcels"));
		assertTrue(parcels.contains("fillColor: \"#00AA00\""));
		assertTrue(parcels.contains("fillOpacity: 0.3"));
		assertTrue(parcels.contains("strokeColor: \"#005500\""));
		assertTrue(parcels.contains("strokeWeight: 2.0"));
	}

	/** Writes an SLD 1.0.0 file of the one rule. */
	private File sldOfRule(String name, String rule) throws Exception {
		// The rule has no filter, so the converter files it under the empty key with the rule
		// name.
		File sld = folder.newFile(name + ".sld");
		Files.write(sld.toPath(), ("<StyledLayerDescriptor version=\"1.0.0\" xmlns=\"http://www.opengis.net/sld\" xmlns:xlink=\"http://www.w3.org/1999/xlink\">"
				+ "<NamedLayer><UserStyle><FeatureTypeStyle><Rule><Name>" + name + "</Name>" + rule
				+ "</Rule></FeatureTypeStyle></UserStyle></NamedLayer></StyledLayerDescriptor>").getBytes(StandardCharsets.UTF_8));
		return sld;
	}

	@Test
	public void aMarkerOfSizeZeroFallsBackToItsJson() throws Exception {
		File sld = sldOfRule("dot", "<PointSymbolizer><Graphic>"
				+ "<Mark><Fill><CssParameter name=\"fill\">#123456</CssParameter></Fill></Mark><Size>0</Size>"
				+ "</Graphic></PointSymbolizer>");

		File out = folder.newFolder();
		String json = read(new Sld2GmapsConverter().convert(sld, out, ROOT).get("").get("dot"));

		// The mark names no shape and the JSON shows square; the SVG converter refuses a size of
		// 0, so the JSON is written in place of an icon.
		assertTrue(json.contains("shape: \"square\""));
		assertTrue(json.contains("fillColor: \"#123456\""));
		// Only the JSON file is written; no SVG is left in the folder.
		assertEquals(1, out.list().length);
	}

	@Test
	public void aPolygonFilledWithAnExternalGraphicBecomesItsIcon() throws Exception {
		File sld = sldOfRule("hatch", "<PolygonSymbolizer><Fill><GraphicFill><Graphic>"
				+ "<ExternalGraphic><OnlineResource xlink:href=\"http://example.org/icons/hatch.png\"/><Format>image/png</Format></ExternalGraphic>"
				+ "</Graphic></GraphicFill></Fill><Stroke><CssParameter name=\"stroke\">#000000</CssParameter></Stroke></PolygonSymbolizer>");

		String json = read(new Sld2GmapsConverter().convert(sld, folder.newFolder(), ROOT).get("").get("hatch"));

		// The graphic fill's URL becomes the polygon's icon.
		assertTrue(json.contains("icon: \"http://example.org/icons/hatch.png\""));
	}
}
