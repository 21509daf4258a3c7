package jmt.application.elements;

import jmt.codebase.ClassOrInterface;
import jmt.measurement.MeasurementResultSet;

/**
 * <p>
 * Title: Abstract Class
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see AbstractElement
 */
class AbstractClass extends AbstractElement implements Class {
	
	/**
	 * The associated jmt.codebase.ClassOrInterface object
	 */
	private final ClassOrInterface clazz;
	
	/**
	 * The set of methods
	 */
	private final ElementSet methods;
	
	/**
	 * The set of fields
	 */
	private final ElementSet fields;
	
	/**
	 * Constructor
	 */
	protected AbstractClass(ClassOrInterface clazz, ElementSet methods, ElementSet fields, MeasurementResultSet results) {
		// The element name is the simple name from the class's ClassName. Methods and fields must
		// not be null, and the result set is checked by the superclass.
		super(clazz.getName().getName(), results);
		if (methods == null || fields == null) {
			throw new NullPointerException();
		}
		this.clazz = clazz;
		this.methods = methods;
		this.fields = fields;
	}
	
	/**
	 * Overload equals method
	 * 
	 * @return boolean
	 */
	public boolean equals(Object object) {
		if (object == this) {
			return true;
		}
		// Equal only when both wrap the same ClassOrInterface instance and their field and method
		// sets hold equal elements in the same order.
		if (object instanceof Class) {
			Class toTest = (Class) object;
			if (toTest.getClazz() == getClazz()) {
				if (toTest.getFields().equals(getFields())
					&& toTest.getMethods().equals(getMethods())) {
					return true;
				}
			}
			return false;
		}
		return false;
	}
	
	/**
	 * Return the JMT codebase ClassOrInterface
	 * 
	 * @return ClassOrInterface
	 */
	public ClassOrInterface getClazz() {
		return (this.clazz);
	}
	
	/**
	 * Return field's list
	 */
	public ElementSet getFields() {
		return (this.fields);
	}
	
	/**
	 * Return method's list
	 */
	public ElementSet getMethods() {
		return (this.methods);
	}
	
	/**
	 * Return object's name
	 */
	public String toString() {
		return (getName());
	}
}
