/*
 * Turns an ElementSet into a Swing table with fixed Type, Name, Package and Quality columns,
 * followed by one column per measurement method that produced a result for at least one element.
 * The constructor first merges the elements' result flags. With those flags it builds one entry
 * per element and picks the matching methods, so result slot i, usedMethods[i] and table column
 * i+4 line up. The entries array is never reordered: an ElementSetModel holds the display order,
 * and getEntry maps a display row to its entry through setModel.getIndex. Sorting hands
 * MySetModelComparator to the set model, which calls back into compareEntries, and then fires a
 * data-changed event.
 */
package jmt.application.views;

import java.util.Iterator;

import javax.swing.table.AbstractTableModel;

import jmt.application.elements.Element;
import jmt.application.elements.ElementFactory;
import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.application.elements.ElementSetModel;
import jmt.application.elements.ElementSetModelComparator;
import jmt.application.elements.Field;
import jmt.application.elements.Method;
import jmt.application.measurement.ApplicationMeasurementMethod;
import jmt.measurement.MeasurementMethod;
import jmt.measurement.MeasurementMethodSet;
import jmt.measurement.MeasurementResult;
import jmt.measurement.MeasurementResultSet;

/**
 * Represents a propiety table model.
 * 
 * 
 */
abstract class AbstractElementTableModel extends AbstractTableModel implements ElementTableModel {
	
	/**
	 * Null arguments throw NullPointerException. columnCount must be assigned before the initial
	 * sort, because sortByColumn range-checks against it. That sort leaves the table ordered by
	 * name ascending.
	 */
	AbstractElementTableModel(ElementSet set, ElementManager manager, MeasurementMethodSet methods) {
		if (set == null || manager == null || methods == null)
			throw new NullPointerException();

		setModel =ElementFactory.createSetModel(set);
		this.methods =methods;
		this.manager =manager;

		entries =createTableEntries(set, manager, areResults(set));
		usedMethods =getUsedMethods(methods, areResults(set));
		columnCount =usedMethods.length + COLUMN_FIRST_RESULT;

		sortByColumn(COLUMN_NAME, true);
	}

	/**
	 * ORs together every element's per-method result flags, so a method column is kept if any
	 * element has a result for it. Example: flags [true,false,false] and [false,false,true] give
	 * [true,false,true]. Elements whose flag arrays differ in length throw
	 * IllegalArgumentException. An empty set yields a zero-length array, leaving only the four
	 * fixed columns.
	 */
	private static boolean[] areResults(ElementSet set) {
		if (set == null)
			throw new NullPointerException();

		boolean[] areR, areResults =null;
		Iterator itr =set.iterator();
		while (itr.hasNext()) {
			Element element =(Element)itr.next();
			areR =element.getResults().areResults();
			if (areResults == null)
				areResults =areR;
			else {
				if (areResults.length != areR.length)
					throw new IllegalArgumentException("the size of the result sets of the elements differs.\nthis means the elements was not measured by the" + "same measurement method set");
				for (int i =0; i < areResults.length; i++)
					if (areResults[i] == false && areR[i] == true)
						areResults[i] =true;
			}
		}
		return areResults != null ? areResults : new boolean[0];
	}

	/**
	 * Compares the two entries by the chosen column and breaks ties with further keys, then
	 * negates the result for descending order. Package names are compared only when both are
	 * non-null, so a package row, whose package name is null, ties on that key.
	 */
	protected int compareEntries(int e1index, int e2index, int column, boolean ascending) {
		ElementTableEntry e1 =entries[e1index];
		ElementTableEntry e2 =entries[e2index];

		int result =0;

		switch (column) {
			case COLUMN_NAME :
				result =e1.getName().compareTo(e2.getName());
				if (result == 0 && e1.getPackageName() != null && e2.getPackageName() != null)
					result =e1.getPackageName().compareTo(e2.getPackageName());
				break;

			case COLUMN_PACKAGE :
				// Starts from a tie so that the package comparison below runs first; when either
				// package name is null, the order falls back to the name.
				result =0;
				if (result == 0 && e1.getPackageName() != null && e2.getPackageName() != null)
					result =e1.getPackageName().compareTo(e2.getPackageName());
				if (result == 0)
					result =e1.getName().compareTo(e2.getName());
				break;

			case COLUMN_TYPE :
				result =e1.getType().compareTo(e2.getType());
				if (result == 0)
					result =e1.getName().compareTo(e2.getName());
				if (result == 0 && e1.getPackageName() != null && e2.getPackageName() != null)
					result =e1.getPackageName().compareTo(e2.getPackageName());
				break;

			case COLUMN_QUALITY :
				result =e1.getQuality().compareTo(e2.getQuality());
				if (result == 0)
					result =e1.getName().compareTo(e2.getName());
				if (result == 0 && e1.getPackageName() != null && e2.getPackageName() != null)
					result =e1.getPackageName().compareTo(e2.getPackageName());
				break;

			default : // Measurement Result
				// Maps the table column to a result slot, so column 4 reads slot 0.
				int index =column - COLUMN_FIRST_RESULT;
				MeasurementResult r1 =e1.getResult(index);
				MeasurementResult r2 =e2.getResult(index);
				// A missing result becomes +infinity when ascending and -infinity when descending.
				// Because the final result is negated for descending order, missing results sort
				// last in both directions. A NaN value matches none of the three tests below, so
				// result stays 0 and the names decide.
				double d1, d2 =d1 =ascending ? Double.POSITIVE_INFINITY : Double.NEGATIVE_INFINITY;
				if (r1 != null)
					d1 =r1.getValue();
				if (r2 != null)
					d2 =r2.getValue();
				if (d1 == d2)
					result =0;
				else if (d1 < d2)
					result =-1;
				else if (d1 > d2)
					result =1;
				// second compare is made by name
				if (result == 0) { // compare names
					result =e1.getName().compareTo(e2.getName());
					if (result == 0 && e1.getPackageName() != null && e2.getPackageName() != null)
						result =e1.getPackageName().compareTo(e2.getPackageName());
				}
		}
		return ascending ? result : result * -1;
	}

	/**
	 * Entries are filled in the set's iteration order, so entry i belongs to the i-th element
	 * returned by the iterator.
	 */
	private static ElementTableEntry[] createTableEntries(ElementSet set, ElementManager manager, boolean[] areResults) {
		ElementTableEntry[] entries =new ElementTableEntry[set.size()];
		Iterator itr =set.iterator();
		for (int index =0; itr.hasNext(); index++)
			entries[index] =createTableEntry((Element)itr.next(), manager, areResults);
		return entries;
	}

	/**
	 * A package gets a null package name. A class takes its package from the manager; a method or
	 * field goes through its class first. Any other element type throws
	 * UnsupportedOperationException.
	 */
	private static ElementTableEntry createTableEntry(Element element, ElementManager manager, boolean[] areResults) {

		MeasurementResult[] results =createUsedResults(element.getResults(), areResults);

		String name =element.toString();
		String packageName;
		if (element instanceof jmt.application.elements.Package) {
			packageName =null;
		}
		else if (element instanceof jmt.application.elements.Class)
			packageName =manager.getPackage((jmt.application.elements.Class)element).getName();
		else if (element instanceof Method)
			packageName =manager.getPackage(manager.getClazz((Method)element)).getName();
		else if (element instanceof Field)
			packageName =manager.getPackage(manager.getClazz((Field)element)).getName();
		else
			throw new UnsupportedOperationException("element type " + element.getClass() + " not supported");

		Type type =ElementTableFactory.createType(element);

		// calculate the quality
		double averageQuality =0.0;
		int count =0;
		for (int i =0; i < results.length; i++) {
			if (results[i] != null) {
				double r =results[i].getRank();
				if (r > 0) {
					if (r > 1)
						averageQuality +=1.0;
					else
						averageQuality +=r;
				}
				// Ranks of zero or below add nothing but are still counted, so they pull the
				// average down.
				count++;
			}
		}
		Quality quality;
		// An element with no present result gets full quality, 100.
		if (count == 0)
			quality =ElementTableFactory.createQuality(100);
		else
			quality =ElementTableFactory.createQuality((int)(averageQuality / count * 100 + 0.5));

		return new AbstractElementTableEntry(name, packageName, type, quality, results);
	}

	/**
	 * Keeps only the slots whose flag is set and packs them together. Example: flags
	 * [true,false,true] keep results 0 and 2 as slots 0 and 1. A kept slot can still be null for
	 * this element.
	 */
	private static MeasurementResult[] createUsedResults(MeasurementResultSet results, boolean[] areResults) {
		if (results == null || areResults == null)
			throw new NullPointerException();

		int size =0;
		for (int i =0; i < areResults.length; i++)
			if (areResults[i])
				size++;

		MeasurementResult[] a =new MeasurementResult[size];
		int index =0;
		for (int i =0; i < areResults.length; i++)
			if (areResults[i])
				a[index++] =results.get(i);

		return a;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnCount()
	 */
	public int getColumnCount() {
		return columnCount;
	}

	/**
	 * @see javax.swing.table.TableModel#getColumnName(int)
	 */
	public String getColumnName(int column) {
		if (column < 0 || column >= columnCount)
			throw new IndexOutOfBoundsException("the index " + column + " is out of bounds");

		switch (column) {
			case COLUMN_NAME :
				return "Name";

			case COLUMN_PACKAGE :
				return "Package";

			case COLUMN_TYPE :
				return "Type";

			case COLUMN_QUALITY :
				return "Quality";

			default : // measurement result
				int index =column - COLUMN_FIRST_RESULT;
				MeasurementMethod method =usedMethods[index];
				// The cast throws ClassCastException if a used method is not an
				// ApplicationMeasurementMethod.
				return ((ApplicationMeasurementMethod)method).getShortcutName();
		}
	}

	/**
	 * The row index is in display order and is resolved through the set model, not through the
	 * entries array.
	 */
	public Element getElement(int rowIndex) {
		if (rowIndex < 0 || rowIndex >= setModel.size())
			throw new IndexOutOfBoundsException("the index " + rowIndex + " is out of bounds");

		return setModel.get(rowIndex);
	}

	public ElementManager getElementManager() {
		return manager;
	}

	public ElementSet getElementSet() {
		return setModel.getSet();
	}

	public ElementTableEntry getEntry(int rowIndex) {
		if (rowIndex < 0 || rowIndex >= setModel.size())
			throw new IndexOutOfBoundsException("the index " + rowIndex + " is out of bounds");

		return entries[setModel.getIndex(rowIndex)];
	}

	/**
	 * The subclasses enlarge the Name column, index 1, from this base width of 200.
	 */
	public int getPreferredColumnWidth(int column) {
		if (column < 0 || column >= columnCount)
			throw new IndexOutOfBoundsException("the column index " + column + " is out of bounds");

		switch (column) {
			case COLUMN_TYPE :
				return 35;

			case COLUMN_NAME :
				return 200;

			case COLUMN_PACKAGE :
				return 150;

			case COLUMN_QUALITY :
				return 50;

			default : // MeasurementResult
				return 60;
		}
	}

	/**
	 * @see javax.swing.table.TableModel#getRowCount()
	 */
	public int getRowCount() {
		return setModel.size();
	}

	public int getSortedColumn() {
		return sortedColumn;
	}

	/**
	 * Applies the same flag filter as createUsedResults, so usedMethods[i] names the method behind
	 * result slot i. This relies on the method set's index order matching the order of the result
	 * flags.
	 */
	private static MeasurementMethod[] getUsedMethods(MeasurementMethodSet methods, boolean[] areResults) {
		if (methods == null || areResults == null)
			throw new NullPointerException();

		int size =0;
		for (int i =0; i < areResults.length; i++)
			if (areResults[i])
				size++;

		MeasurementMethod[] a =new MeasurementMethod[size];
		int index =0;
		for (int i =0; i < areResults.length; i++)
			if (areResults[i])
				a[index++] =methods.get(i);

		return a;
	}

	/**
	 * @see javax.swing.table.TableModel#getValueAt(int, int)
	 */
	public Object getValueAt(int rowIndex, int columnIndex) {
		if (rowIndex < 0 || rowIndex >= setModel.size())
			throw new IndexOutOfBoundsException("the row index " + rowIndex + " is out of bounds");

		if (columnIndex < 0 || columnIndex >= columnCount)
			throw new IndexOutOfBoundsException("the column index " + columnIndex + " is out of bounds");

		ElementTableEntry entry =getEntry(rowIndex);

		switch (columnIndex) {
			case COLUMN_NAME :
				return entry.getName();

			case COLUMN_PACKAGE :
				return entry.getPackageName();

			case COLUMN_TYPE :
				return entry.getType();

			case COLUMN_QUALITY :
				return entry.getQuality();

			default : // measurement result
				int index =columnIndex - COLUMN_FIRST_RESULT;
				// Returns the MeasurementResult object itself, or an empty string rather than null
				// when the element has no result for that column.
				return entry.getResult(index) != null ? (Object)entry.getResult(index) : "";
		}
	}

	public String getTooltipAt(int rowIndex, int columnIndex) {
		if (rowIndex < 0 || rowIndex >= setModel.size())
			throw new IndexOutOfBoundsException("the row index " + rowIndex + " is out of bounds");

		if (columnIndex < 0 || columnIndex >= columnCount)
			throw new IndexOutOfBoundsException("the column index " + columnIndex + " is out of bounds");

		ElementTableEntry entry =getEntry(rowIndex);

		switch (columnIndex) {
			case COLUMN_NAME :
				return entry.getName();

			case COLUMN_PACKAGE :
				return entry.getPackageName();

			case COLUMN_TYPE :
				return entry.getType().toString();

			case COLUMN_QUALITY :
				return entry.getQuality().toString();

			default : // measurement result
				int index =columnIndex - COLUMN_FIRST_RESULT;
				// Returns null for a missing result, unlike the empty string from getValueAt.
				return entry.getResult(index) != null ? entry.getResult(index).toString() : null;
		}
	}

	public String getHeaderTooltipAt(int columnIndex) {
		if (columnIndex < 0 || columnIndex >= columnCount)
			throw new IndexOutOfBoundsException("the column index " + columnIndex + " is out of bounds");

		switch (columnIndex) {
			case COLUMN_NAME :
				return "The name of the element";

			case COLUMN_PACKAGE :
				return "The package the element belongs to";

			case COLUMN_TYPE :
				return "The type of the element";

			case COLUMN_QUALITY :
				return "The overall quality in percent";

			default : // measurement result
				int index =columnIndex - COLUMN_FIRST_RESULT;
				ApplicationMeasurementMethod method =(ApplicationMeasurementMethod)usedMethods[index];
				return method.getDescription();
		}
	}

	public boolean isSortedAscending() {
		return sortedAscending;
	}

	/**
	 * Only the display order in the set model changes. The sort is recorded and listeners are told
	 * that all data changed, so views redraw in the new order.
	 */
	public synchronized void sortByColumn(int column, boolean ascending) {
		if (column < 0 || column >= columnCount)
			throw new IndexOutOfBoundsException("the index " + column + " is out of bounds");

		setModel.sort(new MySetModelComparator(column, ascending));
		sortedColumn =column;
		sortedAscending =ascending;
		fireTableDataChanged();
	}

	private final ElementSetModel setModel;
	private final ElementTableEntry[] entries;
	private final ElementManager manager;
	private final MeasurementMethodSet methods;

	private final int columnCount;
	private final MeasurementMethod[] usedMethods;
	/**
	 * Stays -1 only until the constructor's initial sort.
	 */
	private int sortedColumn =-1;
	private boolean sortedAscending =false;

	/**
	 * The Type column comes first and Name is index 1, which the subclasses rely on when they
	 * widen column 1.
	 */
	private final static int COLUMN_TYPE =0;
	private final static int COLUMN_NAME =1;
	private final static int COLUMN_PACKAGE =2;
	private final static int COLUMN_QUALITY =3;
	private final static int COLUMN_FIRST_RESULT =4;

	/**
	 * Captures the column and direction. The setModel parameter is ignored; the comparison works
	 * on entry indices passed to compareEntries.
	 */
	private class MySetModelComparator implements ElementSetModelComparator {
		MySetModelComparator(int column,boolean ascending) {
			this.column =column;
			this.ascending =ascending;
		}

		public int compare(ElementSetModel setModel, int e1, int e2) {
			return compareEntries(e1, e2, column, ascending);
		}

		private final int column;
		private final boolean ascending;
	}
}
