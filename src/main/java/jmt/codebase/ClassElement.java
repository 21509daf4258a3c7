package jmt.codebase;

/**
 * The class element is the basic super interface for the field and
 * method element representation.
 */
public interface ClassElement
{
	/**
	 * Gets the owner of this element.
	 * @return the owner of this element
	 */
	ClassReference getOwner();
}
