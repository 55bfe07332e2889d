package es.selriza.undermaps.geotools.sld2googlemaps.commonstyles;

/**
 * Style object with size.
 * 
 */
public interface HasSize extends StyleObject{
	/**
	 * Null means no size was set, and each implementation decides how to render that.
	 */
	Double getSize();
	void setSize(Double size);
}
