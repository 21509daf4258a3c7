/*
 * An element that exposes a jmt.codebase.Method through getMethod.
 */
package jmt.application.elements;

public interface Method extends Element {

    public jmt.codebase.Method getMethod();
}
