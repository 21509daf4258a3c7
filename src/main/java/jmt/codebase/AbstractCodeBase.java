/*
 * Stores the classes and interfaces of an analysed code base in a map keyed by ClassName, together
 * with a ReferenceManager created for this code base. addResource chooses a bytecode or Java
 * source analyser from the resource's leading bytes and passes it a listener from CodeBaseFactory.
 * add stores a class only when its name has a single package and no equal name is already present.
 */
package jmt.codebase;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import jmt.codebase.bytesource.ByteSourceFactory;
import jmt.codebase.io.Resource;
import jmt.codebase.javasource.JavaSourceFactory;

class AbstractCodeBase implements CodeBase
{
	public AbstractCodeBase()
	{
		references = ReferenceFactory.createReferenceManager(this);
	}
	
	void add(final ClassOrInterface classToAdd)
	{
		if (classToAdd == null)
			throw new NullPointerException();
		
		// Only single-package names become map keys.
		if (classToAdd.getName().getPackageCount() > 1)
			throw new IllegalArgumentException("can only add classes with one package");
		
		if (get(classToAdd.getName()) != null)
			throw new IllegalArgumentException("already contains a class or interface with the name");
		
		classes.put(classToAdd.getName(), classToAdd);
	}
	
	public void addResource(final Resource resource) throws IOException, AnalysationException
	{
		if (resource == null)
			throw new NullPointerException();

		final ResourceAnalysationFacilityListener listener = CodeBaseFactory.createAnalysationListener(this);
		final ResourceAnalysationFacility facility;
		if (isByteSource(resource))
			facility = ByteSourceFactory.createAnalysationFacility();
		else
			facility = JavaSourceFactory.createAnalysationFacility();
		facility.analyse(resource, listener);
	}
	
	/**
	 * Lookup with a multi-package name can still find a stored class that shares one of its
	 * packages, because the key hash leaves packages out and equality needs only one common
	 * package.
	 */
	public ClassOrInterface get(final ClassName name)
	{
		if (name == null)
			throw new NullPointerException();
		
		return (ClassOrInterface) classes.get(name);
	}

	public Iterator getClasses()
	{
		return new MyIterator(classes.values().iterator());
	}

	public ReferenceManager getReferences()
	{
		return references;
	}

	/**
	 * Class files begin with the bytes CA FE BA BE. Content shorter than four bytes, or content
	 * with any other start, is treated as Java source.
	 */
	private boolean isByteSource(final Resource resource)
	{
		final byte[] content = resource.getContent();
		
		if ((content.length < 4))
			return false;
		
		if (	(content[0] == (byte) 0xCA) &&
				(content[1] == (byte) 0xFE) &&
				(content[2] == (byte) 0xBA) &&
				(content[3] == (byte) 0xBE))
			return true;
			
		return false;
	}

	public String toString()
	{
		return "contains " + classes.size() + " classes and " + references.toString();
	}

	/**
	 * Wraps the map's value iterator so callers cannot remove classes through it.
	 */
	private class MyIterator implements Iterator
	{
		MyIterator(final Iterator iterator)
		{
			this.iterator = iterator;
		}
		
		public boolean hasNext()
		{
			return iterator.hasNext();
		}

		public Object next()
		{
			return iterator.next();
		}

		public void remove()
		{
			throw new UnsupportedOperationException("this iterator does not support the remove method");
		}
		
		private final Iterator iterator;
	}

	private final Map classes = new HashMap();
	
	private final ReferenceManager references;
}
