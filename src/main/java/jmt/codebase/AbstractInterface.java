/*
 * An interface model holding a name, modifier, elements and a copied array of the interfaces it
 * extends, here called superclasses. Every entry must be non-null.
 */
package jmt.codebase;

import java.util.Iterator;
import java.util.NoSuchElementException;

class AbstractInterface extends AbstractClassOrInterface implements Interface
{
	AbstractInterface(final ClassName name, final Modifier modifier, ClassReference[] superclasses, final MutableClassElements elements)
	{
		super(name, modifier, elements);

		if (superclasses == null)
			throw new NullPointerException();
		
		// Cloning before the null check keeps the stored array out of the caller's reach.
		superclasses = (ClassReference[]) superclasses.clone();
		for (int i = 0; i < superclasses.length; i++)
			if (superclasses[i] == null)
				throw new NullPointerException("the superclass " + i + " is null");
		
		this.superclasses = superclasses;
	}
	
	public Iterator getSuperclasses()
	{
		return new MyIterator(superclasses);
	}

	public int getSuperclassCount()
	{
		return superclasses.length;
	}

	/**
	 * A read-only iterator over an array. pos moves forward by one on each next call, and a call
	 * past the end throws NoSuchElementException; with two entries, for example, the third call
	 * fails.
	 */
	private class MyIterator implements Iterator
	{
		MyIterator(final Object[] array)
		{
			this.array = array;
			pos = 0;
		}
		
		public boolean hasNext()
		{
			if (pos >= array.length)
				return false;
			return true;
		}
		
		public Object next()
		{
			if (pos >= array.length)
				throw new NoSuchElementException();
			return array[pos++];
		}
		
		public void remove()
		{
			throw new UnsupportedOperationException();
		}

		private final Object[] array;
		private int pos;
	}

	private final ClassReference[] superclasses;
}
