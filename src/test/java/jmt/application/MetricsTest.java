/*
 * Checks the metrics of the shipped configuration against values worked out by hand. Sources
 * written to a temporary folder, the noc scenario and the Crimson jar are each read and measured
 * through TestData.measure. assertValue picks the package, class or method set of the resulting
 * ElementManager and finds the element by its toString. It finds the metric by its class name
 * below jmt.application.measurement. One test reads the code base directly to inspect the method
 * structure of an interface hierarchy.
 */
package jmt.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import jmt.application.elements.ElementManager;
import jmt.application.measurement.ApplicationMeasurementFactory;
import jmt.application.measurement.MethodGroupElement;
import jmt.codebase.ClassNameFactory;
import jmt.codebase.CodeBase;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * Each metric of the shipped configuration on inputs whose values are worked out by hand.
 */
public class MetricsTest {

	@Rule
	public TemporaryFolder folder = new TemporaryFolder();

	/**
	 * Kind 0 selects packages, 1 classes and any other value methods. The expected value is boxed,
	 * so a null result never equals a number, and an unknown element or method fails inside value.
	 */
	private static void assertValue(double expected, TestData.Measured measured, int kind, String element, String method) {
		ElementManager m = measured.manager;
		Double value = measured.value(kind == 0 ? m.getPackages() : kind == 1 ? m.getClasses() : m.getMethods(), element, method);
		assertEquals(element + " " + method, new Double(expected), value);
	}

	/**
	 * The kinds understood by assertValue.
	 */
	private static final int PACKAGE = 0, CLASS = 1, METHOD = 2;

	@Test
	public void sourceMetrics() throws Exception {
		// Seven files in three packages; Outer's static nested class is named Outer$Inner.
		TestData.write(folder.getRoot(), new String[] {
				"s/S.java", "package s; public class S { int f; public S() { } public void a() { f = 1; } public void b() { } }",
				"s/T.java", "package s; public class T extends S { public void b() { } public void c(int i, String s) { f = i; f++; } }",
				"s/I.java", "package s; public interface I { void x(); }",
				"s/J.java", "package s; interface J { }",
				"s/F.java", "package s; public final class F { private F() { } }",
				"u/E.java", "package u; class E extends java.io.IOException { }",
				"p/Outer.java", "package p; public class Outer { public Outer(){} public void m(){}"
						+ " public static class Inner { public Inner(){} public void n(){} } }" });
		TestData.Measured m = TestData.measure(new String[] { folder.getRoot().getPath() });

		assertValue(2, m, CLASS, "S", "classes.LinesOfCode");
		assertValue(1, m, CLASS, "I", "classes.LinesOfCode");
		// T is the only class that extends S, so S has one child and T none.
		assertValue(1, m, CLASS, "S", "classes.NumberOfChildren");
		assertValue(0, m, CLASS, "T", "classes.NumberOfChildren");
		assertValue(2, m, CLASS, "T", "classes.DepthOfInheritanceTree");
		// E's superclass IOException lies outside the code base, yet E gets the same depth of 2 as
		// T, which extends S.
		assertValue(2, m, CLASS, "E", "classes.DepthOfInheritanceTree");
		assertValue(3, m, CLASS, "T", "classes.NumberOfPublicMethods");
		assertValue(1, m, CLASS, "Outer$Inner", "classes.NumberOfPublicMethods");
		// T overrides b and adds c; of S's methods, a is inherited and b is overridden.
		assertValue(1, m, CLASS, "T", "classes.NumberOfInheritedMethods");
		assertValue(1, m, CLASS, "T", "classes.NumberOfMethodsOverridden");
		// S declares the single field f.
		assertValue(1, m, CLASS, "S", "classes.WeightedAttributesPerClass");
		// S's constructor, a and b make 3.
		assertValue(3, m, CLASS, "S", "classes.WeightedMethodsPerClass");

		// Methods are named by class, method and simple parameter type names; c takes two
		// parameters.
		assertValue(2, m, METHOD, "T.c(int, String)", "methods.LinesOfCode");
		assertValue(2, m, METHOD, "T.c(int, String)", "methods.NumberOfParameter");

		assertValue(5, m, PACKAGE, "s", "packages.LinesOfCode");
		assertValue(3, m, PACKAGE, "s", "packages.NumberOfClasses");
		assertValue(2, m, PACKAGE, "s", "packages.NumberOfInterfaces");
		assertValue(3, m, PACKAGE, "s", "packages.NumberOfPublicClasses");
		assertValue(1, m, PACKAGE, "s", "packages.NumberOfPublicExtendableClasses");
		// Both Outer and Outer$Inner are public, non-final classes with public constructors.
		assertValue(2, m, PACKAGE, "p", "packages.NumberOfPublicExtendableClasses");
		assertValue(1, m, PACKAGE, "s", "packages.NumberOfPublicInterfaces");
	}

	@Test
	public void inheritanceOfTheNocScenario() throws Exception {
		TestData.Measured m = TestData.measure(new String[] { "src/main/java/jmt/test/senarios/noc" });
		String[] classes = { "A", "B", "C", "D" };
		double[] dit = { 1, 2, 2, 3 };
		// Entries line up by index with classes: B and C have depth 2 and A has 2 children, so
		// both extend A; D has depth 3 and C has 1 child, so D extends C.
		double[] noc = { 2, 0, 1, 0 };
		for (int i = 0; i < classes.length; i++) {
			assertValue(dit[i], m, CLASS, classes[i], "classes.DepthOfInheritanceTree");
			assertValue(noc[i], m, CLASS, classes[i], "classes.NumberOfChildren");
		}
		// The scenario's package has a LinesOfCode value of 0.
		assertValue(0, m, PACKAGE, "jmt.test.senarios.noc", "packages.LinesOfCode");
	}

	/** I extends J and K, which both extend L: L's m() is inherited once and overrides nothing. */
	@Test
	public void aSuperinterfaceSharedByTwoSuperinterfacesIsInheritedOnce() throws Exception {
		TestData.write(folder.getRoot(), new String[] {
				"d/L.java", "package d; public interface L { void m(); }",
				"d/J.java", "package d; public interface J extends L { }",
				"d/K.java", "package d; public interface K extends L { }",
				"d/I.java", "package d; public interface I extends J, K { }" });
		CodeBase codebase = TestData.read(new String[] { folder.getRoot().getPath() });
		MethodGroupElement m = (MethodGroupElement) ApplicationMeasurementFactory.createMethodStructure(
				codebase.get(ClassNameFactory.create("I", "d", 0))).get("m").iterator().next();
		assertFalse(m.isOverriding());
	}

	/**
	 * javax.xml.parsers.FactoryFinder$ClassLoaderFinderConcrete of the Crimson jar: its constant
	 * pool holds 5 classes and 3 method references; it declares a constructor and
	 * getContextClassLoader(), which overrides the abstract method of its superclass.
	 */
	@Test
	public void classFileMetrics() throws Exception {
		// The whole jar is measured, and the assertions look at one nested class.
		TestData.Measured m = TestData.measure(new String[] { TestData.crimsonJar().getPath() });
		String finder = "FactoryFinder$ClassLoaderFinderConcrete";
		// Coupling equals the 5 classes in the constant pool.
		assertValue(5, m, CLASS, finder, "classes.CouplingBetweenObjectClasses");
		// 2 declared methods plus 3 referenced methods give a response of 5.
		assertValue(5, m, CLASS, finder, "classes.ResponseForAClass");
		// The constructor and getContextClassLoader make 2.
		assertValue(2, m, CLASS, finder, "classes.WeightedMethodsPerClass");
		assertValue(1, m, CLASS, finder, "classes.NumberOfMethodsOverridden");
		assertValue(0, m, CLASS, finder, "classes.NumberOfInheritedMethods");
		assertValue(2, m, CLASS, finder, "classes.DepthOfInheritanceTree");
	}
}
