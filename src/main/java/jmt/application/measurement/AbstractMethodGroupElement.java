/*
 * Pairs a method with the element it replaced under the same name and parameters, forming a chain
 * back through the supertypes; a null link means the method overrides nothing.
 */
package jmt.application.measurement;

import jmt.codebase.Method;

class AbstractMethodGroupElement implements MethodGroupElement {

    AbstractMethodGroupElement(Method method, MethodGroupElement methodgroupelement) {
        if (method == null) {
            throw new NullPointerException();
        } else {
            this.method = method;
            overriddenMethod = methodgroupelement;
        }
    }

    public boolean isOverriding() {
        return overriddenMethod != null;
    }

    public Method getMethod() {
        return method;
    }

    public MethodGroupElement getOverridenMethod() {
        return overriddenMethod;
    }

    /**
     * Hashes only the method, which agrees with equals because equal elements always have equal
     * methods.
     */
    public int hashCode() {
        return method.hashCode();
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof MethodGroupElement) {
            MethodGroupElement methodgroupelement = (MethodGroupElement) obj;
            // Equal when the methods are equal and the overridden elements are the same object,
            // both null, or equal; the last case compares the chains recursively.
            return getMethod().equals(methodgroupelement.getMethod()) && (getOverridenMethod() == methodgroupelement.getOverridenMethod() || getOverridenMethod() != null && methodgroupelement.getOverridenMethod() != null && getOverridenMethod().equals(methodgroupelement.getOverridenMethod()));
        } else {
            return false;
        }
    }

    private final Method method;

    private final MethodGroupElement overriddenMethod;
}
