package jmt.application.elements;

import jmt.measurement.MeasurementResultSet;

/**
 * <p>
 * Title: Element
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see Class
 * @see Field
 * @see Method
 */
public interface Element {

	/**
	 * Get the object's name
	 * 
	 * @return String
	 */
	public String getName();
	
	/**
	 * Get the results set
	 * 
	 * @return MeasurementResultSet
	 */
	public MeasurementResultSet getResults();
}
