/*
 * Method groups of one type keyed by name, plus the total number of grouped methods.
 */
package jmt.application.measurement;

import java.util.Iterator;

import jmt.codebase.Method;

public interface MethodStructure {

    public abstract Iterator iterator();

    public abstract MethodGroup get(String name);

    public abstract MethodGroup get(Method method);

    public abstract int getMethodCount();
}
