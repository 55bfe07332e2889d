package org.geotools.styling;

import java.util.List;

/**
 * Stand-in for GeoTools' StyledLayerDescriptor: the root of a parsed SLD document.
 */
public class StyledLayerDescriptor {

	private final List<StyledLayer> layers;

	public StyledLayerDescriptor(List<StyledLayer> layers) {
		this.layers = layers;
	}

	public List<StyledLayer> layers() {
		return layers;
	}

	public void accept(StyleVisitor visitor) {
		visitor.visit(this);
	}
}
