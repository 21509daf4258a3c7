/*
 * Hides the Package column, model index 2, from the view. Every view column from 2 upward maps to
 * model column plus one, so view 2 is Quality and view 3 is the first result. The set is rejected
 * with IllegalArgumentException if any element is not a Package. The methods below apply the shift
 * before delegating, and getSortedColumn reverses it.
 */
package jmt.application.views;

import java.util.Iterator;

import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.measurement.MeasurementMethodSet;

/**
 * Represents a package table model.
 * 
 * 
 */
class AbstractPackageElementTableModel extends AbstractElementTableModel {

	AbstractPackageElementTableModel(ElementSet packages, ElementManager manager, MeasurementMethodSet methods) {
		super(packages, manager, methods);

		Iterator itr = packages.iterator();
		int index = 0;
		while (itr.hasNext()) {
			if (!(itr.next() instanceof jmt.application.elements.Package))
				throw new IllegalArgumentException("the element with index " + index + " is not a Package instance");
			index++;
		}
	}

	/**
	 * @see AbstractElementTableModel#getColumnCount()
	 */
	public int getColumnCount() {
		// One fewer column because Package is hidden.
		return super.getColumnCount() - 1;
	}

	public String getColumnName(int column) {
		return super.getColumnName(column >= 2 ? column + 1 : column);
	}

	public int getSortedColumn() {
		// Reverses the shift, so a model sort on Quality, index 3, reports view column 2.
		return super.getSortedColumn() >= 2 ? super.getSortedColumn() - 1 : super.getSortedColumn();
	}

	public int getPreferredColumnWidth(int column) {
		if (column == 1) {
			int width = super.getPreferredColumnWidth(1);
			// Name becomes 200 + 100 = 300; other view columns are shifted before the lookup.
			return width + width / 2;
		}
		else
			return super.getPreferredColumnWidth(column >= 2 ? column + 1 : column);
	}

	public Object getValueAt(int rowIndex, int columnIndex) {
		return super.getValueAt(rowIndex, columnIndex >= 2 ? columnIndex + 1 : columnIndex);
	}

	public synchronized void sortByColumn(int column, boolean ascending) {
		// When view column 3, the first measurement result, is chosen and is not already the
		// sorted column, the requested direction is inverted before delegating.
		if (getSortedColumn() != column && column == 3)
			ascending =!ascending;
		super.sortByColumn(column >= 2 ? column + 1 : column, ascending);
	}

	public String getTooltipAt(int rowIndex, int columnIndex) {
		return super.getTooltipAt(rowIndex, columnIndex >= 2 ? columnIndex + 1 : columnIndex);
	}

	public String getHeaderTooltipAt(int columnIndex) {
		return super.getHeaderTooltipAt(columnIndex >= 2 ? columnIndex + 1 : columnIndex);
	}
}
