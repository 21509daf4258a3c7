package jmt.codebase;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * An iterator for an array or a list of objects which skips null elements
 * and does not permit the remove method.
 * 
 */
class NoRemoveIterator implements Iterator {

    /** The values are stored here */
    private final Object[] values;

    /** The values are stored here */
    private final List list;

    /** Next index to return */
    private int index;

    /**
     * Creates a NoRemoveIterator from a given array.
     * @throws NullPointerException if values == null
     */
    public NoRemoveIterator(Object[] values) {
        if (values == null) {
            throw new NullPointerException();
        }
        this.values = values;
        this.list = null;
        this.index = 0;
    }

    /**
     * Creates a NoRemoveIterator from a given list.
     * @throws NullPointerException if list == null
     */
    public NoRemoveIterator(List list) {
        if (list == null) {
            throw new NullPointerException();
        }
        this.values = null;
        this.list = list;
        this.index = 0;
    }

    /** {@inheritDoc} */
    public boolean hasNext() {
        // Null slots are skipped by advancing the index for good, so repeated hasNext() calls
        // agree and next() returns the element found here. The list size is read on every call, so
        // changes to the list after creation show up in the iteration.
        while (this.values != null ? this.index < this.values.length : this.index < this.list.size()) {
            Object o = this.values != null ? this.values[this.index] : this.list.get(this.index);
            if (o != null) {
                return true;
            }
            this.index++;
        }
        return false;
    }

    /** {@inheritDoc} */
    public Object next() {
        while (this.values != null ? this.index < this.values.length : this.index < this.list.size()) {
            Object o = this.values != null ? this.values[this.index] : this.list.get(this.index);
            if (o != null) {
                // The post-increment returns the current element and leaves the index on the
                // following slot.
                return this.values != null ? this.values[(this.index)++] : this.list.get(this.index++);
            }
            this.index++;
        }
        // Reached at the end, and also when only null elements remain.
        throw new NoSuchElementException("no more elments to iterate");
    }

    /** {@inheritDoc} */
    public void remove() {
        throw new UnsupportedOperationException("the remove method is not supported");
    }

    public String toString() {
        return "iterator with unsupported remove method";
    }
}
