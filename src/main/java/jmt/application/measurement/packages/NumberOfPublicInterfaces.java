/*
 * Counts the public interfaces among a package's types and ranks that count; input that is not a
 * ClassOrInterface array gives null.
 */
package jmt.application.measurement.packages;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.Interface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>This metric returns the total number of public interfaces which are decleared in package.</p>
 *
  */
public class NumberOfPublicInterfaces extends AbstractApplicationMeasurementMethod {

	/**
	 * Creates a NumberOfPublicInterfaces object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public NumberOfPublicInterfaces(RankingStrategy rs){
		super(rs, true);
	}

	protected MeasurementResult calculateResult(Object obj){
		double value;
		if (obj instanceof ClassOrInterface[]){
			ClassOrInterface cl[] = (ClassOrInterface[])obj;
			int num = 0;
			// The instanceof test runs first, so null entries and classes are dropped before
			// getModifier is called; for example, a public interface, a non-public interface and a
			// public class give 1, and an empty array gives 0.
			for(int i=0; i<cl.length; i++)
				if (cl[i] instanceof Interface)
					if (cl[i].getModifier().isPublic())
						num++;
			value = num;
			double rank = getRank(value);
			return MeasurementFactory.createResult(value,rank);
		}else
			return null;
	}

	/**
	 * Matches the type test in calculateResult, so measureable input never takes its null branch.
	 */
	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface[];
	}

	public String getShortcutName() {
		return "NOPI";
	}

	public String getName() {
		return "Number Of Public Interfaces";
	}

	public String getDescription() {
		return "<html><b>Number Of Public Interfaces</b><br>The number of public interfaces.";
	}
}
