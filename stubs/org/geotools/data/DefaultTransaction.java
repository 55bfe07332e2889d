package org.geotools.data;

/**
 * Stand-in for GeoTools' DefaultTransaction: a transaction with a name.
 */
public class DefaultTransaction extends Transaction {

	private final String handle;

	public DefaultTransaction(String handle) {
		this.handle = handle;
	}

	@Override
	public String toString() {
		return handle;
	}
}
