package jmt.application.elements;

import java.util.Iterator;

/**
 * <p>
 * Title: Element Set
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see ElementFactory
 */
public interface ElementSet {
	
	/**
	 * Get the set object via index
	 * 
	 * @return Element
	 */
	public Element get(int index);
	
	/**
	 * Return iterator
	 * 
	 * @return Iterator
	 */
	public Iterator iterator();
	
	/**
	 * Return the set size
	 * 
	 * @return int
	 */
	public int size();
}
