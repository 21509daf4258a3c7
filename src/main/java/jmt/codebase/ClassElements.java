package jmt.codebase;

import java.util.Iterator;

/**
 * A read only element set. This is used in the interfaces Class and Interface.
 */
public interface ClassElements
{
	/**
	 * Gets a field out of this element set by name.
	 * @param name the name of the field to get
	 * @return the field (<code>null</code> if such a field does not exist)
	 * @throws NullPointerException if the name is <code>null</code>
	 */
	Field getField(String name);
	
	/**
	 * Gets an iterator over the fields.
	 * @return an iterator over the fields
	 */
	Iterator getFields();
	
	/**
	 * Gets the field count. 
	 * @return the field count
	 */
	int getFieldCount();
	
	/**
	 * Gets a method out of this element set by name and parameters.
	 * @param name the name of the method to get
	 * @param parameters the parameter types of the method to get
	 * @return the method (<code>null</code> if such a method does not exist)
	 * @throws NullPointerException if <i>name</i> or <i>parameters</i> is <code>null</code>
	 */
	Method getMethod(String name, MethodParameters parameters);
	
	/**
	 * Gets an iterator over the methods.
	 * @return an iterator over the methods
	 */
	Iterator getMethods();
	
	/**
	 * Gets the method count.
	 * @return the method count
	 */
	int getMethodCount();
}
