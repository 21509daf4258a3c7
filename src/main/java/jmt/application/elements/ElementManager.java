package jmt.application.elements;

/**
 * <p>
 * Title: Element Manager
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see AbstractFilteredElementManager
 * @see AbstractElementManager
 * @see Class
 * @see Field
 * @see Method
 */
public interface ElementManager {
	
	/**
	 * Return classes
	 * 
	 * @return list of classes
	 */
	public ElementSet getClasses();
	
	/**
	 * Return class
	 * 
	 * @return Class container
	 */
	public Class getClazz(Field f);
	
	/**
	 * Return class
	 * 
	 * @return Class container
	 */
	public Class getClazz(Method m);
	
	/**
	 * Return fields
	 * 
	 * @return fields lists
	 */
	public ElementSet getFields();
	
	/**
	 * Return methods
	 * 
	 * @return method list
	 */
	public ElementSet getMethods();
	
	/**
	 * Return package
	 * 
	 * @return Package container
	 */
	public Package getPackage(Class c);
	
	/**
	 * Get a list of packages found
	 * 
	 * @return Package list
	 */
	public ElementSet getPackages();
}
