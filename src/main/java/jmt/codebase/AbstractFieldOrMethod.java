/*
 * Shared base for field and method models. It holds the owner, name, modifier and declared type,
 * all required to be non-null, plus attributes appended through addAttribute. toString prints the
 * modifier, type and name separated by spaces.
 */
package jmt.codebase;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

abstract class AbstractFieldOrMethod implements FieldOrMethod
{
	AbstractFieldOrMethod(final ClassReference owner, final String name, final Modifier modifier, final ClassReference type)
	{
		if ((owner == null) || (name == null) || (type == null) || (modifier == null)) 
			throw new NullPointerException();
		this.owner = owner;
		this.name = name;
		this.type = type;
		attributes = new ArrayList();
		this.modifier = modifier;
	}
	
	void addAttribute(final Attribute attribute)
	{
		if (attribute == null)
			throw new NullPointerException();
		attributes.add(attribute);
	}
	
	public boolean equals(final Object object)
	{
		if (object == this)
			return true;

		if (!(object instanceof FieldOrMethod))
			return false;
			
		final FieldOrMethod other = (FieldOrMethod) object;

		// Modifier and attributes are left out, so members with the same owner, name and type are
		// equal whatever their modifiers. AbstractField and AbstractMethod each add a kind check
		// on top of this.
		return (
				getName().equals(other.getName()) &&
				getType().equals(other.getType()) &&
				getOwner().equals(other.getOwner())
		);
	}
	
	public Iterator getAttributes()
	{
		return new NoRemoveIterator(attributes);
	}
	
	public Modifier getModifier()
	{
		return modifier;
	}

	public String getName()
	{
		return name;
	}
	
	public ClassReference getOwner()
	{
		return owner;
	}

	public ClassReference getType()
	{
		return type;
	}

	public int hashCode()
	{
		// Sums the hashes of the same three parts that equals compares, so equal members get equal
		// hashes.
		return getOwner().hashCode() + getName().hashCode() + getType().hashCode();
	}

	public String toString()
	{
		return new StringBuffer()
				.append(modifier)
				.append(" ")
				.append(type)
				.append(" ")
				.append(name)
				.toString();
	}

	private final ClassReference owner;
	
	private final String name;
	
	private final ClassReference type;
	
	private final List attributes;

	private final Modifier modifier;

}
