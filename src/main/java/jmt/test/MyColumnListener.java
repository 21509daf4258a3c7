/*
 * Keeps a companion component's preferred size matched to the table's whenever column margins
 * change, and ignores every other column-model event.
 */
package jmt.test;

import javax.swing.JComponent;
import javax.swing.JTable;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.TableColumnModelEvent;
import javax.swing.event.TableColumnModelListener;

public class MyColumnListener implements TableColumnModelListener {

	private final JComponent component;

	private final JTable table;

	public MyColumnListener(JTable table, JComponent component) {
		this.component = component;
		this.table = table;
	}

	public void columnAdded(TableColumnModelEvent e) {
	}

	public void columnMarginChanged(ChangeEvent e) {
		// Swing reports column width changes as margin changes, so copying the table's preferred
		// size lets the component follow resizing; repainting the parent redraws the changed area.
		component.setPreferredSize(table.getPreferredSize());
		component.getParent().repaint();
	}

	public void columnMoved(TableColumnModelEvent e) {
	}

	public void columnRemoved(TableColumnModelEvent e) {
	}

	public void columnSelectionChanged(ListSelectionEvent e) {
	}
}
