package jmt.measurement;

/**
 * An interface for a performance point for ranking. A point represents
 * a value and the corresponding rank of this point.
 */
public interface RankingPoint {

	/**
	 * Gets the left weight.
	 *
	 * @return the left weight
	 */
	double leftWeight();

	/**
	 * Gets the rank.
	 *
	 * @return the rank
	 */
	double rank();

	/**
	 * Gets the right weight.
	 *
	 * @return the right weight
	 */
	double rightWeight();

	/**
	 * Gets the value.
	 *
	 * @return the value
	 */
	double value();
}
