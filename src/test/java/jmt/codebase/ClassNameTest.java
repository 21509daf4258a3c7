/*
 * Exercises class names made of candidate packages, a simple name and an array dimension. The
 * tests cover parsing of qualified and array forms, printing, and equality that needs only one
 * shared candidate package. They also cover combine, which narrows a name's candidates in place.
 */
package jmt.codebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class ClassNameTest {

	private static ClassName name(String name, String[] packages, int dimension) {
		return ClassNameFactory.create(name, packages, dimension);
	}

	@Test
	public void aQualifiedNameIsSplitIntoPackageNameAndDimension() {
		// Each leading bracket adds one to the dimension, so two brackets give dimension 2, and
		// the name prints with two pairs of brackets.
		ClassName array = ClassNameFactory.create("[[java.lang.String");
		assertEquals("String", array.getName());
		assertEquals(Arrays.asList(new String[] { "java.lang" }), Arrays.asList(array.getPackageNames()));
		assertEquals(2, array.getDimension());
		assertTrue(array.isArray());
		assertEquals("java.lang.String[][]", array.toString());
		assertEquals("int", ClassNameFactory.create("int").toString());
		assertEquals("A[]", ClassNameFactory.create(ClassNameFactory.create("A"), 1).toString());
	}

	@Test
	public void namesAreEqualWhenTheyShareAPackageAndTheDimension() {
		ClassName candidates = name("List", new String[] { "a", "java.util", "java.lang" }, 0);
		ClassName exact = name("List", new String[] { "java.util" }, 0);
		// Equality does not need identical package lists: the three candidates and the single
		// java.util share one package, in both directions, and the hash codes must agree although
		// the lists differ.
		assertTrue(candidates.equals(exact));
		assertTrue(exact.equals(candidates));
		assertEquals(candidates.hashCode(), exact.hashCode());
		assertFalse(exact.equals(name("List", new String[] { "java.awt" }, 0)));
		assertFalse(exact.equals(name("List", new String[] { "java.util" }, 1)));
		// isType ignores the dimension, so a List array still matches List, while a different
		// simple name does not.
		assertTrue(exact.isType(name("List", new String[] { "java.util" }, 1)));
		assertFalse(exact.isType(name("Map", new String[] { "java.util" }, 0)));
		assertTrue(candidates.isSharingPackages(name("X", new String[] { "b", "java.lang" }, 0)));
		assertFalse(candidates.isSharingPackages(name("X", new String[] { "b", "c" }, 0)));
	}

	@Test
	public void manyCandidatePackagesAreComparedAsSets() {
		String[] many = { "p0", "p1", "p2", "p3", "p4", "p5" };
		assertTrue(name("A", many, 0).isSharingPackages(name("A", new String[] { "q0", "q1", "p5" }, 0)));
		assertFalse(name("A", many, 0).isSharingPackages(name("A", new String[] { "q0", "q1", "q2" }, 0)));
	}

	@Test
	public void combineNarrowsTheCandidatesToTheSharedOnes() {
		ClassName candidates = name("List", new String[] { "a", "java.util", "java.lang" }, 0);
		candidates.combine(name("List", new String[] { "b", "java.util" }, 0));
		assertEquals("java.util.List", candidates.toString());

		ClassName unshared = name("List", new String[] { "a", "b" }, 0);
		// With no package shared, and then with a different simple name, combine leaves both
		// candidates a and b in place.
		unshared.combine(name("List", new String[] { "c" }, 0));
		unshared.combine(name("Map", new String[] { "a" }, 0));
		assertEquals(2, unshared.getPackageCount());
	}
}
