/*
 * Base for the application's measurement methods: it passes a ranking strategy and a cache flag up
 * to AbstractMeasurementMethod and leaves the short name, full name and description to each
 * subclass.
 */
package jmt.application.measurement;

import jmt.measurement.AbstractMeasurementMethod;
import jmt.measurement.RankingStrategy;

public abstract class AbstractApplicationMeasurementMethod extends AbstractMeasurementMethod implements ApplicationMeasurementMethod {

    public AbstractApplicationMeasurementMethod(RankingStrategy rankingStrategy, boolean useCache) {
        super(rankingStrategy, useCache);
    }

    public abstract String getShortcutName();

    public abstract String getName();

    public abstract String getDescription();
}
