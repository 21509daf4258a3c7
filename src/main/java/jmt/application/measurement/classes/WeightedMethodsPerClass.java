package jmt.application.measurement.classes;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>Number of methods implemented by the class.</p>
 *
  */
public class WeightedMethodsPerClass extends AbstractApplicationMeasurementMethod{

	/**
	 * Creates a WeightedMethodsPerClass object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public WeightedMethodsPerClass(RankingStrategy rs){
		super(rs, true);
	}

	/**
	 * Compute the result as the number of methods in the class
	 */
	protected MeasurementResult calculateResult(Object obj) {
		double value;
		// Interfaces pass this check as well. Any other object returns null rather than zero.
		if (obj instanceof ClassOrInterface){
			ClassOrInterface cl = (ClassOrInterface)obj;
			// A type with no methods scores 0 and is still ranked, so zero and "not measured" stay
			// distinct.
			value = cl.getElements().getMethodCount();
			double rank = getRank(value);
			return MeasurementFactory.createResult(value,rank);
		}
		return null;
	}

	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface;
	}

	public String getShortcutName() {
		return "WMC";
	}

	public String getName() {
		return "Weighted Methods per Class";
	}

	public String getDescription() {
		return "<html><b>Weighted Methods per Class</b><br>The number of declared or overridden methods.";
	}
}
