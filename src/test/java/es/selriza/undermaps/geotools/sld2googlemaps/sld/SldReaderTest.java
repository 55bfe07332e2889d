/*
 * Tests reading SLD files with GeoTools: the descriptor itself, the style objects grouped by
 * filter property and value, and the version check that picks the 1.0.0 or 1.1.0 parser
 * configuration.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.sld;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.CircleSymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.IconMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.sld.SldVersionReader.SldVersion;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.Map;

import org.geotools.styling.NamedLayer;
import org.geotools.styling.StyledLayerDescriptor;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class SldReaderTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private static final File PLACES = new File("src/test/resources/places.sld");
	private static final File ROADS = new File("src/test/resources/roads.sld");

	@Test
	public void readsTheDescriptorAndItsStyleObjects() throws Exception {
		StyledLayerDescriptor descriptor = new SldReader().readDescriptorFromFile(PLACES);
		assertEquals("places", ((NamedLayer) descriptor.layers().get(0)).getName());

		// readSldToMap uses the same keys as the converter: property name, then value, then the
		// rule's style objects in order.
		Map<String, List<StyleObject>> kinds = new SldReader().readSldToMap(PLACES).get("kind");
		// A circle mark is read as a CircleSymbolMarker, not a plain SymbolMarker.
		CircleSymbolMarker hospital = (CircleSymbolMarker) kinds.get("hospital").get(0);
		assertEquals("circle", hospital.getWellKnownName());
		assertEquals("#FF0000", hospital.getFillColor());
		assertEquals(0.5, hospital.getFillOpacity(), 0);
		assertEquals(8.0, hospital.getSize(), 0);
		assertEquals("http://example.org/icons/tree.png", ((IconMarker) kinds.get("park").get(0)).getIcon());
		List<StyleObject> square = kinds.get("square");
		assertEquals(2, square.size());
		// The rectangle name is kept as written in the SLD, not mapped to square, and it comes
		// first of the rule's two objects.
		assertEquals("rectangle", ((SymbolMarker) square.get(0)).getWellKnownName());
		assertEquals(0.5, ((SymbolMarker) square.get(0)).getStrokeWeight(), 0);

		// roads.sld's parcels rule has no filter, so it sits under the empty key.
		assertTrue(new SldReader().readSldToMap(ROADS).get("").containsKey("parcels"));
	}

	@Test
	public void version110OnlyWhenTheRootSaysSoExactly() throws Exception {
		assertEquals(SldVersion.V100, new SldVersionReader().readSldVersion(PLACES));
		assertEquals(SldVersion.V110, new SldVersionReader().readSldVersion(ROADS));

		File loose = folder.newFile("loose.sld");
		Files.write(loose.toPath(), "<StyledLayerDescriptor version=\"1.1\"/>".getBytes(StandardCharsets.UTF_8));
		// version="1.1" is not exactly 1.1.0, so the reader falls back to 1.0.0.
		assertEquals(SldVersion.V100, new SldVersionReader().readSldVersion(loose));

		File prefixed = folder.newFile("prefixed.sld");
		Files.write(prefixed.toPath(), "<sld:StyledLayerDescriptor xmlns:sld=\"http://www.opengis.net/sld\" version=\"1.1.0\"/>".getBytes(StandardCharsets.UTF_8));
		// A prefixed root element still counts, so the check goes by the local name, not the
		// qualified one.
		assertEquals(SldVersion.V110, new SldVersionReader().readSldVersion(prefixed));

		assertTrue(new SldVersionReader().createSldConfigurationFromFileHeader(ROADS) instanceof org.geotools.sld.v1_1.SLDConfiguration);
		// Each version maps to the GeoTools configuration class of that SLD version.
		assertEquals(org.geotools.sld.SLDConfiguration.class, SldVersionReader.createConfiguration(SldVersion.V100).getClass());
	}
}
