/*
 * Signals a failure while analysing a class's bytes and carries the resource and a message; the
 * corrupt class-resource and constant-pool exceptions extend it.
 */
package jmt.codebase.bytesource;

import jmt.codebase.AnalysationException;
import jmt.codebase.io.Resource;

/** Exception for the ResourceStream */
public class ByteSourceAnalysationException extends AnalysationException {

	/**
	 * {@inheritDoc}
	 */
	public ByteSourceAnalysationException(final Resource p_loc, final String p_msg) {
		// Hands the resource and message unchanged to the superclass, which keeps them.
		super(p_loc, p_msg);
	}
}
