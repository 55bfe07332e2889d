/*
 * Builds a DOM tree of KML elements from a feature collection and writes it through a JDK
 * Transformer. The Configuration given to the constructor is ignored, and encode casts its object
 * to SimpleFeatureCollection, so any other object throws ClassCastException, unlike GeoTools,
 * whose Encoder encodes any object that the configuration's bindings cover.
 */
package org.geotools.xml;

import java.io.IOException;
import java.io.OutputStream;

import javax.xml.namespace.QName;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.opengis.feature.simple.SimpleFeature;
import org.w3c.dom.Document;
import org.w3c.dom.Element;

import com.linuxense.javadbf.DBFField;
import com.vividsolutions.jts.geom.Coordinate;
import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.LineString;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;

/**
 * Stand-in for GeoTools' XML Encoder, for KML 2.2 only: a feature collection becomes one
 * Document with a Placemark per feature (id = feature id), an ExtendedData Data element per
 * attribute other than the geometry, and the geometry with "lon,lat" coordinates.
 */
public class Encoder {

	private boolean indenting;

	public Encoder(Configuration configuration) {
	}

	public void setIndenting(boolean indenting) {
		this.indenting = indenting;
	}

	public void encode(Object object, QName name, OutputStream out) throws IOException {
		try {
			Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().newDocument();
			Element root = doc.createElementNS(name.getNamespaceURI(), name.getLocalPart());
			doc.appendChild(root);
			Element document = add(root, "Document");
			SimpleFeatureIterator features = ((SimpleFeatureCollection) object).features();
			while (features.hasNext()) {
				SimpleFeature feature = features.next();
				Element placemark = add(document, "Placemark");
				placemark.setAttribute("id", feature.getID());
				DBFField[] fields = feature.getFeatureType().getFields();
				if (fields.length > 0) {
					Element extendedData = add(placemark, "ExtendedData");
					for (int i = 0; i < fields.length; i++) {
						Element data = add(extendedData, "Data");
						data.setAttribute("name", fields[i].getName());
						Object value = feature.getAttributes().get(i + 1);
						add(data, "value").setTextContent(value == null ? "" : value.toString());
					}
				}
				addGeometry(placemark, (Geometry) feature.getDefaultGeometry());
			}
			features.close();

			Transformer transformer = TransformerFactory.newInstance().newTransformer();
			if (indenting) {
				transformer.setOutputProperty(OutputKeys.INDENT, "yes");
				transformer.setOutputProperty("{http://xml.apache.org/xslt}indent-amount", "2");
			}
			transformer.transform(new DOMSource(doc), new StreamResult(out));
		} catch (ParserConfigurationException | TransformerException e) {
			throw new IOException(e);
		}
	}

	/** Collections become a MultiGeometry; a null or empty geometry writes nothing. */
	private void addGeometry(Element parent, Geometry geometry) {
		if (geometry == null || geometry.isEmpty()) {
			return;
		}
		if (geometry instanceof Point || geometry instanceof LineString) {
			String element = geometry instanceof Point ? "Point" : "LineString";
			add(add(parent, element), "coordinates").setTextContent(coordinates(geometry.getCoordinates()));
		} else if (geometry instanceof Polygon) {
			Polygon polygon = (Polygon) geometry;
			Element element = add(parent, "Polygon");
			addRing(element, "outerBoundaryIs", polygon.getExteriorRing());
			for (int i = 0; i < polygon.getNumInteriorRing(); i++) {
				addRing(element, "innerBoundaryIs", polygon.getInteriorRingN(i));
			}
		} else {
			Element multiGeometry = add(parent, "MultiGeometry");
			for (int i = 0; i < geometry.getNumGeometries(); i++) {
				addGeometry(multiGeometry, geometry.getGeometryN(i));
			}
		}
	}

	private void addRing(Element polygon, String boundary, LineString ring) {
		add(add(add(polygon, boundary), "LinearRing"), "coordinates").setTextContent(coordinates(ring.getCoordinates()));
	}

	private static String coordinates(Coordinate[] points) {
		StringBuilder text = new StringBuilder();
		for (Coordinate point : points) {
			text.append(text.length() == 0 ? "" : " ").append(point.x).append(',').append(point.y);
		}
		return text.toString();
	}

	private static Element add(Element parent, String localName) {
		Element child = parent.getOwnerDocument().createElementNS(parent.getNamespaceURI(), localName);
		parent.appendChild(child);
		return child;
	}
}
