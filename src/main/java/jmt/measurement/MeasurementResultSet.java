package jmt.measurement;

/**
 * An interface for the array of results in the measurement context.
 *
 */
public interface MeasurementResultSet {
	
	/**
	 * Indicates which results are set.
	 * 
	 * @return an array with flags
	 */
	boolean[] areResults();
	
	/**
	 * Gets the result of a given index.
	 *
	 * @param index the indexnumber of the result
	 * @return the result
	 */
	MeasurementResult get(int index);
	
	/**
	 * Gets if the result of a given index exists.
	 *
	 * @param index the indexnumber of the result
	 * @return <code>true</code> if result existing
	 *		   <code>false</code> if not
	 */
	boolean isResult(int index);
	
	/**
	 * Gets the count of the results.
	 *
	 * @return the count of results
	 */
	int size();
}
