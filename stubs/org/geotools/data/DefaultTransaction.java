package org.geotools.data;

/**
 * Stand-in for GeoTools' DefaultTransaction: a transaction; its handle names it for the caller
 * and is not kept.
 */
public class DefaultTransaction extends Transaction {

	public DefaultTransaction(String handle) {
	}
}
