/*
 * Tests the shapefile to KML converter on fixture shapefiles: one KML file per feature with
 * lon/lat coordinates, failure on a point that cannot be reprojected, vertex simplification, a
 * single KML keeping polygon holes, and the geometry class taken from the first feature. Each run
 * writes to fresh temporary folders from the JUnit rule, so tests never see each other's output.
 */
package es.selriza.undermaps.geotools.shp2kml;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class Shp2KmlConverterTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private final Shp2KmlConverter converter = new Shp2KmlConverter();

	private static File fixture(String name) {
		// The path is relative to the working directory, so the tests expect to run from the
		// project root.
		return new File("src/test/resources", name);
	}

	private static String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()), "UTF-8");
	}

	private static int count(String text, String part) {
		// Limit -1 keeps trailing empty pieces, so the piece count minus one is the number of
		// matches: "a<Pb<P" split on "<P" gives ["a","b",""], so 2.
		return text.split(Pattern.quote(part), -1).length - 1;
	}

	@Test
	public void convertWritesOneKmlPerFeatureInWgs84() throws Exception {
		File out = folder.newFolder();
		Map<String, File> result = converter.convert(fixture("points.shp"), out);

		assertEquals(4, result.size());
		// Keys are the type name, a dot and the record's position counted from 1.
		assertEquals(new File(out, "points.2.kml"), result.get("points.2"));
		String laPaz = read(result.get("points.2"));
		assertEquals(1, count(laPaz, "<Placemark"));
		assertTrue(laPaz.contains("<value>La Paz</value>"));
		Matcher point = Pattern.compile("<coordinates>([-0-9.]+),([-0-9.]+)</coordinates>").matcher(laPaz);
		assertTrue(point.find());
		assertEquals(-3.69048, Double.parseDouble(point.group(1)), 1e-4);
		assertEquals(40.48501, Double.parseDouble(point.group(2)), 1e-4);

		// The record without geometry keeps its placemark, with no geometry in it.
		String noGeometry = read(result.get("points.4"));
		assertTrue(noGeometry.contains("<Placemark id=\"points.4\""));
		assertFalse(noGeometry.contains("<coordinates>"));
	}

	@Test(expected = IOException.class)
	public void aFeatureThatFailsReprojectionFailsTheConversion() throws Exception {
		File in = folder.newFolder();
		for (String extension : new String[] { ".shp", ".shx", ".dbf", ".prj" }) {
			Files.copy(fixture("points" + extension).toPath(), new File(in, "points" + extension).toPath());
		}
		// The first point's easting, far outside its UTM zone, cannot be turned into lon/lat.
		File shp = new File(in, "points.shp");
		byte[] data = Files.readAllBytes(shp.toPath());
		// Byte 112 is the first point's X: 100 bytes of file header, 8 of record header and 4 of
		// shape type; shapefile doubles are little-endian.
		ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN).putDouble(112, 1e9);
		Files.write(shp.toPath(), data);

		converter.convert(shp, folder.newFolder());
	}

	@Test
	public void simplifyDropsVerticesWithinTheTolerance() throws Exception {
		String plain = read(converter.convert(fixture("roads.shp"), folder.newFolder()).get("roads.1"));
		String simplified = read(converter.convert(fixture("roads.shp"), folder.newFolder(), true).get("roads.1"));

		assertTrue(plain.contains("Gran Via"));
		assertEquals(5, vertices(plain));
		// roads.1 has 5 vertices when written plainly and 2 with simplification on, so the three
		// inner vertices are dropped.
		assertEquals(2, vertices(simplified));
	}

	private static int vertices(String kml) {
		Matcher coordinates = Pattern.compile("<coordinates>([^<]*)</coordinates>").matcher(kml);
		assertTrue(coordinates.find());
		// Coordinate tuples are separated by whitespace, so trimming and then splitting on runs of
		// it counts the vertices.
		return coordinates.group(1).trim().split("\\s+").length;
	}

	@Test
	public void convertToSingleKmlKeepsLonLatDataAndPolygonRings() throws Exception {
		File out = folder.newFolder();
		File kml = converter.convertToSingleKml(fixture("parcels.shp"), out, false);

		assertEquals(new File(out, "parcels.shp.kml").getAbsoluteFile(), kml);
		String text = read(kml);
		String[] placemarks = text.split("<Placemark");
		// Splitting on "<Placemark" gives the text before the first one plus one piece for each,
		// so 3 pieces mean 2 placemarks.
		assertEquals(3, placemarks.length);
		// Longitude comes first, then latitude, and a space follows each tuple.
		assertTrue(placemarks[1].contains("-3.72,40.4 "));
		assertEquals(1, count(placemarks[1], "<innerBoundaryIs>"));
		assertEquals(2, count(placemarks[2], "<Polygon>"));
	}

	@Test
	public void geometryTypeFollowsTheFirstFeature() throws Exception {
		assertEquals(Shp2KmlConverter.MARKER_NEOGEO_CLASS, converter.getGeometryType(fixture("points.shp")));
		assertEquals(Shp2KmlConverter.POLYLINE_NEOGEO_CLASS, converter.getGeometryType(fixture("roads.shp")));
		assertEquals(Shp2KmlConverter.POLYGON_NEOGEO_CLASS, converter.getGeometryType(fixture("parcels.shp")));
	}
}
