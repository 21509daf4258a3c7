/*
 * An element that exposes a jmt.codebase.Field through getField.
 */
package jmt.application.elements;

public interface Field extends Element {

    public jmt.codebase.Field getField();
}
