package org.geotools.styling;

import java.util.List;

/**
 * Stand-in for GeoTools' Rule: its name, its filter and its symbolizers in document order. The
 * filter is an IsEqualsToImpl for ogc:PropertyIsEqualTo, and null when the rule has no filter
 * or one of another kind.
 */
public class Rule {

	private final String name;
	private final Object filter;
	private final List<Symbolizer> symbolizers;

	public Rule(String name, Object filter, List<Symbolizer> symbolizers) {
		this.name = name;
		this.filter = filter;
		this.symbolizers = symbolizers;
	}

	public String getName() {
		return name;
	}

	public Object getFilter() {
		return filter;
	}

	public List<Symbolizer> symbolizers() {
		return symbolizers;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
