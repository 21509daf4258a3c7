package jmt.application.elements;

import jmt.measurement.MeasurementResultSet;

/**
 * <p>
 * Title: Abstract Package definition
 * </p>
 * <p>
 * Description:
 * </p>
 * 
 * @see AbstractElement
 */
class AbstractPackage extends AbstractElement implements Package {
	
	/**
	 * Classes found inside the package
	 */
	private final ElementSet classes;
	
	/**
	 * Protected constructor
	 */
	protected AbstractPackage(String name, ElementSet classes, MeasurementResultSet results) {
		super(name, results);
		if (classes == null) {
			throw new NullPointerException();
		}
		this.classes = classes;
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
		if (object instanceof Package) {
			Package toTest = (Package) object;
			// Equal when the names match and the class sets hold equal classes in the same order.
			// Because hashCode uses the name alone, equal packages always hash alike.
			if (toTest.getName().equals(getName())) {
				if (toTest.getClasses().equals(getClasses())) {
					return (true);
				}
			}
			return (false);
		}
		return (false);
	}
	
	/**
	 * Return the set of classes found
	 */
	public ElementSet getClasses() {
		return (this.classes);
	}
	
	/**
	 * Return the object name
	 */
	public String toString() {
		return (getName());
	}
}
