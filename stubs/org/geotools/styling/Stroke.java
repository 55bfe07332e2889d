/*
 * A stub class, where GeoTools has an interface; its getDashArray gives the raw text as one
 * Expression, not GeoTools' float array.
 */
package org.geotools.styling;

import java.util.Map;

import org.opengis.filter.expression.Expression;

/**
 * Stand-in for GeoTools' Stroke: a graphic fill, a graphic stroke and the CssParameter (SLD
 * 1.0.0) or SvgParameter (SLD 1.1.0) values by name; an absent value is null.
 */
public class Stroke {

	private final Graphic graphicFill;
	private final Graphic graphicStroke;
	private final Map<String, Expression> parameters;

	public Stroke(Graphic graphicFill, Graphic graphicStroke, Map<String, Expression> parameters) {
		this.graphicFill = graphicFill;
		this.graphicStroke = graphicStroke;
		this.parameters = parameters;
	}

	public Graphic getGraphicFill() {
		return graphicFill;
	}

	public Graphic getGraphicStroke() {
		return graphicStroke;
	}

	public Expression getColor() {
		return parameters.get("stroke");
	}

	public Expression getOpacity() {
		return parameters.get("stroke-opacity");
	}

	public Expression getWidth() {
		return parameters.get("stroke-width");
	}

	public Expression getDashOffset() {
		return parameters.get("stroke-dashoffset");
	}

	public Expression getDashArray() {
		return parameters.get("stroke-dasharray");
	}

	public Expression getLineCap() {
		return parameters.get("stroke-linecap");
	}

	public Expression getLineJoin() {
		return parameters.get("stroke-linejoin");
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
