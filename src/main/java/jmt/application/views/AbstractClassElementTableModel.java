/*
 * Builds the shared element table model over the given set, then throws IllegalArgumentException
 * with the zero-based position of the first element that is not a jmt.application.elements.Class.
 */
package jmt.application.views;

import java.util.Iterator;

import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.measurement.MeasurementMethodSet;

/**
 * Represents a class table model.
 * 
 * 
 */
class AbstractClassElementTableModel extends AbstractElementTableModel {
	AbstractClassElementTableModel(ElementSet clazzes, ElementManager manager, MeasurementMethodSet methods) {
		super(clazzes, manager, methods);

		// The check runs only after the superclass constructor has already built the rows and
		// sorted them by name.
		Iterator itr = clazzes.iterator();
		int index = 0;
		while (itr.hasNext()) {
			if (!(itr.next() instanceof jmt.application.elements.Class))
				throw new IllegalArgumentException("the element with index " + index + " is not a Clazz instance");
			index++;
		}
	}
}
