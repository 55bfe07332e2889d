package org.opengis.filter.expression;

/**
 * Stand-in for the GeoAPI filter Expression, which GeoAPI 3.0.2 lacks: the text of an SLD value,
 * a property name or a literal, given by toString(). NIL stands for an absent value.
 */
public class Expression {

	public static final Expression NIL = new Expression("");

	private final String text;

	public Expression(String text) {
		this.text = text;
	}

	@Override
	public String toString() {
		return text;
	}
}
