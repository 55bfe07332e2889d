package es.selriza.undermaps.geotools.sld2googlemaps;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.IconMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl.StyleObjectFactoryGoogleMapsImpl;
import es.selriza.undermaps.geotools.sld2googlemaps.sld.SldReader;
import es.selriza.undermaps.geotools.sld2googlemaps.utils.FileUtils;
import es.selriza.undermaps.geotools.sld2svg.Sld2SvgConverter;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.ParserConfigurationException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.xml.sax.SAXException;

/**
 *
 * Converter from sld to Google Maps Json descriptor
 *
 */
public class Sld2GmapsConverter {

	private static Logger LOG = LoggerFactory.getLogger(Sld2GmapsConverter.class);

    /**
     * Pre-condition: there are files to convert and a writing directory to put them with a publication uri to be able
     * to refer to the svg in the style descriptor
     * @param sldFile
     * @param outputDirectory
     * @param publicSvgUriRoot
     * @return resultMap, mapping <Attribute value - Feature type> --> <Style name --> File>
     * @throws FileNotFoundException
     * @throws IOException
     * @throws SAXException
     * @throws ParserConfigurationException
     */
    public Map<String, Map<String, File>> convert(File sldFile, File outputDirectory, String publicSvgUriRoot) throws FileNotFoundException, IOException, SAXException, ParserConfigurationException {

        // Map attribute value, Feature Type -> Map style name -> file with contents
        Map<String, Map<String, File>> result = new HashMap<>();

        // Only the part before the first dot is kept, e.g. "roads.v2.sld" gives "roads". Output
        // files are named with that base plus the two counters, e.g. "roads-1-2.json".
        String sldFileName = sldFile.getName().split("\\.")[0];

        SldReader reader = new SldReader();
        Map<String, Map<String, List<StyleObject>>> styles = reader.readSldToMap(sldFile);

        // Counter of the attribute value, used as part of the generated file name
        int i = 1;

        // Iterate over attribute values
        for(String currentAttributeValue: styles.keySet()){

            Map<String, List<StyleObject>> currentAttributeStyles = styles.get(currentAttributeValue);
            Map<String, File> currentResult = new HashMap<>();

            int j = 1;

            String contents = "";

            // Iterate over actual style definitions (that may be Symbols, Labels...)
            for(String styleName: currentAttributeStyles.keySet()){

                // Assign name to current file
                String fileName = sldFileName + "-" + i + "-" + j;
                LOG.debug("processing style : " + fileName);
                
                List<StyleObject> currentStyleLayers = currentAttributeStyles.get(styleName);

                // This assumes every style has at least one layer. An empty list makes get(0)
                // throw here.
                StyleObject firstRule = currentStyleLayers.get(0);

                // Only marker symbols are rendered to SVG, and the JSON then refers to that file
                // by publicSvgUriRoot followed by the file name. No separator is added, so the
                // root must end with one.
                if (firstRule instanceof SymbolMarker) {

                    LOG.debug("style is generated as SVG with " + currentStyleLayers.size() + " layers");

                    try{

                        String svgContents = new Sld2SvgConverter().convertSld2Svg(currentStyleLayers);

                        File file = new File(outputDirectory, fileName + ".svg");
                        FileUtils.writeContentsToFile(svgContents, file);

                        LOG.debug("Writing svg at: " + file.getAbsolutePath());
    
                        IconMarker iconMarker = new StyleObjectFactoryGoogleMapsImpl().createIconMarker();
                        iconMarker.setIcon(publicSvgUriRoot + fileName + ".svg");
                        contents = iconMarker.toGoogleMapsJson();
    
                    }catch(Exception e){
                        LOG.warn("Problems generating layers to svg: " + e.getMessage());
                        LOG.warn("Returning first layer to GoogleMaps JSON");
                        
                        contents = firstRule.toGoogleMapsJson(currentStyleLayers);
                    }
                }else{
                    // first level of styleObject list is only relative to SVG, for the rest a first one is enough to make json
                    // to display

                    LOG.debug("style is generated as json using this style type: " + firstRule.getClass().getName());

                    contents = firstRule.toGoogleMapsJson(currentStyleLayers);
                }

                // Sanity checks for empty styles
                if(contents == null || contents.isEmpty() ) {

                    LOG.warn("empty style for " + styleName);
                    contents = "{}";
                }
                
                File file = new File(outputDirectory, fileName + ".json");

                LOG.debug("writing style " + styleName + " to file: " + file.getAbsolutePath());
                
                try (FileWriter fw = new FileWriter(file)) {
                    fw.write(contents);
                }

                currentResult.put(styleName, file);

                j++;
            }
            result.put(currentAttributeValue, currentResult);

            i++;
        }

        return result;
    }
}
