package jmt.application.elements;

/**
 * <p>
 * Title: Element's set model
 * </p>
 * <p>
 * Description: Wrap the element set
 * </p>
 * 
 * @see ElementSet
 */
class AbstractElementSetModel implements ElementSetModel {
	
	/**
	 * The set of the model
	 */
	private final ElementSet set;
	
	/**
	 * The internal index
	 */
	private final int[] indexes;
	
	/**
	 * <p>
	 * Size. After filtering it can be
	 * <code>this.size < this.indexes.length</code>.
	 * </p>
	 */
	private int size;

	/**
	 * Constructor
	 */
	AbstractElementSetModel(ElementSet set) {
		if (set == null) {
			throw new NullPointerException();
		}
		this.set = set;
		// indexes holds positions in the set. Only the first size slots are live, and the array
		// never grows, so it follows the set's size at construction.
		this.indexes = new int[set.size()];
		this.size = set.size();
		reset();
	}
	
	/**
	 * Applay the filter
	 * 
	 * @param filter
	 *        Filter
	 * @see ElementSetModelFilter
	 */
	public synchronized void filter(ElementSetModelFilter filter) {
		if (filter == null) {
			throw new NullPointerException();
		}
		int size = 0;
		// Filters the current view, so repeated calls narrow it further until reset. Accepted
		// entries move down in order. Writes only reach slots at or below index, so the slot
		// passed to accept is still intact.
		for (int index = 0; index < this.size; ++index) {
			if (filter.accept(this, index)) {
				if (size != index) {
					this.indexes[size] = this.indexes[index];
				}
				++size;
			}
		}
		this.size = size;
	}
	
	/**
	 * Return the element give the index
	 */
	public synchronized Element get(int index) {
		if (index < 0 || index >= this.size) {
			throw new IndexOutOfBoundsException(new StringBuffer().append("the index ")
				.append(index).append(" is out of bounds").toString());
		}
		return (this.set.get(this.indexes[index]));
	}

	/**
	 * Return the index of the given model element
	 */
	public synchronized int getIndex(int index) {
		// Maps a model position to a position in the underlying set.
		if (index < 0 || index >= this.size) {
			throw new IndexOutOfBoundsException(new StringBuffer().append("the index ")
				.append(index).append(" is out of bounds").toString());
		}
		return (this.indexes[index]);
	}
	
	/**
	 * Return the set
	 */
	public ElementSet getSet() {
		return (this.set);
	}
	
	/**
	 * Merge sort of the index range [l, h), swapping the roles of the arrays
	 * on each recursion level
	 * 
	 * @param s
	 *        Destination array
	 * @param d
	 *        Source array
	 * @param l
	 *        Lower index
	 * @param h
	 *        Upper index (exclusive)
	 * @param c
	 *        Comparator
	 */
	private void quicksort(int[] s, int[] d, int l, int h, ElementSetModelComparator c) {
		// Stable merge sort: on equal keys the left run wins, because only a result above zero
		// takes from the right. Both arrays must hold the same values in [l, h) on entry, since a
		// run of one stays in place in both.
		if (h - l <= 1) {
			return;
		}
		int m = (l + h) / 2;
		quicksort(d, s, l, m, c);
		quicksort(d, s, m, h, c);
		int p = l;
		int q = m;
		for (int i = l; i < h; ++i) {
			if (q < h && (p >= m || c.compare(this, d[p], d[q]) > 0)) {
				s[i] = d[q++];
			}
			else {
				s[i] = d[p++];
			}
		}
	}
	
	/**
	 * Reset model
	 */
	public synchronized void reset() {
		// Shows every element of the set again in its original order.
		this.size = this.set.size();
		for (int index = 0; index < this.size; ++index) {
			this.indexes[index] = index;
		}
	}
	
	/**
	 * Inverts array
	 */
	public synchronized void reverse() {
		// Reverses only the live first size entries.
		int halfsize = this.size / 2;
		for (int index = 0, last = this.size - 1; index < halfsize; ++index, --last) {
			int temp = this.indexes[index];
			this.indexes[index] = this.indexes[last];
			this.indexes[last] = temp;
		}
	}
	
	/**
	 * Get size
	 */
	public synchronized int size() {
		return (this.size);
	}
	
	/**
	 * Sort the array
	 * 
	 * @param comparator
	 *        Comparator
	 * @see ElementSetModelComparator
	 */
	public synchronized void sort(ElementSetModelComparator comparator) {
		if (comparator == null) {
			throw new NullPointerException();
		}
		// The clone gives the source array the same contents, which single-element runs rely on.
		// The sorted result ends up in indexes.
		this.quicksort(this.indexes, (int[]) this.indexes.clone(), 0, this.size, comparator);
	}
	
	/**
	 * Swap the array
	 * 
	 * @param index1
	 *        First index
	 * @param index2
	 *        Second index
	 */
	public void xchange(int index1, int index2) {
		int temp = this.indexes[index2];
		this.indexes[index2] = this.indexes[index1];
		this.indexes[index1] = temp;
	}
}
