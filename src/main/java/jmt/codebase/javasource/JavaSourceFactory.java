/*
 * Central creation point for this package's source objects: it parses resources into JavaSource,
 * turns a parser token chain into a Token array, and hands out modifier objects from a static
 * cache keyed by their bit mask, so equal masks resolve to one shared instance.
 */
package jmt.codebase.javasource;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jmt.codebase.ResourceAnalysationFacility;
import jmt.codebase.io.Resource;

public final class JavaSourceFactory {
	/**
	 * Holds one JavaSourceModifier for each mask value requested so far; entries are never
	 * removed.
	 */
	private static final Map modifierMap = new HashMap();
	
	public static ResourceAnalysationFacility createAnalysationFacility() {
		return new AbstractJavaResourceAnalysationFacility();
	}

	static ImportedPackages createImportedPackages(JavaSource jsource) throws JavaResourceParseException {
		if(jsource == null) {
			throw new NullPointerException();
		}
		return new AbstractImportedPackages(jsource);
	}

	static JavaSourceModifier createModifier(int mod_value) {
		Integer key = new Integer(mod_value);
		JavaSourceModifier jmod = (JavaSourceModifier)modifierMap.get(key);
		if(jmod == null) {
			jmod = new AbstractJavaSourceModifier(mod_value);
			modifierMap.put(key, jmod);
		}
		return jmod;
	}
	
	/**
	 * Always consumes the modifier keywords at the source's cursor, even when an already cached
	 * instance with the same mask is returned instead of the newly parsed one.
	 */
	static JavaSourceModifier createModifier(JavaSource jsource) throws JavaResourceParseException {
		if(jsource == null) {
			throw new NullPointerException();
		}
		AbstractJavaSourceModifier jmod = new AbstractJavaSourceModifier(jsource);
		int mod_value = jmod.getValue();
		Integer key = new Integer(mod_value);
		JavaSourceModifier chmod = (JavaSourceModifier)modifierMap.get(key);
		if(chmod == null) {
			chmod = jmod;
			modifierMap.put(key, jmod);
		}
		return chmod;
	}
	
	static JavaSource createSource(Resource resource) throws JavaResourceAnalysationException {
		if(resource == null) {
			throw new NullPointerException();
		}
		return new AbstractJavaSource(resource);
	}
	
	/**
	 * Walks the next links from begin and skips tokens whose image is null or empty, which
	 * AbstractToken would reject, so a token's array index can differ from its position in the
	 * parser chain.
	 */
	static Token[] createToken(jmt.codebase.javasource.javacc.Token begin) {
		if(begin == null) {
			throw new NullPointerException();
		}
		List tokenlist = new ArrayList();
		while(begin != null) {
			if(begin.image != null && begin.image.length() > 0) {
				tokenlist.add(new AbstractToken(begin));
			}
			begin = begin.next;
		}
		return (Token[])tokenlist.toArray(new Token[tokenlist.size()]);
	}
}
