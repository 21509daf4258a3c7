/*
 * Reads the .class and .java entries of a zip or jar archive one at a time from a ZipInputStream,
 * turning each into an in-memory Resource. hasNext reads one entry ahead into next, and next hands
 * it out, so both share that one-slot buffer. The stream is closed once the last entry has been
 * passed. Relevant entries of 2 GB or more are skipped.
 */
package jmt.codebase.io;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.NoSuchElementException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

class AbstractJarResources implements Resources {

	private final ZipInputStream in;
	
	private Resource next;
	
	AbstractJarResources(File file) throws IOException {
		if (file == null)
			throw new NullPointerException();
		
		if (!(file.getName().endsWith(".jar") || file.getName().endsWith(".zip")))
			throw new IllegalArgumentException(new StringBuffer().
					append("file ").
					append(file).
					append(" has not a supported archive format").toString());
		
		in = new ZipInputStream(new FileInputStream(file));
		next = null;
	}
	
	private Resource getNextResource() throws IOException {
		ZipEntry entry;
		
		while ((entry = in.getNextEntry()) != null) {
			if (isRelevant(entry)) {
				
				// we can only handle entries <= 2 gb
				if (entry.getSize() == (int) entry.getSize()) {
					if (entry.getSize() >= 0) {
						byte[] content = new byte[(int) entry.getSize()];
						
						
						// A single read may return fewer bytes than asked, so the loop adds up
						// counts until the array is full.
						for (int read = 0; read != content.length; ) {
							read += in.read(content, read, content.length - read);
						}
						return ResourceFactory.createResource(entry.getName(), content);
					} else if (entry.getSize() == -1) {
						// unknown size: read into a growing buffer
						byte[] content = new byte[4096];
						int read = 0;
						int readed = 0;
						
						while ((readed = in.read(content, read, content.length - read)) != -1) {
							read += readed;
							
							// Grows the buffer by 4096 once fewer than 256 bytes are free, so the
							// next read has room; for example, at 3900 of 4096 bytes (over 3840)
							// it becomes 8192.
							if (read > content.length - 256) {
								byte[] toSmall = content;
								
								content = new byte[toSmall.length + 4096];
								System.arraycopy(toSmall, 0, content, 0, read);
							}
						}
						
						// Trims the growing buffer down to exactly the bytes that were read.
						byte[] resContent = new byte[read];
						
						System.arraycopy(content, 0, resContent, 0, read);
						
						return ResourceFactory.createResource(entry.getName(), resContent);
					}						
				}
			}
		}
				
		// Reached only after the archive has no more entries.
		in.close();
		return null;
	}
	
	public boolean hasNext() throws IOException {
		// Fills the look-ahead slot only when it is empty, so repeated calls consume no extra
		// entries.
		return next != null || ((next = getNextResource()) != null);
	}
	
	private boolean isRelevant(ZipEntry entry) {
		return entry.getName().endsWith(".class") || entry.getName().endsWith(".java");
	}
	
	public Resource next() throws IOException {
		// look for another resource
		if (next == null)
			next = getNextResource();
		
		if (next != null) {
			Resource res;
			
			res = next;
			next = null;
			
			return res;
		} else {
			throw new NoSuchElementException();
		}
	}
	
	public String toString() {
		return "jar file resources";
	}
}
