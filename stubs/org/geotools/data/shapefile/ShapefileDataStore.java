/*
 * Reads a shapefile's records whole from disk on each call and pairs each shape, in file order,
 * with the next row of the .dbf table; getSchema takes the shape type from header byte 32.
 * Writing, through createSchema or a transaction's commit of appended features, rewrites the .shp,
 * .shx, .dbf and .prj together from the full feature list, so a commit rereads every existing
 * feature and writes it again with the new ones.
 */
package org.geotools.data.shapefile;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.apache.sis.io.wkt.Convention;
import org.apache.sis.io.wkt.WKTFormat;
import org.geotools.data.DataStore;
import org.geotools.data.FeatureWriter;
import org.geotools.data.FileDataStore;
import org.geotools.data.Transaction;
import org.geotools.data.collection.ListFeatureCollection;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureSource;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.util.FactoryException;

import com.linuxense.javadbf.DBFField;
import com.linuxense.javadbf.DBFReader;
import com.linuxense.javadbf.DBFWriter;
import com.vividsolutions.jts.algorithm.CGAlgorithms;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Envelope;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.LinearRing;
import com.vividsolutions.jts.geom.Polygon;

/**
 * Stand-in for GeoTools' ShapefileDataStore: reads and writes a shapefile (.shp, .shx, .dbf,
 * .prj) of null, point, polyline, polygon and multipoint shapes. The DBF table goes through
 * javadbf and the .prj through Apache SIS. The store is its own feature source, which reads the
 * files again on each call.
 */
public class ShapefileDataStore implements FileDataStore, SimpleFeatureSource {

	private static final int NULL = 0, POINT = 1, POLYLINE = 3, POLYGON = 5, MULTIPOINT = 8;

	private static final GeometryFactory GEOMETRY_FACTORY = new GeometryFactory();

	private final File shp;

	public ShapefileDataStore(File shp) {
		this.shp = shp;
	}

	public SimpleFeatureSource getFeatureSource() {
		return this;
	}

	/** A shapefile holds one type, so the name is not checked. */
	public SimpleFeatureSource getFeatureSource(String typeName) {
		return this;
	}

	public DataStore getDataStore() {
		return this;
	}

	/** The files are read whole on each call, so nothing stays open to release. */
	public void dispose() {
	}

	public SimpleFeatureType getSchema() throws IOException {
		ByteBuffer header = ByteBuffer.wrap(Files.readAllBytes(shp.toPath()), 0, 100).order(ByteOrder.LITTLE_ENDIAN);
		DBFField[] fields;
		try (DBFReader reader = new DBFReader(new FileInputStream(sibling(".dbf")))) {
			fields = new DBFField[reader.getFieldCount()];
			for (int i = 0; i < fields.length; i++) {
				fields[i] = reader.getField(i);
			}
		}
		CoordinateReferenceSystem crs = null;
		File prj = sibling(".prj");
		if (prj.exists()) {
			try {
				crs = org.apache.sis.referencing.CRS.fromWKT(new String(Files.readAllBytes(prj.toPath()), StandardCharsets.UTF_8));
			} catch (FactoryException e) {
				throw new IOException("Unreadable " + prj, e);
			}
		}
		return new SimpleFeatureType(baseName(), crs, header.getInt(32), fields);
	}

	public SimpleFeatureCollection getFeatures() throws IOException {
		SimpleFeatureType type = getSchema();
		return new ListFeatureCollection(type, readFeatures(type));
	}

	/** Writes an empty shapefile of the type. */
	public void createSchema(SimpleFeatureType featureType) throws IOException {
		write(featureType, Collections.<SimpleFeature>emptyList());
	}

	/**
	 * The features written are added to the file when the transaction commits. A shapefile holds
	 * one type, so the name is not checked.
	 */
	public FeatureWriter<SimpleFeatureType, SimpleFeature> getFeatureWriterAppend(String typeName, Transaction transaction) throws IOException {
		final SimpleFeatureType type = getSchema();
		final List<SimpleFeature> written = new ArrayList<>();
		transaction.add(() -> {
			List<SimpleFeature> all = readFeatures(type);
			all.addAll(written);
			write(type, all);
		});
		return new FeatureWriter<SimpleFeatureType, SimpleFeature>() {
			private SimpleFeature current;

			public SimpleFeature next() {
				current = new SimpleFeature(null, type);
				return current;
			}

			public void write() {
				written.add(current);
			}

			public void close() {
			}
		};
	}

	private String baseName() {
		String name = shp.getName();
		return name.endsWith(".shp") ? name.substring(0, name.length() - 4) : name;
	}

	private File sibling(String extension) {
		return new File(shp.getParentFile(), baseName() + extension);
	}

	// Reading ----------------------------------------------------------------------------------

	private List<SimpleFeature> readFeatures(SimpleFeatureType type) throws IOException {
		ByteBuffer data = ByteBuffer.wrap(Files.readAllBytes(shp.toPath()));
		int fileLength = data.order(ByteOrder.BIG_ENDIAN).getInt(24) * 2;
		List<SimpleFeature> features = new ArrayList<>();
		try (InputStream in = new FileInputStream(sibling(".dbf")); DBFReader dbf = new DBFReader(in)) {
			for (int position = 100; position < fileLength;) {
				int contentLength = data.order(ByteOrder.BIG_ENDIAN).getInt(position + 4) * 2;
				data.order(ByteOrder.LITTLE_ENDIAN).position(position + 8);
				List<Object> attributes = new ArrayList<>();
				attributes.add(readShape(data));
				attributes.addAll(Arrays.asList(dbf.nextRecord()));
				features.add(new SimpleFeature(type.getTypeName() + "." + (features.size() + 1), type, attributes));
				position += 8 + contentLength;
			}
		}
		return features;
	}

	private Geometry readShape(ByteBuffer data) throws IOException {
		int shapeType = data.getInt();
		if (shapeType == NULL) {
			return null;
		} else if (shapeType == POINT) {
			return GEOMETRY_FACTORY.createPoint(new Coordinate(data.getDouble(), data.getDouble()));
		}
		data.position(data.position() + 32); // bounding box
		if (shapeType == MULTIPOINT) {
			return GEOMETRY_FACTORY.createMultiPoint(readPoints(data, data.getInt()));
		} else if (shapeType != POLYLINE && shapeType != POLYGON) {
			// Shape types other than null, point, polyline, polygon and multipoint, such as the Z
			// and M variants that GeoTools reads, make this stub throw.
			throw new IOException("Unsupported shape type " + shapeType + " in " + shp);
		}
		int numParts = data.getInt();
		int[] starts = new int[numParts + 1];
		starts[numParts] = data.getInt();
		for (int i = 0; i < numParts; i++) {
			starts[i] = data.getInt();
		}
		Coordinate[] points = readPoints(data, starts[numParts]);
		List<Coordinate[]> parts = new ArrayList<>();
		for (int i = 0; i < numParts; i++) {
			parts.add(Arrays.copyOfRange(points, starts[i], starts[i + 1]));
		}
		if (shapeType == POLYLINE) {
			LineString[] lines = new LineString[numParts];
			for (int i = 0; i < numParts; i++) {
				lines[i] = GEOMETRY_FACTORY.createLineString(parts.get(i));
			}
			return GEOMETRY_FACTORY.createMultiLineString(lines);
		}
		return readPolygons(parts);
	}

	/** Clockwise rings are shells; the others are holes of the shell that holds them. */
	private Geometry readPolygons(List<Coordinate[]> rings) {
		List<LinearRing> shells = new ArrayList<>();
		List<List<LinearRing>> holesOfShells = new ArrayList<>();
		List<LinearRing> holes = new ArrayList<>();
		for (Coordinate[] ring : rings) {
			if (CGAlgorithms.isCCW(ring)) {
				holes.add(GEOMETRY_FACTORY.createLinearRing(ring));
			} else {
				shells.add(GEOMETRY_FACTORY.createLinearRing(ring));
				holesOfShells.add(new ArrayList<LinearRing>());
			}
		}
		for (LinearRing hole : holes) {
			int shell = 0;
			while (shell < shells.size() && !GEOMETRY_FACTORY.createPolygon(shells.get(shell), null).covers(hole)) {
				shell++;
			}
			if (shell == shells.size()) {
				// A hole that no shell holds stands as a polygon of its own.
				shells.add(hole);
				holesOfShells.add(new ArrayList<LinearRing>());
			} else {
				holesOfShells.get(shell).add(hole);
			}
		}
		Polygon[] polygons = new Polygon[shells.size()];
		for (int i = 0; i < polygons.length; i++) {
			polygons[i] = GEOMETRY_FACTORY.createPolygon(shells.get(i), holesOfShells.get(i).toArray(new LinearRing[0]));
		}
		return GEOMETRY_FACTORY.createMultiPolygon(polygons);
	}

	private static Coordinate[] readPoints(ByteBuffer data, int count) {
		Coordinate[] points = new Coordinate[count];
		for (int i = 0; i < count; i++) {
			points[i] = new Coordinate(data.getDouble(), data.getDouble());
		}
		return points;
	}

	// Writing ----------------------------------------------------------------------------------

	private void write(SimpleFeatureType type, List<SimpleFeature> features) throws IOException {
		List<byte[]> contents = new ArrayList<>();
		Envelope bounds = new Envelope();
		int shpLength = 100;
		for (SimpleFeature feature : features) {
			Geometry geometry = (Geometry) feature.getDefaultGeometry();
			byte[] content = writeShape(geometry, type.getShapeType());
			contents.add(content);
			shpLength += 8 + content.length;
			if (content.length > 4) {
				bounds.expandToInclude(geometry.getEnvelopeInternal());
			}
		}
		ByteBuffer shpData = writeHeader(shpLength, type.getShapeType(), bounds);
		ByteBuffer shxData = writeHeader(100 + 8 * contents.size(), type.getShapeType(), bounds);
		int offset = 100;
		for (int i = 0; i < contents.size(); i++) {
			byte[] content = contents.get(i);
			shpData.order(ByteOrder.BIG_ENDIAN).putInt(i + 1).putInt(content.length / 2).put(content);
			shxData.order(ByteOrder.BIG_ENDIAN).putInt(offset / 2).putInt(content.length / 2);
			offset += 8 + content.length;
		}
		Files.write(shp.toPath(), shpData.array());
		Files.write(sibling(".shx").toPath(), shxData.array());

		DBFWriter dbf = new DBFWriter(new FileOutputStream(sibling(".dbf")));
		try {
			dbf.setFields(type.getFields());
			for (SimpleFeature feature : features) {
				List<Object> attributes = feature.getAttributes();
				dbf.addRecord(attributes.subList(1, attributes.size()).toArray());
			}
		} finally {
			dbf.close();
		}

		File prj = sibling(".prj");
		if (type.getCoordinateReferenceSystem() == null) {
			Files.deleteIfExists(prj.toPath());
		} else {
			WKTFormat format = new WKTFormat(null, null);
			format.setConvention(Convention.WKT1_COMMON_UNITS);
			format.setIndentation(WKTFormat.SINGLE_LINE);
			StringBuilder wkt = new StringBuilder();
			format.format(type.getCoordinateReferenceSystem(), wkt);
			Files.write(prj.toPath(), wkt.toString().getBytes(StandardCharsets.UTF_8));
		}
	}

	private static ByteBuffer writeHeader(int length, int shapeType, Envelope bounds) {
		ByteBuffer header = ByteBuffer.allocate(length);
		header.order(ByteOrder.BIG_ENDIAN).putInt(9994).position(24);
		header.putInt(length / 2);
		header.order(ByteOrder.LITTLE_ENDIAN).putInt(1000).putInt(shapeType);
		if (!bounds.isNull()) {
			header.putDouble(bounds.getMinX()).putDouble(bounds.getMinY()).putDouble(bounds.getMaxX()).putDouble(bounds.getMaxY());
		}
		header.position(100);
		return header;
	}

	/**
	 * A record's content in the schema's shape type; a null or empty geometry is a null shape.
	 * Polygons are normalized: clockwise shells, counter-clockwise holes.
	 */
	private static byte[] writeShape(Geometry geometry, int shapeType) {
		if (geometry == null || geometry.isEmpty()) {
			return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(NULL).array();
		} else if (shapeType == POINT) {
			Coordinate point = geometry.getCoordinate();
			return ByteBuffer.allocate(20).order(ByteOrder.LITTLE_ENDIAN).putInt(POINT).putDouble(point.x).putDouble(point.y).array();
		}
		List<Coordinate[]> parts = new ArrayList<>();
		int numPoints = 0;
		for (int i = 0; i < geometry.getNumGeometries(); i++) {
			Geometry part = (Geometry) geometry.getGeometryN(i).clone();
			if (part instanceof Polygon) {
				part.normalize();
				Polygon polygon = (Polygon) part;
				parts.add(polygon.getExteriorRing().getCoordinates());
				for (int j = 0; j < polygon.getNumInteriorRing(); j++) {
					parts.add(polygon.getInteriorRingN(j).getCoordinates());
				}
			} else {
				parts.add(part.getCoordinates());
			}
		}
		for (Coordinate[] part : parts) {
			numPoints += part.length;
		}
		boolean multiPoint = shapeType == MULTIPOINT;
		ByteBuffer content = ByteBuffer.allocate(40 + (multiPoint ? 0 : 4 + 4 * parts.size()) + 16 * numPoints).order(ByteOrder.LITTLE_ENDIAN);
		Envelope box = geometry.getEnvelopeInternal();
		content.putInt(shapeType).putDouble(box.getMinX()).putDouble(box.getMinY()).putDouble(box.getMaxX()).putDouble(box.getMaxY());
		if (!multiPoint) {
			content.putInt(parts.size());
		}
		content.putInt(numPoints);
		int start = 0;
		for (Coordinate[] part : parts) {
			if (!multiPoint) {
				content.putInt(start);
			}
			start += part.length;
		}
		for (Coordinate[] part : parts) {
			for (Coordinate point : part) {
				content.putDouble(point.x).putDouble(point.y);
			}
		}
		return content.array();
	}
}
