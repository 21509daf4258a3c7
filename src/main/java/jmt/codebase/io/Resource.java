/*
 * Gives a resource's name and raw bytes, as handed out by Resources iterators.
 */
package jmt.codebase.io;

public interface Resource {

	public byte[] getContent();
	
	public String getName();
}
