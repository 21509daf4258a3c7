/*
 * A reference to a class or interface, identified by a ClassName. set accepts only a
 * ClassOrInterface whose name equals that name. Equality and hashing follow the name alone, so two
 * references to the same name act as the same map key.
 */
package jmt.codebase;

class AbstractClassReference extends AbstractReference implements ClassReference
{
	public AbstractClassReference(ClassName name)
	{
		if (name == null)
			throw new NullPointerException();

		// Array names are refused unless this object is an AbstractArrayReference, which reaches
		// this check through its super(name) call.
		if (name.isArray() && !(this instanceof AbstractArrayReference))
			throw new UnsupportedOperationException("The implementation of ClassReference can't handle arrays. Use ArrayReference instead.");
				
		this.name = name;
	}
	
	public boolean equals(final Object obj)
	{
		if (obj == this)
			return true;
		
		if (obj instanceof ClassReference)
		{
			final ClassReference classRef = (ClassReference) obj;
			return
				(getName().equals(classRef.getName()))
			;
		}
		return false;			
	}
	
	public ClassOrInterface getClazz()
	{
		return (ClassOrInterface) get();
	}

	public ClassName getName()
	{
		return name;	
	}
	
	public int hashCode()
	{
		return getName().hashCode();
	}
	
	public void set(final Object obj) throws UnsupportedOperationException
	{
		if (obj == null)
			throw new NullPointerException();
		if (!(obj instanceof ClassOrInterface))
			throw new IllegalArgumentException("Only Clazz objects can be referred.");
		final ClassOrInterface newClass = (ClassOrInterface) obj;
		// With AbstractClassName names, this test needs only the same simple name and dimension
		// plus one shared package.
		if (!newClass.getName().equals(name))
			throw new IllegalArgumentException("The name of Clazz differs from the name this reference refer to.");
		super.set(obj);		
	}

	public String toString()
	{
		return name.toString();
	}

	private final ClassName name;
}
