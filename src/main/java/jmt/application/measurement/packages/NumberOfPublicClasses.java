package jmt.application.measurement.packages;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>This metric returns the total number of public classes which are decleared in package.</p>
 */
public class NumberOfPublicClasses extends AbstractApplicationMeasurementMethod {

	/**
	 * Creates a NumberOfPublicClasses object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public NumberOfPublicClasses(RankingStrategy rs){
		super(rs, true);
	}

	protected MeasurementResult calculateResult(Object obj){
		double value;
		if (obj instanceof ClassOrInterface[]){
			ClassOrInterface cl[] = (ClassOrInterface[])obj;
			int num = 0;
			// The instanceof test runs first, so interfaces and null entries never reach
			// getModifier. Example: two public classes, one package-private class and a public
			// interface give 2.
			for(int i=0; i<cl.length; i++)
				if (cl[i] instanceof jmt.codebase.Class)
					if (cl[i].getModifier().isPublic())
						num++;
			value = num;
			double rank = getRank(value);
			return MeasurementFactory.createResult(value,rank);
		}else
			return null;
	}

	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface[];
	}

	public String getShortcutName() {
		return "NOPC";
	}

	public String getName() {
		return "Number Of Public Classes";
	}

	public String getDescription() {
		return "<html><b>Number Of Public Classes</b><br>The number of public classes.";
	}
}
