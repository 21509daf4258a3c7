/*
 * A method within a group, together with the element it overrides, or null if it overrides
 * nothing.
 */
package jmt.application.measurement;

import jmt.codebase.Method;

public interface MethodGroupElement {

    public abstract boolean isOverriding();

    public abstract Method getMethod();

    public abstract MethodGroupElement getOverridenMethod();
}
