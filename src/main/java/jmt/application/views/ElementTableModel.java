package jmt.application.views;

import javax.swing.table.TableModel;

import jmt.application.elements.Element;
import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;

/**
 * This interface provides a table model for a set of elements and their
 * associated measurement data.
 *
 * @see ElementTableFactory
 * @see ElementTable
 */
interface ElementTableModel extends TableModel {

    /**
     * Returns the element set.
     *
     * @return the element set.
     */
    public ElementSet getElementSet();

    /**
     * Returns the element manager.
     *
     * @return the element manager.
     */
    public ElementManager getElementManager();

    /**
     * Returns the element at a given row.
     *
     * @param row the row of the element.
     * @return the element at a given row.
     */
    public Element getElement(int row);

    /**
     * Returns the tooltip at a given (row, column) location for the
     * table cell. If the cell does not contain a tooltip, then null is
     * returned.
     *
     * @param row the table cell row.
     * @param column the table cell column.
     * @return the tooltip at the given cell location, if it exists;
     * otherwise, null.
     */
    public String getTooltipAt(int row, int column);

    /**
     * Returns the tooltip at a given header column location. If the
     * cell does not contain a tooltip, then null is returned.
     *
     * @param column the table header column.
     * @return the tooltip at the given header column.
     */
    public String getHeaderTooltipAt(int column);

    /**
     * Returns the index of the table column that is sorted first; if the
     * table is unsorted, then -1 is returned.
     *
     * @return the index of the table column that is sorted first; if the
     * table is unsorted, then -1.
     */
    public int getSortedColumn();

    /**
     * Returns true when the sort order of the sort column described by
     * getSortColumn is "ascending"; otherwise false is returned.
     *
     * @return ascendingOrder true when the sort order of the sort column
     * described by getSortColumn is "ascending".
     */
    public boolean isSortedAscending();

    /**
     * Sorts the table model on a column.
     *
     * @param column the column to sort on.
     * @param ascending the sort order of the column.
     * @see #getSortedColumn()
     * @see #isSortedAscending()
     */
    public void sortByColumn(int column, boolean ascending);

    /**
     * Returns the preferred width of the column. This value is used when
     * setting the table's column attributes.
     *
     * @param column the column index.
     * @return the preferred column width.
     */
    public int getPreferredColumnWidth(int column);

}
