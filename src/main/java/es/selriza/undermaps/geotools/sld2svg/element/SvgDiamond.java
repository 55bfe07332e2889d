package es.selriza.undermaps.geotools.sld2svg.element;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

public class SvgDiamond extends SvgRectangle {

	private static final String TRANSFORM = "transform";

	public SvgDiamond(Document doc, String svgNS, SymbolMarker sldSymbol) {
		super(doc, svgNS, sldSymbol);
	}

	/* (non-Javadoc)
	 * @see es.selriza.undermaps.geotools.sld2svg.element.SvgRectangle#getElement()
	 */
	@Override
	public Element getElement() throws IllegalArgumentException {

		if (symbolMarker.getSize() == 0d) {
			throw new IllegalArgumentException("Size can not be zero");
		}

		Element element = doc.createElementNS(svgNS, RECT);

		/*
		 * The side of the rotated inner square is size * √2 / 2
		 */
		double coef = Math.sqrt(2d);
		// This makes the diagonal of the square equal to the symbol size. For example, a size of
		// 10 gives a side of about 7.07mm.
		double innerRectSideLenght = (coef / 2d) * symbolMarker.getSize();

		double canvasCentrum = canvasSize / 2d;
		double halfRect = innerRectSideLenght / 2d;

		element.setAttributeNS(null, WIDTH, innerRectSideLenght + MM);
		element.setAttributeNS(null, HEIGHT, innerRectSideLenght + MM);

		element = super.addStyleToElement(element);
		// The transforms place the square's centre at the canvas centre and rotate it 45 degrees
		// about its own centre. Transform values take no units, so the millimetres are turned
		// into user units (1mm is 96/25.4 user units).
		double toUserUnits = 96d / 25.4d;
		element.setAttributeNS(
				null,
				TRANSFORM,
				"translate (" + canvasCentrum * toUserUnits + "," + canvasCentrum * toUserUnits + ") "
						+ "rotate(45)"
						+ "translate (" + (-halfRect * toUserUnits) + "," + (-halfRect * toUserUnits)
						+ ") ");

		return element;
	}

}
