package jmt.measurement;

/**
 * An interface for the result in the measurement context.
 * <code>MeasurementResult</code> contains both Measurement
 * value and rank of the method.
 *
 */
public interface MeasurementResult {

	/**
	 * Gets the rank.
	 *
	 * @return the rank
	 */
	double getRank();

	/**
	 * Gets the measurement value from the result.
	 *
	 * @return double containing the measurement value
	 */
	double getValue();
}
