package jmt.application.views;

import java.awt.Color;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

import javax.swing.Action;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;
import javax.swing.table.TableColumnModel;
import javax.swing.table.TableModel;

import jmt.application.elements.Element;
import jmt.application.elements.ElementManager;
import jmt.application.elements.ElementSet;
import jmt.measurement.MeasurementMethodSet;
import jmt.measurement.MeasurementResult;

/**
 * This class provides a table of a set of elements and associated
 * measurement data.
 *
 * The types of the table cell values (the cell classes) are as follows:
 * <ul>
 * <li>the name cell values are of type String</li>
 * <li>the package name cell values are of type String</li>
 * <li>the type cell values are of type Type</li>
 * <li>the quality cell values are of type Quality</li>
 * <li>the measurement columns cell values are of type Double when the
 * showRank property is false; otherwise, the cell values are of type
 * MeasurementResult.</li>
 * </ul>
 *
 * @see java.beans.PropertyChangeListener
 * @see jmt.application.elements.Element
 * @see Quality
 * @see jmt.measurement.MeasurementResult
 * @see Type
 * @see ElementTableFactory
 * @see ElementTableModel
 */
class ElementTable extends JTable {
    private Action doubleclickAction = null;
    private boolean showRank = false;

    /**
     * Creates a new table for an element set using on the given element
     * manager and measurementAdapters to display the results. The table is
     * initialized to a standard appearance, without grid lines, and
     * with column sorting set up.
     *
     * @param set the element set.
     * @param manager the element manager.
     * @param methods the measurement methods.
     */
    public ElementTable(ElementSet set, ElementManager manager,
    MeasurementMethodSet methods) {
        // The JTable constructor routes the model through setModel, which rejects anything but an
        // ElementTableModel, so the model must come from the factory.
        super(ElementTableFactory.createModel(set, manager, methods));
        // One renderer instance serves both Object and Double cells, so setShowRank reaches both
        // through the Object renderer alone.
        TableCellRenderer renderer = new AbstractElementTableCellRenderer();
        setDefaultRenderer(Object.class, renderer);
        setDefaultRenderer(Double.class, renderer);
        setGridColor(Color.white);
        setRowHeight(22);
        setShowGrid(false);
        setShowHorizontalLines(false);
        setShowVerticalLines(false);
        // With auto-resize off, columns keep the model's preferred widths instead of being
        // stretched to the viewport.
        setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
        getTableHeader().addMouseListener(new MyHeaderMouseListener(this));
        getTableHeader().addMouseMotionListener(new MyHeaderTooltipMouseListener(this));
        addMouseListener(new MyDoubleclickMouseListener(this));
        // Pressing Enter must not move the selection, since the view opens the selection when
        // Enter is released.
        getInputMap(WHEN_ANCESTOR_OF_FOCUSED_COMPONENT).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "none");
        setDefaultColumnWidths();
    }

    /**
     * Sets whether or not the element result cells show the result value
     * or the result rank. A change in this property property fires a
     * PropertyChangeEvent whose bean property name is "showRank".
     *
     * @param value the new rank-status.
     * @see java.beans.PropertyChangeEvent
     */
    public void setShowRank(boolean value) {
        // Events fire only on an actual change, so setting the same value twice is silent.
        if (showRank != value) {
            showRank = value;
            
            // The rank flag is pushed to the renderer only when the default renderer is still the
            // one installed by the constructor.
            TableCellRenderer r = getDefaultRenderer(Object.class);
            if (r instanceof AbstractElementTableCellRenderer) {
                AbstractElementTableCellRenderer ar =
                    (AbstractElementTableCellRenderer) r;
                ar.showRanks(value);
            }
            repaint();
            
            // The field is already updated here, so the old value is its negation.
            firePropertyChange("showRank", !showRank, showRank);
        }
    }

    /**
     * Sets the action performed when a row of the table is double-clicked.
     * The action is activated with the ActionEvent.getID() of the event
     * set to the row index and ActionEvent.getActionCommand()
     * returning null.
     *
     * @param value the new action performed on double-click.
     */
    public void setDoubleclickAction(Action value) {
        doubleclickAction = value;
    }

    /**
     * Returns whether or not the results cells values represent the
     * measurement result values or their rank.
     *
     * @return whether or not the result cell values are ranks.
     */
    public boolean getShowRank() {
        return showRank;
    }

    /**
     * Returns the class of a column. The returned class is determined by
     * examining the first row's cell value and returning that cell
     * value's class.
     *
     * @param column the column index.
     */
    public Class getColumnClass(int column) {
        // The first row decides the class for the whole column.
        return getValueAt(0, column).getClass();
    }

    /**
     * Returns this table's model.
     *
     * @return the model.
     */
    public ElementTableModel getElementTableModel() {
        return (ElementTableModel) getModel();
    }

    /**
     * Sets a column's preferred width.
     *
     * @param column the column index.
     * @param value the preferred width.
     */
    public void setColumnWidth(int column, int value) {
        TableColumnModel columnModel = getColumnModel();
        TableColumn tableColumn = columnModel.getColumn(column);
        tableColumn.setPreferredWidth(value);
    }

    /**
     * Sets the default column widths based on the preferred column
     * widths provided by the table model.
     */
    protected void setDefaultColumnWidths() {
        ElementTableModel model = getElementTableModel();
        for (int i=0; i < model.getColumnCount(); ++i) {
            setColumnWidth(i, model.getPreferredColumnWidth(i));
        }
    }

    /**
     * Set's the model used by the table. This method throw a
     * UnsupportedOperationException if the given model is not of type
     * ElementTableModel.
     *
     * @param value the new model.
     * @throws UnsupportedOperationException if the given model is not of
     * type ElementTableModel.
     */
    public void setModel(TableModel value) {
        if (!(value instanceof ElementTableModel)) {
            throw new UnsupportedOperationException(
                "setModel unsupported for the given table model type");
        }

        super.setModel(value);
    }

    /**
     * Sorts the table on a column. If the table is already sorted on the
     * column, then the order of the column is toggled; otherwise, the
     * table is sorted on the column in descending order, unless it is one
     * of the first four model columns; then, it is sorted in ascending
     * order.
     *
     * @param column the column selected for the sort.
     */
    private synchronized void sortByColumn(final int column) {
        // Header clicks give view indices and columns may be reordered, so the model index is
        // used. A click outside every column arrives as -1, which JTable keeps negative, and is
        // ignored.
        int modelIndex = convertColumnIndexToModel(column);
        if (modelIndex < 0) {
            return;
        }
        ElementTableModel model = (ElementTableModel) getModel();
        int sortColumn = model.getSortedColumn();
        if ((sortColumn == -1) || (sortColumn != modelIndex)) {
            // Model columns 0 to 3 start ascending and all later columns start descending. For
            // example, a first click on model column 5 sorts descending and a second click on it
            // sorts ascending.
            boolean ascending = modelIndex <= 3;
            model.sortByColumn(modelIndex, ascending);
        } else {
            boolean ascending = !model.isSortedAscending();
            model.sortByColumn(modelIndex, ascending);
        }
    }

    public String getToolTipText(MouseEvent e) {
        Point p = e.getPoint();
        int columnIndex = convertColumnIndexToModel(columnAtPoint(p));
        int rowIndex = rowAtPoint(p);
        if ((columnIndex == -1) || (rowIndex == -1)) {
            return null;
        }
        Object value = getModel().getValueAt(rowIndex, columnIndex);
        String tip = null;
        if (value instanceof MeasurementResult) {
            MeasurementResult m = (MeasurementResult) value;
            double result = m.getValue();
            double rank = m.getRank();
            // The rank is shown as a percentage rounded half up. For example, a rank of 0.734
            // gives 73.4 + 0.5 = 73.9, shown as 73%.
            tip = (new StringBuffer()).append(result).append(" is ranked ").
                append(Integer.toString( (int)(100 * rank + 0.5))).
                append("%").toString();
        } else {
            tip = ((ElementTableModel) getModel()).getTooltipAt(rowIndex, columnIndex);
            // An empty tooltip is treated like no tooltip, so no empty tip window is shown.
            if ((tip != null) && (tip.length() == 0)) {
                tip = null;
            }
        }

        if (tip != null) {
            // The hidden HTML comment makes the tip text unique per cell. Moving between cells
            // with equal text still produces a different string, and the tip is refreshed.
            tip = (new StringBuffer()).append("<html>").append(tip).
                append("<!--").append(columnIndex).append(":").
                append(rowIndex).append("-->").toString();
        }
        return tip;
    }

    /**
     * Returns an array containing the currently selected elements of the
     * element table. The number of elements in the array is equal to the
     * number of selected rows. An empty array is returned if no rows are
     * selected.
     *
     * @return the currently selected elements.
     */
    public Element[] getSelectedElements() {
        // Sorting happens inside the model, so selected view rows are passed to it unchanged.
        int[] rows = getSelectedRows();
        ElementTableModel model = (ElementTableModel) getModel();
        Element[] e = new Element[rows.length];
        for (int i=0; i < rows.length; i++) {
            e[i] = model.getElement(rows[i]);
        }
        return e;
    }

    private static class MyHeaderMouseListener extends MouseAdapter {
        private final ElementTable t;
        
        MyHeaderMouseListener(ElementTable table) {
            super();
            t = table;
        }
        
        public void mouseClicked(MouseEvent e) {
            TableColumnModel cm = t.getColumnModel();
            // Clicks outside all columns yield -1, which sortByColumn ignores.
            int i = cm.getColumnIndexAtX(e.getX());
            t.sortByColumn(i);
        }
    }

    private static class MyHeaderTooltipMouseListener extends MouseMotionAdapter {
        private final ElementTable t;
        
        MyHeaderTooltipMouseListener(ElementTable table) {
            super();
            t = table;
        }
        
        public void mouseMoved(MouseEvent e) {
            TableColumnModel cm = t.getColumnModel();
            int i = cm.getColumnIndexAtX(e.getX());
            if (i >= 0) {
                TableModel model = t.getModel();
                if (model instanceof ElementTableModel) {
                    String tooltip =
                        ((ElementTableModel) model).getHeaderTooltipAt(t.convertColumnIndexToModel(i));
                    t.getTableHeader().setToolTipText(tooltip);
                }
            } else {
                // Leaving the columns clears the header tip so a stale one is not shown.
                t.getTableHeader().setToolTipText(null);
            }
        }
    }

    private static class MyDoubleclickMouseListener extends MouseAdapter {
        private final ElementTable t;
        
        MyDoubleclickMouseListener(ElementTable table) {
            super();
            t = table;
        }
        public void mouseClicked(MouseEvent e) {
            // The action is read on every click, so changing it takes effect without
            // re-registering the listener.
            Action action = t.doubleclickAction;
            // Only the second click of a sequence triggers, and triple clicks do not repeat the
            // action.
            if (e.getClickCount() == 2 && action != null) {
                    Point p = e.getPoint();
                    // A double-click below the last row yields -1, which is passed on as the event
                    // id.
                    int rowIndex = t.rowAtPoint(p);
                    action.actionPerformed(
                            new ActionEvent(t, rowIndex, null));
            }
        }
    }

}
