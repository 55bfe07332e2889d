/*
 * Collects style settings for a map feature in a key-to-value map and renders them as a
 * brace-wrapped text of key: value pairs for Google Maps. Callers fill the map from getProperties
 * using the key constants, set a geometry type, then call toGoogleMapsJson. That call builds the
 * text through printAll, printPropertiesIntoJSON and printProperty. Keys are written without
 * quotes, string values are quoted, and entries with no usable value are dropped.
 */
package es.selriza.undermaps.geotools.sld2googlemaps.sld;

import java.util.HashMap;
import java.util.Map;

public class StylePrintUtilities {

	/*
	 * Styling properties
	 */
	public static final String FILL_COLOR = "fillColor";
	public static final String FILL_OPACITY = "fillOpacity";
	public static final String STROKE_COLOR = "strokeColor";
	public static final String STROKE_WEIGHT = "strokeWeight";
	public static final String STROKE_OPACITY = "strokeOpacity";
	public static final String SIZE = "scale";
	public static final String SHAPE = "shape";
	public static final String ICON = "icon";
	
	public enum GeometryType {MARKER, LINE, POLYGON};

	/**
	 * Values are expected to be Double or String, and printProperty writes nothing for any other
	 * type. A HashMap gives no fixed key order, so the order of pairs in the output can vary.
	 */
	private Map<String, Object> properties;       
	private GeometryType type;
	private String propName;
	private String propValue;

	public StylePrintUtilities() {
		properties = new HashMap<String, Object>();
	}

	public Map<String, Object> getProperties() {
		return properties;
	}
	
	public String toGoogleMapsJson(){
		// setType must be called first, because a null type makes this switch throw
		// NullPointerException.
		switch (this.type) {
		case MARKER:
			if(properties.get(StylePrintUtilities.ICON) != null && !properties.containsKey(StylePrintUtilities.SIZE)){
				return printAll();
			} else if(properties.get(StylePrintUtilities.ICON) != null && properties.get(StylePrintUtilities.SIZE) != null){
				
			}
			break;
		default:
			break;
		}
		
		return printAll();
	}

	private String printAll() {
		return "{" + printPropertiesIntoJSON(properties) + "}";
	}


	private String printPropertiesIntoJSON(Map<String, Object> propertiesMap) {

		StringBuffer printAllBuffer = new StringBuffer();

		// Skipped entries append an empty string, so only kept entries reach the buffer.
		for (String key : propertiesMap.keySet()) {
			printAllBuffer.append(printProperty(key));
		}

		//Remove the last ',' if we have properties
		String printAll = printAllBuffer.toString();
		// Every non-empty piece ends in a comma, so cutting one character removes exactly the
		// trailing one. For example, fillColor "#ff0000" and strokeWeight 2.0 end up as fillColor:
		// "#ff0000",strokeWeight: 2.0, and a map with nothing kept gives {}.
		if (!printAll.isEmpty()) {
			printAll = printAll.substring(0, printAll.length() - 1);
		}

		return printAll;
	}

	// getters & setters --------------------------------------------------

	public String getPropName() {
		return propName;
	}

	public void setPropName(String propName) {
		this.propName = propName;
	}

	public String getPropValue() {
		return propValue;
	}

	public void setPropValue(String propValue) {
		this.propValue = propValue;
	}

	public String printProperty(String key) {

		Object value = properties.get(key);
		if (value == null) {
			return "";
		} else if (value instanceof Double) {
			Double asDouble = (Double) value;
			// A zero Double, such as an opacity of 0.0, is treated as absent and not written.
			if (asDouble == 0d) {
				return "";
			}
			return key + ": " + asDouble + ",";
		} else if (value instanceof String) {
			String asString = (String) value;
			// An empty string falls through to the final return and is dropped.
			if (!asString.isEmpty()) {
				return key + ": \"" + asString + "\",";
			}
		}
		return "";
	}

	public GeometryType getType() {
		return type;
	}

	public void setType(GeometryType type) {
		this.type = type;
	}

}
