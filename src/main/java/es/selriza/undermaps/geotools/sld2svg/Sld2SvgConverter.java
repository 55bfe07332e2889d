package es.selriza.undermaps.geotools.sld2svg;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.utils.FileUtils;
import es.selriza.undermaps.geotools.sld2svg.element.AbstractSvgElement;
import es.selriza.undermaps.geotools.sld2svg.element.SvgElementFactory;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.transform.TransformerException;

import org.apache.batik.dom.svg.SVGDOMImplementation;
import org.w3c.dom.DOMImplementation;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.bootstrap.DOMImplementationRegistry;
import org.w3c.dom.ls.DOMImplementationLS;
import org.w3c.dom.ls.LSSerializer;

/**
 * Transform a Sld layer into a SVG file.
 * 
 */
public class Sld2SvgConverter {

	/**
	 * The canvas is a square whose side is the largest marker size in millimetres. Every marker is
	 * centred on that canvas.
	 */
	public String convertSld2Svg(List<StyleObject> sldLayer)
			throws TransformerException, ClassCastException,
			ClassNotFoundException, InstantiationException,
			IllegalAccessException {

		String svgNS = "http://www.w3.org/2000/svg";

		DOMImplementation impl = SVGDOMImplementation.getDOMImplementation();
		Document doc = impl.createDocument(svgNS, "svg", null);

		// Get the root element (the 'svg' element).
		Element svgRoot = doc.getDocumentElement();

		// Set the width and height attributes on the root 'svg' element.
		Double maxScale = findMaxScale(sldLayer);

		// If the list has no SymbolMarker, maxScale stays at -1, which gives a size of "-1.0mm".
		svgRoot.setAttributeNS(null, "width", maxScale + AbstractSvgElement.MM);
		svgRoot.setAttributeNS(null, "height", maxScale + AbstractSvgElement.MM);

		for (StyleObject styleObject : sldLayer) {

			if (styleObject instanceof SymbolMarker) {
				SymbolMarker asSymbolMarker = (SymbolMarker) styleObject;

				AbstractSvgElement svgObject = new SvgElementFactory(doc, svgNS)
						.create(asSymbolMarker);

				if (svgObject != null) {
					// This must run before getElement, because the element positions are computed
					// from canvasSize at that point.
					svgObject.setCanvasSize(maxScale);
					Element element = svgObject.getElement();
					svgRoot.appendChild(element);
				}
			}

		}

		// A DOM implementation that supports Load and Save is looked up from the registry, and its
		// serializer turns the whole document into a string.
		DOMImplementationRegistry registry = DOMImplementationRegistry
				.newInstance();
		DOMImplementationLS lsImplementation = (DOMImplementationLS) registry
				.getDOMImplementation("LS");
		LSSerializer writer = lsImplementation.createLSSerializer();

		return writer.writeToString(doc);
	}

	public File convertSld2SvgToFile(List<StyleObject> sldLayer,
			File outputFile) throws ClassNotFoundException,
			InstantiationException, IllegalAccessException,
			TransformerException, IOException {

		String svgAsString = this.convertSld2Svg(sldLayer);
		FileUtils.writeContentsToFile(svgAsString, outputFile);
		return outputFile;
	}

	/**
	 * Find the maximum scale. If the sld files has several layers with several
	 * scales, take the biggest and use it for the image global size.
	 * 
	 * @param sldLayers
	 *            style objects of the layer
	 * @return the biggest symbol size
	 * @throws IllegalArgumentException
	 *             if the list is null or empty
	 */
	private Double findMaxScale(List<StyleObject> sldLayers)
			throws IllegalArgumentException {

		// Null or empty input throws IllegalArgumentException before any document content is
		// built.
		if (sldLayers == null || sldLayers.isEmpty()) {
			throw new IllegalArgumentException();
		}

		// -1 marks that no marker has been seen yet. For example, sizes 4, 10 and 6 give a maximum
		// of 10.
		Double currentMax = -1d;
		for (StyleObject styleObject : sldLayers) {
			if (styleObject instanceof SymbolMarker) {
				SymbolMarker asSymbolMarker = (SymbolMarker) styleObject;

				if (currentMax == -1d) {
					currentMax = asSymbolMarker.getSize();
				}

				currentMax = asSymbolMarker.getSize() >= currentMax ? asSymbolMarker
						.getSize() : currentMax;
			}
		}

		return currentMax;
	}
}
