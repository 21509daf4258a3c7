package jmt.codebase.bytesource;

import jmt.codebase.io.Resource;

/** Exception for the ResourceStream */
public class CorruptConstantPoolException extends CorruptClassResourceException {

	/**
	 * {@inheritDoc}
	 */
	public CorruptConstantPoolException(final Resource loc, final String msg) {
		// Catchable as CorruptClassResourceException or ByteSourceAnalysationException, both of
		// which it extends.
		super(loc, msg);
	}
}
// vim600: set foldmethod=marker: set foldlevel=0:
