package jmt.measurement;

/**
 * Implements the MeasurementResult interface. 
 * A <code>MeasurementResult</code> holds the measurement value and
 * his global rank for further needs.
 *
 * @see MeasurementResult
 */

class AbstractMeasurementResult
    implements MeasurementResult
{
    
    /**
     * the corresponding rank. 
     */
    private final double rank;

    /**
     * the measurement value.
     */
    private final double value;

    /**
     * Constructor
     */
    public AbstractMeasurementResult(double value, double rank) {
        // Value and rank are stored without checks and never change afterwards.
        this.value = value;
        this.rank = rank;
    }
    
    /**
     * Gets the rank 
     *
     * @return the rank
     */
    public double getRank() {
        return rank;    
    }

    /**
     * Gets the measurement value 
     *
     * @return the value
     */
    public double getValue() {
        return value;
    }

    /**
     * Creates a string which represent this MeasurementResult 
     */
    public String toString() {
       // Only the value is printed; the rank does not appear in the text.
       return Double.toString(value);
    }
}
