/*
 * SLD mark well-known names; the visitor compares a mark's name with CIRCLE, case-sensitively, to
 * build a circle marker.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.sld;

public interface SldConstants {

	final static String CIRCLE = "circle";
	final static String RECTANGLE = "rectangle";
	final static String DIAMOND = "diamond";
	final static String TRIANGLE = "triangle";
	final static String STAR = "star";
	final static String CROSS = "cross";
	final static String X = "x";
}
