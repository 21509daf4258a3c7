package jmt.measurement;

/**
 * A <code>MesaurementMethod</code> represents a possible measurement scenario.
 *
 * @see MeasurementResult
 */
public interface MeasurementMethod {

	/**
	 * Method that measures the measurable object.
	 *
	 * @param toMeasureFrom
	 *          the object to be measured
	 * @return the measurement result of the given object
	 * @see MeasurementResult
	 */
	MeasurementResult getResult(Object toMeasureFrom);

	/**
	 * Method that determines if the measurement method is suitable for the given
	 * object.
	 *
	 * @param toMeasureFrom
	 *          the object to be measured
	 * @return <code>true</code> if the given object can be measured
	 *         <code>false</code> else
	 * @see MeasurementResult
	 */
	boolean isMeasureable(Object toMeasureFrom);
}
