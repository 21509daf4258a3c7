package jmt.application.elements;

/**
 * <p>
 * Title: indexed Element Set
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see AbstractElementArraySet
 */
class AbstractElementIndexSet extends AbstractElementSet {
	
	/**
	 * The indexes
	 */
	private final int[] indexes;
	
	/**
	 * The set object
	 */
	private final ElementSet set;
	
	/**
	 * Constructor
	 */
	AbstractElementIndexSet(ElementSet set, int[] indexes) {
		if (set == null || indexes == null) {
			throw new NullPointerException();
		}
		indexes = (int[]) indexes.clone();
		// Each index must lie in [0, set.size()). It is checked before composing, so the lookup
		// into an inner index set stays in bounds.
		for (int index = 0; index < indexes.length; ++index) {
			int n = indexes[index];
			if (n < 0 || n >= set.size()) {
				throw new IndexOutOfBoundsException(new StringBuffer().append("the index ")
					.append(n).append(" at ").append(index).append(" is out of bounds")
					.toString());
			}
		}
		// An index set over another index set is flattened onto that set's base set, so get costs
		// one lookup. Example: inner indexes {4, 7, 9} and outer {2, 0} become {9, 4}. Each index
		// set is flattened when built, so one step always reaches a set that is not an index set.
		if (set instanceof AbstractElementIndexSet) {
			synchronized (set) {
				AbstractElementIndexSet indexSet = (AbstractElementIndexSet) set;
				// map the indexes onto the underlying set
				for (int i = 0; i < indexes.length; ++i) {
					indexes[i] = indexSet.indexes[indexes[i]];
				}
				this.set = indexSet.set;
			}
		}
		else {
			this.set = set;
		}
		this.indexes = indexes;
	}
	
	/**
	 * Get set by index
	 */
	public Element get(int index) {
		if (index < 0 || index >= this.indexes.length) {
			throw new IndexOutOfBoundsException(new StringBuffer().append("the index ")
				.append(index).append(" is out of bounds").toString());
		}
		return (this.set.get(this.indexes[index]));
	}
	
	/**
	 * Return set's size
	 */
	public int size() {
		return (this.indexes.length);
	}
}
