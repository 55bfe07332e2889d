package es.selriza.undermaps.geotools;

import es.selriza.undermaps.geotools.shp2kml.Shp2KmlConverter;
import es.selriza.undermaps.geotools.sld2googlemaps.Sld2GmapsConverter;

import java.io.File;

/**
 * Example: converts a shapefile to KML and an SLD file to Google Maps style files.
 * Arguments: shapefile, SLD file, output folder.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		File shp = new File(args[0]);
		File sld = new File(args[1]);
		File out = new File(args[2]);
		out.mkdirs();

		Shp2KmlConverter shp2Kml = new Shp2KmlConverter();
		System.out.println("Geometry class: " + shp2Kml.getGeometryType(shp));
		System.out.println("KML per feature: " + shp2Kml.convert(shp, out));
		System.out.println("Single KML: " + shp2Kml.convertToSingleKml(shp, out, false));
		System.out.println("Style files: " + new Sld2GmapsConverter().convert(sld, out, "http://example.org/svg/"));
	}
}
