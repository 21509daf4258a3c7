package jmt.codebase;

/**
 * The modifiers of a class, interface, field or method, as read by a
 * resource analysation facility. This interface represents read only
 * structures.
 */
public interface Modifier
{
	/**
	 * @return true if the abstract modifier is set
	 */
	boolean isAbstract();

	/**
	 * @return true if the final modifier is set
	 */
	boolean isFinal();

	/**
	 * @return true if the element is an interface
	 */
	boolean isInterface();

	/**
	 * @return true if the private modifier is set
	 */
	boolean isPrivate();

	/**
	 * @return true if the protected modifier is set
	 */
	boolean isProtected();

	/**
	 * @return true if the public modifier is set
	 */
	boolean isPublic();

	/**
	 * @return true if the static modifier is set
	 */
	boolean isStatic();

	/**
	 * @return true if the synchronized modifier is set
	 */
	boolean isSynchronized();
}
