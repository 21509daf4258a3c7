package jmt.codebase;

import java.util.HashMap;
import java.util.Map;

/**
 * This is the abstract implementation of a <code>ReferenceManager</code>.
 */
class AbstractReferenceManager implements ReferenceManager
{
	/** the class, member fields and method reference "databases" */
	private final Map classRefs;
	/**
	 * Method references are keyed by owner, name and parameters, and field references by owner and
	 * name only. Each key maps to exactly one reference object.
	 */
	private final Map methodRefs;
	private final Map fieldRefs;
	
	/** the codebase this reference manager is connected with */
	private final CodeBase codebase;
	
	/**
	 * Constructs a new <code>AbstractReferenceManager</code>.
	 * @param codebase the codebase / table this reference manager is connected with
	 * @throws NullPointerException if <i>codebase</i> is <code>null</code>
	 */
	AbstractReferenceManager(CodeBase codebase)
	{
		if(codebase == null)
			throw new NullPointerException();
		
		classRefs = new HashMap();
		methodRefs = new HashMap();
		fieldRefs = new HashMap();
		
		this.codebase = codebase;
	}
	
	/**
	 * Synchronized, so two callers asking for the same name get the same reference and never two
	 * different ones.
	 */
	public synchronized ClassReference getClassRef(ClassName name)
	{
		if(name == null)
			throw new NullPointerException();
		
		ClassReference classRef = (ClassReference)classRefs.get(name);
		
		// create class reference if one does not exist already
		if(classRef == null)
		{
			classRef = ReferenceFactory.createClassRef(codebase, name);
			
			classRefs.put(name, classRef);
		}
		else
		{
			// update the name for missing package info
			ClassName refName = classRef.getName();
			
			// The stored name and the requested one may differ in package info. Combining both
			// ways gives each the package specification the other is missing.
			if(refName.getPackageCount() != name.getPackageCount())
			{
				refName.combine(name);
				name.combine(refName);
			}
		}
		
		return classRef;
	}
	
	public synchronized FieldReference getFieldRef(ClassReference owner, String name)
	{
		if((owner == null) || (name == null))
			throw new NullPointerException();
		
		// Repeated calls with an equal owner and name return the same reference object.
		Key key = new Key(owner, name, null); // parameters are not needed here
		FieldReference fieldRef = (FieldReference)fieldRefs.get(key);
		
		if(fieldRef == null)
		{
			fieldRef = ReferenceFactory.createFieldRef(owner, name);
			fieldRefs.put(key, fieldRef);
		}
		
		return fieldRef;
	}
	
	public synchronized MethodReference getMethodRef(ClassReference owner, String name, MethodParameters parameters)
	{
		if((owner == null) || (name == null) || (parameters == null))
			throw new NullPointerException();
		
		Key key = new Key(owner, name, parameters);
		MethodReference methodRef = (MethodReference)methodRefs.get(key);
		
		if(methodRef == null)
		{
			methodRef = ReferenceFactory.createMethodRef(owner, name, parameters);
			methodRefs.put(key, methodRef);
		}
		
		return methodRef;
	}
	
	public synchronized boolean isContainingClassRef(ClassName name)
	{
		if(name == null)
			throw new NullPointerException();
		
		if(classRefs.get(name) != null)
			return true;
		else
			return false;
	}
	
	public synchronized boolean isContainingFieldRef(ClassReference owner, String name)
	{
		if((owner == null) || (name == null))
			throw new NullPointerException();
		
		Key key = new Key(owner, name, null); // parameters are not needed here
		
		if(fieldRefs.get(key) != null)
			return true;
		else
			return false;
	}
	
	public synchronized boolean isContainingMethodRef(ClassReference owner, String name, MethodParameters parameters)
	{
		if((owner == null) || (name == null) || (parameters == null))
			throw new NullPointerException();
		
		Key key = new Key(owner, name, parameters);
		
		if(methodRefs.get(key) != null)
			return true;
		else
			return false;
	}
	
	public String toString()
	{
		return new StringBuffer().append(classRefs.size()).append(" referred classes, ").append(methodRefs.size()).append(" referred methods, ").append(fieldRefs.size()).append(" referred fields").toString();
	}
	
	/**
	 * Implements a key with owner (<code>ClassReference</code>), name (<code>String</code>) and
	 * parameters (<code>MethodParameters</code>).
	 */
	private class Key
	{
		/** the owner reference of the field or method */
		private final ClassReference owner;
		
		/** the name of the field or method */
		private final String name;
		
		/**
		 * The parameters if the key shall be used for a method (<code>null</code> if used for a field).
		 */
		private final MethodParameters parameters;
		
		/** the hashcode, calculated once in the constructor */
		private final int hashCode;
		
		/**
		 * Constructs a new <code>Key</code>.
		 * @param owner the owner reference of the field or method
		 * @param name the name of the field or method
		 * @param parameters the parameters if the key shall be used for a method (<code>null</code> if used for a field)
		 * @throws NullPointerException if one of the first two parameters is <code>null</code>
		 */
		Key(ClassReference owner, String name, MethodParameters parameters)
		{
			if((owner == null) || (name == null))
				throw new NullPointerException();
			
			// need this three values to validate a key
			this.owner = owner;
			this.name = name;
			this.parameters = parameters;
			
			// calculate hash value
			hashCode = owner.hashCode() + (name.hashCode() * 16) + ((parameters != null) ? (parameters.hashCode() * 24) : 0);
		}
		
		public int hashCode()
		{
			return hashCode;
		}
		
		public boolean equals(Object o)
		{
			if(o instanceof Key)
			{
				Key key = (Key)o;
				
				// use owner, name and parameter for comparison
				if(owner.equals(key.owner) && name.equals(key.name) && ((parameters == key.parameters) || ((parameters != null) && parameters.equals(key.parameters))))
					return true;
				else
					return false;
			}
			else
				return false;
		}
	}
}
