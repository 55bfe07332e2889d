/*
 * Builds an SVG circle centred on the canvas whose diameter is the symbol size, with coordinates
 * in millimetres, then applies the shared fill and stroke attributes from the base class.
 */
package es.selriza.undermaps.geotools.sld2svg.element;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds a circle symbol
 * 
 * 
 */
public class SvgCircle extends AbstractSvgElement {

	private static final double DISPLACEMENT = 0d;
	public static final String CIRCLE = "circle";
	public static final String R = "r";
	public static final String CY = "cy";
	public static final String CX = "cx";

	public SvgCircle(Document doc, String svgNS, SymbolMarker sldSymbol) {
		super(doc, svgNS, sldSymbol);
	}

	/* (non-Javadoc)
	 * @see es.selriza.undermaps.geotools.sld2svg.element.AbstractSvgElement#getElement()
	 */
	@Override
	public Element getElement() throws IllegalArgumentException {

		if (symbolMarker.getSize() == 0d) {
			throw new IllegalArgumentException("Size can not be zero");
		}

		Element element = doc.createElementNS(svgNS, CIRCLE);
		// Size is the diameter, so a size of 10 gives r="5.0mm".
		double radius = symbolMarker.getSize() / 2d;

		// The canvas size stays at its default of 1 unless setCanvasSize ran first. With a canvas
		// of 20, the centre is cx = cy = 10.0mm.
		element.setAttributeNS(null, CX, (canvasSize / 2d + DISPLACEMENT) + MM);
		element.setAttributeNS(null, CY, (canvasSize / 2d + DISPLACEMENT) + MM);
		element.setAttributeNS(null, R, radius + MM);

		element = super.addStyleToElement(element);

		return element;
	}

}
