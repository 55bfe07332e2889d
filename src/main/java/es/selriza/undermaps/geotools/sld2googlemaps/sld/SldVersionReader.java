package es.selriza.undermaps.geotools.sld2googlemaps.sld;

import java.io.File;
import java.io.IOException;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.geotools.xml.Configuration;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the version attribute from the StyledLayerDescriptor tag
 */
public class SldVersionReader extends DefaultHandler {

	/**
	 * Each constant carries the exact text of the SLD version attribute; toString returns that
	 * text, and the version matching in startElement depends on it.
	 */
	public enum SldVersion {
		V100("1.0.0"), V110("1.1.0");

		private final String value;

		private SldVersion(String value) {
			this.value = value;
		}

		@Override
		public String toString() {
			return value;
		}
	}

	/**
	 * Creates the appropriate sld configuration according to versionToRead
	 * value
	 * 
	 * @param versionToRead
	 *            possible values are V100 and V110
	 * @return configuration
	 */
	public static Configuration createConfiguration(SldVersion versionToRead) {
		// A null argument throws NullPointerException at this switch. Any value other than V110
		// falls back to the 1.0.0 configuration.
		switch (versionToRead) {
		case V100:
			return new org.geotools.sld.SLDConfiguration();
		case V110:
			return new org.geotools.sld.v1_1.SLDConfiguration();
		default:
			return new org.geotools.sld.SLDConfiguration();
		}
	}

	private static Logger LOG = LoggerFactory.getLogger(SldVersionReader.class);

	/**
	 * In case the version is not set in the SLD, it's by default V100
	 */
	private SldVersion versionRead = SldVersion.V100;

	/**
	 * Reads the version from the SLD file header
	 * 
	 * @param sldFile
	 *            SLD file
	 * @return SldVersion
	 * 
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @throws SAXException
	 */
	public SldVersion readSldVersion(File sldFile)
			throws ParserConfigurationException, SAXException, IOException {
		SAXParserFactory factory = SAXParserFactory.newInstance();
		factory.setNamespaceAware(true);
		// Do not resolve external entities
		factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = factory.newSAXParser();
		// The parser calls back into this handler, and startElement updates versionRead while the
		// file is parsed.
		saxParser.parse(sldFile, this);

		return versionRead;
	}

	/**
	 * Creates a new sldConfiguration using the sld configuration version from
	 * the sld file header
	 * 
	 * @param sldFile
	 *            SLD file
	 * @return configuration
	 * 
	 * @throws ParserConfigurationException
	 * @throws IOException
	 * @throws SAXException
	 */
	public Configuration createSldConfigurationFromFileHeader(File sldFile)
			throws ParserConfigurationException, SAXException, IOException {

		SldVersion version = this.readSldVersion(sldFile);
		return createConfiguration(version);
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		// The match is on the local name, so a prefixed tag such as sld:StyledLayerDescriptor
		// matches too.
		if ("StyledLayerDescriptor".equals(localName)
				&& attributes.getValue("version") != null) {
			LOG.debug("attribute version found in StyledLayerDescriptor tag: "
					+ attributes.getValue("version"));
			// Only an exact "1.1.0" switches the version. Any other value, including an unknown
			// one, leaves V100.
			if (SldVersion.V110.toString().equals(attributes.getValue("version"))) {
				versionRead = SldVersion.V110;
			}
		}
	}

}
