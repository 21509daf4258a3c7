package jmt.codebase.bytesource;

import java.util.HashMap;
import java.util.Map;

import jmt.codebase.Modifier;
import jmt.codebase.ResourceAnalysationFacility;
import jmt.codebase.io.Resource;

/** This class allows a instantiation of a byte source streaming facility. */
public final class ByteSourceFactory {
	/** Cache of the created modifiers by their value. */
	private static final Map modifierCache = new HashMap();

	/**
	 * Creates a resource analysation facility.
	 *
	 * @return the allocated resource analyser
	 */
	public static ResourceAnalysationFacility createAnalysationFacility() {
		// Every call returns a fresh facility; none is shared or cached.
		return new AbstractByteResourceAnalysationFacility();
	}

	/**
	 * Create a modifier.
	 *
	 * @param modifier
	 *            decoded value of modifier for the class file.
	 * @return a ByteSourceModifier with the actual value of modifier.
	 */
	static Modifier createModifier(final int modifier) {
		// One instance per distinct value: equal ints return the same object. The cache is never
		// cleared, so it grows by one entry per distinct value.
		final Integer key = new Integer(modifier);
		ByteSourceModifier ret = (ByteSourceModifier) modifierCache.get(key);
		if (ret == null) {
			ret = new AbstractByteSourceModifier(modifier);
			modifierCache.put(key, ret);
		}
		return ret;
	}

	/**
	 * Creates a data source for reading content of given resource.
	 *
	 * @param res
	 *            is the resource the source works on
	 * @return a stream based source for data or jar-entries
	 */
	static ByteSource createSource(final Resource res) {
		// Every call builds a new source; nothing is cached here, unlike modifiers.
		return new AbstractByteSource(res);
	}
}
// vim600: set foldmethod=marker: set foldlevel=0:
