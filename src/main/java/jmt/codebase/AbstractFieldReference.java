/*
 * A reference to a field, identified by owner and name. set accepts only a Field with that same
 * name and owner before storing it through the base class, and getField casts the stored target
 * back.
 */
package jmt.codebase;

class AbstractFieldReference extends AbstractFieldOrMethodReference implements FieldReference
{
	AbstractFieldReference(final ClassReference owner, final String name)
	{
		super(owner, name);
	}

	public boolean equals(final Object obj)
	{
		if (obj == this)
			return true;
		
		// The kind check stops this from equalling a FieldOrMethodReference that is not a
		// FieldReference, even one with the same owner and name.
		if ((obj instanceof FieldReference) && super.equals(obj))
			return true;
		else
			return false;
	}
	
	public Field getField()
	{
		return (Field) get();
	}

	public int hashCode()
	{
		return super.hashCode();
	}

	public void set(final Object obj) throws UnsupportedOperationException
	{
		if (obj == null)
			throw new NullPointerException();
		
		if (!(obj instanceof Field))
			throw new IllegalArgumentException("only Field objects can be referred");
			
		final Field field = (Field) obj;
		
		if (!getName().equals(field.getName()))
			throw new IllegalArgumentException("name of the field does not equal the name of the reference");
		if (!getOwner().equals(field.getOwner()))
			throw new IllegalArgumentException("owner of the field isn't the owner of the reference");

		super.set(obj);		
	}

}
