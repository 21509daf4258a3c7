/*
 * Walks an array of files and chains together the resources of each relevant file. The
 * constructor, or set for subclasses, stores the array and opens the first relevant file's
 * Resources through ResourceFactory. hasNext and next then drain that one before moving index on
 * to the next relevant file. Files are opened lazily one at a time, so an IOException from a later
 * file comes out of hasNext or next. Relevant files are directories and names ending in .java,
 * .class, .jar or .zip; nulls and other files are skipped.
 */
package jmt.codebase.io;

import java.io.File;
import java.io.IOException;
import java.util.NoSuchElementException;

class AbstractFileListResources implements Resources {

	private File[] files;
	
	private Resources current;
	
	private int index;
	
	protected AbstractFileListResources() {
		this.files = null;
		this.current = null;
	}
	
	AbstractFileListResources(File[] files) throws IOException {
		if (files == null)
			throw new NullPointerException();
		
		// do not allow external modification
		files = (File[]) files.clone();		
		
		this.files = files;
		this.index = 0;
		// Opening the first resources here leaves current null when no file is relevant, so
		// hasNext is false at once.
		this.current = getNextResources();
	}
	
	/**
	 * Advances index past each file it looks at, so every file is opened at most once; it returns
	 * null when the array is used up.
	 */
	private Resources getNextResources() throws IOException {
		File file;
		
		while (true) {
			if (index >= files.length)
				return null;
			
			file = files[index ++];	
			if (isRelevant(file))
				break;
		}
		
		return ResourceFactory.createResources(file);
	}
	
	public boolean hasNext() throws IOException {
		// Loops because an opened resources may yield nothing, for example a jar without class
		// entries; it then moves on until one yields or the files run out.
		while (current != null) {
			if (current.hasNext())
				return true;
			
			current = getNextResources();
		}
		
		return false;
	}
	
	private boolean isRelevant(File file) {
		if (file != null) {
			String name = file.getName();
			
			if (name.endsWith(".java") || name.endsWith(".class") || 
					name.endsWith(".jar") || name.endsWith(".zip") || 
					file.isDirectory())
				return true;
		}
		
		return false;		
	}
	
	public Resource next() throws IOException {
		while (current != null) {
			if (current.hasNext())
				return current.next();
			
			current = getNextResources();
		}
		
		throw new NoSuchElementException();
	}
	
	
	/**
	 * Used by subclasses built with the protected constructor, and it may succeed only once. The
	 * array is stored as given, without the copy the other constructor makes, and index starts at
	 * its default of 0.
	 */
	protected final void set(File[] files) throws IOException {
		if (files == null)
			throw new IllegalArgumentException();
		
		if (this.files != null)
			throw new UnsupportedOperationException("this method can only be called once the files wasnt set before");
		
		this.files = files;
		this.current = getNextResources();
	}
	
	public String toString() {
		return new StringBuffer().
			append("file list resources of ").
			append(files.length).
			append(" files").toString();
	}
}
