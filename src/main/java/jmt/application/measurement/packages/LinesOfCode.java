package jmt.application.measurement.packages;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementMethod;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>The lines of code of a package using the LinesOfCode measurement
 * of the several classes of which package is composed.</p>
 *
  */
public class LinesOfCode extends AbstractApplicationMeasurementMethod {
	/**
	 * The class-level metric is reused for each entry. It is built with a null ranking strategy,
	 * and only its value is read here.
	 */
	MeasurementMethod method = new jmt.application.measurement.classes.LinesOfCode(null);

	/**
	 * Creates a LinesOfCode object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public LinesOfCode(RankingStrategy rs){
		super(rs, false);
	}

	protected MeasurementResult calculateResult(Object obj){
		// -1 marks that nothing has been counted yet. Null class results are skipped. Example:
		// 120, 0 and null give 120, all zeros give 0, while an empty array gives null.
		double value = -1;
		if (obj instanceof ClassOrInterface[]){
			ClassOrInterface cl[] = (ClassOrInterface[])obj;
			for(int i=0; i<cl.length; i++){
				ClassOrInterface clazz = cl[i];
				MeasurementResult r = method.getResult(clazz);
				if (r != null && r.getValue() >= 0){
					if (value == -1)
						value = 0;
					value += r.getValue();
				}
			}
			if (value >= 0){
				double rank = getRank(value);
				return MeasurementFactory.createResult(value,rank);
			}else
				return null;
		}else
				return null;
	}

	public boolean isMeasureable(Object obj){
		return obj instanceof ClassOrInterface[];
	}

	public String getShortcutName() {
		return "LOC";
	}

	public String getName() {
		return "Lines Of Code";
	}

	public String getDescription() {
		return "<html><b>Lines Of Code</b><br>The sum of code lines of all classes and interfaces.";
	}
}
