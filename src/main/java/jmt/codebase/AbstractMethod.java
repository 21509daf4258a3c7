/*
 * A method model that adds parameters and a constructor flag, fixed at construction, to the shared
 * member data. toString appends the parameter list in parentheses.
 */
package jmt.codebase;

class AbstractMethod extends AbstractFieldOrMethod implements Method
{
	AbstractMethod(final ClassReference owner, final String name, final Modifier modifier, final ClassReference type, final MethodParameters parameters)
	{
		super(owner, name, modifier, type);
		
		if (	(parameters == null)	)
			throw new NullPointerException();
		
		this.parameters = parameters;

		// Both analysers name a constructor with the owner's whole name; for example, the
		// constructor of "A$B" is named "A$B".
		String classname = owner.getName().getName();
		isConstructor = name.equals(classname);
	}

	public boolean equals(final Object object)
	{
		if (object == this)
			return true;
		
		final boolean result = 
			((object instanceof Method) && super.equals(object));

		// Parameters are compared only after kind, owner, name and type match, so overloads with
		// different parameter lists stay unequal. The inherited hashCode ignores parameters, but
		// equal methods still hash alike.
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
