package org.geotools.filter;

import org.opengis.filter.expression.Expression;

/**
 * Stand-in for GeoTools' IsEqualsToImpl: an ogc:PropertyIsEqualTo filter, property name first,
 * literal second.
 */
public class IsEqualsToImpl {

	private final Expression expression1;
	private final Expression expression2;

	public IsEqualsToImpl(Expression expression1, Expression expression2) {
		this.expression1 = expression1;
		this.expression2 = expression2;
	}

	public Expression getExpression1() {
		return expression1;
	}

	public Expression getExpression2() {
		return expression2;
	}
}
