/*
 * Yields exactly one Resource: the whole content of a single readable, non-directory file, named
 * by its path string. The constructor only checks the file. It is opened and read on the first
 * call to next, which then sets file to null. After that, hasNext is false and a further next
 * throws NoSuchElementException.
 */
package jmt.codebase.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.NoSuchElementException;

class AbstractSingleFileResources implements Resources {
	private File file;
	
	AbstractSingleFileResources(File file) throws IOException {
		if (file == null)
			throw new NullPointerException();
		
		if (file.isDirectory())
			throw new IllegalArgumentException(new StringBuffer().
					append("the file ").
					append(file).
					append(" is a directory").toString());
		
		if (!file.canRead())
			throw new IllegalArgumentException(new StringBuffer().
					append("the file ").
					append(file).
					append(" is not readable").toString());
		
		this.file = file;
	}
	
	public boolean hasNext() throws IOException {
		if (file != null)
			return true;
		return false;
	}
	
	public Resource next() throws IOException {
		if (file != null) {
			InputStream in = new FileInputStream(file);
			long length = file.length();
			
			// A file of 2 GB or more cannot fit an int-indexed byte array; the stream is closed
			// before throwing.
			if (length != (int) length) {
				in.close();
				throw new IOException(new StringBuffer().
						append("file ").
						append(file).
						append(" is bigger then two gigabytes").toString());
			}

			byte[] content = new byte[(int) length];
			
			try {
				// read may return fewer bytes than asked, so the counts are added up until the
				// array is full.
				for (int read = 0; read < content.length; ) 
					read += in.read(content, read, content.length - read);
			} finally {
				in.close();
			}
			
			String name = file.toString();
			
			// Clearing file marks the single resource as used up.
			file = null;
			return ResourceFactory.createResource(name, content);
		} else {
			throw new NoSuchElementException();
		}
	}
	
	public String toString() {
		return new StringBuffer().
			append("single file resources of ").
			append(file).toString();
	}
}
