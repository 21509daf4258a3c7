/*
 * Interface returned by JavaSourceFactory.createImportedPackages, built from a parsed JavaSource.
 */
package jmt.codebase.javasource;

interface ImportedPackages {
	
	String[] packages();
	
	String[] packages(String prefix);

	String current();

}
