package jmt.application.elements;

/**
 * <p>
 * Title: Element Array Set
 * </p>
 * <p>
 * Description: An array list
 * </p>
 * 
 * @see AbstractElementIndexSet
 */
class AbstractElementArraySet extends AbstractElementSet {
	
	/**
	 * Array list
	 */
	private final Element[] elements;
	
	/**
	 * Constructor (package private)
	 */
	AbstractElementArraySet(Element[] elements) {
		if (elements == null) {
			throw new NullPointerException();
		}
		// The array is cloned before checking, so later writes to the caller's array cannot change
		// the set or slip a null past the check.
		elements = (Element[]) elements.clone();
		// Every slot must be non-null, so get never returns null.
		for (int index = 0; index < elements.length; ++index) {
			if (elements[index] == null) {
				throw new NullPointerException(new StringBuffer().append("the element with index ")
					.append(index).append(" is null").toString());
			}
		}
		this.elements = elements;
	}

	/**
	 * Get object by index
	 * 
	 * @return Element
	 */
	public Element get(int index) {
		if (index < 0 || index >= this.elements.length) {
			throw new IndexOutOfBoundsException(new StringBuffer().append("the index ")
				.append(index).append(" is out of bounds").toString());
		}
		return (this.elements[index]);
	}
	
	/**
	 * Return arraylist size
	 */
	public int size() {
		return (this.elements.length);
	}
}
