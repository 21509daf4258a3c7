/*
 * Pairs a resource name with its whole byte content; getContent returns the very array it was
 * given, so changes to it are seen by every holder.
 */
package jmt.codebase.io;

class AbstractResource implements Resource {

	private final String name;
	
	private final byte[] content;
	
	AbstractResource(String name, byte[] content) {
		if (name == null || content == null)
			throw new NullPointerException();
		
		this.name = name;
		this.content = content;
	}
	
	public byte[] getContent() {
		return content;
	}
	
	public String getName() {
		return name;
	}
	
	public String toString() {
		return new StringBuffer().
			append("resource of ").
			append(name).
			append(" consisting of ").
			append(content.length).
			append(" bytes").toString();
	}
}
