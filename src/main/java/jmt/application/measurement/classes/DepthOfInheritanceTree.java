/*
 * Measures how many superclass steps separate a class from java.lang.Object, following resolved
 * superclass references upward. java.lang.Object itself scores 0, and interfaces are not measured.
 */
package jmt.application.measurement.classes;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassName;
import jmt.codebase.ClassNameFactory;
import jmt.codebase.ClassReference;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

public class DepthOfInheritanceTree extends AbstractApplicationMeasurementMethod {

    public DepthOfInheritanceTree(RankingStrategy rankingStrategy) {
        super(rankingStrategy, true);
    }

    public boolean isMeasureable(Object toMeasure) {
        return toMeasure instanceof jmt.codebase.Class;
    }

    protected MeasurementResult calculateResult(Object toMeasure) {
        double value;
        double rank;
        MeasurementResult result;
        if (toMeasure instanceof jmt.codebase.Class) {
            jmt.codebase.Class clazz = (jmt.codebase.Class) toMeasure;
            // Example: C extends B extends A, all resolved, and A's superclass names
            // java.lang.Object. The loop counts C as 1, B as 2 and A as 3, then stops at Object,
            // giving 3. If A instead extended an unresolved class other than Object, the result
            // would be 4.
            int depth = 0;
            ClassName classname = ClassNameFactory.getJavaLangObject();
            do {
                // The walk stops when the chain has ended, leaving clazz null, or when it reaches
                // java.lang.Object, which adds no level.
                if (clazz == null || clazz.getName().equals(classname)) {
                    break;
                }
                depth++;
                ClassReference classreference = clazz.getSuperclass();
                // With no superclass reference the walk ends at the current depth.
                if (classreference == null) {
                    clazz = null;
                } else if (classreference.isReferring()) {
                    // A resolved superclass is cast to jmt.codebase.Class and the walk continues
                    // from it.
                    clazz = (jmt.codebase.Class) classreference.getClazz();
                } else {
                    // an unresolved superclass other than java.lang.Object counts as one more level
                    if (!classreference.getName().equals(classname)) {
                        depth++;
                    }
                    clazz = null;
                }
            } while (true);
            value = depth;
            rank = getRank(value);
            result = MeasurementFactory.createResult(value, rank);
        } else {
            result = null;
        }
        return result;
    }

    public String getShortcutName() {
        return "DIT";
    }

    public String getName() {
        return "Depth of Inheritance Tree";
    }

    public String getDescription() {
        return "<html>The <b>Depth of Inheritance Tree</b><br>The level count of the inheritance tree.";
    }
}
