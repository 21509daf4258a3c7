/*
 * Chooses the Resources implementation for the given paths. Arrays of files or path strings become
 * a chained file list. A single file is dispatched by whether it is a directory and by the end of
 * its name. createResource is package-internal and wraps bytes already read by those
 * implementations.
 */
package jmt.codebase.io;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ResourceFactory {

	static Resource createResource(String name, byte[] content) {
		return new AbstractResource(name, content);
	}
	
	public static Resources createResources(File[] files) throws IOException {
		if (files == null)
			throw new NullPointerException();
		
		return new AbstractFileListResources(files);
	}
	
	public static Resources createResources(String[] files) throws IOException {
		if (files == null)
			throw new IllegalArgumentException();
		
		List list = new ArrayList();
		
		// Null path strings are dropped rather than rejected, so {"a.jar", null} yields a one-file
		// list.
		for (int index = 0; index < files.length; index ++) {
			if (files[index] != null)
				list.add(new File(files[index]));
		}

		File[] fileList = new File[list.size()];		
		list.toArray(fileList);
		
		return new AbstractFileListResources(fileList);
	}
	
	public static Resources createResources(File file) throws IOException {
		if (file == null)
			throw new NullPointerException();
	
		if (file.isDirectory())
			return new AbstractDirectoryResources(file);
		else {
			String name = file.getName();
			
			// Archive names go to the zip-stream reader, .lst and .list to the line-list reader,
			// and .java or .class to the single-file reader. Any other name falls through to the
			// IllegalArgumentException below.
			if (name.endsWith(".jar") || name.endsWith(".zip") 
					|| name.endsWith(".gz") || name.endsWith(".tar")) {
				return new AbstractJarResources(file);
			} else if (name.endsWith(".lst") || name.endsWith(".list")) {
				return new AbstractListFileResources(file);
			} else if (name.endsWith(".java") || name.endsWith(".class")) {
				return new AbstractSingleFileResources(file);
			}
			
			throw new IllegalArgumentException(new StringBuffer().
					append("file ").
					append(file).
					append(" has a unknown type").toString());
		}
	}
	
	/**
	 * Converts the path and delegates, so the same name-based choice applies.
	 */
	public static Resources createResources(String file) throws IOException {
		if (file == null)
			throw new NullPointerException();
		
		return createResources(new File(file));
	}
}
