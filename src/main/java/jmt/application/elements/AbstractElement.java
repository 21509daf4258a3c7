package jmt.application.elements;

import jmt.measurement.MeasurementResultSet;

/**
 * <p>
 * Title: Abstract Element
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see ElementFactory
 */
abstract class AbstractElement implements Element {
	
	/**
	 * The element's name
	 */
	private final String name;
	
	/**
	 * The element's measurement result set
	 */
	private final MeasurementResultSet results;
	
	/**
	 * Protected constuctor used by the sub classes
	 * 
	 * @see Class
	 * @see Field
	 * @see Method
	 * @throws NullPointerException        if the element's name or the
	 *                                     measurement result set are null
	 */
	protected AbstractElement(String name, MeasurementResultSet results) {
		// Both are required, so getName and hashCode never see null.
		if (results == null || name == null) {
			throw new NullPointerException();
		}
		this.results = results;
		this.name = name;
	}
	
	/**
	 * Overload equals method
	 * 
	 * @return boolean
	 */
	public abstract boolean equals(Object object);
	
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return (this.name);
	}
	
	/**
	 * Return the results stored
	 */
	public final MeasurementResultSet getResults() {
		return (this.results);
	}
	
	/**
	 * Get hash code
	 * 
	 * @return Integer
	 */
	public int hashCode() {
		// Hashing uses only the name, so equal elements must share a name. Elements of any kind
		// with the same name hash alike, and equals decides between them.
		return (this.name.hashCode());
	}
}
