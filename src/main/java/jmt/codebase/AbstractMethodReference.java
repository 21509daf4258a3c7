package jmt.codebase;

/**
 * This is the abstract implementation of a <code>MethodReference</code>.
 */
class AbstractMethodReference extends AbstractFieldOrMethodReference implements MethodReference
{
	/** the parameter types */
	private final MethodParameters parameters;
	
	/**
	 * Constructs a new <code>AbstractMethodReference</code> without a referring method.
	 * @param owner the class which owns the referring method
	 * @param name the name of the referring method
	 * @param parameters the parameters of the referring method
	 * @throws NullPointerException if either one of the parameters is <code>null</code>
	 * @throws IllegalArgumentException if the reference class is an array
	 */
	AbstractMethodReference(ClassReference owner, String name, MethodParameters parameters)
	{
		// The constructor only adds the parameters check; owner and name go to the base class.
		super(owner, name);
		
		if(parameters == null)
			throw new NullPointerException();
		
		this.parameters = parameters;
	}
	
	public boolean equals(Object object)
	{
		if(object == this)
			return true;
		
		// use the three values for comparing (owner, name and parameters)
		if((object instanceof MethodReference) && (hashCode() == object.hashCode())) // fast check
		{
			MethodReference ref = (MethodReference)object;
			
			// Overloads can share owner and name and differ only in their parameters, so the
			// parameters must match as well.
			if(super.equals(object) && getParameters().equals(ref.getParameters()))
				return true;
		}
		
		// otherwise not
		return false;
	}
	
	public Method getMethod()
	{
		// set accepts only Method objects, so this cast holds; the result is null while nothing is
		// referred.
		return (Method)get();
	}
	
	public MethodParameters getParameters()
	{
		return parameters;
	}
	
	public int hashCode()
	{
		// Equal references have equal parameters and so equal hashes; equals relies on this for
		// its early hash comparison.
		return super.hashCode() + getParameters().hashCode();
	}
	
	public void set(Object object) throws UnsupportedOperationException
	{
		if(object == null)
			throw new NullPointerException();
		
		if(!(object instanceof Method))
			throw new IllegalArgumentException("only Method objects can be referred");
		
		Method method = (Method)object;
		
		// this method must have same name, owner and parameters as the reference itself
		if(!getName().equals(method.getName()))
			throw new IllegalArgumentException("name of the method does not equal the name of the reference");
		
		if(!getOwner().equals(method.getOwner()))
			throw new IllegalArgumentException("owner of the method is not the owner of the reference one");
		
		if(!getParameters().equals(method.getParameters()))
			throw new IllegalArgumentException("parameters of the method does not equal the reference settings");
		
		// All checks run before the base class stores the method, so a rejected method leaves the
		// reference unchanged.
		super.set(object);
	}
	
	public String toString()
	{
		return new StringBuffer(super.toString()).append("(").append(parameters.toString()).append(")").toString();
	}
}
