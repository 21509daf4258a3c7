package jmt.codebase;

/**
 * This interface extends ClassElements which should only be used by package-visible classes.
 * 
 */
interface MutableClassElements extends ClassElements {
    /**
     * Add a ClassElement to the underlying collection.
     * @param newElement element
     */
    void add(ClassElement newElement);
}
