/*
 * Cursor-based view over a parsed token sequence: callers read with current, next, skip or
 * nextValues, search from the cursor with indexOf, and cut subsource views whose indexes start at
 * zero. AbstractJavaSource implements it over a shared token array.
 */
package jmt.codebase.javasource;

import java.util.NoSuchElementException;

import jmt.codebase.io.Resource;

interface JavaSource {

	Token current() throws NoSuchElementException;
	
	Token get(int index);
	
	public int getPos();
	
	public Resource getResource();
	
	boolean hasNext();

	int indexOf(String value);

	int indexOf(String value, int index);
	
	int indexOf(String value_left, String value_right);

	int indexOf(String value_left, String value_mid, String value_right);

	void movePos(int offset);

	Token next() throws NoSuchElementException;
	
	String nextValues(int count) throws NoSuchElementException;

	public void setPos(int pos);
	
	int size();
	
	public void skip();
	
	public void skipBlock();

	JavaSource subsource(int index);
	
	public JavaSource subsource(int begin, int end);
	
}
