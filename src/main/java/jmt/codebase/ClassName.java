package jmt.codebase;

/**
 * This is the class name representation of java. This class mgith
 * be an array or non array. 
 */
public interface ClassName
{
	/**
	 * Combines this class name object by using to the other one missing
	 * package specifications (for classes without packages this will
	 * set the package to that one).
	 * @param name the other class name object to which I can combine this one
	 */
	void combine(ClassName name);
	
	/**
	 * Gets the dimensions for the array class. 
	 * @return the dimensions
	 */
	int getDimension();
	
	/**
	 * Gets a combined name of the class including the packages.
	 * @return the full class name
	 */
	String getName();
	
	/**
	 * Gets the count of the package names.
	 * @return the package name count (0 = default package)
	 */
	int getPackageCount();
	
	/**
	 * Gets an array of the package names.
	 * @return the package names on his level (null = default package)
	 */
	String[] getPackageNames();
	
	/**
	 * Determines wheter this class is an array or not.
	 * @return <code>true</code> if the class is an array, otherwise <code>false</code>
	 */
	boolean isArray();
	
	/**
	 * Determines wheter this class shares the same packages with the other one.
	 * @param name the other class name object to check
	 */
	boolean isSharingPackages(ClassName name);
	
	/**
	 * Determines, whether this object represents the same type as otherName. This is
	 * done by examining this class name object. If package information is missing in
	 * this object the type is also checked against classes without package info.
	 * @param name the other class name object to check
	 * @return <code>true</code> if the class is of the type otherName, otherwise <code>false</code>
	 */
	boolean isType(ClassName name);
}
