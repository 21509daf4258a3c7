package jmt.codebase;

import java.util.HashMap;
import java.util.Map;

/**
 * This is a factory for creating class related objects.
 */
public final class ClassFactory
{
	/** the empty parameter set */
	private static final MethodParameters noParameter;
	
	static
	{
		// One shared empty set is returned for every zero-length request, so all methods without
		// parameters share one object.
		noParameter = new AbstractMethodParameters(new ClassReference[0]);
	}
	
	/** the single parameter cache */
	private static final Map singleParameterCache;
	
	static
	{
		// Maps a single parameter type reference to its MethodParameters. Entries are never
		// removed.
		singleParameterCache = new HashMap();
	}
	
	/**
	 * Creates a new <code>Class</code>.
	 * @param name the class name
	 * @param modifier the class modifier
	 * @param superclass the super class of this class
	 * @param interfaces the implemented interfaces of this class
	 * @return the class object
	 */
	public static Class createClass(ClassName name, Modifier modifier, ClassReference superclass, ClassReference[] interfaces)
	{
		if((name == null) || (modifier == null) || (interfaces == null))
			throw new NullPointerException();
		
		// Every class gets its own new element container. The cast holds because
		// createClassElements builds an AbstractMutableClassElements.
		return new AbstractClass(name, modifier, superclass, interfaces, (MutableClassElements)createClassElements());
	}
	
	/**
	 * Creates a new <code>ClassElements</code> object.
	 * @return the class elements object
	 */
	public static ClassElements createClassElements()
	{
		return new AbstractMutableClassElements();
	}
	
	/**
	 * Creates a new <code>Field</code> related to a class. 
	 * @param owner the owning class of this field
	 * @param name the name of the field
	 * @param modifier the field modifier
	 * @param type the type reference of the field
	 * @return the field object
	 */
	public static Field createField(ClassReference owner, String name, Modifier modifier, ClassReference type)
	{
		if((owner == null) || (name == null) || (modifier == null) || (type == null))
			throw new NullPointerException();
		
		return new AbstractField(owner, name, modifier, type);
	}
	
	/**
	 * Creates a new <code>Interface</code>.
	 * @param name the interface name
	 * @param modifier the interface modifier
	 * @param superclasses the super class references of this interface
	 * @return the interface object
	 */
	public static Interface createInterface(ClassName name, Modifier modifier, ClassReference[] superclasses)
	{
		if((name == null) || (modifier == null) || (superclasses == null))
			throw new NullPointerException();
		
		// Each interface also gets its own element container, for the same reason as in
		// createClass.
		return new AbstractInterface(name, modifier, superclasses, (MutableClassElements)createClassElements());
	}
	
	/**
	 * Creates a new <code>Method</code> related to a class.
	 * @param owner the owning class of this method
	 * @param name the name of the method
	 * @param modifier the method modifier
	 * @param type the type reference of the method
	 * @param parameters the parameters of the method (two methods with the same number of parameters must have different types and/or order of the parameters)
	 * @return the method object
	 */
	public static Method createMethod(ClassReference owner, String name, Modifier modifier, ClassReference type, MethodParameters parameters)
	{
		if((owner == null) || (name == null) || (modifier == null) || (type == null) || (parameters == null))
			throw new NullPointerException();
		
		return new AbstractMethod(owner, name, modifier, type, parameters);
	}
	
	/**
	 * Creates a new <code>MethodParameters</code> object. In the current implementation
	 * single parameter sets will be especially cached to avoid unneccessary duplicates.
	 * @param parameters the parameter types
	 * @return the method parameters object
	 * @throws NullPointerException if <i>parameters</i> or the parameter in this array (if <code>length == 1</code>) is <code>null</code>
	 */
	public static MethodParameters createParameters(ClassReference[] parameters)
	{
		if(parameters == null)
			throw new NullPointerException();
		
		// All zero-length arrays map to the shared empty set.
		if(parameters.length == 0)
			return getEmptyParameters(); // avoid call of the following creations by using an empty parameter object
		
		if(parameters.length == 1)
		{
			ClassReference param = parameters[0];
			
			if(param == null)
				throw new NullPointerException("the parameter 0 type is null"); // extra check as otherwise we may get into trouble when putting into the single parameter cache (we can not use set parameters for key, as the hash code calculation inside the different AbstractMethodParameters classes is different!)
			
			MethodParameters result = null;
			
			// The cache is locked so that concurrent calls for the same type never build two
			// parameter objects.
			synchronized(singleParameterCache)
			{
				result = (MethodParameters)singleParameterCache.get(param);
				
				if(result == null)
				{
					result = new AbstractMethodParameters(parameters);
					
					// Keyed by the ClassReference itself, so lookups depend on its equals and
					// hashCode.
					singleParameterCache.put(param, result);
				}
			}
			
			return result;
		}
		
		// set based parameter handling is currently not supported
		// 
		// as the comparator for the compare of parameters would not
		// always work. The current comparator is:
		//
		// a single parameter must be for this class (not more)
		// two parameters must be for this class (not more or less)
		// 
		// the parameters of a method must be exactly in this class parameter
		// list (and not more, repeated parameters [like (int, int)] have a
		// meaning, as they are related to a variable number of parameter by
		// the compiler to have the parameter of these type set itself to a
		// specific variable)
		
		return new AbstractMethodParameters(parameters);
	}
	
	/**
	 * Gets an empty method parameter set.
	 * @return the empty method parameters set
	 */
	public static MethodParameters getEmptyParameters()
	{
		return noParameter;
	}
}
