/*
 * Measures how many public methods a class or interface exposes, using the cached method structure
 * from the factory so that each name and parameter list is counted once.
 */
package jmt.application.measurement.classes;

import java.util.Iterator;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.application.measurement.ApplicationMeasurementFactory;
import jmt.application.measurement.MethodGroup;
import jmt.application.measurement.MethodGroupElement;
import jmt.application.measurement.MethodStructure;
import jmt.codebase.ClassOrInterface;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

/**
 * Counts the public entries in the structure. Inherited, overriding and newly declared methods all
 * count.
 */
public class NumberOfPublicMethods extends AbstractApplicationMeasurementMethod {

    public NumberOfPublicMethods(RankingStrategy rankingStrategy) {
        super(rankingStrategy, true);
    }

    public boolean isMeasureable(Object toMeasure) {
        return toMeasure instanceof ClassOrInterface;
    }

    protected MeasurementResult calculateResult(Object toMeasure) {
        double value;
        double rank;
        MeasurementResult result;
        if (toMeasure instanceof ClassOrInterface) {
            // Starts at 0, so a structure with no groups scores 0.
            value = 0.0D;
            ClassOrInterface classorinterface = (ClassOrInterface) toMeasure;
            // Constructors and private methods are already absent from the structure.
            MethodStructure methodstructure = ApplicationMeasurementFactory.createMethodStructure(classorinterface);
            // Walks every group and every element within it; each element holds the most derived
            // declaration for its parameters.
            for (Iterator iterator = methodstructure.iterator(); iterator.hasNext();) {
                MethodGroup methodgroup = (MethodGroup) iterator.next();
                Iterator methods = methodgroup.iterator();
                while (methods.hasNext()) {
                    MethodGroupElement methodgroupelement = (MethodGroupElement) methods.next();
                    // An override replaces the inherited entry. Example: a superclass has public
                    // a() and b(), and the class has public b() and c(). The value is 3.
                    if (methodgroupelement.getMethod().getModifier().isPublic()) {
                        value++;
                    }
                }
            }

            // The total is ranked with the strategy and returned together with its rank.
            rank = getRank(value);
            result = MeasurementFactory.createResult(value, rank);
        } else {
            result = null;
        }
        return result;
    }

    public String getShortcutName() {
        return "PIM";
    }

    public String getName() {
        return "Number of Public Methods";
    }

    public String getDescription() {
        return "<html><b>Number of Public Methods</b><br>Number of public methods declared or inherited.";
    }
}
