package es.selriza.undermaps.geotools.sld2googlemaps.sld;

import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.CircleSymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.HasFill;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.HasIcon;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.HasSize;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.HasStroke;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.StyleObject;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.SymbolMarker;
import es.selriza.undermaps.geotools.sld2googlemaps.commonstyles.googlemapsimpl.StyleObjectFactoryGoogleMapsImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.geotools.filter.IsEqualsToImpl;
import org.geotools.styling.AnchorPoint;
import org.geotools.styling.ChannelSelection;
import org.geotools.styling.ColorMap;
import org.geotools.styling.ColorMapEntry;
import org.geotools.styling.ContrastEnhancement;
import org.geotools.styling.Displacement;
import org.geotools.styling.ExternalGraphic;
import org.geotools.styling.FeatureTypeConstraint;
import org.geotools.styling.FeatureTypeStyle;
import org.geotools.styling.Fill;
import org.geotools.styling.Graphic;
import org.geotools.styling.Halo;
import org.geotools.styling.ImageOutline;
import org.geotools.styling.LinePlacement;
import org.geotools.styling.LineSymbolizer;
import org.geotools.styling.Mark;
import org.geotools.styling.NamedLayer;
import org.geotools.styling.OverlapBehavior;
import org.geotools.styling.PointPlacement;
import org.geotools.styling.PointSymbolizer;
import org.geotools.styling.PolygonSymbolizer;
import org.geotools.styling.RasterSymbolizer;
import org.geotools.styling.Rule;
import org.geotools.styling.SelectedChannelType;
import org.geotools.styling.ShadedRelief;
import org.geotools.styling.Stroke;
import org.geotools.styling.StyleVisitor;
import org.geotools.styling.StyledLayer;
import org.geotools.styling.StyledLayerDescriptor;
import org.geotools.styling.Symbol;
import org.geotools.styling.Symbolizer;
import org.geotools.styling.TextSymbolizer;
import org.geotools.styling.UserLayer;
import org.opengis.filter.expression.Expression;
import org.opengis.style.GraphicalSymbol;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Visitor that goes through SLD tags translating to google maps JavaScript style
 * objects. By now, they are serialized to an intermediate model that can be serialized
 * in the end (SLD model -> intermediate model -> Google Maps JavaScript)
 * 
 *
 */
public class GmapsStyleConverterVisitor implements StyleVisitor {

	private static Logger LOG = LoggerFactory.getLogger(GmapsStyleConverterVisitor.class);

	/**
	 * Filter property name, then filter property value, then the style objects of that rule, one
	 * per symbolizer in order.
	 */
	private Map<String, Map<String, List<StyleObject>>> rules = new HashMap<String, Map<String, List<StyleObject>>>();
	
	// TODO: improve this look up of the GoogleMap API object that correspond to this SLD.
	// This does not consider pairs of top-level elements of the SLD, checking just the last one.
	private  StyleObject currentStyleObject;

	private StyleObjectFactoryGoogleMapsImpl factory;

	public GmapsStyleConverterVisitor(StyleObjectFactoryGoogleMapsImpl factory) {
		this.factory =  factory;
	}

	/**
	 * Only UserLayer and NamedLayer are visited; other layer types are skipped without a message.
	 */
	public void visit(StyledLayerDescriptor layerDescriptor) {
		for (StyledLayer layer : layerDescriptor.layers()) 
			if (layer instanceof UserLayer) {
				UserLayer asUserLayer = (UserLayer) layer;
				asUserLayer.accept(this);
			} else  if (layer instanceof NamedLayer) {
				NamedLayer asNamedLayer = (NamedLayer) layer;
				asNamedLayer.accept(this);
			}

	}

	public void visit(NamedLayer namedLayer) {
		LOG.debug("named layer: " + namedLayer.getName());
		for (org.geotools.styling.Style style : namedLayer.styles()) {
			style.accept(this);
		}
	}

	public void visit(UserLayer userLayer) {
		LOG.debug("user layer: " +userLayer.getName());
		for (org.geotools.styling.Style style : userLayer.getUserStyles()) {
			style.accept(this);
		}

	}

	public void visit(FeatureTypeConstraint featureTypeConstraint) {
		// Nothing to do here, is only Geotools related
	}

	public void visit(org.geotools.styling.Style style) {
		LOG.debug("Here is the style: " + style.getName());
		for (FeatureTypeStyle fts : style.featureTypeStyles()) {
			// Go through rules
			fts.accept(this);
		}

	}

	public void visit(Rule rule) {
		LOG.debug("Here is the rule: " + rule.getName());

		// A rule without symbolizers adds no map entry.
		if ((rule.symbolizers() == null) || rule.symbolizers().isEmpty()) {
			LOG.warn("No symbolizers attached to this rule");
			return;
		}
		
		if (rule.symbolizers().size() > 1) {
			LOG.debug("More than one symbolizers found in one rule!, polygons and polylines with more than one layers are not supported yet");
		}

		// We can have more than one symbolizer per rule. 
		// In fact this could be the case if there is a polygon and its
		// border.
		List<StyleObject> layersOfCurrentRule = new ArrayList<StyleObject>();
		// The object is read right after accept. A PointSymbolizer without a graphic adds whatever
		// the previous symbolizer left, which may be null.
		for (Symbolizer currentSymbolizer : rule.symbolizers())
		{
			currentSymbolizer.accept(this);
			layersOfCurrentRule.add(currentStyleObject);
		}
		
		// Control this, but we have only one property to control the rules (if any)
		// more filters types are not supported.
		String currentFilterPropertyName = "";
		String currentFilterPropertyValue = rule.getName();
		if ((rule.getFilter() != null) && (rule.getFilter() instanceof IsEqualsToImpl)) {
			IsEqualsToImpl asEquals = (IsEqualsToImpl) rule.getFilter();
			// Expression toString gives the property name and literal, for example "type" and
			// "river".
			currentFilterPropertyName = asEquals.getExpression1().toString();
			currentFilterPropertyValue = asEquals.getExpression2().toString();
		}

		// Put it in our map of styles according to rules.
		if (!rules.containsKey(currentFilterPropertyName)) {
			rules.put(currentFilterPropertyName,  new HashMap<String, List<StyleObject>>());
		}
		
		// A later rule with the same name and value replaces the earlier one.
		rules.get(currentFilterPropertyName).put(currentFilterPropertyValue, layersOfCurrentRule);
	}

	public void visit(FeatureTypeStyle featureTypeStyle) {
		for (Iterator<Rule> rulesIterator = featureTypeStyle.rules().iterator(); rulesIterator.hasNext();) {
			Rule rule = rulesIterator.next();
			rule.accept(this);
		}

	}


	public void visit(Fill fill) {
		
		// Another graphic fill object could have a PointSymbolizer
		// with a Mark inside. Note that this mark, if something is set
		// on it, will overwrite any other setted attribute in the
		// fill.
		Graphic graphicFill = fill.getGraphicFill();
		if (graphicFill != null) {
			LOG.debug("Found graphic.Fill asociated with this fill. GF: " + graphicFill);
			graphicFill.accept(this);
		}
		// An external graphic leaves an icon marker, which takes no fill.
		if (!(currentStyleObject instanceof HasFill))
			return;

		LOG.debug("Fill.color: " + fill.getColor());
		((HasFill) currentStyleObject).setFillColor(fill.getColor().toString());

		LOG.debug("Fill.opacity: " + fill.getOpacity());
		if (fill.getOpacity() != null)
			((HasFill) currentStyleObject).setFillOpacity(Double.parseDouble(fill.getOpacity().toString())); 

	}

	public void visit(Stroke stroke) {
		// A graphic fill takes precedence; the graphic stroke is used only when there is no
		// graphic fill.
		Graphic graphic = (stroke.getGraphicFill() != null) ? stroke.getGraphicFill() : stroke.getGraphicStroke();
		if (graphic != null) {
			graphic.accept(this);
		}
		// An external graphic leaves an icon marker, which takes no stroke.
		if (!(currentStyleObject instanceof HasStroke))
			return;
		
		LOG.debug("Stroke. Color: " + stroke.getColor());
		if (stroke.getColor() != null)
			((HasStroke)currentStyleObject).setStrokeColor(stroke.getColor().toString());

		LOG.debug("Stroke. Opacity: " + stroke.getOpacity());
		if (stroke.getOpacity() != null)
			((HasStroke)currentStyleObject).setStrokeOpacity(Double.parseDouble(stroke.getOpacity().toString()));

		LOG.debug("Stroke. Width: " + stroke.getWidth());
		if (stroke.getWidth() != null)
			((HasStroke)currentStyleObject).setStrokeWeight(Double.parseDouble(stroke.getWidth().toString()));
		
		LOG.trace("Stroke.Do something with this DashOffset: " + stroke.getDashOffset());
		LOG.trace("Stroke.Do something with this DashArray: " + stroke.getDashArray());
		LOG.trace("Stroke.Do something with this LineCap: " + stroke.getLineCap());
		LOG.trace("Stroke.Do something with this LineJoin: " + stroke.getLineJoin());
		
	}

	public void visit(Symbolizer symbolizer) {
		// Nothing to do here, it is more specific SLD symbolizer (polygon, point, linestring) the one attached
	}

	public void visit(PointSymbolizer pointSymbolizer) {
		LOG.debug("we have a point symbolizer on the dance floor: " + pointSymbolizer.getName());
		Graphic graphic = pointSymbolizer.getGraphic();
		if (graphic != null) 
			graphic.accept(this);
	}

	public void visit(LineSymbolizer lineSymbolizer) {
		LOG.debug("we have a LineSymbolizer on the dance floor: " + lineSymbolizer.getName());
		// A new polyline is created for each symbolizer, so its values never leak from an earlier
		// rule.
		currentStyleObject = factory.createPolyline();
		Stroke stroke = lineSymbolizer.getStroke();
		if (stroke != null)
			stroke.accept(this);
	}

	public void visit(PolygonSymbolizer polygonSymbolizer) {
		LOG.debug("we have a polygonSymbolizer on the dance floor: " + polygonSymbolizer.getName());
		// The fill is visited before the stroke, so a mark of a graphic fill that replaces the
		// object receives the stroke values as well.
		currentStyleObject = factory.createPolygon();
		Fill fill = polygonSymbolizer.getFill();
		if (fill != null)
			fill.accept(this);

		Stroke stroke = polygonSymbolizer.getStroke();
		if (stroke != null)
			stroke.accept(this);
	}

	public void visit(TextSymbolizer textSymbolizer) {
		// Nothing to do here
	}

	public void visit(RasterSymbolizer rasterSymbolizer) {
		// Nothing to do here
	}

	public void visit(Graphic graphic) {

		// Each symbol creates a new marker, so only the last symbol in the list survives.
		for (GraphicalSymbol gs : graphic.graphicalSymbols()) {
			if (gs instanceof Mark) {
				currentStyleObject = factory.createSymbolMarker();
				Mark asMark = (Mark) gs;
				asMark.accept(this);		
			} else if (gs instanceof ExternalGraphic) {
				currentStyleObject = factory.createIconMarker();
				ExternalGraphic asExternalGraphic = (ExternalGraphic) gs; 
				asExternalGraphic.accept(this);
			} else if (gs instanceof Symbol) {
				currentStyleObject = factory.createSymbolMarker();
				Symbol asSymbol = (Symbol) gs; 
				asSymbol.accept(this);
			}
			else {
				LOG.warn("object with class " + gs.getClass() + " not processed");
			}
		}

		Expression opacity = graphic.getOpacity();
		if (opacity != null)
			LOG.debug("Graphic.Do something with this opacity: " + opacity);

		Expression size = graphic.getSize();
		// NIL marks an absent size. It is compared by reference, so it matches only the shared NIL
		// instance.
		if ((size != null) && (size != Expression.NIL)) {
			LOG.debug("Graphic.size: " + size);
			((HasSize)currentStyleObject).setSize(Double.parseDouble(size.toString())); 
		}

		Expression rotation = graphic.getRotation();
		if (rotation != null)
			LOG.debug("Graphic.Do something with this rotation: " + rotation);

		// TODO: 3 more remaining method : (AnchorPoint) graphic.getAnchorPoint(); (Displacement)graphic.getDisplacement();
		// TODO: (ColorMap)graphic.getColorMap();
	}

	public void visit(Mark mark) {
		Expression wellKnownName = mark.getWellKnownName();
		if (wellKnownName != null) {
			LOG.debug("Mark. wellknownname: " + wellKnownName);
			// A circle replaces the current marker but keeps its fill, size and stroke. The fill
			// and stroke below are applied to the circle afterwards.
			if (SldConstants.CIRCLE.equals(wellKnownName.toString())) {
				CircleSymbolMarker circleSymbolMarker = factory.createCircleSymbolMarker();
				// Without this check, a current object that is not a symbol marker would fail the
				// cast; the circle then starts with empty values.
				if (currentStyleObject instanceof SymbolMarker) {
					SymbolMarker currentAsSM = (SymbolMarker) currentStyleObject;  
					circleSymbolMarker.setSymbolMarker(currentAsSM);
				}
				currentStyleObject = circleSymbolMarker;
			}
			else {
				((SymbolMarker)currentStyleObject).setWellKnownName(wellKnownName.toString());
			} 
			
		} 

		Fill fill = mark.getFill();
		if (fill != null)
			fill.accept(this);

		Stroke stroke = mark.getStroke();
		if (stroke != null)
			stroke.accept(this);
	}

	public void visit(ExternalGraphic externalGraphic) {
		if (externalGraphic.getOnlineResource() != null) {
			LOG.debug("ExternalGraphic. online resource: " + externalGraphic.getOnlineResource());
			// The link is stored as its string form and set as the icon path; the format is only
			// logged.
			String path = externalGraphic.getOnlineResource().getLinkage().toString();
			((HasIcon)currentStyleObject).setIcon(path);
		}
		LOG.debug("ExternalGraphic. format: " + externalGraphic.getFormat());

	}

	public void visit(PointPlacement pointPlacement) {
		// Nothing to do here
	}

	public void visit(AnchorPoint anchorPoint) {
		// Nothing to do here
	}

	public void visit(Displacement displacement) {
		// Nothing to do here
	}

	public void visit(LinePlacement linePlacement) {
		// Nothing to do here
	}

	public void visit(Halo halo) {
		// Nothing to do here
	}

	public void visit(ColorMap colorMap) {
		// Nothing to do here
	}

	public void visit(ColorMapEntry colorMapEntry) {
		// Nothing to do here
	}

	public void visit(ContrastEnhancement contrastEnhancement) {
		// Nothing to do here
	}

	public void visit(ImageOutline imageOutline) {
		// Nothing to do here
	}

	public void visit(ChannelSelection channelSelection) {
		// Nothing to do here
	}

	public void visit(SelectedChannelType selectedChannelType) {
		// Nothing to do here
	}

	public void visit(ShadedRelief shadedRelief) {
		// Nothing to do here
	}

	/**
	 * Returns the live map, not a copy.
	 */
	public Map<String, Map<String, List<StyleObject>>> getRules() {
		return rules;
	}

	public void visit(OverlapBehavior overlapBehavior) {
		// Nothing to do here
	}

}
