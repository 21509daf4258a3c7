/*
 * Wraps a codebase method and its measurement results as an element. Two wrappers are equal only
 * when they hold the very same codebase method object. hashCode comes from the name, so overloads
 * share a hash but still differ by equals.
 */
package jmt.application.elements;

import jmt.codebase.MethodParameters;
import jmt.measurement.MeasurementResultSet;

/**
 * <p>
 * Title: Abstract method driver
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see AbstractElement
 */
class AbstractMethod extends AbstractElement implements Method {
	
	/**
	 * The method
	 */
	private final jmt.codebase.Method method;
	
	/**
	 * Constructor
	 */
	protected AbstractMethod(jmt.codebase.Method method, MeasurementResultSet results) {
		super(method.getName(), results);
		if (method == null) {
			throw new NullPointerException();
		}
		this.method = method;
	}

	/**
	 * Overload equals method
	 * 
	 * @return boolean
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return (true);
		}
		if (object instanceof Method) {
			// This is a reference comparison, so the result sets of the two wrappers play no part.
			if (((Method) object).getMethod() == getMethod()) {
				return (true);
			}
			return (false);
		}
		return (false);
	}

	/**
	 * Return current method
	 */
	public jmt.codebase.Method getMethod() {
		return (this.method);
	}
	
	/**
	 * Return object's name
	 */
	public String toString() {
		jmt.codebase.Method method = getMethod();
		String ownerName = method.getOwner().getName().getName();
		StringBuffer name = new StringBuffer().append(
			new StringBuffer().append(ownerName).append(".").append(method.getName()).append("(")
				.toString());
		MethodParameters parameters = method.getParameters();
		// A comma and space go only between entries. For example, no parameters gives "Owner.m()"
		// and two gives "Owner.m(a, b)", where each entry is the parameter's getName().getName()
		// value.
		for (int index = 0; index < parameters.getCount(); ++index) {
			if (index > 0) {
				name.append(", ");
			}
			name.append(parameters.getParameter(index).getName().getName());
		}
		name.append(')');
		return (name.toString());
	}
}
