package jmt.measurement;

/**
 * Factory class to create the implementations of the measurement
 * package.
 *
 * @see AbstractMeasurementMethod
 * @see AbstractMeasurementMethodSet
 * @see AbstractMeasurementResult
 */

public final class MeasurementFactory
{

    /** Creates an instance of the set of measurement methods
     *
     * @param methods array of measurement methods
     * @return an concrete representation of the method set
     * @throws NullPointerException if methods is null
     */
    public static MeasurementMethodSet createMethodSet(MeasurementMethod[] methods) {
        if (methods == null) {
	       throw new NullPointerException();
        }
	    
	    // The set copies the array and rejects null elements.
	    return new AbstractMeasurementMethodSet(methods);
   }

   /**
    * Creates an instance of  MeasurementResult
    *
    * @param value measurement value
    * @param rank corresponding rank
    * @return the concrete representation of the result
    * @see MeasurementResult
    */
   public static MeasurementResult createResult(double value, double rank) {
       // No checks are made; any double, including NaN, is stored.
       return new AbstractMeasurementResult(value,rank);
   }

   /**
    * Creates an instance of MeasurementResultSet.
    *
    * @param results the array of measurementresults
    * @return the concrete representation which holds
    *			    the array
    * @throws NullPointerException if results is null
    */
    public static MeasurementResultSet createResultSet(MeasurementResult[] results) {
        if (results == null) {
	       throw new NullPointerException();
	    }
	    // The set copies the array. Null elements are allowed and mean a missing result.
	    return new AbstractMeasurementResultSet(results);
    }
}
