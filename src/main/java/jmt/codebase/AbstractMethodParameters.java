/*
 * An ordered, copied list of parameter type references, each of which must be non-null. Equality
 * compares them position by position, and toString joins them with commas, for example "A, B".
 */
package jmt.codebase;

class AbstractMethodParameters implements MethodParameters
{
	AbstractMethodParameters(ClassReference[] parameters)
	{
		if (parameters == null)
			throw new NullPointerException();
		
		parameters = (ClassReference[]) parameters.clone();
		for (int i = 0; i < parameters.length; i++)
			if (parameters[i] == null)
				throw new NullPointerException("parameter " + i + " is null");
		
		this.parameters = parameters;
	}
	
	public boolean equals(final Object obj)
	{
		if (obj == this)
			return true;

		if (obj instanceof MethodParameters)
		{
			final MethodParameters other = (MethodParameters) obj;

			// Only lists of equal length are compared element by element. Two empty lists are
			// equal.
			if (getCount() == other.getCount())
			{
				for (int i = 0; i < parameters.length; i++)
				{
					if (!(parameters[i].equals(other.getParameter(i))))
						return false;
				}
				return true;
			}
		}
		return false;
	}

	public int getCount()
	{
		return parameters.length;
	}

	public ClassReference getParameter(final int index) throws IndexOutOfBoundsException
	{
		// An out-of-range index throws with the index in the message; for example, index 2 fails
		// on a two-element list.
		if ((index >= 0) && (index < parameters.length))
			return parameters[index];
		else
			throw new IndexOutOfBoundsException("index " + index + " is out of bounds");
	}

	public ClassReference[] getParameters()
	{
		return (ClassReference[]) parameters.clone();
	}
	
	public int hashCode()
	{
		int hash = 0;
		// Summing makes the hash ignore order, so (A, B) and (B, A) hash alike yet are unequal.
		// Equal lists still always hash the same.
		for (int i = 0; i < parameters.length; i++)
			hash += parameters[i].hashCode();
		return hash;
	}
	
	public String toString()
	{
		final StringBuffer result = new StringBuffer();
				
		for (int i = 0; i < parameters.length; i++)
		{
			if (i > 0)
				result.append(", ");
			result.append(parameters[i]);
		}
		
		return result.toString();
	}
	
	private final ClassReference[] parameters;
}
