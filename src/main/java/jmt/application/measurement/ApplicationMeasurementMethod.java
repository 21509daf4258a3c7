/*
 * A measurement method that also supplies a short name, a display name and a description.
 */
package jmt.application.measurement;

import jmt.measurement.MeasurementMethod;

public interface ApplicationMeasurementMethod extends MeasurementMethod {

    public abstract String getShortcutName();

    public abstract String getName();

    public abstract String getDescription();
}
