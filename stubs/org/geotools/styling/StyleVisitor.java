/*
 * Unlike GeoTools, this visitor lacks visits for placements, halos and colour maps.
 */
package org.geotools.styling;

/**
 * Stand-in for GeoTools' StyleVisitor: the visits that the styling model's accept methods call.
 */
public interface StyleVisitor {

	void visit(StyledLayerDescriptor layerDescriptor);

	void visit(NamedLayer namedLayer);

	void visit(UserLayer userLayer);

	void visit(Style style);

	void visit(FeatureTypeStyle featureTypeStyle);

	void visit(Rule rule);

	void visit(PointSymbolizer pointSymbolizer);

	void visit(LineSymbolizer lineSymbolizer);

	void visit(PolygonSymbolizer polygonSymbolizer);

	void visit(TextSymbolizer textSymbolizer);

	void visit(RasterSymbolizer rasterSymbolizer);

	void visit(Fill fill);

	void visit(Stroke stroke);

	void visit(Graphic graphic);

	void visit(Mark mark);

	void visit(ExternalGraphic externalGraphic);
}
