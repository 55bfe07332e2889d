/*
 * Reads an SLD document with the JDK's DOM parser into the styling model, walking layers, user
 * styles, feature type styles, rules and symbolizers in that order. The Configuration given to the
 * constructor is ignored, so every configuration reads only SLD, unlike GeoTools, whose Parser
 * reads whatever schema its configuration names.
 */
package org.geotools.xml;

import java.io.IOException;
import java.io.Reader;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.sis.metadata.iso.citation.DefaultOnlineResource;
import org.geotools.filter.IsEqualsToImpl;
import org.geotools.styling.ExternalGraphic;
import org.geotools.styling.FeatureTypeStyle;
import org.geotools.styling.Fill;
import org.geotools.styling.Graphic;
import org.geotools.styling.LineSymbolizer;
import org.geotools.styling.Mark;
import org.geotools.styling.NamedLayer;
import org.geotools.styling.PointSymbolizer;
import org.geotools.styling.PolygonSymbolizer;
import org.geotools.styling.RasterSymbolizer;
import org.geotools.styling.Rule;
import org.geotools.styling.Stroke;
import org.geotools.styling.Style;
import org.geotools.styling.StyledLayer;
import org.geotools.styling.StyledLayerDescriptor;
import org.geotools.styling.Symbolizer;
import org.geotools.styling.TextSymbolizer;
import org.geotools.styling.UserLayer;
import org.opengis.filter.expression.Expression;
import org.opengis.style.GraphicalSymbol;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

/**
 * Stand-in for GeoTools' XML Parser, for SLD only: reads an SLD document with the JDK's DOM
 * parser into the styling model. Elements are matched by local name, which reads SLD 1.0.0 and
 * 1.1.0 (se: elements, SvgParameter for CssParameter) alike, so both configurations read the
 * same way.
 */
public class Parser {

	private static final String XLINK = "http://www.w3.org/1999/xlink";

	public Parser(Configuration configuration) {
	}

	/** Returns the StyledLayerDescriptor of the document. */
	public Object parse(Reader reader) throws IOException, SAXException, ParserConfigurationException {
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		factory.setNamespaceAware(true);
		Element root = factory.newDocumentBuilder().parse(new InputSource(reader)).getDocumentElement();
		List<StyledLayer> layers = new ArrayList<>();
		for (Element layer : children(root, null)) {
			List<Style> styles = new ArrayList<>();
			for (Element style : children(layer, "UserStyle")) {
				styles.add(new Style(text(style, "Name"), featureTypeStyles(style)));
			}
			if ("NamedLayer".equals(layer.getLocalName())) {
				layers.add(new NamedLayer(text(layer, "Name"), styles));
			} else if ("UserLayer".equals(layer.getLocalName())) {
				layers.add(new UserLayer(text(layer, "Name"), styles));
			}
		}
		return new StyledLayerDescriptor(layers);
	}

	private List<FeatureTypeStyle> featureTypeStyles(Element style) {
		List<FeatureTypeStyle> featureTypeStyles = new ArrayList<>();
		for (Element featureTypeStyle : children(style, "FeatureTypeStyle")) {
			List<Rule> rules = new ArrayList<>();
			for (Element rule : children(featureTypeStyle, "Rule")) {
				rules.add(new Rule(text(rule, "Name"), filter(child(rule, "Filter")), symbolizers(rule)));
			}
			featureTypeStyles.add(new FeatureTypeStyle(rules));
		}
		return featureTypeStyles;
	}

	/** Only ogc:PropertyIsEqualTo is read; other filters are left out. */
	private Object filter(Element filter) {
		Element equals = child(filter, "PropertyIsEqualTo");
		if (equals == null) {
			return null;
		}
		return new IsEqualsToImpl(expression(text(equals, "PropertyName")), expression(text(equals, "Literal")));
	}

	private List<Symbolizer> symbolizers(Element rule) {
		List<Symbolizer> symbolizers = new ArrayList<>();
		for (Element symbolizer : children(rule, null)) {
			// Only the Name and the graphic, stroke or fill are read, and a symbolizer's Geometry
			// element is ignored here, unlike GeoTools, which reads it.
			String name = text(symbolizer, "Name");
			switch (symbolizer.getLocalName()) {
			case "PointSymbolizer":
				symbolizers.add(new PointSymbolizer(name, graphic(child(symbolizer, "Graphic"))));
				break;
			case "LineSymbolizer":
				symbolizers.add(new LineSymbolizer(name, stroke(child(symbolizer, "Stroke"))));
				break;
			case "PolygonSymbolizer":
				symbolizers.add(new PolygonSymbolizer(name, fill(child(symbolizer, "Fill")), stroke(child(symbolizer, "Stroke"))));
				break;
			case "TextSymbolizer":
				// TextSymbolizer and RasterSymbolizer are created empty, so their label, font,
				// opacity and channel settings in the document are not read, unlike GeoTools,
				// which parses them.
				symbolizers.add(new TextSymbolizer());
				break;
			case "RasterSymbolizer":
				symbolizers.add(new RasterSymbolizer());
				break;
			default:
				break;
			}
		}
		return symbolizers;
	}

	private Fill fill(Element fill) {
		if (fill == null) {
			return null;
		}
		return new Fill(graphic(child(child(fill, "GraphicFill"), "Graphic")), parameters(fill));
	}

	private Stroke stroke(Element stroke) {
		if (stroke == null) {
			return null;
		}
		return new Stroke(graphic(child(child(stroke, "GraphicFill"), "Graphic")),
				graphic(child(child(stroke, "GraphicStroke"), "Graphic")), parameters(stroke));
	}

	private Graphic graphic(Element graphic) {
		if (graphic == null) {
			return null;
		}
		List<GraphicalSymbol> symbols = new ArrayList<>();
		for (Element symbol : children(graphic, null)) {
			if ("Mark".equals(symbol.getLocalName())) {
				String wellKnownName = text(symbol, "WellKnownName");
				symbols.add(new Mark(expression(wellKnownName == null ? "square" : wellKnownName),
						fill(child(symbol, "Fill")), stroke(child(symbol, "Stroke"))));
			} else if ("ExternalGraphic".equals(symbol.getLocalName())) {
				Element resource = child(symbol, "OnlineResource");
				symbols.add(new ExternalGraphic(resource == null ? null
						: new DefaultOnlineResource(URI.create(resource.getAttributeNS(XLINK, "href"))), text(symbol, "Format")));
			}
		}
		String size = text(graphic, "Size");
		return new Graphic(symbols, expression(text(graphic, "Opacity")), size == null ? Expression.NIL : expression(size),
				expression(text(graphic, "Rotation")));
	}

	/** CssParameter (SLD 1.0.0) or SvgParameter (SLD 1.1.0) values by their name. */
	private Map<String, Expression> parameters(Element element) {
		Map<String, Expression> parameters = new HashMap<>();
		for (Element parameter : children(element, null)) {
			if (parameter.getLocalName().endsWith("Parameter")) {
				parameters.put(parameter.getAttribute("name"), expression(parameter.getTextContent().trim()));
			}
		}
		return parameters;
	}

	private static Expression expression(String text) {
		return text == null ? null : new Expression(text);
	}

	private static List<Element> children(Element parent, String localName) {
		List<Element> children = new ArrayList<>();
		if (parent != null) {
			for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling()) {
				if (node instanceof Element && (localName == null || localName.equals(node.getLocalName()))) {
					children.add((Element) node);
				}
			}
		}
		return children;
	}

	private static Element child(Element parent, String localName) {
		List<Element> children = children(parent, localName);
		return children.isEmpty() ? null : children.get(0);
	}

	private static String text(Element parent, String localName) {
		Element child = child(parent, localName);
		return child == null ? null : child.getTextContent().trim();
	}
}
