/*
 * Builds the shared element table model, then throws IllegalArgumentException if any element of
 * the set is not a Method, and widens the Name column by three quarters.
 */
package jmt.application.views;

import java.util.Iterator;

import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.application.elements.Method;
import jmt.measurement.MeasurementMethodSet;

/**
 * Represents a method table model.
 * 
 * 
 */
class AbstractMethodElementTableModel extends AbstractElementTableModel {
	AbstractMethodElementTableModel(ElementSet methods, ElementManager manager, MeasurementMethodSet methodSet) {
		super(methods, manager, methodSet);

		Iterator itr = methods.iterator();
		int index = 0;
		while (itr.hasNext()) {
			if (!(itr.next() instanceof Method))
				throw new IllegalArgumentException("the element with index " + index + " is not a Method instance");
			index++;
		}
	}

	/**
	 * Column 1 is Name: 200 + 200 * 3 / 4 = 350.
	 */
	public int getPreferredColumnWidth(int column) {
		if (column == 1) {
			int width = super.getPreferredColumnWidth(1);
			return width + width * 3 / 4;
		}
		else
			return super.getPreferredColumnWidth(column);
	}
}
