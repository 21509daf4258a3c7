package jmt.codebase;

class AbstractMethod extends AbstractFieldOrMethod implements Method
{
	AbstractMethod(final ClassReference owner, final String name, final Modifier modifier, final ClassReference type, final MethodParameters parameters)
	{
		super(owner, name, modifier, type);
		
		if (	(parameters == null)	)
			throw new NullPointerException();
		
		this.parameters = parameters;

		// Strips everything up to the last '$' of the owner's name; for example, "A$B" becomes
		// "B", so a method named "B" is a constructor.
		String classname = owner.getName().getName();
		int pos = classname.lastIndexOf('$');
		if (pos >= 0)
			classname = classname.substring(pos + 1);
		isConstructor = name.equals(classname);
	}

	/**
	 * Compares parameters as well, so overloads are not equal. The inherited hash leaves
	 * parameters out, so overloads share a hash.
	 */
	public boolean equals(final Object object)
	{
		if (object == this)
			return true;
		
		final boolean result = 
			((object instanceof Method) && super.equals(object));

		if (result)
			return getParameters().equals(((Method) object).getParameters());
			
		return false;
	}

	public MethodParameters getParameters()
	{
		return parameters;
	}

	public boolean isConstructor()
	{
		return isConstructor;
	}

	public String toString()
	{
		return new StringBuffer()
				.append(super.toString())
				.append("(")
				.append(parameters.toString())
				.append(")")
				.toString();
	}

	private final MethodParameters parameters;

	private final boolean isConstructor;
}
