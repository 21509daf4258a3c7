/*
 * Methods sharing one name within a structure, looked up by parameter list and iterated as
 * MethodGroupElement objects.
 */
package jmt.application.measurement;

import java.util.Iterator;

import jmt.codebase.MethodParameters;

public interface MethodGroup {

    public abstract String getName();

    public abstract MethodGroupElement get(MethodParameters methodparameters);

    public abstract Iterator iterator();

    public abstract int size();
}
