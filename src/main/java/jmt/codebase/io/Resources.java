/*
 * Iterator over resources whose hasNext and next may throw IOException, because files are read
 * lazily.
 */
package jmt.codebase.io;

import java.io.IOException;

public interface Resources {

	public boolean hasNext() throws IOException;
	
	public Resource next() throws IOException;
}
