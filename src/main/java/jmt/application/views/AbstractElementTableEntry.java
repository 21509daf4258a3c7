/*
 * Holds one table row: its name, an optional package name, a type, a quality and its own copy of
 * the per-column measurement results, with bounds-checked access to those results.
 */
package jmt.application.views;

import jmt.measurement.MeasurementResult;

/**
 * Represents a element row in a table model.
 * 
 * 
 */
class AbstractElementTableEntry implements ElementTableEntry {

	/**
	 * Only packageName may be null. The array is cloned so later changes to the caller's array do
	 * not alter the row, but the clone is shallow, so the result objects themselves are shared.
	 */
	public AbstractElementTableEntry(String name, String packageName, Type type, Quality quality, MeasurementResult[] results) {
		if (name == null || type == null || quality == null || results == null)
			throw new NullPointerException();

		this.name =name;
		this.packageName =packageName;
		this.type =type;
		this.quality =quality;
		this.results =(MeasurementResult[])results.clone();
	}

	public String getName() {
		return name;
	}

	public String getPackageName() {
		return packageName;
	}

	public Quality getQuality() {
		return quality;
	}

	/**
	 * A slot may hold null when the element has no result for that column; callers test for null.
	 */
	public MeasurementResult getResult(int index) {
		if (index < 0 || index >= results.length)
			throw new IndexOutOfBoundsException("the index " + index + " is out of bounds");
		return results[index];
	}

	public Type getType() {
		return type;
	}

	private final String name;
	private final String packageName;
	private final Quality quality;
	private final Type type;
	private final MeasurementResult[] results;
}
