/*
 * An element that returns an ElementSet from getClasses.
 */
package jmt.application.elements;

public interface Package extends Element {

    public ElementSet getClasses();
}
