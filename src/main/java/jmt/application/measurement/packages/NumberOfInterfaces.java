/*
 * Counts how many entries of a package's type array are interfaces and ranks that count; input of
 * any other type yields null.
 */
package jmt.application.measurement.packages;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.Interface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>This metric returns the total number of interfaces decleared in package.</p>
 *
  */
public class NumberOfInterfaces extends AbstractApplicationMeasurementMethod {

	/**
	 * Creates a NumberOfInterfaces object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public NumberOfInterfaces(RankingStrategy rs){
		super(rs, true);
	}

	protected MeasurementResult calculateResult(Object obj){
		double value;
		if (obj instanceof ClassOrInterface[]){
			ClassOrInterface cl[] = (ClassOrInterface[])obj;
			int num = 0;
			// An entry counts only if it is an Interface, so classes and null entries add nothing;
			// for example, interface, class, interface gives 2, and an empty array still gives a
			// result of 0.
			for(int i=0; i<cl.length; i++)
				if (cl[i] instanceof Interface)
					num++;
			value = num;
			double rank = getRank(value);
			return MeasurementFactory.createResult(value,rank);
		}else
			return null;
	}

	/**
	 * Matches the type test in calculateResult, so a measureable object never reaches its null
	 * branch.
	 */
	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface[];
	}

	public String getShortcutName() {
		return "NOI";
	}

	public String getName() {
		return "Number Of Interfaces";
	}

	public String getDescription() {
		return "<html><b>Number Of Interfaces</b><br>The number of interfaces.";
	}
}
