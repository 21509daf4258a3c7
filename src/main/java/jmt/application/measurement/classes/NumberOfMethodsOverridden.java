/*
 * Counts the type's own non-private, non-constructor methods whose structure entry replaced an
 * inherited one with the same name and parameters. Each entry in the structure links to the one it
 * replaced, so isOverriding is true only where a supertype already supplied that signature.
 */
package jmt.application.measurement.classes;

import java.util.Iterator;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.application.measurement.ApplicationMeasurementFactory;
import jmt.application.measurement.MethodGroup;
import jmt.application.measurement.MethodGroupElement;
import jmt.application.measurement.MethodStructure;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.Method;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

public class NumberOfMethodsOverridden extends AbstractApplicationMeasurementMethod {

    public NumberOfMethodsOverridden(RankingStrategy rankingStrategy) {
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
            // Starts at 0, so a type with no qualifying methods scores 0.
            value = 0.0D;
            ClassOrInterface classorinterface = (ClassOrInterface) toMeasure;
            // The structure comes from the factory's cache, so it is shared with the other method
            // metrics on the same type.
            MethodStructure methodstructure = ApplicationMeasurementFactory.createMethodStructure(classorinterface);
            for (Iterator iterator = classorinterface.getElements().getMethods(); iterator.hasNext();) {
                Method method = (Method) iterator.next();
                // For an interface, a method that redeclares one from a superinterface counts as
                // well, since superinterfaces are walked when the structure is built.
                if (!method.isConstructor() && !method.getModifier().isPrivate()) {
                    MethodGroup methodgroup = methodstructure.get(method);
                    MethodGroupElement methodgroupelement = methodgroup.get(method.getParameters());
                    // Example: a superclass has a() and b(), and the class declares b() and c().
                    // Only b's entry links to a replaced one, so the value is 1.
                    if (methodgroupelement != null && methodgroupelement.getMethod() == method && methodgroupelement.isOverriding()) {
                        value++;
                    }
                }
            }

            rank = getRank(value);
            result = MeasurementFactory.createResult(value, rank);
        } else {
            result = null;
        }
        return result;
    }

    public String getShortcutName() {
        return "NMO";
    }

    public String getName() {
        return "Number Of Methods Overridden";
    }

    public String getDescription() {
        return "<html><b>Number Of Methods Overridden</b><br>The number of methods overridden.";
    }
}
