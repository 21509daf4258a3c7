/*
 * Reports the count from a type's LinesOfCodeAttribute as the metric value, then ranks it with the
 * strategy; both classes and interfaces are measured.
 */
package jmt.application.measurement.classes;

import java.util.Iterator;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.Attribute;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.LinesOfCodeAttribute;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

public class LinesOfCode extends AbstractApplicationMeasurementMethod {

    public LinesOfCode(RankingStrategy rankingStrategy) {
        super(rankingStrategy, true);
    }

    public boolean isMeasureable(Object toMeasure) {
        return toMeasure instanceof ClassOrInterface;
    }

    protected MeasurementResult calculateResult(Object toMeasure) {
        double value;
        double rank;
        MeasurementResult result;
        // Remains null only when the argument is not a class or interface, which leads to a null
        // result.
        Iterator iterator = null;
        if (toMeasure instanceof ClassOrInterface) {
            iterator = ((ClassOrInterface) toMeasure).getAttributes();
        }
        if (iterator != null) {
            Attribute attribute;
            // Uses the first LinesOfCodeAttribute among the attributes; a type without one yields
            // null, not 0.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                attribute = (Attribute) iterator.next();
            } while (!(attribute instanceof LinesOfCodeAttribute));
            LinesOfCodeAttribute linesofcodeattribute = (LinesOfCodeAttribute) attribute;
            // Example: a count of 120 gives the value 120.0 and whatever rank getRank derives from
            // it.
            value = linesofcodeattribute.getCount();
            rank = getRank(value);
            result = MeasurementFactory.createResult(value, rank);
        } else {
            result = null;
        }
        return result;
    }

    public String getShortcutName() {
        return "LOC";
    }

    public String getName() {
        return "Lines Of Code";
    }

    public String getDescription() {
        return "<html><b>Lines Of Code</b><br>The number of code lines.";
    }
}
