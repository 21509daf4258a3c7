package jmt.codebase;

import java.util.Iterator;

/**
 * Super interface for a java class or interface. This interface represents
 * read only structures.
 */
public interface ClassOrInterface
{
	/**
	 * Gets the attributes of this class instance.
	 * @return an iterator over the attributes related to this class instance
	 */
	Iterator getAttributes();
	
	/**
	 * Gets the elements.
	 * @return the elements container of this class instance
	 */
	ClassElements getElements();
	
	/**
	 * Gets the modifier.
	 * @return the modifier of this class or interface structure
	 */
	Modifier getModifier();
	
	/**
	 * Gets the name.
	 * @return the name of this class or interface structure 
	 */
	ClassName getName();
}
