package jmt.codebase;

import jmt.codebase.io.Resource;

/**
 * The analysation exception is the basic class to all analysation related
 * exceptions. This class itself is abstract, use one of the sub classes
 * for an exception which may occour.
 */
public abstract class AnalysationException extends Exception
{
	/** the resource which raised this analysation exception */
	private final Resource resource;
	
	/**
	 * Constructs a new <code>AnalysationException</code> with a specific detail message and
	 * a resource the exception occoured.
	 * @param resource the resource the exception is related to
	 * @param message the detail message (which is saved for later retrieval by the <code>Throwable.getMessage()</code> method)
	 * @throws NullPointerException if <i>resource</i> equals <code>null</code>
	 */
	public AnalysationException(Resource resource, String message)
	{
		// super must be called first, so the null check follows it; a null resource still fails
		// construction.
		super(message);
		
		if(resource == null)
			throw new NullPointerException();
		
		this.resource = resource;
	}
	
	/**
	 * Gets the resource this analyzation exception is related to.
	 * @return the resource 
	 */
	public Resource getResource()
	{
		return resource;
	}
	
	public String toString()
	{
		// Appends the resource name, so the resource may never be null.
		return new StringBuffer(super.toString()).append(" (Resource: ").append(resource.getName()).append(")").toString();
	}
}
