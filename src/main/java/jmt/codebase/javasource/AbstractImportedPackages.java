/*
 * Reads the package and import declarations at the head of a parsed Java source and records the
 * packages a simple class name may belong to. The constructor consumes those tokens, leaving the
 * source positioned at the first type. java.lang and the source's own package are always
 * candidates, and wildcard imports add packages. Single-type imports map a simple name to its one
 * package, which packages(name) checks before falling back to the full list.
 */
package jmt.codebase.javasource;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

class AbstractImportedPackages implements ImportedPackages {

	private final String current;
	
	private final String[] packages;
	
	private final Map classes;
	
	public AbstractImportedPackages(JavaSource source) throws JavaResourceParseException {
		if (source == null)
			throw new NullPointerException();
		
		Set packages = new HashSet();
		Set classes = new HashSet();
		String current = null;
		
		packages.add("java.lang");
		
		// look for import declarations
		for (boolean isPackage = false; (isPackage = source.current().is("package")) || source.current().is("import");) {
			int pos;
			String name;
			
			// scip 
			source.movePos(1);
			
			// read pakage or import
			pos = source.indexOf(";");
			// Takes the tokens between the keyword and the semicolon as the name, such as
			// java.util.List; the following movePos skips the semicolon.
			name = source.nextValues(pos - source.getPos());
			source.movePos(1);
			
			if (isPackage) {
				current = name;
				packages.add(name);
			} else {
				if (name.endsWith(".*")) {
					// add wildcard matching
					packages.add(name.substring(0, name.length() - 2));
				} else {
					// add class import 
					classes.add(name);
				}
			}
		}
		
		// the default is the default package
		if (current == null) {
			// Without a package declaration the source belongs to the default package, recorded as
			// the empty string.
			current = "";
			packages.add("");
		}		
		
		this.packages = (String[]) packages.toArray(new String[packages.size()]);
		this.current = current;
		
		this.classes = new HashMap();
		
		// add single classes
		Iterator i;
		
		i = classes.iterator();
		while (i.hasNext()) {
			String imported;
			int pos;
			
			imported = (String) i.next();
			pos = imported.lastIndexOf('.');
			
			// "java.util.List" maps List to "java.util"; an import without a dot maps to the
			// default package "".
			if (pos == -1)
				this.classes.put(imported, "");
			else
				this.classes.put(imported.substring(pos + 1), imported.substring(0, pos));
		}
	}
	
	public String current() {
		return current;
	}
	
	public String[] packages() {
		return (String[]) packages.clone();
	}
	
	public String[] packages(String name) {
		String single;
		
		// first check if the class is imported
		if ((single = (String) classes.get(name)) != null) {
			return new String[]{single};
		} else {
			// With no single-type import, every candidate package is returned; its order comes
			// from the HashSet and is not defined.
			return packages;
		}
	}
	
	public String toString() {
		return new StringBuffer().
			append(packages.length).
			append("imported packages ").
			append(classes.size()).
			append(" imported classes").toString();
	}
}
