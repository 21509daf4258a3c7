package jmt.codebase;

import java.io.IOException;
import java.util.Iterator;

import jmt.codebase.io.Resource;

/**
 * This is the global / order all lool up table.
 */
public interface CodeBase
{
	/**
	 * Adds a new <code>Resource</code> to this <code>CodeBase</code>.
	 * The resource must be one of the supported resources.
	 * The analyzation for this resource is done after this call (no parallel
	 * working). This is done because undefined reference resolving seems
	 * not to be possible or very complicated when done in multiple threaded
	 * mode.
	 * @param resource the resource
	 * @throws IOException on input / output failures on some accesses during analyzation (it is possible, that partially analyzation has properly done)
	 * @throws AnalysationException on analyzation failures (it is possible, that partially analyzation has properly done)
	 * @throws NullPointerException if <i>resource</i> equals <code>null</code>
	 */
	void addResource(Resource resource) throws IOException, AnalysationException;
	
	/**
	 * Gets a <code>ClassOrInterface</code> object by specifying its name. If
	 * the class or interface is not loaded it will be tried to load it.
	 * @param name the name of the element to get
	 * @return the class or interface with this name (<code>null</code> if no such class or interface exists)
	 * @throws NullPointerException if <i>name</i> equals <code>null</code>
	 */
	ClassOrInterface get(ClassName name);
	
	/**
	 * Gets all the classes and interfaces of loaded classes in a read only mode.
	 * @return an iterator over the currently loaded classes of this codebase
	 */
	Iterator getClasses();
	
	/**
	 * Gets the reference handler for this codebase.
	 * @return the reference manager for this codebase
	 */
	ReferenceManager getReferences();
}
