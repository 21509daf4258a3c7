/*
 * A parsed token's text, a text comparison, and whether it is an identifier.
 */
package jmt.codebase.javasource;

interface Token {
	
	public boolean is(String value);

	public boolean isIdentifier();

	public String value();
	

}
