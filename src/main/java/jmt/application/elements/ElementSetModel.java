/*
 * Declares an indexed view over an ElementSet that can be reset, filtered, sorted, reversed and
 * have two positions swapped.
 */
package jmt.application.elements;

public interface ElementSetModel {

    public void reset();

    public void filter(ElementSetModelFilter efilter);

    public void sort(ElementSetModelComparator ecomparator);

    public void xchange(int i, int j);

    public void reverse();

    public int size();

    public Element get(int i);

    public int getIndex(int i);

    public ElementSet getSet();
}
