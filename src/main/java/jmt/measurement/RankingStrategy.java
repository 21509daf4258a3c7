package jmt.measurement;

/**
 * An interface for calculating the ranks of a measurement value.
 *
 */
public interface RankingStrategy {
	
	/**
	 * Gets the rank of a measurement value.
	 *
	 * @param value the measurement value
	 * @return the rank
	 */
	double getRank(double value);
}
