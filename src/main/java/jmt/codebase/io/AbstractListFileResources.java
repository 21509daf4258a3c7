/*
 * Reads a text file listing one path per line and passes the files to the file-list base class,
 * which then opens each relevant path in turn. Empty lines are dropped; other lines become File
 * objects as written, with relative paths resolved against the working directory.
 */
package jmt.codebase.io;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

class AbstractListFileResources extends AbstractFileListResources {
	
	AbstractListFileResources(File file) throws IOException {
		if (file == null)
			throw new NullPointerException();
		
		if (!file.canRead())
			throw new IllegalArgumentException(new StringBuffer().
					append("file ").
					append(file.getName()).
					append(" can't be read").toString());

		BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
		String line;
		List list = new ArrayList();
		
		// read and map posible pathes
		line = null;
		try {
			while ((line = in.readLine()) != null) {
				// do not allow emty file names
				if (line.length() != 0)
					list.add(new File(line));
			}
		} finally {
			// Closing in finally releases the file even when reading a line fails.
			in.close();
		}
		
		File[] files = new File[list.size()];
		list.toArray(files);
		set(files);
	}
}
