/*
 * Checks that a MyColumnListener added to a table's column model sets a component's preferred size
 * to the table's preferred size once a column's width changes.
 */
package jmt.test;

import static org.junit.Assert.assertEquals;

import javax.swing.JPanel;
import javax.swing.JTable;

import org.junit.Test;

public class MyColumnListenerTest {

	@Test
	public void aColumnMarginChangeResizesTheComponentToTheTable() {
		JTable table = new JTable(3, 2);
		JPanel component = new JPanel();
		new JPanel().add(component);
		table.getColumnModel().addColumnModelListener(new MyColumnListener(table, component));

		// Changing a column's preferred width makes the column model send the margin change that
		// the listener handles.
		table.getColumnModel().getColumn(0).setPreferredWidth(300);

		assertEquals(table.getPreferredSize(), component.getPreferredSize());
		assertEquals(300 + table.getColumnModel().getColumn(1).getPreferredWidth(), component.getPreferredSize().width);
	}
}
