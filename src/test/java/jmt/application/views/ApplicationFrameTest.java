/*
 * Shows the real window and drives it as a user would. Each test writes three classes in two
 * packages, reads them into a code base and shows ApplicationFrame with the shipped methods on the
 * event thread. A java.awt.Robot then sends actual mouse and key events. ElementTables are found
 * by a depth-first walk of the component tree, and names are read from model column 1 whatever the
 * column order. Every robot action waits until the event queue is idle before assertions run, so a
 * display is needed. All frames are disposed after each test.
 */
package jmt.application.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.security.Permission;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JTabbedPane;
import javax.swing.SwingUtilities;
import javax.swing.table.JTableHeader;

import jmt.application.TestData;
import jmt.codebase.CodeBase;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The window as a user works it: the frame is shown and driven through the keyboard and mouse.
 */
public class ApplicationFrameTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	private ApplicationFrame frame;
	private Robot robot;

	@Before
	public void openFrame() throws Exception {
		TestData.write(folder.getRoot(), new String[] {
				"a/A.java", "package a; public class A { int f; void m() { } }",
				"a/B.java", "package a; public class B { }",
				"b/C.java", "package b; public class C { }" });
		final CodeBase codebase = TestData.read(new String[] { folder.getRoot().getPath() });
		// invokeAndWait builds and shows the frame on the event dispatch thread and blocks, so
		// frame is set before the robot is created.
		SwingUtilities.invokeAndWait(new Runnable() {
			public void run() {
				frame = new ApplicationFrame(codebase, TestData.methods(codebase));
				frame.setSize(700, 300);
				frame.setVisible(true);
			}
		});
		robot = new Robot();
		// Robot events are 20 ms apart, and waitForIdle lets the first painting finish.
		robot.setAutoDelay(20);
		robot.waitForIdle();
	}

	@After
	public void closeFrames() {
		TestData.disposeFrames();
	}

	/**
	 * Depth-first in component order, which makes table(0) the packages table and table(1) the
	 * classes table.
	 */
	private static List tables(Component component, List found) {
		if (component instanceof ElementTable) {
			found.add(component);
		}
		if (component instanceof Container) {
			Component[] children = ((Container) component).getComponents();
			for (int i = 0; i < children.length; i++) {
				tables(children[i], found);
			}
		}
		return found;
	}

	private ElementTable table(int index) {
		return (ElementTable) tables(frame, new ArrayList()).get(index);
	}

	/**
	 * Returns the first component of the type in depth-first order, or null.
	 */
	private static Object find(Component component, java.lang.Class type) {
		if (type.isInstance(component)) {
			return component;
		}
		if (component instanceof Container) {
			Component[] children = ((Container) component).getComponents();
			for (int i = 0; i < children.length; i++) {
				Object found = find(children[i], type);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	private static String names(ElementTable table) {
		StringBuffer names = new StringBuffer();
		// Model column 1 holds the names; converting it to a view index keeps this working after
		// columns are moved.
		int column = table.convertColumnIndexToView(1);
		for (int row = 0; row < table.getRowCount(); row++) {
			names.append(row > 0 ? " " : "").append(table.getValueAt(row, column));
		}
		return names.toString();
	}

	private void click(Component component, Rectangle area, int count) throws Exception {
		Point p = component.getLocationOnScreen();
		// area is relative to the component; the pointer goes to its centre and all presses land
		// there, so a count of 2 is a double click.
		robot.mouseMove(p.x + area.x + area.width / 2, p.y + area.y + area.height / 2);
		for (int i = 0; i < count; i++) {
			robot.mousePress(InputEvent.BUTTON1_DOWN_MASK);
			robot.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		}
		robot.waitForIdle();
	}

	private void type(int key) {
		robot.keyPress(key);
		robot.keyRelease(key);
		robot.waitForIdle();
	}

	private Frame frameTitled(String title) {
		Frame[] frames = Frame.getFrames();
		for (int i = 0; i < frames.length; i++) {
			// The main frame is skipped, so only windows opened during the test match.
			if (frames[i].isVisible() && frames[i] != frame && frames[i].getTitle().equals(title)) {
				return frames[i];
			}
		}
		return null;
	}

	@Test
	public void theWindowHasATabForEachKindOfElement() {
		assertEquals("Java Measurement Tool", frame.getTitle());
		JTabbedPane tabs = (JTabbedPane) find(frame, JTabbedPane.class);
		String titles = "";
		for (int i = 0; i < tabs.getTabCount(); i++) {
			titles += tabs.getTitleAt(i) + " ";
		}
		assertEquals("Packages Classes Methods Fields ", titles);
		// table(1) is the classes table, which lists A, B and C.
		assertEquals("A B C", names(table(1)));
	}

	@Test
	public void aHeaderClickSortsAndASecondClickReverses() throws Exception {
		ElementTable classes = table(0);
		JTableHeader header = classes.getTableHeader();
		int name = classes.convertColumnIndexToView(1);
		// The rows start as a b; the first click on the name header shows b a, and the second
		// click turns them back to a b.
		assertEquals("a b", names(classes));
		click(header, header.getHeaderRect(name), 1);
		assertEquals("b a", names(classes));
		click(header, header.getHeaderRect(name), 1);
		assertEquals("a b", names(classes));
	}

	@Test
	public void spaceSwitchesBetweenValuesAndRanks() throws Exception {
		ElementTable packages = table(0);
		// Clicking a cell gives the table focus, so the typed key reaches it.
		click(packages, packages.getCellRect(0, 1, true), 1);
		assertFalse(packages.getShowRank());
		type(KeyEvent.VK_SPACE);
		assertTrue(packages.getShowRank());
		// The classes table switched as well, so the setting is shared by the tables.
		assertTrue(table(1).getShowRank());
		type(KeyEvent.VK_SPACE);
		assertFalse(packages.getShowRank());
	}

	@Test
	public void enterAndDoubleClickOpenAWindowOfTheSelectedRow() throws Exception {
		ElementTable packages = table(0);
		click(packages, packages.getCellRect(0, 1, true), 1);
		type(KeyEvent.VK_ENTER);
		// Enter leaves the selection on row 0 and opens a window only for package a.
		assertEquals(0, packages.getSelectedRow());
		Frame opened = frameTitled("Java Measurement Tool - a");
		assertNotNull(opened);
		assertEquals(null, frameTitled("Java Measurement Tool - b"));
		// the new window lies on top of the first one
		opened.dispose();

		// A double click on row 1 opens package b; a's window was disposed, so it is not found.
		click(packages, packages.getCellRect(1, 1, true), 2);
		assertNotNull(frameTitled("Java Measurement Tool - b"));
		assertEquals(null, frameTitled("Java Measurement Tool - a"));
	}

	@Test
	public void tooltipsFollowAColumnThatWasMoved() throws Exception {
		((JTabbedPane) find(frame, JTabbedPane.class)).setSelectedIndex(1);
		// Waits until the tab switch is handled before the classes table is used.
		robot.waitForIdle();
		ElementTable classes = table(1);
		int quality = classes.convertColumnIndexToView(3);
		// Moving model column 3 to view position 0 checks that tooltips follow the moved column.
		classes.moveColumn(quality, 0);
		Rectangle cell = classes.getCellRect(0, 0, true);
		// A synthetic move event one pixel inside the cell goes straight to getToolTipText without
		// using the robot.
		String tip = classes.getToolTipText(new MouseEvent(classes, MouseEvent.MOUSE_MOVED, 0, 0,
				cell.x + 1, cell.y + 1, 0, false));
		assertTrue(tip, tip.startsWith("<html>" + classes.getValueAt(0, 0) + "<!--"));
		assertTrue(tip, tip.indexOf('%') > 0);

		JTableHeader header = classes.getTableHeader();
		Rectangle rect = header.getHeaderRect(0);
		// The header tooltip is checked after a real pointer move, 5 pixels inside the header of
		// the moved column.
		robot.mouseMove(header.getLocationOnScreen().x + rect.x + 5, header.getLocationOnScreen().y + 5);
		robot.waitForIdle();
		assertEquals("The overall quality in percent", header.getToolTipText());
	}

	@Test
	public void closingTheLastWindowEndsTheProgram() throws Exception {
		ElementTable packages = table(0);
		// A double click opens a second window, for package a.
		click(packages, packages.getCellRect(0, 1, true), 2);
		final Frame opened = frameTitled("Java Measurement Tool - a");
		SecurityManager before = System.getSecurityManager();
		final List exits = new ArrayList();
		// Permits every permission, so the old manager can be restored later, but records each
		// exit status and throws instead of exiting, which keeps the test JVM running.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission perm) {
			}

			public void checkExit(int status) {
				exits.add(new Integer(status));
				throw new SecurityException("exit");
			}
		});
		try {
			// Closing the extra window only disposes it and asks for no exit.
			opened.dispatchEvent(new WindowEvent(opened, WindowEvent.WINDOW_CLOSING));
			assertFalse(opened.isDisplayable());
			assertEquals(0, exits.size());
			try {
				// With the main frame closing last, exit is requested with status 0, and the
				// SecurityException is expected to reach the test through dispatchEvent.
				frame.dispatchEvent(new WindowEvent(frame, WindowEvent.WINDOW_CLOSING));
				fail("the program went on");
			} catch (SecurityException e) {
				assertEquals("[0]", exits.toString());
			}
		} finally {
			// The earlier manager is restored even when an assertion fails.
			System.setSecurityManager(before);
		}
	}
}
