package jmt.application.views;

import jmt.measurement.MeasurementResult;

/**
 * This interface represents a row of an element table. It is intended
 * for use by implementing classes of ElementTableModel.
 *
 * @see ElementTableModel
 */
interface ElementTableEntry {

    /**
     * Returns the element result corresponding to the given column. The
     * index of the result column is not the column index of the table
     * model.
     *
     * @param column the column of the result.
     * @return the element result.
     */
    public MeasurementResult getResult(int column);

    /**
     * Returns the element name.
     *
     * @return the element name.
     */
    public String getName();

    /**
     * Returns the name of the package containing the element's
     * declaration.
     *
     * @return the name of the package containing the element's
     * declaration.
     */
    public String getPackageName();

    /**
     * Returns the element type.
     *
     * @return the element type.
     */
    public Type getType();

    /**
     * Returns the element quality.
     *
     * @return the element quality.
     */
    public Quality getQuality();

}
