package jmt.codebase.bytesource;

import jmt.codebase.io.Resource;

/** Exception for the ResourceStream */
public class CorruptClassResourceException extends ByteSourceAnalysationException {

	/**
	 * {@inheritDoc}
	 */
	public CorruptClassResourceException(final Resource loc, final String msg) {
		// Adds only the type, so corrupt class data can be caught apart from other analysation
		// failures.
		super(loc, msg);
	}
}
// vim600: set foldmethod=marker: set foldlevel=0:
