package jmt.codebase;

/**
 * This is the abstract implementation of a <code>Reference</code>.
 */
abstract class AbstractReference implements Reference
{
	/** the referred object (null means no value referred) */
	protected Object referredObject;
	
	/**
	 * Constructs a new <code>AbstractReference</code> without a referring object.
	 */
	AbstractReference()
	{
		referredObject = null;
	}
	
	/**
	 * Gets the referred object.
	 * @return the referred object (<code>null</code> = there is no object referred)
	 */
	protected final Object get()
	{
		return referredObject;
	}
	
	public final boolean isReferring()
	{
		if(referredObject != null)
			return true;
		else
			return false;
	}
	
	public void set(Object object) throws UnsupportedOperationException
	{
		if(object == null)
			throw new NullPointerException();
		
		// may only set the value, if not already set
		if(!isReferring() || referredObject.equals(object))
			referredObject = object;
		else
			throw new UnsupportedOperationException("may not use set twice.");
	}
}
