/*
 * Thrown when a resource fails to parse or contains an unknown modifier keyword.
 */
package jmt.codebase.javasource;

import jmt.codebase.io.Resource;

public class JavaResourceParseException extends JavaResourceAnalysationException {

	public JavaResourceParseException(Resource resource, String msg) {
		super(resource, msg);
	}

}
