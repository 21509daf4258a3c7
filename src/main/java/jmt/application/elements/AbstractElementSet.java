package jmt.application.elements;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * <p>
 * Title: Abstract Element Set
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see ElementSet
 */
abstract class AbstractElementSet implements ElementSet {
	
	/**
	 * A iterator implementation for the ElementSet. It work with index.
	 * 
	 */
	private class MyIterator implements Iterator {
		/**
		 * Walks the set through get and size in index order; remove is not supported.
		 */
		private final ElementSet set;
		
		private int index;
		
		MyIterator(ElementSet elementSet) {
			this.set = elementSet;
			this.index = 0;
		}
		
		/**
		 * Check if an element is present
		 * 
		 * @return boolean
		 */
		public boolean hasNext() {
			if (this.index < this.set.size()) {
				return (true);
			}
			return (false);
		}
		
		/**
		 * Get the next object if exists
		 * 
		 * @return Object
		 */
		public Object next() {
			if (this.index < this.set.size()) {
				return (this.set.get(this.index++));
			}
			throw new NoSuchElementException();
		}
		
		/**
		 * Not implemented!
		 */
		public void remove() {
			throw new UnsupportedOperationException(
				"this iterator does not support the remove method");
		}
	}
	
	/**
	 * Hash code
	 */
	private int hashCode = 0;
	
	/**
	 * Overload equals method
	 * 
	 * @return boolean
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return (true);
		}
		if (object instanceof ElementSet) {
			ElementSet toTest = (ElementSet) object;
			// Order matters: sets are equal only when they hold equal elements at the same
			// positions.
			if (toTest.size() == size()) {
				for (int index = 0; index < size(); ++index) {
					if (!get(index).equals(toTest.get(index))) {
						return (false);
					}
				}
				return (true);
			}
			return (false);
		}
		return (false);
	}
	
	/**
	 * Get hash code
	 * 
	 * @return Integer
	 */
	public int hashCode() {
		// Zero marks a hash not yet computed. A sum of zero is bumped to one, so a cached value is
		// never taken for a missing one. Caching relies on size and get never changing.
		if (this.hashCode == 0) {
			int hashCode = 0;
			// The index is incremented before the multiplication, so weights start at 1. Example:
			// element hashes 5 and 7 give 5*1 + 7*2 = 19.
			for (int index = 0; index < size(); hashCode += get(index++).hashCode() * index) {
				;
			}
			if (hashCode == 0) {
				++hashCode;
			}
			this.hashCode = hashCode;
		}
		return (this.hashCode);
	}
	
	/**
	 * Iterator
	 * 
	 * @return Iterator
	 */
	public Iterator iterator() {
		return new MyIterator(this);
	}
	
	public abstract Element get(int index);
	
	public abstract int size();
}
