/*
 * Failure tied to a Java resource; the constructor passes the resource and message on to
 * AnalysationException.
 */
package jmt.codebase.javasource;

import jmt.codebase.AnalysationException;
import jmt.codebase.io.Resource;

public class JavaResourceAnalysationException extends AnalysationException {

	public JavaResourceAnalysationException(Resource resource, String msg) {
		super(resource, msg);
	}

}
