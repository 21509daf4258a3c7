/*
 * Represents a set of Java modifier keywords as the int bit mask that java.lang.reflect.Modifier
 * works on, so every is* query and toString delegate to that class. The mask comes either from an
 * int, through JavaSourceFactory's cache, or by consuming consecutive modifier keywords at a
 * JavaSource's cursor. Instances never change their mask; setFlag returns an instance from
 * JavaSourceFactory.createModifier instead of altering this one.
 */
package jmt.codebase.javasource;

import java.lang.reflect.Modifier;
import java.util.HashMap;
import java.util.Map;

class AbstractJavaSourceModifier implements JavaSourceModifier {
	private static final Modifier modifier = null; // only its static is* methods are called through it
	private final int value;
	
	/**
	 * Maps each keyword to its reflect.Modifier bit and is also the set isModifier accepts, so a
	 * keyword absent here is never consumed by the parsing constructor.
	 */
	private static final Map keywords = new HashMap();
	static {
		keywords.put("abstract", new Integer(1024));
		keywords.put("final", new Integer(16));
		keywords.put("interface", new Integer(512));
		keywords.put("native", new Integer(256));
		keywords.put("private", new Integer(2));
		keywords.put("protected", new Integer(4));
		keywords.put("public", new Integer(1));
		keywords.put("static", new Integer(8));
		keywords.put("strictfp", new Integer(2048));
		keywords.put("synchronized", new Integer(32));
		keywords.put("transient", new Integer(128));
		keywords.put("volatile", new Integer(64));
	}

	AbstractJavaSourceModifier(int value) {
		this.value = value;
	}
	
	public AbstractJavaSourceModifier(JavaSource jsource) throws JavaResourceParseException {
		if(jsource == null) {
			throw new NullPointerException();
		}
		int mods = 0;
		// Stops at the first token that is not a mapped keyword, or at the end of the source,
		// leaving the cursor on that token; e.g. public static void yields 1 + 8 = 9 with the
		// cursor on void.
		while(jsource.hasNext() && isModifier(jsource.current())) {
			String key = jsource.next().value();
			Integer value = (Integer)keywords.get(key);
			if(value != null) {
				mods += value.intValue();
			}
			else {
				throw new JavaResourceParseException(jsource.getResource(), "unknown modifier keyword " + key);
			}
		}
		this.value = mods;
	}
	
	public boolean equals(Object jmod) {
		if(jmod == this) return true;
		if(jmod instanceof AbstractJavaSourceModifier) {
			if(this.value == ((AbstractJavaSourceModifier)jmod).value) {
				return true;
			}
		}
		return false;
	}
	
	int getValue() {
		return value;
	}

	public int hashCode() {
		return value;
	}

	public boolean isAbstract() {
		return modifier.isAbstract(value);
	}
	
	public boolean isFinal() {
		return modifier.isFinal(value);
	}

	public boolean isInterface() {
		return modifier.isInterface(value);
	}

	public static boolean isModifier(String modkey) {
		if(modkey == null) {
			throw new NullPointerException();
		}
		if(keywords.get(modkey) == null) return false;
		return true;
	}
	
	public static boolean isModifier(Token token) {
		if(token == null) {
			throw new NullPointerException();
		}
		if(keywords.get(token.value()) == null) return false;
		return true;
	}
	
	public boolean isNative() {
		return modifier.isNative(value);
	}
	
	public boolean isPrivate() {
		return modifier.isPrivate(value);
	}

	public boolean isProtected() {
		return modifier.isProtected(value);
	}

	public boolean isPublic() {
		return modifier.isPublic(value);
	}

	public boolean isStatic() {
		return modifier.isStatic(value);
	}

	public boolean isStrict() {
		return modifier.isStrict(value);
	}

	public boolean isSynchronized() {
		return modifier.isSynchronized(value);
	}

	public boolean isTransient() {
		return modifier.isTransient(value);
	}

	public boolean isVolatile() {
		return modifier.isVolatile(value);
	}

	/**
	 * A flag is only added when its bit is unset, so the sum acts as a bitwise OR; e.g. mask 1
	 * with "final" returns the cached modifier for 17, while a flag already present returns this.
	 * Unknown keywords throw IllegalArgumentException.
	 */
	public JavaSourceModifier setFlag(String key) {
		if(key == null) {
			throw new NullPointerException();
		}
		Integer flag = (Integer)keywords.get(key);
		if(flag != null) {
			int flagval = flag.intValue();
			if((this.value & flagval) == 0) {
				return JavaSourceFactory.createModifier(flagval + this.value);
			}
			else {
				return this;
			}
		}
		throw new IllegalArgumentException(key + " is not a modifier keyword");
	}
	
	/**
	 * Renders the mask in reflect.Modifier's own keyword order, not in the order the source used.
	 */
	public String toString() {
		return Modifier.toString(value);
	}

}
