package es.selriza.undermaps.geotools.sld2googlemaps.utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File helpers shared by the converters.
 */
public class FileUtils {

	/**
	 * Writes the contents to the file, replacing it. The SVG text comes from LSSerializer, which
	 * declares encoding="UTF-16", so the file is written in UTF-16 to match that declaration.
	 */
	public static void writeContentsToFile(String contents, File file) throws IOException {
		Files.write(file.toPath(), contents.getBytes(StandardCharsets.UTF_16));
	}
}
