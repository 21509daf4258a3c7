/*
 * Compares the entries at two positions of a model, for sorting.
 */
package jmt.application.elements;

public interface ElementSetModelComparator {

    public int compare(ElementSetModel emodel, int i, int j);
}
