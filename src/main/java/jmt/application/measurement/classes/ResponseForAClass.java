package jmt.application.measurement.classes;

import java.util.Iterator;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.Attribute;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.UsedReferencesAttribute;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>Response for a Class calculates the ammount of external classes
 * used by the specified class. It is formed by the ammount of elements
 * implemented in the class and methods that are called from references
 * used in the class.</p>
 *
  */
public class ResponseForAClass extends AbstractApplicationMeasurementMethod{

	/**
	 * Creates a ResponseForAClass object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public ResponseForAClass(RankingStrategy rs){
		super(rs, true);
	}

	/**
	 * Compute the result as the sum of used methods + member methods
	 */
	protected MeasurementResult calculateResult(Object obj) {
		// Only a jmt.codebase.Class gets an attribute iterator. Any other object leaves it null
		// and yields no result, including an interface accepted by isMeasureable.
		Attribute attr;
		Iterator it = null;
		double value;
		if (obj instanceof jmt.codebase.Class){
			it = ((ClassOrInterface)obj).getAttributes();
		}
		// If iterator is found read it to load used methods
		if (it != null) {
			while (it.hasNext()) {
				attr = (Attribute)it.next();
				// Only the first UsedReferencesAttribute counts, because the loop returns on it.
				// Example: 7 referenced methods plus 3 own methods give 10.
				if (attr instanceof UsedReferencesAttribute) {
					value = ((UsedReferencesAttribute)attr).getMethodCount();
					value += ((ClassOrInterface)obj).getElements().getMethodCount();
					double rank = getRank(value);
					return MeasurementFactory.createResult(value, rank);
				}
			}
		}
		// Also reached when the class carries no UsedReferencesAttribute.
		return null;
	}

	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface;
	}

	public String getShortcutName() {
		return "RFC";
	}

	public String getName() {
		return "Response For a Class";
	}

	public String getDescription() {
		return "<html><b>Response For a Class </b><br>The number of methods this class may call.";
	}
}
