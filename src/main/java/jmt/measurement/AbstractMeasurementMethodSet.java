package jmt.measurement;

/**
 * Abstract class that implements MeasurementMethodSet.
 *
 * @see MeasurementMethodSet
 */

class AbstractMeasurementMethodSet
    implements MeasurementMethodSet
{
    
    
    /**
     * the measurement methods.
     */
    private final MeasurementMethod[] methods;

    /**
     * Constructor
     *
     * @param methods the measurement methods
     * @throws NullPointerException if methods is null or an
     * 					  element of the array is null
     */   
    AbstractMeasurementMethodSet(MeasurementMethod[] methods) {
        if (methods == null) {
            throw new NullPointerException();
        }
        // The copy is checked and kept, so later changes to the caller's array do not affect this
        // set.
        methods = (MeasurementMethod[]) methods.clone();
        for (int i=0; i<methods.length;++i) {
            if (methods[i] == null) {
                throw new NullPointerException("method "+i+" is null");
            }
        }
        this.methods = methods;
    }

    /**
     * Gets a measurement method.
     *
     * @param index index of measure methods in set
     * @return the measurement method for a given index
     * @throws IndexOutOfBoundsException if the index is not a
     *				     member of the set (index >= size).
     */
    public MeasurementMethod get(int index) {
        // An invalid index raises ArrayIndexOutOfBoundsException, which is an
        // IndexOutOfBoundsException.
        return methods[index];
    }

    /**
     * Gets results of the measurement methods for a given object.
     *
     * @return the set of measurement results
     * @throws NullPointerException if toMeasure is null
     * @see MeasurementResultSet
     */
    public MeasurementResultSet getResults(Object toMeasure) {
        // Null is rejected before any method runs, so no method is ever called with null.
        if (toMeasure == null) {
            throw new NullPointerException();
        }
        // Result i belongs to method i. A method may return null, which the result set reports as
        // a missing result.
        MeasurementResult[] result = new MeasurementResult[methods.length];
        for (int i=0; i<result.length;++i) {
            result[i] = methods[i].getResult(toMeasure);
        }
	return MeasurementFactory.createResultSet(result);
    }

    /**
     * Gets a array of boolean values wich indicate if the given
     * object severals measurement methods can be applied to.
     *
     * @return an array which contains the information
     * @throws NullPointerException if toMeasure is null
     */
    public boolean[] isMeasureable(Object toMeasure) {
	    if (toMeasure == null) {
	        throw new NullPointerException();
	    }
	    // Entry i tells whether method i can measure the object.
	    boolean[] result = new boolean[methods.length];
        for (int i=0; i<result.length;++i) {
            result[i] = methods[i].isMeasureable(toMeasure);
        }
        return result;
    }

    /**
     * Gets the number of measurement methods in set.
     *
     * @return the number of elements 
     */
    public int size() {
       return methods.length;
    }
}
