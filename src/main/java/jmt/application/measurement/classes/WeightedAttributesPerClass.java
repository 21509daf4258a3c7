package jmt.application.measurement.classes;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>Number of fields declared by the select class.</p>
 *
  */
public class WeightedAttributesPerClass extends AbstractApplicationMeasurementMethod{

	/**
	 * Creates a WeightedAttributesPerClass object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public WeightedAttributesPerClass (RankingStrategy rs) {
		super(rs, true);
	}

	/**
	 * Compute the result as the number of fields in the class
	 */
	protected MeasurementResult calculateResult(Object obj) {
		double value;
		// Interfaces are measured too, since the check is on ClassOrInterface. Any other object
		// returns null rather than zero.
		if (obj instanceof ClassOrInterface){
			ClassOrInterface cl = (ClassOrInterface)obj;
			// A class or interface with no fields scores 0 and still gets a ranked result.
			value = cl.getElements().getFieldCount();
			double rank = getRank(value);
			return MeasurementFactory.createResult(value,rank);
		}
		return null;
	}

	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface;
	}

	public String getShortcutName() {
		return "WAC";
	}

	public String getName() {
		return "Weighted Attributes per Class";
	}

	public String getDescription() {
		return "<html><b>Weighted Attributes per Class</b><br>The number of attributes declared.";
	}
}
