package jmt.application.measurement.packages;

import java.util.Iterator;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.Method;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * <p>This metric returns the total number of public classes which are decleared in package and are extendable.</p>
 * <p>A class is said to be extendable if it has at least a non-private
 * construct and is not final.
 */
public class NumberOfPublicExtendableClasses extends AbstractApplicationMeasurementMethod {

	/**
	 * Creates a NumberOfPublicExtendableClasses object from a ranking strategy.
	 * @param rs ranking strategy
	 */
	public NumberOfPublicExtendableClasses(RankingStrategy rs){
		super(rs, true);
	}

	protected MeasurementResult calculateResult(Object obj){
		double value;
		boolean extendable;
		Method m;
		if (obj instanceof ClassOrInterface[]){
			ClassOrInterface cl[] = (ClassOrInterface[])obj;
			int num = 0;
			// Interfaces and non-public classes are never counted. Example: a public class with
			// only a private constructor is not counted, and adding a protected one makes it
			// count.
			for(int i=0; i<cl.length; i++){
				if (cl[i] instanceof jmt.codebase.Class){
					jmt.codebase.Class c = (jmt.codebase.Class)cl[i];
					if (c.getModifier().isPublic()){
						// Final classes are skipped before any methods are scanned.
						if (!c.getModifier().isFinal()){
							// A class whose method list holds no constructor stays non-extendable
							// and is not counted.
							extendable = false;
							Iterator it = c.getElements().getMethods();
							while(it.hasNext()){
								m = (Method)it.next();
								if (m.isConstructor()){
									if (!m.getModifier().isPrivate()){
										extendable = true;
										// One non-private constructor is enough, so later methods
										// are not checked.
										break;
									}
								}
							}
							if (extendable)
								num++;
						}
					}
				}
			}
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
		return "NPEC";
	}

	public String getName() {
		return "Number of Public Extendable Classes";
	}

	public String getDescription() {
		return "<html><b>Number of Public Extendable Classes</b><br>" +
					"The number of public extendable classes.<br>" +
					"A class is extendable if it is not final and<br>" +
					"provides a non-private constructor.";
	}
}
