package org.geotools.styling;

import java.util.Map;

import org.opengis.filter.expression.Expression;

/**
 * Stand-in for GeoTools' Fill: a graphic fill and the CssParameter (SLD 1.0.0) or SvgParameter
 * (SLD 1.1.0) values by name. The colour defaults to the SLD grey "#808080".
 */
public class Fill {

	private final Graphic graphicFill;
	private final Map<String, Expression> parameters;

	public Fill(Graphic graphicFill, Map<String, Expression> parameters) {
		this.graphicFill = graphicFill;
		this.parameters = parameters;
	}

	public Graphic getGraphicFill() {
		return graphicFill;
	}

	public Expression getColor() {
		return parameters.getOrDefault("fill", new Expression("#808080"));
	}

	public Expression getOpacity() {
		return parameters.get("fill-opacity");
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
