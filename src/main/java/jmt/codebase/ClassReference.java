package jmt.codebase;

/**
 * The class reference is implemented to get rid of multi resolving the
 * same class name in the analyzed code. A class reference <code>getReference</code>
 * may be <code>null</code> (at the start when there is not available a class with
 * the name in codebase) or later be resolved to that reference (and later released
 * if the class is unloaded, but this is not intended here).
 * If a class is referred by name a reference must be used.
 */
public interface ClassReference extends Reference
{
	/**
	 * Gets the referred class or interface, or null while the name is not resolved in the
	 * codebase.
	 */
	ClassOrInterface getClazz();
	
	/**
	 * Gets the classname.
	 * @return the name of the related class or interface
	 */
	ClassName getName();
}
