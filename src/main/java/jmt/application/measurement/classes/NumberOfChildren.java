/*
 * Counts the classes in a codebase whose resolved superclass is the measured class. Counts for
 * every class are built in one pass over the codebase and held in a static cache, which all
 * instances share and which is created on the first measurement. A class missing from the cache
 * triggers a full rebuild before it is looked up again, and a class that is still missing reads 0.
 */
package jmt.application.measurement.classes;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jmt.application.measurement.AbstractApplicationMeasurementMethod;
import jmt.codebase.ClassReference;
import jmt.codebase.CodeBase;
import jmt.measurement.MeasurementFactory;
import jmt.measurement.MeasurementResult;
import jmt.measurement.RankingStrategy;

public class NumberOfChildren extends AbstractApplicationMeasurementMethod {

    private class NumberOfChildrenCache {

        public int getCount(jmt.codebase.Class clazz, CodeBase codebase) {
            if (clazz == null || codebase == null) {
                throw new NullPointerException();
            }
            // A miss also happens for a class with no children, so each such lookup rebuilds the
            // whole map from the given codebase.
            Integer integer = (Integer) cache.get(clazz);
            if (integer == null) {
                createCache(codebase);
                integer = (Integer) cache.get(clazz);
            }
            // A class still absent after the rebuild has no direct subclasses, so it scores 0.
            return integer == null ? 0 : integer.intValue();
        }

        public synchronized void createCache(CodeBase codebase) {
            if (codebase == null) {
                throw new NullPointerException();
            }
            // Clearing first drops counts left over from an earlier codebase, or from an earlier
            // state of this one.
            cache.clear();
            for (Iterator iterator = codebase.getClasses(); iterator.hasNext();) {
                Object next = iterator.next();
                if (next instanceof jmt.codebase.Class) {
                    jmt.codebase.Class clazz = (jmt.codebase.Class) next;
                    ClassReference classreference = clazz.getSuperclass();
                    // Only superclass references that resolve to a class are counted; implemented
                    // interfaces play no part, since only getSuperclass is read.
                    if (classreference != null && classreference.getClazz() != null) {
                        // Example: B and C both extend A; the first stores 1 for A and the second
                        // replaces it with 2.
                        Integer integer = (Integer) cache.get(classreference.getClazz());
                        if (integer == null) {
                            integer = new Integer(1);
                        } else {
                            integer = new Integer(integer.intValue() + 1);
                        }
                        cache.put(classreference.getClazz(), integer);
                    }
                }
            }
        }

        private final Map cache = new HashMap();
    }

    public NumberOfChildren(RankingStrategy rankingStrategy, CodeBase codebase) {
        super(rankingStrategy, true);
        if (codebase == null) {
            throw new NullPointerException();
        } else {
            this.codebase = codebase;
        }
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
            // The cache is static, so the first instance that measures creates it and every later
            // instance reuses it.
            if (cache == null) {
                cache = new NumberOfChildrenCache();
            }
            value = cache.getCount(clazz, codebase);
            rank = getRank(value);
            result = MeasurementFactory.createResult(value, rank);
        } else {
            result = null;
        }
        return result;
    }

    public String getShortcutName() {
        return "NOC";
    }

    public String getName() {
        return "Number of Children";
    }

    public String getDescription() {
        return "<html><b>Number Of Children</b><br>The number of classes directly extending the class.";
    }

    /**
     * One cache shared by all NumberOfChildren instances, mapping a superclass to its
     * direct-subclass count.
     */
    private static NumberOfChildrenCache cache = null;

    /**
     * The codebase that is scanned whenever the cache is rebuilt.
     */
    private final CodeBase codebase;
}
