package jmt.application;

/**
 * The <tt>ConfigurationException</tt> indicates that a configuration file
 * can't be parsed or distorted configuration element has been found.
 *
 */
class ConfigurationException extends RuntimeException {

	/**
	 * Constructs an instance of <tt>ConfigurationException</tt> with the specified detail message.
	 *
	 * @param message the detail message
	 */
	public ConfigurationException(String message) {
		// Unchecked, so callers need not declare it; only a message is kept, no cause.
		super(message);
	}
}
