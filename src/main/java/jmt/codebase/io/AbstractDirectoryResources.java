package jmt.codebase.io;

import java.io.File;
import java.io.IOException;

/**
 * Iterates the resources of every file below a directory. Subdirectories are
 * read through ResourceFactory, so the whole tree is covered.
 */
class AbstractDirectoryResources extends AbstractFileListResources {

	AbstractDirectoryResources(File directory) throws IOException {
		if (directory == null)
			throw new NullPointerException();
		
		File[] files = directory.listFiles();
		
		if (files == null)
			throw new IOException(new StringBuffer().
					append("directory ").
					append(directory).
					append(" can't be read").toString());
		
		set(files);
	}
}
