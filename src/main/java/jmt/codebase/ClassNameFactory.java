package jmt.codebase;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a factory for creating class names.
 * The <code>ClassName</code> type is guaranteed to be equal (same object) for same name.
 */
public final class ClassNameFactory
{
	/** the class name replacements for java.lang.Object*/
	private static final ClassName javaLangObject;
	
	/** the class name object container */
	private static final Map classNames;
	
	static
	{
		classNames = new HashMap();
	}
	
	// the cache must exist before the first name is created
	static
	{
		// maxCacheSize is a compile-time constant, so it is already usable here although it is
		// declared below.
		javaLangObject = create("java.lang.Object");
	}
	
	/** defines the maximum hashmap size before it completly gets cleared (memory clean due to regular use of the names of multiple codebases) */
	private static final int maxCacheSize = 10000;
	
	/**
	 * Creates a new <code>ClassName</code>.
	 * @param name the class name
	 * @return the class name object
	 */
	public static synchronized ClassName create(String name)
	{
		if(name == null)
			throw new NullPointerException();
		
		ClassName className = (ClassName)classNames.get(name);
		
		if(className == null)
		{
			// lastIndexOf('[') + 1 counts the leading brackets. For example, "[[java.lang.String"
			// gives dimension 2, package "java.lang" and class "String".
			int dimension = name.lastIndexOf('[') + 1;
			int pos = name.lastIndexOf('.');
			
			// this must be very fast
			if(pos == -1) // has no package (only default)
				className = create(name.substring(dimension), "", dimension);
			else // has one or more packages
				className = create(name.substring(pos + 1), name.substring(dimension, pos), dimension);
			
			// Past 10000 entries the whole cache is dropped. Names created afterwards are new
			// objects, so the same-object guarantee holds only between clears.
			if(classNames.size() > maxCacheSize)
				classNames.clear();
			
			classNames.put(name, className);
		}
		
		return className;
	}
	
	/**
	 * Creates a new <code>ClassName</code>.
	 * @param className the class name without package names and array information
	 * @param packageNames the package names
	 * @param dimension the array dimension
	 * @return the class name object
	 */
	public static ClassName create(String className, String[] packageNames, int dimension)
	{
		if((className == null) || (packageNames == null))
			throw new NullPointerException();
		
		// Names built from parts bypass the cache and are always new objects.
		return new AbstractClassName(className, packageNames, dimension);
	}
	
	/**
	 * Creates a new <code>ClassName</code>.
	 * @param className the class name without package names and array information
	 * @param packageNames the package name
	 * @param dimension the array dimension
	 * @return the class name object
	 */
	public static ClassName create(String className, String packageNames, int dimension)
	{
		if((className == null) || (packageNames == null))
			throw new NullPointerException();
		
		return create(className, new String[]{packageNames}, dimension);
	}
	
	/**
	 * Creates a new <code>ClassName</code>.
	 * @param name the based class name
	 * @param dimension the array dimension
	 * @return the class name object
	 */
	public static ClassName create(ClassName name, int dimension)
	{
		if(name == null)
			throw new NullPointerException();
		
		return new AbstractClassName(name.getName(), name.getPackageNames(), dimension);
	}
	
	/**
	 * Gets the java lang object class name.
	 * @return the java lang object class name
	 */
	public static ClassName getJavaLangObject()
	{
		return javaLangObject;
	}
}
