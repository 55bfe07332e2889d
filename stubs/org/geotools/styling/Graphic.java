package org.geotools.styling;

import java.util.List;

import org.opengis.filter.expression.Expression;
import org.opengis.style.GraphicalSymbol;

/**
 * Stand-in for GeoTools' Graphic: its marks and external graphics in document order, its
 * opacity, size (Expression.NIL when absent) and rotation.
 */
public class Graphic {

	private final List<GraphicalSymbol> graphicalSymbols;
	private final Expression opacity;
	private final Expression size;
	private final Expression rotation;

	public Graphic(List<GraphicalSymbol> graphicalSymbols, Expression opacity, Expression size, Expression rotation) {
		this.graphicalSymbols = graphicalSymbols;
		this.opacity = opacity;
		this.size = size;
		this.rotation = rotation;
	}

	public List<GraphicalSymbol> graphicalSymbols() {
		return graphicalSymbols;
	}

	public Expression getOpacity() {
		return opacity;
	}

	public Expression getSize() {
		return size;
	}

	public Expression getRotation() {
		return rotation;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
