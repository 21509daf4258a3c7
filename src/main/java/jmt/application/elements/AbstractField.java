package jmt.application.elements;

import jmt.measurement.MeasurementResultSet;

/**
 * <p>
 * Title: Field structure
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see AbstractElement
 */
class AbstractField extends AbstractElement implements Field {
	
	/**
	 * The JMT CodeBase field
	 */
	private final jmt.codebase.Field field;
	
	/**
	 * Constructor
	 */
	protected AbstractField(jmt.codebase.Field field, MeasurementResultSet results) {
		super(field.getName(), results);
		if (field == null) {
			throw new NullPointerException();
		}
		this.field = field;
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
		// Equal only when both wrap the same jmt.codebase.Field instance; the name plays no part.
		if (object instanceof Field) {
			if (((Field) object).getField() == getField()) {
				return (true);
			}
			return (false);
		}
		return (false);
	}
	
	/**
	 * Return current element
	 */
	public jmt.codebase.Field getField() {
		return (this.field);
	}
	
	/**
	 * Return object's name
	 */
	public String toString() {
		// Formats as the owner's simple name, a dot and the field name, e.g. "Point.x".
		jmt.codebase.Field field = getField();
		String ownerName = field.getOwner().getName().getName();
		return (new StringBuffer().append(ownerName).append(".").append(field.getName())
			.toString());
	}
}
