/*
 * Measures coupling as the class count reported by a type's UsedReferencesAttribute, then ranks
 * that value with the strategy. isMeasureable accepts any class or interface, but calculateResult
 * reads attributes only from a jmt.codebase.Class, so an interface gets a null result.
 */
package jmt.application.measurement.classes;

import java.util.Iterator;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.Attribute;
import jmt.codebase.ClassOrInterface;
import jmt.codebase.UsedReferencesAttribute;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

public class CouplingBetweenObjectClasses extends AbstractApplicationMeasurementMethod {

    public CouplingBetweenObjectClasses(RankingStrategy rankingStrategy) {
        super(rankingStrategy, true);
    }

    public boolean isMeasureable(Object toMeasure) {
        return toMeasure instanceof ClassOrInterface;
    }

    protected MeasurementResult calculateResult(Object toMeasure) {
        double value;
        double rank;
        MeasurementResult result;
        // Remains null for anything that is not a jmt.codebase.Class, which leads to a null
        // result.
        Iterator iterator = null;
        if (toMeasure instanceof jmt.codebase.Class) {
            iterator = ((ClassOrInterface) toMeasure).getAttributes();
        }
        if (iterator != null) {
            Attribute attribute;
            // Scans the attributes in order and uses the first UsedReferencesAttribute; if none
            // exists the method returns null rather than a zero value.
            do {
                if (!iterator.hasNext()) {
                    return null;
                }
                attribute = (Attribute) iterator.next();
            } while (!(attribute instanceof UsedReferencesAttribute));
            UsedReferencesAttribute usedreferencesattribute = (UsedReferencesAttribute) attribute;
            // Example: a class count of 4 gives the value 4.0, which is passed to getRank and
            // stored with its rank.
            value = usedreferencesattribute.getClassCount();
            rank = getRank(value);
            result = MeasurementFactory.createResult(value, rank);
        } else {
            result = null;
        }
        return result;
    }

    public String getShortcutName() {
        return "CBO";
    }

    public String getName() {
        return "Coupling Between Object Classes";
    }

    public String getDescription() {
        return "<html><b>Coupling Between Object Classes</b><br>The Number of referred classes.</html>";
    }
}
