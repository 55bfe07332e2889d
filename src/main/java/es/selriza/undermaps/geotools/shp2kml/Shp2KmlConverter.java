/*
 * Converts a shapefile to KML by first writing a copy of its features, reprojected to WGS84 and
 * optionally simplified, into a temporary shapefile under the output directory, then encoding that
 * copy with the GeoTools KML encoder. Both public conversion paths share convertToKMLCoords for
 * the reprojected copy and generateKML for the output, either one KML file per feature or one for
 * the whole layer. getGeometryType separately inspects the first feature to choose one of the
 * three class constants. Callers of convertToKMLCoords must dispose the returned source's data
 * store after reading, as both conversions do.
 */
package es.selriza.undermaps.geotools.shp2kml;

import com.vividsolutions.jts.geom.Geometry;
import com.vividsolutions.jts.geom.GeometryFactory;
import com.vividsolutions.jts.geom.MultiLineString;
import com.vividsolutions.jts.geom.MultiPolygon;
import com.vividsolutions.jts.geom.Point;
import com.vividsolutions.jts.geom.Polygon;
import com.vividsolutions.jts.simplify.TopologyPreservingSimplifier;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.zip.ZipException;

import org.geotools.data.DataStore;
import org.geotools.data.DataStoreFactorySpi;
import org.geotools.data.DefaultTransaction;
import org.geotools.data.FeatureWriter;
import org.geotools.data.FileDataStore;
import org.geotools.data.FileDataStoreFinder;
import org.geotools.data.Transaction;
import org.geotools.data.collection.ListFeatureCollection;
import org.geotools.data.shapefile.ShapefileDataStoreFactory;
import org.geotools.data.simple.SimpleFeatureCollection;
import org.geotools.data.simple.SimpleFeatureIterator;
import org.geotools.data.simple.SimpleFeatureSource;
import org.geotools.feature.simple.SimpleFeatureTypeBuilder;
import org.geotools.geometry.jts.JTS;
import org.geotools.kml.KML;
import org.geotools.kml.KMLConfiguration;
import org.geotools.referencing.CRS;
import org.geotools.referencing.crs.DefaultGeographicCRS;
import org.geotools.xml.Encoder;
import org.opengis.feature.simple.SimpleFeature;
import org.opengis.feature.simple.SimpleFeatureType;
import org.opengis.util.FactoryException;
import org.opengis.referencing.crs.CoordinateReferenceSystem;
import org.opengis.referencing.operation.MathTransform;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class Shp2KmlConverter {

	/**
	 * These three values are the only non-empty results getGeometryType returns, one per
	 * recognised geometry family.
	 */
	public static final String MARKER_NEOGEO_CLASS = "http://www.w3.org/2003/01/geo/wgs84_pos#Point";
	public static final String POLYLINE_NEOGEO_CLASS = "http://geovocab.org/geometry#LineString";
	public static final String POLYGON_NEOGEO_CLASS = "http://geovocab.org/geometry#Polygon";

	private static Logger LOG = LoggerFactory.getLogger(Shp2KmlConverter.class);

	/**
	 * Delegates to the three-argument form with simplification turned off.
	 */
	public Map<String, File> convert(File shpFile, File outputDirectory) throws ZipException, IOException, FactoryException {
       return convert(shpFile, outputDirectory, false);
    }

    /**
     * Convert a shp file to KML modularized, by creating one file per feature.
     * @param shpFile
     * @param outputDirectory
     * @param simplify
     * @return Map featureId and associated KML file
     * @throws ZipException
     * @throws IOException
     * @throws FactoryException
     */
    public Map<String, File> convert(File shpFile, File outputDirectory, boolean simplify) throws ZipException, IOException, FactoryException {

        LOG.info("Converting " + shpFile.getAbsolutePath() + " to output dir:" + outputDirectory.getAbsolutePath());

        Map<String, File> result = new HashMap<>();

        FileDataStore store = FileDataStoreFinder.getDataStore(shpFile);
        SimpleFeatureSource featureSource = store.getFeatureSource();

        // The reprojected copy lives in a subdirectory of the output directory under the input's
        // own file name, e.g. input roads.shp gives inWGS84.shp.tmp/roads.shp.
        File tempDir = new File(outputDirectory.getPath() + "/inWGS84.shp.tmp");
        tempDir.mkdir();

        File exportFile = new File(tempDir.getPath() + "/" + shpFile.getName());
        exportFile.createNewFile();
        URL exportUrl = exportFile.toURI().toURL();

        // From here on only the WGS84 copy is read; the original source is used just to build it.
        SimpleFeatureSource copySource = convertToKMLCoords( featureSource, exportUrl, simplify);

        SimpleFeatureIterator iterator = copySource.getFeatures().features();
        while( iterator.hasNext() ){

            SimpleFeature feature = iterator.next();
            String featureId = feature.getID();
            List<SimpleFeature> tempList = new ArrayList<>();
            tempList.add(feature);
            // Wrapping the single feature in a collection with the copy's schema lets the same
            // encoder that handles whole layers produce one KML document per feature.
            SimpleFeatureCollection collection = new ListFeatureCollection(copySource.getSchema(), tempList);
            // The file is named after the feature id, e.g. id f1 gives f1.kml; if two features
            // share an id, the later file and map entry replace the earlier ones.
            File destFile = new File(outputDirectory, featureId+ ".kml");
            try (FileOutputStream out = new FileOutputStream(destFile)) {
                generateKML(collection, out);
            }
            result.put(featureId, destFile);
        }
        // The iterator reads from the copy's store, so it is closed before that store and then the
        // source store are disposed.
        iterator.close();
        copySource.getDataStore().dispose();
        store.dispose();

        return result;
    }

    public String getGeometryType(File shpFile) throws NoSuchElementException, IOException {

        FileDataStore store = FileDataStoreFinder.getDataStore(shpFile);
        SimpleFeatureSource featureSource = store.getFeatureSource();

        SimpleFeatureIterator iterator = featureSource.getFeatures().features();
        // Only the first feature is read, so its geometry alone decides the result for the whole
        // file.
        SimpleFeature firstFeature = iterator.next();
        iterator.close();
        store.dispose();

        Object geo = firstFeature.getDefaultGeometry();

        // Polygon and MultiPolygon map to the polygon class and Point to the marker; only
        // MultiLineString maps to the polyline class, so any other type, or a null geometry,
        // reaches the last branch and yields an empty string.
        if (geo instanceof MultiPolygon || geo instanceof Polygon) {
            return POLYGON_NEOGEO_CLASS;
        } else if (geo instanceof Point) {
            return MARKER_NEOGEO_CLASS;
        } else if (geo instanceof MultiLineString) {
            return POLYLINE_NEOGEO_CLASS;
        }else{
            LOG.warn("Unknown geometry type: " + (geo == null ? null : geo.getClass().getName()));
            return "";
        }
    }

	public File convertToSingleKml(File shpFile, File outputDirectory, boolean simplify) throws ZipException, IOException, FactoryException {

        FileDataStore store = FileDataStoreFinder.getDataStore(shpFile);
        SimpleFeatureSource featureSource = store.getFeatureSource();

        File tempDir = new File(outputDirectory.getPath() + "/tmp");
        tempDir.mkdir();

        // This path uses a different temporary layout from the per-feature conversion, e.g.
        // roads.shp gives tmp/roads.shp-inWGS84.shp.
        File exportFile = new File(tempDir.getPath() + "/" + shpFile.getName() + "-inWGS84.shp");
        exportFile.createNewFile();
        URL exportUrl = exportFile.toURI().toURL();
        // The single KML keeps the full input name plus a suffix, e.g. roads.shp becomes
        // roads.shp.kml directly in the output directory.
        String exportPath = outputDirectory.getAbsolutePath()+ "/" + shpFile.getName() + ".kml";

        SimpleFeatureSource copySource = convertToKMLCoords( featureSource, exportUrl, simplify);

        File kmlDestFile = new File(exportPath);
        try (FileOutputStream out = new FileOutputStream(kmlDestFile)) {
            // The whole reprojected collection is encoded at once rather than feature by feature.
            generateKML(copySource.getFeatures(), out);
        }
        copySource.getDataStore().dispose();
        store.dispose();

        return kmlDestFile;
    }

    /**
     * Encodes the collection under the root kml element with indentation; the stream is not closed
     * here, so each caller owns it through try-with-resources.
     */
    private void generateKML(SimpleFeatureCollection simpleFeatureCollection, FileOutputStream fileOutputStream) throws IOException {
        Encoder encoder = new Encoder(new KMLConfiguration());
        encoder.setIndenting(true);
        encoder.encode(simpleFeatureCollection, KML.kml, fileOutputStream);
    }

    /**
     * This writes a reprojected WGS84 copy of every feature to the shapefile at exportUrl and
     * returns a source reading that copy. A failure during writing rolls the copy back and is
     * thrown as an IOException.
     */
    private SimpleFeatureSource convertToKMLCoords(SimpleFeatureSource featureSource, URL exportUrl, boolean simplify) throws FactoryException, IOException {

        SimpleFeatureType schema = featureSource.getSchema();

        CoordinateReferenceSystem dataCRS = schema.getCoordinateReferenceSystem();

        // Falling back to WGS84 makes the transform below an identity, so coordinates of a schema
        // without a CRS are copied unchanged.
        if (dataCRS == null) {
            LOG.warn("No CRS specified on schema, using default WGS84 system");
            dataCRS = DefaultGeographicCRS.WGS84;
        }

        CoordinateReferenceSystem worldCRS = DefaultGeographicCRS.WGS84;
        boolean lenient = true; // allow for some error due to different datums

        // With lenient set, GeoTools returns a transform that may ignore a datum shift it lacks
        // parameters for instead of failing.
        MathTransform transform = CRS.findMathTransform(dataCRS, worldCRS, lenient);

        SimpleFeatureCollection featureCollection = featureSource.getFeatures();
        SimpleFeatureIterator iterator = featureCollection.features();

        DataStoreFactorySpi factory = new ShapefileDataStoreFactory();
        Map<String, Serializable> create = new HashMap<>();
        create.put("url", exportUrl);
        // Asks the shapefile factory to build a spatial index alongside the new file.
        create.put("create spatial index", Boolean.TRUE);

        DataStore dataStore = factory.createNewDataStore(create);
        // retype keeps the attribute list and order but swaps the CRS, which is what lets
        // setAttributes below copy values positionally.
        SimpleFeatureType featureType = SimpleFeatureTypeBuilder.retype(schema, worldCRS);
        dataStore.createSchema(featureType);

        Transaction t = new DefaultTransaction("Reproject");
        FeatureWriter<SimpleFeatureType, SimpleFeature> writer = dataStore.getFeatureWriterAppend(featureType.getTypeName(), t);

        try {
            while( iterator.hasNext() ){

                SimpleFeature feature = iterator.next();

                LOG.debug("Processing feature for crs transformation: " + feature.getID() + ", geo: " + feature.getDefaultGeometry());

                // On an append writer, next returns a fresh blank feature; it is persisted only
                // when write is called.
                SimpleFeature copy = writer.next();
                copy.setAttributes(feature.getAttributes());

                // The geometry is taken from the source feature, since the copy still holds the
                // untransformed one set by setAttributes.
                Geometry geometry = (Geometry) feature.getDefaultGeometry();
                // A null source geometry is replaced by this empty collection, so every written
                // feature has a geometry.
                Geometry projected = new GeometryFactory().createGeometryCollection(null);

                if( geometry != null ) {
                    projected = JTS.transform(geometry, transform);

                    if(simplify){
                        // Simplification runs after reprojection, so the 0.1 tolerance is in WGS84
                        // longitude and latitude units.
                        projected = TopologyPreservingSimplifier.simplify(projected, 0.1);
                    }
                }else{
                    LOG.warn("Null geometry for feature " + feature.getID() + ". Assigned empty geometry");
                }
                copy.setDefaultGeometry(projected);

                writer.write();
            }
            // Committing once after the loop makes the copy all or nothing: any failure before
            // this point is rolled back in the catch block.
            t.commit();

            LOG.debug("Export to shapefile with new crs complete");
        }
        catch(Exception problem ){
            problem.printStackTrace();
            t.rollback();

            LOG.warn("Export to shapefile with new crs failed");
            throw new IOException("Export to shapefile with new crs failed", problem);
        }
        finally{
            // The writer, the source iterator and the transaction are closed on both success and
            // failure.
            writer.close();
            iterator.close();
            t.close();
        }

        // The returned source is backed by the newly created store, which stays open until the
        // caller disposes it.
        return dataStore.getFeatureSource(featureType.getTypeName());
    }
}
