package jmt.application.measurement.methods;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.Method;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * Number of parameter of a method.
 *
 * Restituisce il numero di parametri di un metodo
 */

public class NumberOfParameter extends AbstractApplicationMeasurementMethod {

	/**
	 * Creates a NumberOfParameter object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public NumberOfParameter (RankingStrategy rs) {
		super(rs, true);
	}

	/**
	 * Compute the result as the number of parameter implemented in the Method object
	 */
	protected MeasurementResult calculateResult(Object obj) {
		double value;
		// Non-Method objects return null instead of a zero count.
		if (obj instanceof Method) {
			Method m = (Method)obj;
			// A method without parameters scores 0 and still gets a ranked result. It is not
			// treated as unmeasured.
			value = m.getParameters().getCount();
			double rank = getRank(value);
			return MeasurementFactory.createResult(value,rank);
		}
		return null;
	}

	public boolean isMeasureable(Object obj) {
		return obj instanceof Method;
	}

	public String getShortcutName() {
		return "NOP";
	}

	public String getName() {
		return "Number Of Parameter";
	}

	public String getDescription() {
		return "<html><b>Number Of Parameter</b><br>The The number of parameter.";
	}
}
