package jmt.measurement;

/**
 * An interface for a set of <code>MesaurementMethod</code>s.
 *
 * @see MeasurementMethod
 */

public interface MeasurementMethodSet
{

    /**
     * Gets a measurement method for the corresponding index.
     *
     * @param index measuremnt method to get
     * @return the measurement method of the index
     * @throws IndexOutOfBoundsException if the index is
     *				     not a member of the scope
     * @see MeasurementMethod
     */
    MeasurementMethod get(int index);

    /**
     * Gets the results for the measurement methods that compose the set.
     *
     * @param toMeasure the object to be measured
     * @return the array of results of measurement methods
     * @throws NullPointerException if tomeasure is null
     * @see MeasurementResultSet
     */
    MeasurementResultSet getResults(Object toMeasure);
    
    /**
     * Returns an array of boolean values wich indicate if the given
     * object severals measurement methods can be applied to.
     *
     * @param toMeasure the object to be measured
     * @return an array which contains the information if the measur-
     *	       ment method at the same index as the boolean value
     *	       can be measured
     * @throws NullPointerException if tomeasure is null
     */
    boolean[] isMeasureable(Object toMeasure);
    
    /**
     * Gets the number of methods in set.
     *
     * @return number of mesaurement methods.
     * @see MeasurementMethod
     */
   int size();
}
