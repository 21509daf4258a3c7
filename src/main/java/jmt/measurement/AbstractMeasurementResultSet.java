package jmt.measurement;

/**
 * Implements the MeasurementResultSet interface.
 *
 * @see MeasurementResult
 * @see MeasurementFactory
 */

class AbstractMeasurementResultSet
    implements MeasurementResultSet
{
    
    /**
     * the measurement results.
     */
    private final MeasurementResult[] results;
    
    /**
     * indicates which results are set.
     */
    private boolean[] areResults;
    
    /**
     * Constructor
     *
     * @param results that should be stored.
     */
    public AbstractMeasurementResultSet(MeasurementResult[] results) {
        if (results == null) {
            throw new NullPointerException();
        }
        // Only the array is copied and the result objects are shared. Null entries are allowed and
        // mark methods without a result.
        results = (MeasurementResult[]) results.clone();
        this.results = results;
        areResults = null;
    }

    /**
     * Indicates which results are set.
     */
    public boolean[] areResults() {
        // The flags are built on first use and then kept, since the results never change.
        if (areResults == null) {
            areResults = new boolean[results.length];
            for (int i=0; i<results.length; ++i) {
                areResults[i] = results[i] != null;
            }
        }
        // A copy is returned so callers cannot alter the kept flags.
        return (boolean[]) areResults.clone();
    }
    
    /**
     * Gets the measurement result for a given index.
     *
     * @param index the number of the metrement method
     * @return the measreument result
     * @throws IndexOutOfBoundsException if the index is out of bounds
     */
    public MeasurementResult get(int index) {
        // The explicit check gives an exception message that names the index.
        if (index < 0 || index >= results.length) {
            throw new IndexOutOfBoundsException("the index "+index+" is out of bounds");
        }
        return results[index];
    }

    /**
     * Checks if a measurement result exists for a given index.
     *
     * @param index the number of the metrement method
     * @return <code>true</code> if a result exists
     * @throws IndexOutOfBoundsException if the index is out of bounds
     */
    public boolean isResult(int index) {
        if (index < 0 || index >= results.length) {
            throw new IndexOutOfBoundsException("the index "+index+" is out of bounds");
        } else if (results[index] != null) {
            return true;
        }
        return false;
    }
    
    /**
     * Gets the count of the results.
     * 
     * @return the count of results
     */
    public int size() {
        return results.length;
    }
}
