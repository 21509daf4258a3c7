/*
 * Builds the shared element table model, then throws IllegalArgumentException if any element of
 * the set is not a Field, and widens the Name column by a third.
 */
package jmt.application.views;

import java.util.Iterator;

import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.application.elements.Field;
import jmt.measurement.MeasurementMethodSet;

/**
 * Represents a variable table model.
 * 
 * 
 */
class AbstractFieldElementTableModel extends AbstractElementTableModel {
	AbstractFieldElementTableModel(ElementSet vars, ElementManager manager, MeasurementMethodSet methods) {
		super(vars, manager, methods);

		Iterator itr = vars.iterator();
		int index = 0;
		while (itr.hasNext()) {
			if (!(itr.next() instanceof Field))
				throw new IllegalArgumentException("the element with index " + index + " is not a Field instance");
			index++;
		}
	}

	/**
	 * Column 1 is Name: 200 + 200 / 3 = 266, using integer division.
	 */
	public int getPreferredColumnWidth(int column) {
		if (column == 1) {
			int width = super.getPreferredColumnWidth(1);
			return width + width / 3;
		}
		else
			return super.getPreferredColumnWidth(column);
	}
}
