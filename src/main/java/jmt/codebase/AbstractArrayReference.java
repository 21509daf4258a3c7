/*
 * A class reference for an array type. It pairs the array's ClassName, which carries the
 * dimension, with a reference to the element type. The constructor checks that both name the same
 * class in a shared package.
 */
package jmt.codebase;

class AbstractArrayReference extends AbstractClassReference implements ArrayReference
{
	AbstractArrayReference(final ClassReference type, final ClassName name)
	{
		super(name);
		if ((type == null) || (name == null))
			throw new NullPointerException();

		if (!name.isArray())
			throw new IllegalArgumentException("The name doesn't describe an array.");
	
		final ClassName typeName = type.getName();
		// The element type must have the same simple name as the array and share at least one
		// candidate package with it, for example type a.B with array a.B[][].
		if (!(typeName.getName().equals(name.getName()) && typeName.isSharingPackages(name)))
			throw new IllegalArgumentException("the type is not describing the array-type " +
					"(name " + name + " and type " + typeName + " conditions " + typeName.getName().equals(name.getName()) + " and " + typeName.isSharingPackages(name) + ").");
			
		this.type = type;
	}

	public int getDimension()
	{
		return getName().getDimension();
	}
	
	public ClassReference getType()
	{
		return type;
	}
	
	public String toString()
	{
		final StringBuffer result = new StringBuffer(getType().toString());
		for (int i = 0; i < getDimension(); i++)
			result.append("[]");
		return result.toString();
	}
		
	private final ClassReference type;
}
