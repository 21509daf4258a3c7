/*
 * Wraps a parser token as a Token holding its non-empty image text and a flag saying whether the
 * parser's kind was the identifier kind.
 */
package jmt.codebase.javasource;

class AbstractToken implements Token {
	private final boolean identifier;
	private final String value;
	
	public AbstractToken(jmt.codebase.javasource.javacc.Token token) {
		if(token == null) {
			throw new NullPointerException();
		}
		// createToken skips tokens with null or empty images, so this check only fires for direct
		// calls.
		if(token.image == null || token.image.length() == 0) {
			throw new IllegalArgumentException("the tokens image is null");
		}
		value = token.image;
		// kind 73 is the parser's identifier token
		identifier = (token.kind == 73);
	}
	
	/**
	 * Compares only the text, so tokens at different positions with the same text are equal to
	 * each other and to any Token with that value().
	 */
	public boolean equals(Object object) {
		if(object instanceof Token) {
			Token otoken = (Token)object;
			return this.value.equals(otoken.value());
		}
		else {
			return false;
		}
	}

	public int hashCode() {
		return value.hashCode();
	}

	public boolean is(String value) {
		if(value == null) throw new NullPointerException();
		return this.value.equals(value);
	}

	public boolean isIdentifier() {
		return this.identifier;
	}

	public String toString() {
		return value;
	}

	public String value() {
		return value;
	}

}
