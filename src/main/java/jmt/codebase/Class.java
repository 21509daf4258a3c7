package jmt.codebase;

import java.util.Iterator;

/**
 * Represents a java class.
 */
public interface Class extends ClassOrInterface
{
	/**
	 * Gets the implemented interfaces.
	 * @return an iterator over the implemented interfaces
	 */
	Iterator getInterfaces();
	
	/**
	 * Gets the implemented interfaces count.
	 * @return the implemented interfaces count.
	 */
	int getInterfaceCount();
	
	/**
	 * Gets the super class. If <code>null</code> is returned, this
	 * class is the base java object.
	 * @return the super class
	 */
	ClassReference getSuperclass();
}
