package jmt.application.elements;

import jmt.codebase.ClassOrInterface;

/**
 * <p>
 * Title: Class
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see Field
 * @see Method
 */
public interface Class extends Element {
	
	/**
	 * Return the ClassOrInterface
	 * 
	 * @return ClassOrInterface
	 */
	public ClassOrInterface getClazz();
	
	/**
	 * Return the fields set
	 * 
	 * @return ElementSet
	 */
	public ElementSet getFields();
	
	/**
	 * Return the methods set
	 * 
	 * @return ElementSet
	 */
	public ElementSet getMethods();
}
