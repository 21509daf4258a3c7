package jmt.codebase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;

/**
 * This is the abstract implementation of a <code>MutableClassElements</code>.
 */
class AbstractMutableClassElements implements MutableClassElements
{
	/** the related types and fields in this list set */
	private final Map fields;
	/**
	 * Maps a method name to a single Method, or to a List of Methods once a second overload with
	 * that name is added.
	 */
	private final Map methods;
	/**
	 * Kept separately because methods.size() counts distinct names, not methods.
	 */
	private int methodCount;
	
	/**
	 * Constructs a new <code>AbstractMutableClassElements</code>.
	 */
	AbstractMutableClassElements()
	{
		fields = new HashMap();
		methods = new HashMap();
		
		methodCount = 0;
	}
	
	public void add(ClassElement toAdd)
	{
		if(toAdd == null)
			throw new NullPointerException();
		
		if(toAdd instanceof Field)
		{		
			Field field = (Field)toAdd;
			
			// check, if such a field already exists
			Object found = getField(field.getName());
			
			// Adding the same field object again is ignored; a different object under the same
			// name is rejected.
			if(found == null)
				fields.put(field.getName(), field);
			else
				if(found != field)
					throw new IllegalArgumentException("can not contain two fields with the same name");
					// otherwise we can not guarantee to get always the same
					// field object with the Reference field on the same field.
					// A field within a class is only instanciated once, even
					// if it is referred more than once. So REFfieldx.getField()
					// always gives the same object.
		}
		else
			if(toAdd instanceof Method)
			{
				Method method = (Method)toAdd;
				
				String methodName = method.getName();
				
				// check, if such a method already exists (regarding the parameters)
				Object found = getMethod(methodName, method.getParameters());
				
				if(found == null)
				{		
					// instead of using one Hash position name->method we will use a Hash name-> method or List
					// this will be more effective as otherwise if we have more than one method with the same
					// name in a single class (which is normal) we would have to call getMethod always with
					// the parameters which can end in looping through whole method set (if we have only these
					// methods and the parameters do not match)
					Object stored = methods.get(methodName);
					
					// The first method with a name is stored on its own, so the common
					// single-method case needs no list.
					if(stored == null)
						methods.put(methodName, method);
					else
						if(stored instanceof Method)
						{
							// The second overload turns the entry into a list that keeps the
							// earlier method first.
							List list = new ArrayList();
							list.add(stored); // transfer the method, we add multiple times with the same name
							list.add(method);
							methods.put(methodName, list);
						}
						else
						{
							List list = (List)stored;
							list.add(method);
						}
					
					// An equal method added again is not counted twice.
					methodCount++;
				}
				else
					if(!found.equals(method))
						throw new IllegalArgumentException("can not contain two method with the same name and parameters");
				
			}
			else
				throw new UnsupportedOperationException("the add class element operation is not avaliable for this kind of element");
	}
	
	public Field getField(String name)
	{
		if(name == null)
			throw new NullPointerException();
		
		return (Field)fields.get(name);
	}
	
	public Iterator getFields()
	{
		// Iterates over a copy of the values, so later adds do not change an iterator already
		// handed out.
		return new MyIterator(new ArrayList(fields.values()));
	}
	
	public int getFieldCount()
	{
		return fields.size();
	}
	
	public Method getMethod(String name, MethodParameters parameters)
	{
		if((name == null) || (parameters == null))
			throw new NullPointerException();
		
		Object stored = methods.get(name);
		
		// A single stored method is the only candidate for this name.
		if(stored instanceof Method)
		{
			Method method = (Method)stored;
			
			if(method.getParameters().equals(parameters))
				return method;
			else
				return null; // nothing more to look for
		}
		else
			if(stored instanceof List)
			{
				List list = (List)stored;
				
				for(int i = 0; i < list.size(); i++)
				{
					Method method = (Method)list.get(i);
					
					// one of these methods must match the parameters
					if(method.getParameters().equals(parameters))
						return method;
				}
			}
		
		// Also reached for an unknown name (stored is null) or when no overload in the list
		// matches.
		return null;
	}
	
	public Iterator getMethods()
	{
		// The copy holds both Methods and Lists; MethodIterator flattens them into single Methods.
		return new MethodIterator(new ArrayList(methods.values()));
	}
	
	public int getMethodCount()
	{
		return methodCount;
	}
	
	public String toString()
	{
		return new StringBuffer().append(methodCount).append(" methods and ").append(fields.size()).append(" fields").toString();
	}
	
	/**
	 * Implements an iterator over the elements of the <code>AbstractMutableClassElements</code>.
	 */
	class MyIterator implements Iterator
	{
		/** the values / array of the hashmap */
		private List values;
		
		/** the current iterator index */
		private int index;
		
		/**
		 * Constructs a new <code>MyIterator</code>.
		 * @param values the values / list of the hashmap
		 */
		protected MyIterator(List values)
		{
			if(values == null)
				throw new IllegalArgumentException();
			
			this.values = values;
			index = 0;
		}
		
		public void remove() throws UnsupportedOperationException
		{
			throw new UnsupportedOperationException("remove operation not available");
		}
		
		public Object next() throws NoSuchElementException
		{
			if(index < values.size())
				return values.get(index++);
			else
				throw new NoSuchElementException();
		}
		
		public boolean hasNext()
		{
			if(index < values.size())
				return true;
			else
				return false;
		}
	}
	
	/**
	 * Implements an iterator over the methods of the <code>AbstractMutableClassElements</code>.
	 */
	class MethodIterator extends MyIterator
	{
		/** the current (list) object */
		private Object current;
		
		/** the index within the list */
		private int currentIndex = 0;
		
		/**
		 * Constructs a new <code>MethodIterator</code>.
		 * @param values the values / list of the methods structure
		 */
		protected MethodIterator(List values)
		{
			super(values);
			
			current = null;
		}
		
		/**
		 * Ensures the current object (index) is a method or the iterator
		 * is really empty (done).
		 */
		private void ensureCurrent()
		{
			// Pulls the next map value into current; current stays null once all values are used.
			while(current == null)
				if(super.hasNext())
				{
					current = super.next();
					currentIndex = 0;
				}
				else
					break; // this is stop criteria
		}
		
		public Object next()
		{
			Object next = null;
			
			// get current element (eventually skip lists with no elements, stop at end)
			ensureCurrent();
			
			// next element is pointed by current
			if(current instanceof List)
			{
				List list = (List)current;
				// When the list's last entry is taken, current is cleared so the next call moves
				// on to the next map value.
				next = list.get(currentIndex++);
				
				if(currentIndex >= list.size())
					current = null;
			}
			else
				if(current instanceof Method)
				{
					next = current;
					current = null;
				}
				else
					// reached the end of all list and no more elements
					throw new NoSuchElementException();
			
			return next;
		}
		
		public boolean hasNext()
		{
			// The base index counts map values, not methods, so the next value has to be loaded
			// before the answer is known.
			ensureCurrent();
			
			if(current != null)
				return true;
			else // reached the end of all list and no more elements
				return false;
		}
	}
}
