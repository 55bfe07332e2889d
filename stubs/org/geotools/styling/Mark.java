package org.geotools.styling;

import org.opengis.filter.expression.Expression;
import org.opengis.style.GraphicalSymbol;

/**
 * Stand-in for GeoTools' Mark: a well-known name ("square" when absent, as SLD says), a fill and
 * a stroke.
 */
public class Mark implements Symbol, GraphicalSymbol {

	private final Expression wellKnownName;
	private final Fill fill;
	private final Stroke stroke;

	public Mark(Expression wellKnownName, Fill fill, Stroke stroke) {
		this.wellKnownName = wellKnownName;
		this.fill = fill;
		this.stroke = stroke;
	}

	public Expression getWellKnownName() {
		return wellKnownName;
	}

	public Fill getFill() {
		return fill;
	}

	public Stroke getStroke() {
		return stroke;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
