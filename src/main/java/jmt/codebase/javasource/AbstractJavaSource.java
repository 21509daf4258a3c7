/*
 * Parses a resource's bytes once with the javacc JavaParser and exposes the resulting tokens as a
 * cursor-driven JavaSource. Every view, including those made by subsource, shares one Token array
 * and differs only in startPos, size and its own cursor, so view index i always reads
 * token[startPos + i]. current, next, skip and nextValues read at the cursor and all but current
 * advance it, indexOf searches from it without moving it, and setPos, movePos and skipBlock
 * reposition it. A parser ParseException is rethrown as JavaResourceParseException.
 */
package jmt.codebase.javasource;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.NoSuchElementException;

import jmt.codebase.io.Resource;
import jmt.codebase.javasource.javacc.JavaParser;
import jmt.codebase.javasource.javacc.ParseException;

class AbstractJavaSource implements JavaSource {
	/**
	 * Shared by this source and all of its subsource views; no method here writes to it after
	 * construction.
	 */
	private final Token[] token;
	
	
	private final Resource resource;
	private int cursor;
	/**
	 * Offset of this view's index 0 within token; it stays absolute for nested views because the
	 * view constructor adds the parent's own startPos.
	 */
	private final int startPos;

	private final int size;

	AbstractJavaSource(Resource resource) throws JavaResourceAnalysationException {
		if(resource == null) throw new IllegalArgumentException();

		this.resource = resource;
		try {
			InputStream in = new ByteArrayInputStream(resource.getContent());
			JavaParser javaParser = new JavaParser(in);
			jmt.codebase.javasource.javacc.Token begin;

			// Taken before CompilationUnit runs, so following its next links afterwards walks the
			// tokens the parse read; createToken drops entries that have no image text.
			begin = javaParser.token;

			javaParser.CompilationUnit();
			if(begin == null) {
				throw new JavaResourceAnalysationException(resource, "the java resource was empty");
			}
			token = JavaSourceFactory.createToken(begin);
			size = token.length;
			cursor = 0;
			startPos = 0;
		}
		catch(ParseException e) {
			throw new JavaResourceParseException(resource, "parse exception: " + e);
		}
	}
	
	/**
	 * Reversed bounds are swapped rather than rejected; e.g. with parent startPos 5, bounds (7, 2)
	 * become begin 2 and end 7, giving size 5 and startPos 7. The new view's cursor starts at 0,
	 * independent of the parent's cursor.
	 */
	private AbstractJavaSource(AbstractJavaSource jsource, int begin, int end) {
		if(jsource == null) {
			throw new NullPointerException();
		}
		if(begin > end) {
			int swap = begin;
			begin = end;
			end = swap;
		}
		if(begin < 0 || end > jsource.size()) {
			throw new IndexOutOfBoundsException("the index is out of bounds");
		}
		
		resource = jsource.resource;
		token = jsource.token;
		
		size = end - begin;
		cursor = 0;
		startPos = begin + jsource.startPos;
	}

	public Token current() throws NoSuchElementException {
		if(cursor < size) {
			return token[startPos + cursor];
		}
		else {
			throw new NoSuchElementException("token " + (startPos + cursor) + " does not exsist. (" + startPos + "," + cursor + "," + size() + "," + resource.getName() + ")");
		}
	}
	
	public Token get(int index) {
		if(index < 0 || index >= size) {
			throw new IndexOutOfBoundsException("the index " + index + " is out of bounds");
		}
		return token[startPos + index];
	}

	public int getPos() {
		return cursor;
	}

	public Resource getResource() {
		return resource;
	}

	public boolean hasNext() {
		if(cursor < size) {
			return true;
		}
		else {
			return false;
		}
	}

	/**
	 * Searches from the cursor, not from 0, leaves the cursor where it is, and returns a
	 * view-relative index or -1.
	 */
	public int indexOf(String value) {
		if(value == null) {
			throw new NullPointerException();
		}
		int idx = cursor;
		while(idx < size()) {
			if(value.equals(get(idx++).value())) {
				return idx - 1;
			}
		}
		return -1;
	}

	/**
	 * An index at or past size finds nothing and returns -1 instead of throwing.
	 */
	public int indexOf(String value, int index) {
		if(value == null) {
			throw new NullPointerException();
		}
		if(index < 0) {
			throw new IndexOutOfBoundsException("the index " + index + " is out of bounds");
		}
		int idx = index;
		while(idx < size()) {
			if(value.equals(get(idx++).value())) {
				return idx - 1;
			}
		}
		return -1;
	}
	
	/**
	 * Returns the first position at or after the cursor whose text equals either value.
	 */
	public int indexOf(String vleft, String vright) {
		if(vleft == null || vright == null) {
			throw new NullPointerException();
		}
		int idx = cursor;
		while(idx < size()) {
			String value = get(idx++).value();
			if(value.equals(vleft) || value.equals(vright)) {
				return idx - 1;
			}
		}
		return -1;
	}

	public int indexOf(String vleft, String vmid, String vright) {
		if(vleft == null || vmid == null) {
			throw new NullPointerException();
		}
		int idx = cursor;
		while(idx < size()) {
			String value = get(idx++).value();
			if(value.equals(vleft) || value.equals(vmid) || value.equals(vright)) {
				return idx - 1;
			}
		}
		return -1;
	}

	public void movePos(int offset) {
		int newIndex = cursor + offset;
		if(newIndex < 0 || newIndex >= size) {
			throw new IndexOutOfBoundsException("the cursor " + newIndex + " will be out of bounds after move");
		}
		setPos(newIndex);
	}

	public Token next() throws NoSuchElementException {
		if(cursor < size) {
			cursor++;
			return token[startPos + cursor - 1];
		}
		throw new NoSuchElementException();
	}

	/**
	 * Consumes exactly number tokens and joins their text with no separator; e.g. tokens java .
	 * util give "java.util" and move the cursor by 3. Both checks run before the cursor changes,
	 * so a failed call leaves it in place.
	 */
	public String nextValues(int number) {
		if(number <= 0) {
			throw new IndexOutOfBoundsException("count must be greater than zero");
		}
		if(cursor + number >  size) {
			throw new IndexOutOfBoundsException("not enough elements");
		}
		StringBuffer buffer = new StringBuffer();
		while(number > 0) {
			buffer.append(token[startPos + cursor++].value());
			number--;
		}
		return buffer.toString();
	}

	/**
	 * Valid positions are 0 to size-1, so an empty view rejects every position, and the end
	 * position that next or skip can reach cannot be set explicitly.
	 */
	public void setPos(int pos) {
		if(pos < 0 || pos >= size) {
			throw new IndexOutOfBoundsException("the index " + pos + " is out of bounds");
		}
		cursor = pos;
	}

	public int size() {
		return size;
	}

	public void skip() {
		if(cursor < size) {
			cursor++;
		}
		else {
			throw new NoSuchElementException();
		}
	}

	/**
	 * Leaves the cursor just past the brace matching the one at the cursor, or at the end if the
	 * braces never balance; e.g. over { a { b } } c the level goes 1, 2, 1, 0 and the cursor stops
	 * on c.
	 */
	public void skipBlock() {
		if(!current().is("{")) {
			throw new UnsupportedOperationException("cursor must point to the block begin '{'");
		}
		getPos();
		int level = 1;
		skip();
		while(hasNext() && level > 0) {
			Token token = next();
			if(token.is("{")) {
				level++;
			}
			else if(token.is("}")) {
				level--;
			}
		}
	}
	
	/**
	 * Both subsource forms accept index size, which yields an empty view.
	 */
	public JavaSource subsource(int index) {
		if(index < 0 || index > size) {
			throw new IndexOutOfBoundsException("the index " + index + " is out of bounds");
		}
		return new AbstractJavaSource(this, index, size);
	}

	public JavaSource subsource(int begin, int end) {
		if(begin < 0 || begin > size) {
			throw new IndexOutOfBoundsException("the index " + begin + " is out of bounds");
		}
		if(end < 0 || end > size) {
			throw new IndexOutOfBoundsException("the index " + end + " is out of bounds");
		}
		return new AbstractJavaSource(this, begin, end);
	}

	/**
	 * Lists at most 30 token values starting at the cursor, while the count reports the whole
	 * view.
	 */
	public String toString() {
		StringBuffer buffer = new StringBuffer("java source consists of " + size + " tokens [");
		for(int i=0; i<Math.min(size() - getPos(), 30); i++) {
			if(i != 0) {
				buffer.append(", ");
			}
			buffer.append(get(getPos() + i).value());
		}
		buffer.append("]");
		return buffer.toString();
	}

}
