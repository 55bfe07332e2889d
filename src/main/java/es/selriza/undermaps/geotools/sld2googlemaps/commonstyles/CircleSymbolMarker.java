package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

/**
 * {@link SymbolMarker} with circle form.
 * 
 *
 */
public interface CircleSymbolMarker extends SymbolMarker {
	/**
	 * Copies fill, size and stroke values from an existing symbol marker; the well-known name is
	 * not copied and stays as set by the constructor.
	 */
	public void setSymbolMarker(SymbolMarker currentStyleObject);
}
