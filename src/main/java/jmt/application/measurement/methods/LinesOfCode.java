package jmt.application.measurement.methods;

import java.util.Iterator;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.Attribute;
import jmt.codebase.LinesOfCodeAttribute;
import jmt.codebase.Method;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>The lines of code of a Method using the LinesOfCodeAttribute of which Method is composed.</p>
 *
  */
public class LinesOfCode extends AbstractApplicationMeasurementMethod {

	/**
	 * Creates a LinesOfCode object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public LinesOfCode(RankingStrategy rs){
		super(rs, true);
	}

	/**
	 * Compute the result as the count from a LinesOfCodeAttribute
	 * implemented in the Method object
	 */
	protected MeasurementResult calculateResult(Object obj) {
		Iterator it = null;
		Attribute attr;
		// Only a Method supplies attributes. Any other object leaves the iterator null and returns
		// null.
		if (obj instanceof Method) {
			it = ((Method)obj).getAttributes();
		}
		// If iterator is found read it to find the lines of code attribute
		if (it != null) {
			while (it.hasNext()) {
				attr = (Attribute)it.next();
				// The first LinesOfCodeAttribute found decides the value, and any later one is
				// ignored.
				if (attr instanceof LinesOfCodeAttribute) {
					double value = ((LinesOfCodeAttribute)attr).getCount();
					double rank = getRank(value);
					return MeasurementFactory.createResult(value, rank);
				}
			}
		}
		// Also reached when the method carries no LinesOfCodeAttribute, so a missing count gives
		// null, not 0.
		return null;
	}

	public boolean isMeasureable(Object obj) {
		return obj instanceof Method;
	}

	public String getShortcutName() {
		return "LOC";
	}

	public String getName() {
		return "Lines Of Code";
	}

	public String getDescription() {
		return "<html><b>Lines Of Code</b><br>The number of code lines.";
	}
}
