/*
 * Base for references to a field or method, identified by the owning class reference and the
 * member name. Equality and hashing use only those two parts.
 */
package jmt.codebase;

abstract class AbstractFieldOrMethodReference extends AbstractReference implements FieldOrMethodReference
{
	AbstractFieldOrMethodReference(final ClassReference owner, final String name)
	{
		if ((owner == null) || (name == null))
			throw new NullPointerException();

		this.owner = owner;
		this.name = name;
	}
	
	public boolean equals(final Object obj)
	{
		if (obj == this)
			return true;
		
		if (!(obj instanceof FieldOrMethodReference))
			return false;
		
		// Comparing hashes first rejects most unequal references cheaply. Two equal references of
		// this class always hash alike, because hashCode sums the same two parts.
		if (hashCode() == obj.hashCode())
		{
			final FieldOrMethodReference ref = (FieldOrMethodReference) obj;
			return (
				(getName().equals(ref.getName())) &&
				(getOwner().equals(ref.getOwner()))
			);
		}
		else
			return false;
	}
	
	public String getName()
	{
		return name;
	}
	
	public ClassReference getOwner()
	{
		return owner;
	}
	
	public int hashCode()
	{
		return getName().hashCode() + getOwner().hashCode();
	}
	
	public String toString()
	{
		return new StringBuffer()
				.append(owner)
				.append(".")
				.append(name)
				.toString();
	}

	private final String name;

	private final ClassReference owner;

}
