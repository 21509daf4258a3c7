package jmt.codebase;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * This is the abstract implementation of a <code>UsedReferencesAttribute</code>.
 */
class AbstractUsedReferencesAttribute implements UsedReferencesAttribute
{
	/** the used references */
	private final ClassReference[] classRefs;
	private final MethodReference[] methodRefs;
	private final FieldReference[] fieldRefs;
	
	/**
	 * Constructs a new <code>AbstractUsedReferencesAttribute</code>.
	 * Copies the arrays of referred classes, methods and fields.
	 * @param classRefs the referred classes
	 * @param methodRefs the referred methods
	 * @param fieldRefs the referred fields
	 * @throws NullPointerException if any of the parameters equals <code>null</code>
	 */
	AbstractUsedReferencesAttribute(ClassReference[] classRefs, MethodReference[] methodRefs, FieldReference[] fieldRefs)
	{
		if((classRefs == null) || (methodRefs == null) || (fieldRefs == null))
			throw new NullPointerException();
		
		// to avoid a changing code structure copy the arrays instead of assigning them
		this.classRefs = (ClassReference[])classRefs.clone();
		// Array clone is shallow: only the arrays are private, and the reference objects are
		// shared. Entries are not checked, so null elements are counted and returned.
		this.methodRefs = (MethodReference[])methodRefs.clone();
		this.fieldRefs = (FieldReference[])fieldRefs.clone();
	}
	
	public int getClassCount()
	{
		return classRefs.length;
	}
	
	public Iterator getClassRefs()
	{
		// The iterators read the private arrays directly. They have no remove, so the arrays
		// cannot be changed through them.
		return new MyIterator(classRefs);
	}
	
	public int getFieldCount()
	{
		return fieldRefs.length;
	}
	
	public Iterator getFieldRefs()
	{
		return new MyIterator(fieldRefs);
	}
	
	public int getMethodCount()
	{
		return methodRefs.length;
	}
	
	public Iterator getMethodRefs()
	{
		return new MyIterator(methodRefs);
	}
	
	public String toString()
	{
		return new StringBuffer().append(classRefs.length).append(" referred classes, ").append(methodRefs.length).append(" referred methods, ").append(fieldRefs.length).append(" referred fields").toString();
	}
	
	/**
	 * This iterator is used in this class.
	 */
	private class MyIterator implements Iterator
	{
		/** the data array */
		private final Object[] array;
		
		/** the iterator position */
		private int index;
		
		/**
		 * Constructs a new <code>MyIterator</code>.
		 * @param array the array which shall be iterated over
		 */
		MyIterator(Object[] array)
		{
			// here be no checks, as it is only used internality
			this.array = array;
			
			// next throws NoSuchElementException once index reaches array.length, for example on
			// the fourth call for a three-element array.
			index = 0;
		}	
		
		public boolean hasNext()
		{
			if(index < array.length)
				return true;
			else
				return false;
		}
		
		public Object next()
		{
			if(index < array.length)
				return array[index++];
			else
				throw new NoSuchElementException();
		}
		
		public void remove()
		{
			throw new UnsupportedOperationException("this iterator does not support the remove method");
		}
	}
}
