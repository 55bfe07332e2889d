package es.selriza.undermaps.geotools.sld2googlemaps.sld;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl.StyleObjectFactoryGoogleMapsImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.geotools.factory.CommonFactoryFinder;
import org.geotools.styling.StyleFactory;
import org.geotools.styling.StyledLayerDescriptor;
import org.geotools.xml.Configuration;
import org.geotools.xml.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * SLD reader.
 * 
 *
 */
public class SldReader extends DefaultHandler {

	/**
	 * Shared by all instances, but no method shown uses it.
	 */
	static StyleFactory styleFactory = CommonFactoryFinder.getStyleFactory();

	public SldReader () {
	}


	/**
	 * Method that reads a SLD file and returns its java representation
	 * @param sldFile SLD file
	 * @return SLD java representation as {@link StyledLayerDescriptor}
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public StyledLayerDescriptor readDescriptorFromFile(File sldFile) throws FileNotFoundException, IOException, SAXException, ParserConfigurationException {
		SldVersionReader configurationReader = new SldVersionReader();
		
		// The parser configuration is chosen from the header of the file, so the file is opened
		// twice.
		Configuration configuration =  configurationReader.createSldConfigurationFromFileHeader(sldFile); 		
		Parser parser = new Parser(configuration);
		try (FileReader reader = new FileReader(sldFile)) {
			return (StyledLayerDescriptor) parser.parse(reader);
		}
	}
	

	/**
	 * Method that reads an SLD file and translates it into Google Maps style objects.
	 * @param sldSource SLD file
	 * @return style objects grouped by filter property name and filter property value
	 * @throws FileNotFoundException
	 * @throws IOException
	 * @throws SAXException
	 * @throws ParserConfigurationException
	 */
	public Map<String, Map<String, List<StyleObject>>> readSldToMap(File sldSource) throws FileNotFoundException, IOException, SAXException, ParserConfigurationException {	

		// Reading
		StyledLayerDescriptor styles = readDescriptorFromFile(sldSource);
		
		// Executing the visitor that loads the google maps styles in the translation-model
		GmapsStyleConverterVisitor styleVisitor = new GmapsStyleConverterVisitor(new StyleObjectFactoryGoogleMapsImpl());
		// Fills the visitor's rules map. A new visitor is created for each call, so results never
		// mix between files.
		styles.accept(styleVisitor);
		
		return styleVisitor.getRules();
	}


	

}
