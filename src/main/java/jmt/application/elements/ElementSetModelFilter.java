/*
 * Decides whether the entry at one model position is kept.
 */
package jmt.application.elements;

public interface ElementSetModelFilter {

    public boolean accept(ElementSetModel emodel, int i);
}
