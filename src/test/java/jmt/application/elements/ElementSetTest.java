/*
 * Builds element sets from space-separated names whose part after the colon serves as a sort key,
 * wraps them in an ElementSetModel and checks the row order after sorting, reversing, exchanging,
 * filtering and resetting. Further tests chain index sets over index sets and compare sets for
 * equality. The elements are anonymous and have null results, since only their names are read.
 */
package jmt.application.elements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import jmt.measurement.MeasurementResultSet;

import org.junit.Test;

/**
 * The element sets and the set models that sort and filter the rows of a table.
 */
public class ElementSetTest {

	/** An element named name whose sort key is the number after the colon, e.g. "a:2". */
	private static Element element(final String name) {
		return new Element() {
			public String getName() {
				return name;
			}

			public MeasurementResultSet getResults() {
				// Results are never read by these tests.
				return null;
			}

			public String toString() {
				return name;
			}
		};
	}

	private static ElementSet set(String names) {
		// Names are separated by single spaces, and each part becomes one element.
		String[] split = names.split(" ");
		Element[] elements = new Element[split.length];
		for (int i = 0; i < split.length; i++) {
			elements[i] = element(split[i]);
		}
		return ElementFactory.createSet(elements);
	}

	private static String names(ElementSetModel model) {
		StringBuffer names = new StringBuffer();
		for (int i = 0; i < model.size(); i++) {
			names.append(i > 0 ? " " : "").append(model.get(i).getName());
		}
		return names.toString();
	}

	/**
	 * index is a position in the underlying set, not a model row; the filter converts rows with
	 * getIndex.
	 */
	private static int key(ElementSetModel model, int index) {
		String name = model.getSet().get(index).getName();
		return Integer.parseInt(name.substring(name.indexOf(':') + 1));
	}

	private static final ElementSetModelComparator BY_KEY = new ElementSetModelComparator() {
		public int compare(ElementSetModel model, int e1, int e2) {
			// Keys are small, so the subtraction cannot overflow; a negative result puts e1 first.
			return key(model, e1) - key(model, e2);
		}
	};

	@Test
	public void sortingIsStableAndMapsRowsToSetPositions() {
		ElementSetModel model = ElementFactory.createSetModel(set("a:3 b:1 c:2 d:1 e:3 f:0 g:2"));
		model.sort(BY_KEY);
		// Equal keys keep their set order (b before d, c before g, a before e), so the sort is
		// stable.
		assertEquals("f:0 b:1 d:1 c:2 g:2 a:3 e:3", names(model));
		// Row 0 shows f, which sits at set position 5, and row 5 shows a, at position 0.
		assertEquals(5, model.getIndex(0));
		assertEquals(0, model.getIndex(5));
		// Reversing flips every row, so ties come out in reversed order too: e before a.
		model.reverse();
		assertEquals("e:3 a:3 g:2 c:2 d:1 b:1 f:0", names(model));
		// Rows 0 and 6 swap, so e and f trade places.
		model.xchange(0, 6);
		assertEquals("f:0 a:3 g:2 c:2 d:1 b:1 e:3", names(model));
	}

	@Test
	public void filtersNarrowTheRowsUntilReset() {
		ElementSetModel model = ElementFactory.createSetModel(set("a:3 b:1 c:2 d:1 e:3"));
		model.filter(new ElementSetModelFilter() {
			public boolean accept(ElementSetModel m, int index) {
				// Keeps the rows with keys above 1, leaving a, c and e.
				return key(m, m.getIndex(index)) > 1;
			}
		});
		assertEquals("a:3 c:2 e:3", names(model));
		// The sort applies only to the three rows that remain.
		model.sort(BY_KEY);
		assertEquals("c:2 a:3 e:3", names(model));
		try {
			model.get(3);
			fail("row 3 was filtered out");
		} catch (IndexOutOfBoundsException e) {
		}
		// reset drops both the filter and the sort, restoring every row in set order.
		model.reset();
		assertEquals("a:3 b:1 c:2 d:1 e:3", names(model));
	}

	@Test
	public void anIndexSetOverAnIndexSetReachesTheBaseSet() {
		ElementSet base = set("a b c d e f g h i j");
		ElementSet inner = ElementFactory.createSet(base, new int[] { 4, 7, 9 });
		ElementSet outer = ElementFactory.createSet(inner, new int[] { 2, 0 });
		// Outer position 0 maps to inner position 2, which is base position 9, so j; outer
		// position 1 maps to 0, then to 4, so e.
		assertEquals("j", outer.get(0).getName());
		assertEquals("e", outer.get(1).getName());
		assertEquals(2, outer.size());
		try {
			// The inner set has 3 elements, so index 3 is rejected when the set is created.
			ElementFactory.createSet(inner, new int[] { 3 });
			fail("index 3 of a set of 3");
		} catch (IndexOutOfBoundsException e) {
		}
	}

	@Test
	public void setsAreEqualWithTheSameElementsInTheSameOrder() {
		ElementSet base = set("a b c");
		ElementSet same = ElementFactory.createSet(base, new int[] { 0, 1, 2 });
		ElementSet swapped = ElementFactory.createSet(base, new int[] { 1, 0, 2 });
		// Equality depends on the elements and their order, not on the kind of set, and holds in
		// both directions with equal hash codes.
		assertTrue(same.equals(base));
		assertTrue(base.equals(same));
		assertEquals(base.hashCode(), same.hashCode());
		// The same elements in another order, or a prefix of them, do not count as equal.
		assertFalse(base.equals(swapped));
		assertFalse(base.equals(ElementFactory.createSet(base, new int[] { 0, 1 })));
	}
}
