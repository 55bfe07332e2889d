package es.selriza.undermaps.geotools.sld2svg.element;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.sld.SldConstants;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.w3c.dom.Document;

/**
 * 
 * Makes a SvgElement using the SLD wellknown
 * 
 */
public class SvgElementFactory {

	private static Logger LOG = LoggerFactory
			.getLogger(SvgElementFactory.class);

	private Document doc;
	private String svgNS;

	public SvgElementFactory(Document doc, String svgNS) {
		this.doc = doc;
		this.svgNS = svgNS;
	}

	/**
	 * Creates the @AbstractSvgElement element.
	 * 
	 * @param sldSymbol
	 *            symbol whose well-known name selects the element: rectangle,
	 *            circle or diamond
	 * @return unsupported types will return a Circle.
	 */
	public AbstractSvgElement create(SymbolMarker sldSymbol) {

		// Matching is exact and case-sensitive. "square" is not matched here, so it produces a
		// circle.
		String wellKnownName = sldSymbol.getWellKnownName();

		if (SldConstants.RECTANGLE.equals(wellKnownName)) {
			return new SvgRectangle(doc, svgNS, sldSymbol);

		} else if (SldConstants.CIRCLE.equals(wellKnownName)) {
			return new SvgCircle(doc, svgNS, sldSymbol);

		} else if (SldConstants.DIAMOND.equals(wellKnownName)) {
			return new SvgDiamond(doc, svgNS, sldSymbol);
		}

		// A null well-known name also lands here and produces a circle.
		LOG.trace("Unsupported type: " + sldSymbol.getWellKnownName()
				+ " creating CIRCLE");
		return new SvgCircle(doc, svgNS, sldSymbol);

	}

}
