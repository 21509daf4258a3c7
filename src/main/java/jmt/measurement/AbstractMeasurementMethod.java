package jmt.measurement;

/**
 * Class that provides the ability to cache results.
 */
public abstract class AbstractMeasurementMethod implements MeasurementMethod {

	private final RankingStrategy strategy;
	
	private final boolean toCache;

	/**
	 * Constructor
	 *
	 * @param strategy the ranking strategy for the measured data
	 * @param toCache whether results are cached
	 */
	protected AbstractMeasurementMethod(RankingStrategy strategy, boolean toCache) {
		this.strategy = strategy;
		this.toCache = toCache;
	}

	/**
	 * Gets a rank from a given object value.
	 *
	 * @param value object value
	 * @return the object rank
	 */
	protected double getRank(double value) {
		// Without a strategy, the measured value itself serves as the rank.
		if (strategy == null)
			return value;
		return strategy.getRank(value);
	}
	
	public final MeasurementResult getResult(Object toMeasure) {
		if (toCache) {
			MeasurementCache cache = MeasurementCache.getInstance();
			MeasurementResult result = cache.get(this, toMeasure);
			// A null result is never cached, so such objects are calculated again on every call.
			if (result == null) {
				result = calculateResult(toMeasure);
				if (result != null) {
					cache.put(this, toMeasure, result);
				}
			} else {
				// re-rank the cached value with the current strategy
				double rank = getRank(result.getValue());
				// The cache is keyed by method class, not by instance, so an entry may come from
				// another instance with a different strategy. A new result is made only when the
				// rank differs.
				if(rank != result.getRank())
					result = MeasurementFactory.createResult(result.getValue(),rank);
			}
			return result;
		} else {
			return calculateResult(toMeasure);
		}
	}

	/**
	 * Gets the measurement result of a given object.
	 *
	 * @param toMeasure the object which should be measured
	 * @return the measurement result
	 */
	abstract protected MeasurementResult calculateResult(Object toMeasure);

	/**
	 * Returns true if the given object can be measured from this method
	 *
	 * @param toMeasureFrom the object which should be measured
	 * @return <code>true</code> method can be measured
	 *	 <code>false</code> method can't be measured
	 */
	abstract public boolean isMeasureable(Object toMeasureFrom);

}
