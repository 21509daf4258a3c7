/*
 * Shared base for class and interface models. It holds the name, modifier and element collection
 * given at construction and rejects null for any of them. Attributes added later through
 * addAttribute are collected in a list. toString prints the modifier followed by the name.
 */
package jmt.codebase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class AbstractClassOrInterface implements ClassOrInterface
{
	AbstractClassOrInterface(final ClassName name, final Modifier modifier, final MutableClassElements elements)
	{
		if ((name == null) || (modifier == null) || (elements == null))
			throw new NullPointerException();
				
		this.name = name;
		this.modifier = modifier;
		this.elements = elements;
		attributes = new ArrayList();
	}
	
	/**
	 * Package-private, so only code in this package can attach attributes. Nulls are rejected,
	 * while duplicates are kept in the order they were added.
	 */
	void addAttribute(final Attribute attribute)
	{
		if (attribute == null)
			throw new NullPointerException();
		attributes.add(attribute);
	}
	
	public Iterator getAttributes()
	{
		return new NoRemoveIterator(attributes);
	}

	public ClassElements getElements()
	{
		return elements;
	}

	public Modifier getModifier()
	{
		return modifier;
	}

	public ClassName getName()
	{
		return name;
	}
	
	public String toString()
	{
		return 	new StringBuffer()
				.append(modifier)
				.append(" ")
				.append(name)
				.toString();
	}

	private final ClassName name;
	
	private final MutableClassElements elements;
	
	private final List attributes;
	
	private final Modifier modifier;
}
