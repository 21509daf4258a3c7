/*
 * Counts the entries a type receives from its supertypes: the method structure's total, minus each
 * entry that one of the type's own declarations occupies. An entry the type overrides is
 * subtracted as well, since the type's method replaced the inherited one in the structure.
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

public class NumberOfInheritedMethods extends AbstractApplicationMeasurementMethod {

    public NumberOfInheritedMethods(RankingStrategy rankingStrategy) {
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
            ClassOrInterface classorinterface = (ClassOrInterface) toMeasure;
            MethodStructure methodstructure = ApplicationMeasurementFactory.createMethodStructure(classorinterface);
            // Example: a superclass declares a() and b(), and the class declares b() and c(). The
            // structure holds a, b (the class's own) and c, so 3 minus 2 own entries gives 1.
            value = methodstructure.getMethodCount();
            // methods declared by the class itself are not inherited
            for (Iterator iterator = classorinterface.getElements().getMethods(); iterator.hasNext();) {
                Method method = (Method) iterator.next();
                // This is the same filter the structure applies, so methods skipped here were
                // never counted.
                if (!method.isConstructor() && !method.getModifier().isPrivate()) {
                    // The group exists because the structure build added this method under its
                    // name.
                    MethodGroup methodgroup = methodstructure.get(method);
                    MethodGroupElement methodgroupelement = methodgroup.get(method.getParameters());
                    // Identity check: the entry must be this exact declaration, not merely an
                    // equal method.
                    if (methodgroupelement != null && methodgroupelement.getMethod() == method) {
                        value--;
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
        return "NMI";
    }

    public String getName() {
        return "Number Of Methods Inherited";
    }

    public String getDescription() {
        return "<html><b>Number Of Methods Inherited</b><br>The number of methods inherited.";
    }
}
