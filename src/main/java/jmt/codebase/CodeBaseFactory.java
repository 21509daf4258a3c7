package jmt.codebase;

/**
 * This is a factory for creating code base related objects.
 */
public final class CodeBaseFactory
{
	/**
	 * Creates a new <code>ResourceAnalysationFacilityListener</code>.
	 * @param codebase the codebase the listener is registered with
	 * @return the resource analyzation facility listener
	 */
	static ResourceAnalysationFacilityListener createAnalysationListener(CodeBase codebase)
	{
		if(codebase == null)
			throw new NullPointerException();
		
		// The listener rejects codebases that are not AbstractCodeBase. createCodeBase builds
		// exactly that type.
		return new AbstractResourceAnalysationFacilityListener(codebase);
	}
	
	/**
	 * Creates a new <code>CodeBase</code>.
	 * @return the code base object
	 */
	public static CodeBase createCodeBase()
	{
		return new AbstractCodeBase();
	}
}
