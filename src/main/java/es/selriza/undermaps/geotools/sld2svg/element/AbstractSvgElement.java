package es.selriza.undermaps.geotools.sld2svg.element;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public abstract class AbstractSvgElement {

	protected Document doc;
	protected String svgNS;
	public static final String MM = "mm";
	public static final String X = "x";
	public static final String Y = "y";
	public static final String FILL = "fill";
	protected SymbolMarker symbolMarker;
	public static final String STROKE_WIDTH = "stroke-width";
	public static final String STROKE = "stroke";
	/**
	 * This defaults to 1 until setCanvasSize is called. With the default, elements are centred at
	 * 0.5mm.
	 */
	protected Double canvasSize = 1d;

	public AbstractSvgElement(Document doc, String svgNS,
			SymbolMarker sldSymbol) {
		this.doc = doc;
		this.svgNS = svgNS;
		this.symbolMarker = sldSymbol;
	}

	/**
	 * Creates the element according to the sldSymbol.
	 * 
	 * @return the created element
	 * @throws IllegalArgumentException
	 *             if size is zero.
	 */
	public abstract Element getElement();
	
	/**
	 * In order to generate the image, the user need to set the canvas size.
	 * 
	 * 
	 * @param canvasSize
	 *            size of the entire image.
	 * @throws IllegalArgumentException
	 *             if size is zero.
	 */
	public void setCanvasSize(Double canvasSize) throws IllegalArgumentException {
		// Only zero is rejected; negative sizes are accepted. A null argument throws
		// NullPointerException on unboxing.
		if (canvasSize == 0d) {
			throw new IllegalArgumentException("Size can not be zero");
		}
		this.canvasSize = canvasSize;
	}

	// ///////////////////////////////////
	// Common utils

	/**
	 * Adds common style properties
	 * 
	 * @param element
	 *            element to style
	 * @return the styled element
	 */
	public Element addStyleToElement(Element element) {

		// Fill, stroke and stroke width come straight from the symbol, with no units added.
		element.setAttributeNS(null, FILL, symbolMarker.getFillColor());
		element.setAttributeNS(null, STROKE, symbolMarker.getStrokeColor());
		element.setAttributeNS(null, STROKE_WIDTH,
				symbolMarker.getStrokeWeight() + "");

		return element;
	}

}
