/*
 * Counts how many entries of a package's type array are classes and ranks that count; input of any
 * other type yields null.
 */
package jmt.application.measurement.packages;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>This metric returns the total number of classes decleared in package.</p>
 */
public class NumberOfClasses extends AbstractApplicationMeasurementMethod {

	/**
	 * Creates a NumberOfClasses object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public NumberOfClasses(RankingStrategy rs){
		super(rs, false);
	}

	protected MeasurementResult calculateResult(Object obj){
		double value;
		if (obj instanceof ClassOrInterface[]){
			ClassOrInterface cl[] = (ClassOrInterface[])obj;
			int num = 0;
			// Only jmt.codebase.Class entries count, so interfaces and null entries are skipped;
			// for example, class, interface, class gives 2, and an empty array gives a result of 0
			// rather than null.
			for(int i=0; i<cl.length; i++)
				if (cl[i] instanceof jmt.codebase.Class)
					num++;
			value = num;
			double rank = getRank(value);
			return MeasurementFactory.createResult(value,rank);
		}else
			return null;
	}

	/**
	 * Checks the same type as calculateResult, so measureable input never takes its null branch.
	 */
	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface[];
	}

	public String getShortcutName() {
		return "NOC";
	}

	public String getName() {
		return "Number Of Classes";
	}

	public String getDescription() {
		return "<html><b>Number Of Classes</b><br>The number of classes.";
	}
}
