/*
 * Builds an SVG square whose side is the symbol size, centred on the canvas in millimetres, and
 * adds the shared fill and stroke attributes. SvgDiamond reuses its element name and its width and
 * height constants.
 */
package es.selriza.undermaps.geotools.sld2svg.element;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * Builds a rectangle symbol
 * 
 * 
 */
public class SvgRectangle extends AbstractSvgElement {

	public static final String RECT = "rect";
	public static final String WIDTH = "width";
	public static final String HEIGHT = "height";

	public SvgRectangle(Document doc, String svgNS, SymbolMarker sldSymbol) {
		super(doc, svgNS, sldSymbol);
	}

	/**
	 * 
	 * @throws IllegalArgumentException
	 *             if size is zero.
	 */
	@Override
	public Element getElement() throws IllegalArgumentException {

		if (symbolMarker.getSize() == 0d) {
			throw new IllegalArgumentException("Size can not be zero");
		}

		Element element = doc.createElementNS(svgNS, RECT);
		// setCanvasSize must be called before this, otherwise the default of 1 is used as the
		// canvas.
		double canvasCentrum = canvasSize / 2d;
		// The top-left corner sits half a side before the centre. A canvas of 20 and a size of 8
		// give x = y = 6.0mm, so the square spans 6 to 14mm. A size larger than the canvas gives a
		// negative start.
		double myStart = canvasCentrum - (symbolMarker.getSize() / 2d);
		element.setAttributeNS(null, X, myStart + MM);
		element.setAttributeNS(null, Y, myStart + MM);
		element.setAttributeNS(null, WIDTH, symbolMarker.getSize() + MM);
		element.setAttributeNS(null, HEIGHT, symbolMarker.getSize() + MM);

		element = super.addStyleToElement(element);

		return element;
	}

}
